/*
 * Lets an admin create another admin, or edit one when the launching Intent sets the "edit" extra.
 * In edit mode the passed ModelSignup fills the form, locks the email field and shows the status
 * dropdown; in add mode the status field is hidden. A gallery or camera picture is uploaded to
 * Firebase Storage, and its download URL is kept in profilePicUrl. getData checks the form and
 * hands it, with that URL, to AddAdminPresenter. The presenter answers through the
 * AddAdminContract.View methods: loader toggles, alert errors, and showSuccessMsg, which returns
 * result code 123 and closes the screen.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Admins.AddAdmin

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.ktx.storage
import com.google.gson.Gson
import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.EmployeeManagement.SelectLocation.ModelSelectedLocation
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.SignUp.ModelSignup
import com.mivitra.traktiveadmin.databinding.ActivityAddAdminBinding
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * onCreate reads the edit flag before setUpToolbar and setclickListeners run, because both branch
 * on it.
 */
class AddAdminActivity : AppCompatActivity(), AddAdminContract.View {

    lateinit var binding: ActivityAddAdminBinding
    private lateinit var mPresenter: AddAdminPresenter
    private lateinit var storage: FirebaseStorage
    private lateinit var storageRef: StorageReference
    /**
     * Both launchers are registered in onCreate, before the activity starts, as the Activity
     * Result API requires.
     */
    private lateinit var cameraintent: ActivityResultLauncher<Intent>
    private lateinit var galleryintent: ActivityResultLauncher<Intent>

    /**
     * Used as sent unless the picker reports a change or edit mode copies model.country_code over
     * it.
     */
    var countryCode: String = "91"
    var admin_id: String = ""
    /**
     * Stays empty in add mode. In edit mode it starts as the model's status and follows the
     * dropdown, so it holds the label text "Active" or "Inactive".
     */
    var status: String = ""
    /**
     * These two codes never reach the system; they only tell the shared onActivityResult which
     * source a result came from.
     */
    val REQUEST_IMAGE_CAPTURE = 2
    private val IMAGE_CHOOSE = 1100
    /**
     * Filled only after an upload's download URL arrives. A save made before then sends the
     * previous value: empty in add mode, the model's URL in edit mode.
     */
    var profilePicUrl = ""

    var locs_list: List<ModelSelectedLocation> = ArrayList<ModelSelectedLocation>()

    var edit = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddAdminBinding.inflate(layoutInflater)
        mPresenter = AddAdminPresenter(this)
        setContentView(binding.root)

        storage = Firebase.storage
        storageRef = storage.reference

