/*
 * Collects an admin's sign-up details, checks that the required fields are filled, and passes them
 * to SignUpPresenter, which reports back through the SignupContract.View methods. Tapping the
 * image opens a dialog. Gallery or camera results come back through two activity-result launchers
 * into the private onActivityResult. That method uploads the image to Firebase Storage and stores
 * the download URL in profilePicUrl. The signup button sends profilePicUrl and countryCode along
 * with the text fields. When the presenter calls setSignupData, the model is saved to preferences
 * and the screen hands over to AddCompanyActivity.
 */
package com.mivitra.traktiveadmin.SignUp

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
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
import com.google.firebase.storage.UploadTask
import com.google.firebase.storage.ktx.storage
import com.google.gson.Gson
import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.SignUp.Company.AddCompanyActivity
import com.mivitra.traktiveadmin.databinding.ActivitySignUpBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

class SignUpActivity : AppCompatActivity(), SignupContract.View {

    lateinit var binding: ActivitySignUpBinding
    private lateinit var mPresenter: SignUpPresenter
    /**
     * Starts as "91" and changes only when the picker's country-change listener fires; signup
     * sends whatever value it holds at that moment.
     */
    var countryCode:String = "91"

    private lateinit var storage: FirebaseStorage
    private lateinit var storageRef: StorageReference

    private lateinit var cameraintent: ActivityResultLauncher<Intent>
    private lateinit var galleryintent: ActivityResultLauncher<Intent>
    /**
     * These two codes are only local tags that tell the two launchers apart inside the private
     * onActivityResult; they are never passed to the system.
     */
    val REQUEST_IMAGE_CAPTURE = 2
    private val IMAGE_CHOOSE = 1100
    /**
     * Stays empty until an upload and its download-URL lookup both succeed; each later successful
     * upload overwrites it.
     */
    var profilePicUrl:String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySignUpBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mPresenter = SignUpPresenter(this)

        val email = intent.getStringExtra("email")
        binding.etEmail.setText("$email")

        storage = Firebase.storage
        storageRef = storage.reference