        // Each launcher passes its result on with a fixed code, so one handler serves both camera
        // and gallery.
        cameraintent =
            this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                onActivityResult(REQUEST_IMAGE_CAPTURE, result)
            }
        galleryintent =
            this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                onActivityResult(IMAGE_CHOOSE, result)
            }

        edit = intent.getBooleanExtra("edit", false)
        if (edit) {
            admin_id = intent.getStringExtra("admin_id").toString()
            // API 33 added the typed getParcelableExtra, and older versions use the deprecated
            // untyped form. The !! throws if an edit launch carries no model.
            model = if (Build.VERSION.SDK_INT >= 33) {
                intent.getParcelableExtra("model", ModelSignup::class.java)!!
            } else {
                @Suppress("DEPRECATION") intent.getParcelableExtra("model")!!
            }

            binding.etEmail.setText(model.email)
            // The email cannot change while editing, so getData skips the empty-email check in
            // this mode.
            binding.etEmail.isEnabled = false
            setEditData(model)
        }
        setUpToolbar()

        binding.btSignup.setOnClickListener { getData() }
        setclickListeners()

        setStatusDropdown()
    }

    private fun setclickListeners() {
        binding.imageView.setOnClickListener {
            selectImageOptionsDialog()
        }
        // Status can only be chosen when editing; getData requires it only then.
        if (edit) {
            binding.statusTil.visibility = View.VISIBLE
        } else {
            binding.statusTil.visibility = View.GONE
        }
        // Each country change overwrites countryCode, which getData sends as the code.
        binding.countyCodePicker.setOnCountryChangeListener {
            countryCode = binding.countyCodePicker.selectedCountryCode
        }
    }

    private fun setEditData(model: ModelSignup) {
        binding.etName.setText(model.admin_name)
        binding.etUserCode.setText(model.code)
        binding.etMobile.setText(model.mobile)
        binding.etEmail.setText(model.email)
        binding.etAddress.setText(model.address)
        binding.etAdminStatus.setText(model.admin_status)
        binding.etDesignation.setText(model.designation)

        // Seeding status and the picture URL lets an edit saved without touching them resubmit the
        // stored values.
        status = model.admin_status
        profilePicUrl = model.profile_pic_url

        countryCode = model.country_code
        // Only the picker's label text is set here; the value getData sends comes from the
        // countryCode field set just above.
        binding.countyCodePicker.textView_selectedCountry.setText(model.country_code)

        // Shows the stored picture cropped to a circle, with the grey dot drawable shown while it
        // loads.
        Glide.with(this)
            .load(model.profile_pic_url)
            .circleCrop()
            .placeholder(R.drawable.grey_dot)
            .into(binding.imageView)
    }

    /**
     * The two fixed labels are the only values status can take from this dropdown.
     */
    private fun setStatusDropdown() {
        val list = ArrayList<String>()
        list.add("Active")
        list.add("Inactive")
        val adapter = ArrayAdapter(this, R.layout.dropdown_items, R.id.textview, list)
        binding.etAdminStatus.setAdapter(adapter)
        // Runs after the selection is written into the field, so the field text is the chosen
        // label.
        binding.etAdminStatus.setOnItemClickListener { adapterView, view, i, l ->
            status = binding.etAdminStatus.text.toString()
        }
    }

    /**
     * Runs the checks in order and stops at the first empty value, showing an error on that field
     * or an alert. Edit mode then calls editApi with the model's admin id and status. Add mode
     * calls createAdmin with the company code and name of the logged-in user.
     */
    private fun getData() {
        val pref = Constants.getPrefs(this)
        // The logged-in user is stored in preferences as JSON, and pref!! throws if no preferences
        // object is returned.
        val json = pref!!.getString("login_user_data", "")!!
        val userData = Gson().fromJson(json, ModelSignup::class.java)

        val admin_name: String = binding.etName.text.toString()
        val email: String = binding.etEmail.text.toString()
        val mobile: String = binding.etMobile.text.toString()
        val code: String = countryCode
        val address: String = binding.etAddress.text.toString()
        val admin_code: String = binding.etUserCode.text.toString()
        val designation: String = binding.etDesignation.text.toString()

        if (admin_name.trim().isEmpty()) {
            binding.nameTil.error = getString(R.string.enter_name)
            return
        }
        // Email is required only when adding, because editing locks it to the model's value.
        if (!edit) {
            if (email.trim().isEmpty()) {
                binding.emailTil.error = getString(R.string.enter_email)
                return
            }
        }
        if (mobile.trim().isEmpty()) {
            Constants.showAlert(this, getString(R.string.enter_mobile))
            return
        }
        if (code.trim().isEmpty()) {
            Constants.showAlert(this, "Please enter country code")
            return
        }
        if (address.trim().isEmpty()) {
            binding.addressTil.error = getString(R.string.enter_address)
            return
        }
        if (designation.trim().isEmpty()) {
            binding.desinationTil.error = getString(R.string.enter_designation)
            return
        }
        // Only edit mode needs a status; createAdmin receives none.
        if (edit) {
            if (status.trim().isEmpty()) {
                binding.statusTil.error = getString(R.string.select_employee_status)
                return
            }
        }


        // The admin id comes from the passed model, not from the admin_id field.
        if (edit) {
            mPresenter.editApi(
                admin_name, address, code, mobile, admin_code, designation, profilePicUrl, email,
                model.admin_id, status
            )
        } else {
            mPresenter.createAdmin(
                admin_name, address, code, mobile,
                admin_code, designation, profilePicUrl, email,
                userData?.company_code, userData?.company_name
            )
        }
    }

    /**
     * Assigned only in edit mode, and getData reads it only under that flag; any read in add mode
     * would throw UninitializedPropertyAccessException.
     */
    lateinit var model: ModelSignup

    /**
     * The toolbar is an included layout, so its title and back button are looked up inside it. The
     * title choice depends on edit already being read.
     */
    private fun setUpToolbar() {
        val toolbar = findViewById<View>(R.id.layout_toolbar)
        val toolbar_title = toolbar.findViewById<TextView>(R.id.toolbar_title)
        val toolbar_back_btn = toolbar.findViewById<ImageView>(R.id.toolbar_back_btn)
        if (edit) {
            toolbar_title.setText(getString(R.string.edit_admin))
        } else {
            toolbar_title.setText(getString(R.string.add_admin))
        }
        toolbar_back_btn.setOnClickListener { finish() }
    }


    override fun showLoader() {
        binding.centerLoader.visibility = View.VISIBLE
    }

    override fun hideLoader() {
        binding.centerLoader.visibility = View.GONE
    }

    override fun showError(msg: Int) {
        Constants.showAlert(this, getString(msg))
    }


    /**
     * Result code 123 with an empty Intent is what the launching screen receives on a save.
     * finish() only schedules the close, so the toast after it still shows.
     */
    override fun showSuccessMsg(s: String) {
        setResult(123, Intent())
        finish()
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show()
    }

    /**
     * Item 0 opens the gallery and item 1 the camera. -1 means no item is preselected, and the
     * dialog closes as soon as one is tapped.
     */
    private fun selectImageOptionsDialog() {
        val items =
            arrayOf<CharSequence>(getString(R.string.open_gallery), getString(R.string.open_camera))
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.choose_an_item))
        builder.setSingleChoiceItems(items, -1) { dialog, item ->
            when (item) {
                0 -> {
                    choosePhoto()
                }
                1 -> {
                    takePhotoFromCamera()
                }
            }
            dialog.dismiss()
        }
        val dialog = builder.create()
        dialog.show()
    }

    private fun choosePhoto() {
        // Below API 33, reading images needs READ_EXTERNAL_STORAGE, requested with code 1001. From
        // 33 on, that permission no longer covers images, so the picker opens directly.
        if (Build.VERSION.SDK_INT < 33) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 1001)
            } else {
                chooseImageGallery()
            }
        } else chooseImageGallery()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only a grant for request 1001 opens the gallery; a denial does nothing further.
        if (requestCode == 1001 && grantResults.isNotEmpty() &&
            grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            chooseImageGallery()
        }
    }

    private fun takePhotoFromCamera() {
        // Without EXTRA_OUTPUT the camera returns only a small thumbnail Bitmap in the "data"
        // extra, which the handler reads.
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        cameraintent.launch(cameraIntent)
    }

    private fun chooseImageGallery() {
        // The ACTION_PICK intent only checks that a gallery app exists. What actually launches is
        // an ACTION_GET_CONTENT chooser for any image type.
        val pickPhoto =
            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        val pickPhotoOfGallery = Intent()
        if (pickPhoto.resolveActivity(packageManager) != null) {
            val type = "image/*"
            pickPhotoOfGallery.type = type
            val action = Intent.ACTION_GET_CONTENT
            pickPhotoOfGallery.action = action
            val chooserIntent =
                Intent.createChooser(pickPhotoOfGallery, "Select Picture")
            galleryintent.launch(chooserIntent)
        } else {
            Toast.makeText(this, "No Gallery found.", Toast.LENGTH_SHORT).show()
        }
    }

    // Uploads the captured or picked picture to Firebase Storage and keeps its download URL
    private fun onActivityResult(requestCode: Int, result: ActivityResult) {
        // Cancelled or failed picks leave the picture and URL unchanged.
        if (result.resultCode == RESULT_OK) {
            val data: Intent? = result.data
            if (requestCode == REQUEST_IMAGE_CAPTURE) {
                // The loader shows and touch is disabled for the whole upload, and each exit path
                // below restores them.
                binding.centerLoader.visibility = View.VISIBLE
                Constants.disableTouch(this)
                // A missing thumbnail undoes the loader and touch lock and stops.
                val imageBitmap = data?.extras?.get("data") as? Bitmap
                if (imageBitmap == null) {
                    binding.centerLoader.visibility = View.GONE
                    Constants.enableTouch(this)
                    return
                }
                // The bitmap is turned into a Uri for putFile; the !! below throws if
                // Constants.getImageUri returns null.
                val imageUri = Constants.getImageUri(this, imageBitmap)
                // Stored name is "profile_pic.jpg " plus the date as yyyy-MM-dd, " at ", then
                // hh:mm aa and a random suffix. Digits and AM/PM markers follow the device locale.
                val date_time =
                    SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date()) +
                            " at " +
                            SimpleDateFormat("hh:mm aa", Locale.getDefault()).format(Date())
                // The random UUID keeps two uploads made in the same minute from sharing a storage
                // name.
                val imageName = "profile_pic.jpg " + date_time + " " + UUID.randomUUID()
                val imgRef = storageRef.child("AdminProfilePics/$imageName")
                val uploadTask = imgRef.putFile(imageUri!!)

                uploadTask
                    .addOnSuccessListener { taskSnapshot ->
                        Constants.enableTouch(this)
                        imgRef.downloadUrl.addOnSuccessListener {
                            // The preview uses the local bitmap, and only profilePicUrl carries
                            // the remote address.
                            profilePicUrl = it.toString()
                            Glide.with(this)
                                .load(imageBitmap)
                                .circleCrop()
                                .placeholder(R.drawable.grey_dot)
                                .into(binding.imageView)
                            binding.centerLoader.visibility = View.GONE
                            Constants.enableTouch(this)
                        }.addOnFailureListener {
                            // Touch was already restored when the upload succeeded, so only the
                            // loader needs hiding here.
                            binding.centerLoader.visibility = View.GONE
                        }
                    }
                    .addOnFailureListener { exception ->
                        binding.centerLoader.visibility = View.GONE
                        Constants.enableTouch(this)
                    }
                    .addOnProgressListener { taskSnapshot ->
                    }
            } else if (requestCode == IMAGE_CHOOSE) {
                try {
                    binding.centerLoader.visibility = View.VISIBLE
                    Constants.disableTouch(this)

                    // This is a content Uri despite its name. A missing Intent or Uri throws here
                    // and lands in the catch below.
                    val imageBitmap = data!!.data
                    binding.imageView.visibility = View.VISIBLE
                    val date_time =
                        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date()) +
                                " at " +
                                SimpleDateFormat("hh:mm aa", Locale.getDefault()).format(Date())
                    val imageName = "profile_pic.jpg " + date_time + " " + UUID.randomUUID()
                    val imgRef = storageRef.child("AdminProfilePics/$imageName")
                    // The picked content Uri is uploaded as is, with no local copy.
                    val uploadTask = imgRef.putFile(imageBitmap!!)

                    uploadTask
                        .addOnSuccessListener { taskSnapshot ->
                            Constants.enableTouch(this)
                            imgRef.downloadUrl.addOnSuccessListener {
                                profilePicUrl = it.toString()
                                // Glide previews straight from the picked Uri.
                                Glide.with(this)
                                    .load(imageBitmap)
                                    .circleCrop()
                                    .placeholder(R.drawable.grey_dot)
                                    .into(binding.imageView)
                                binding.centerLoader.visibility = View.GONE
                                Constants.enableTouch(this)
                            }.addOnFailureListener {
                                binding.centerLoader.visibility = View.GONE
                            }
                        }
                        .addOnFailureListener { exception ->
                            binding.centerLoader.visibility = View.GONE
                            Constants.enableTouch(this)
                        }
                        .addOnProgressListener { taskSnapshot ->
                        }
                } catch (e: Exception) {
                    // Only exceptions thrown while starting the upload reach here; upload and URL
                    // errors arrive through the failure listeners.
                    e.printStackTrace()
                }
            }
        }
    }

}