        // Launchers must be registered before the activity reaches STARTED, so this happens in
        // onCreate; each one forwards its result under its own tag.
        cameraintent =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                onActivityResult(REQUEST_IMAGE_CAPTURE, result)
            }
        galleryintent =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                onActivityResult(IMAGE_CHOOSE, result)
            }

        setUpToolbar()

        setclickListeners()

        // Asks for storage read access up front only below API 33; on newer versions nothing is
        // requested here.
        galleryPermission()

        Constants.saveNotificationSettingsList(this@SignUpActivity)
    }

    private fun setclickListeners() {
        binding.btSignup.setOnClickListener {
            signup()
        }

        binding.imageView.setOnClickListener {
            selectImageOptionsDialog()
        }

        binding.countyCodePicker.setOnCountryChangeListener {
            this.countryCode = binding.countyCodePicker.selectedCountryCode
        }
    }

    /**
     * Checks fields in a fixed order: name, email, mobile, country code, address, then
     * designation. It stops at the first one that is empty after trimming. For example, a name of
     * "   " sets the name error and sends nothing, even if later fields are also empty. The
     * referral code is optional.
     */
    private fun signup() {
        val designation = binding.etDesignation.text.toString()
        val name = binding.etName.text.toString()
        val email = binding.etEmail.text.toString()
        val mobile = binding.etMobile.text.toString()
        val referralcode = binding.etUserCode.text.toString()
        val countrycode = countryCode
        val address = binding.etAddress.text.toString()

        if(name.trim().isEmpty()){
            binding.nameTil.error = getString(R.string.enter_name)
            return
        }
        else if(email.trim().isEmpty()){
            binding.emailTil.error = getString(R.string.enter_email)
            return
        }
        else if(mobile.trim().isEmpty()){
            Constants.showAlert(this, getString(R.string.enter_mobile))
            return
        }
        else if(countrycode.trim().isEmpty()){
            Constants.showAlert(this, "Please select country code")
            return
        }
        else if(address.trim().isEmpty()){
            binding.addressTil.error = getString(R.string.enter_address)
            return
        }
        else if(designation.trim().isEmpty()){
            binding.desinationTil.error = getString(R.string.enter_designation)
            return
        }
        // The values go out untrimmed; trimming was only used for the emptiness checks.
        mPresenter.setData(this, name, email, countryCode, mobile, referralcode, address, profilePicUrl, designation)
    }

    //<editor-fold desc="Select Image Dialog">
    private fun selectImageOptionsDialog() {
        val items: Array<String>
        items = arrayOf(getString(R.string.open_gallery), getString(R.string.open_camera))
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.choose_an_item))
        // Passing -1 means no item is preselected. Index 0 opens the gallery and 1 opens the
        // camera, and the dialog closes after either choice.
        builder.setSingleChoiceItems(
            items, -1
        ) { di, i ->
            when (i) {
                0 -> {
                    choosePhoto()
                }
                1 -> {
                    takePhotoFromCamera()
                }
            }
            di.dismiss()
        }
        val dialog = builder.create()
        dialog.show()
    }
    //</editor-fold>

    //<editor-fold desc="Choose Photo">
    private fun choosePhoto() {
        // Below API 33, a denied read permission triggers a request with code 1001 instead of
        // opening the gallery. The user has to tap again after granting it. From API 33 on, the
        // gallery opens directly.
        if (Build.VERSION.SDK_INT < 33) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 1001)
            } else {
                chooseImageGallery()
            }
        } else {
            chooseImageGallery()
        }
    }
    //</editor-fold>

    //<editor-fold desc="Take photo from Camera">
    private fun takePhotoFromCamera() {
        // No output Uri is supplied, so the camera app returns only a small thumbnail Bitmap under
        // the "data" extra, which the result handler reads.
        var takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        cameraintent!!.launch(takePictureIntent)
    }
    //</editor-fold>

    //<editor-fold desc="Choose Image From Gallery">
    private fun chooseImageGallery() {
        //Check if a gallery application is found on the device or not.
        val pickImageIntent =
            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        // The ACTION_PICK intent only serves as a check that some gallery app exists. The intent
        // actually launched is a chooser over ACTION_GET_CONTENT limited to images.
        if (pickImageIntent.resolveActivity(packageManager) != null) {
            //Create an Intent with action as ACTION_GET_CONTENT
            val intent = Intent()
            // Sets the type as image/*. This ensures only components of type image are selected
            intent.type = "image/*"
            intent.action = Intent.ACTION_GET_CONTENT
            // Launching the Intent
            var data = Intent.createChooser(intent, "Select Picture")
            galleryintent!!.launch(data)
        } else {
            Toast.makeText(this, "No Gallery found.", Toast.LENGTH_SHORT).show()
        }
    }
    //</editor-fold>

    private fun setUpToolbar() {
        // The toolbar comes from an included layout looked up by id; its back button simply
        // finishes the activity.
        val layout = findViewById<View>(R.id.layout_toolbar)
        val toolbarTitle = layout.findViewById<TextView>(R.id.toolbar_title)
        val toolbarBackBtn = layout.findViewById<ImageView>(R.id.toolbar_back_btn)
        toolbarTitle.text = getString(R.string.signup)
        toolbarBackBtn.setOnClickListener { finish() }
    }

    private fun galleryPermission() {
        if (Build.VERSION.SDK_INT < 33) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 101)
            }
        }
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
     * The model is stored as Gson JSON under "login_user_data", and apply writes it
     * asynchronously. finish removes sign-up from the back stack, so going back from
     * AddCompanyActivity does not return here.
     */
    override fun setSignupData(signupModel: ModelSignup) {
        val signupDatajson = Gson().toJson(signupModel)
        val userPref = Constants.getPrefs(this)
        userPref!!.edit().putString("login_user_data", signupDatajson).apply()

        startActivity(Intent(this, AddCompanyActivity::class.java).apply {
            putExtra("email", signupModel.email)
        })
        finish()
    }

    /**
     * Results other than RESULT_OK, such as a cancelled picker, are ignored entirely, so the
     * loader is never shown for them.
     */
    private fun onActivityResult(requestCode: Int, result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (requestCode == REQUEST_IMAGE_CAPTURE) {
                binding.centerLoader.visibility = View.VISIBLE
                Constants.disableTouch(this)
                val extras = data?.extras
                // The safe cast yields null when the camera returned no bitmap; the loader and
                // touch are then restored and no upload starts.
                val bitmap = extras?.get("data") as? Bitmap
                if (bitmap == null) {
                    binding.centerLoader.visibility = View.GONE
                    Constants.enableTouch(this)
                    return
                }
                // putFile needs a Uri, so the thumbnail bitmap is converted through
                // Constants.getImageUri first.
                val imageuri = Constants.getImageUri(this, bitmap)

                // Gives "yyyy-MM-dd at hh:mm aa" in the device locale. The time is a 12-hour clock
                // with an AM/PM marker and stops at minutes, so a random UUID is added to the
                // object path to keep uploads in the same minute apart.
                val dateTime = SimpleDateFormat(
                    "yyyy-MM-dd",
                    Locale.getDefault()
                ).format(Date()) + " at " + SimpleDateFormat(
                    "hh:mm aa",
                    Locale.getDefault()
                ).format(Date())

                // The object name is "profile_pic.jpg", then a space, then the timestamp, then a
                // space and a random UUID, inside AdminProfilePics.
                val imageRef = storageRef!!.child(
                    "AdminProfilePics/${"profile_pic.jpg"} $dateTime ${UUID.randomUUID()}"
                )


                // On success, touch is re-enabled at once, but the loader stays visible until the
                // download URL arrives. Only then are profilePicUrl and the preview updated.
                val uploadTask = imageRef.putFile(imageuri!!)
                uploadTask.addOnSuccessListener { taskSnapshot ->
                    Constants.enableTouch(this)
                    imageRef.downloadUrl.addOnSuccessListener {
                        // The URL callback can arrive after the activity is gone; returning early
                        // keeps Glide and the binding from being used on a destroyed activity.
                        if (isDestroyed) return@addOnSuccessListener
                        val imageurl: String = it.toString()

                        profilePicUrl = imageurl

                        // The preview is drawn from the local thumbnail bitmap rather than the
                        // uploaded file, cropped to a circle.
                        Glide.with(this@SignUpActivity)
                            .load(bitmap)
                            .circleCrop()
                            .placeholder(R.drawable.grey_dot)
                            .into(binding.imageView)

                        binding.centerLoader.visibility = View.GONE
                        Constants.enableTouch(this)
                    }
                }
                // A failed upload restores the UI without any message and leaves profilePicUrl as
                // it was, so an earlier uploaded picture, if any, is still sent.
                uploadTask.addOnFailureListener {
                    binding.centerLoader.visibility = View.GONE
                    Constants.enableTouch(this)
                }
                uploadTask.addOnProgressListener { taskSnapshot: UploadTask.TaskSnapshot? -> }
            } else if (requestCode == IMAGE_CHOOSE) {
                // The try block covers synchronous failures, such as a null result intent or Uri
                // hitting the !! operators. Upload failures that happen later arrive through the
                // failure listener instead.
                try {
                    binding.centerLoader.visibility = View.VISIBLE
                    Constants.disableTouch(this)
                    val selectedImageUri = data!!.data
                    binding.imageView.visibility = View.VISIBLE

                    // The timestamp uses the same format as the camera branch; for example, 14:05
                    // formats as "02:05 PM" in an English locale.
                    val dateTime = SimpleDateFormat(
                        "yyyy-MM-dd",
                        Locale.getDefault()
                    ).format(Date()) + " at " + SimpleDateFormat(
                        "hh:mm aa",
                        Locale.getDefault()
                    ).format(Date())

                    // The random UUID keeps two picks made within the same minute from sharing an
                    // object name.
                    val imageRef = storageRef!!.child(
                        "AdminProfilePics/${"profile_pic.jpg"} $dateTime ${UUID.randomUUID()}"
                    )


                    val uploadTask = imageRef.putFile(selectedImageUri!!)
                    uploadTask.addOnSuccessListener { taskSnapshot ->
                        Constants.enableTouch(this)
                        imageRef.downloadUrl.addOnSuccessListener {
                            if (isDestroyed) return@addOnSuccessListener
                            val imageurl: String = it.toString()

                            profilePicUrl = imageurl

                            // Unlike the camera branch, the preview loads the chosen content Uri
                            // itself, at full resolution, with the same circle crop.
                            Glide.with(this@SignUpActivity)
                                .load(selectedImageUri)
                                .circleCrop()
                                .placeholder(R.drawable.grey_dot)
                                .into(binding.imageView)

                            binding.centerLoader.visibility = View.GONE
                            Constants.enableTouch(this)
                        }
                    }
                    uploadTask.addOnFailureListener {
                        binding.centerLoader.visibility = View.GONE
                        Constants.enableTouch(this)
                    }
                    uploadTask.addOnProgressListener { taskSnapshot: UploadTask.TaskSnapshot? -> }
                } catch (e: Exception) {
                    e.printStackTrace()
                    binding.centerLoader.visibility = View.GONE
                    Constants.enableTouch(this)
                }
            }
        }
    }
}
