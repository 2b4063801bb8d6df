/*
 * Shows the signed-in admin's profile, lets the admin edit its fields and replace the profile
 * picture, and passes the save to a ProfilePresenter. onCreate reads the cached user record from
 * shared preferences under "login_user_data", parses it with Gson into obj, and asks the presenter
 * for fresh data by email and company code. setProfileData and setSignupData, the
 * ProfileContract.View callbacks, each write a record back under that same key; setProfileData
 * also fills the form and wires the save and company buttons. A new picture arrives through one of
 * two activity-result launchers into onActivityResult, which uploads it to Firebase Storage and
 * keeps its download URL in profilePicUrl for the next save.
 */
package com.mivitra.traktiveadmin.Profile

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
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
import com.google.firebase.storage.ktx.storage
import com.google.gson.Gson
import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.Profile.CompanyProfile.CompanyProfileActivity
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.SignUp.ModelSignup
import com.mivitra.traktiveadmin.databinding.ActivityProfileBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ProfileActivity : AppCompatActivity(), ProfileContract.View {

    lateinit var binding: ActivityProfileBinding
    private lateinit var mPresenter: ProfilePresenter
    /**
     * Set in onCreate from the cached login record; its email is part of every uploaded picture's
     * name.
     */
    lateinit var obj: ModelSignup
    /**
     * Default dialing code until the picker changes it or setProfileData overwrites it with the
     * stored value; getData refuses to save when it is blank.
     */
    var countryCode = "91"

    private lateinit var storage: FirebaseStorage
    private lateinit var storageRef: StorageReference
    /**
     * Empty until setProfileData loads the stored URL or an upload's download URL arrives;
     * whatever it holds at Save time is what gets sent, so a new picture is only saved if its URL
     * came back first.
     */
    var profilePicUrl = ""
    private lateinit var cameraintent: ActivityResultLauncher<Intent>
    private lateinit var galleryintent: ActivityResultLauncher<Intent>
    /**
     * Request codes used only inside this class to tell onActivityResult which launcher delivered
     * a result.
     */
    val REQUEST_IMAGE_CAPTURE = 2
    private val IMAGE_CHOOSE = 1100


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mPresenter = ProfilePresenter(this)
        setUpToolbar()

        storage = Firebase.storage
        storageRef = storage.reference

        // Launchers are registered in onCreate, before the activity is started; each forwards its
        // result with its own code so one handler serves both.
        cameraintent = registerForActivityResult(ActivityResultContracts.StartActivityForResult()
        ) { result ->
            onActivityResult(REQUEST_IMAGE_CAPTURE, result)

        }
        galleryintent = registerForActivityResult(ActivityResultContracts.StartActivityForResult()
        ) { result ->
            onActivityResult(IMAGE_CHOOSE, result)

        }
        setclickListeners()
        // Asks for storage read access up front on API levels below 33, where gallery access needs
        // it.
        galleryPermission()
        // Assumes a login record was cached earlier under this key; the !! throws if getPrefs
        // returns null.
        val prefs = Constants.getPrefs(this)!!
        var userdata = prefs.getString("login_user_data", "")!!
        obj = Gson().fromJson(userdata, ModelSignup::class.java)

        // Fetches the server copy by email and company code; scroll1 is made visible only in
        // setProfileData.
        mPresenter.getProfileData(obj.email, obj.company_code)
    }

    private fun setUpToolbar() {
        val toolbarLayout = findViewById<View>(R.id.layout_toolbar)
        val toolbarTitle = toolbarLayout.findViewById<TextView>(R.id.toolbar_title)
        val toolbarBackBtn = toolbarLayout.findViewById<ImageView>(R.id.toolbar_back_btn)
        toolbarTitle.text = getString(R.string.profile)
        toolbarBackBtn.setOnClickListener({ finish() })
    }

    /**
     * Save gets its real handler only in setProfileData, once admin_id is known; until then a tap
     * does nothing.
     */
    private fun setclickListeners() {
        binding.btnSave.setOnClickListener {
        }

        binding.logo.setOnClickListener {
            selectImageOptionsDialog()
        }

        // Keeps countryCode in step with the picker so getData reads the latest choice.
        binding.countyCodePicker.setOnCountryChangeListener {
            countryCode = binding.countyCodePicker.selectedCountryCode
        }

    }

    override fun showLoader() {
        binding.progressbar.visibility = View.VISIBLE
    }

    override fun hideLoader() {
        binding.progressbar.visibility = View.GONE
    }

    /**
     * msg is a string resource id, resolved here before the alert is shown.
     */
    override fun showError(msg: Int) {
        Constants.showAlert(this, getString(msg))
    }

    /**
     * Replaces the cached login record with signupModel and closes the screen.
     */
    override fun setSignupData(signupModel: ModelSignup) {

        val loginUserData = Gson().toJson(signupModel)
        val prefs = Constants.getPrefs(this)!!
        prefs.edit().putString("login_user_data", loginUserData).apply()
        finish()
    }

    /**
     * Caches the fetched record, fills the form and shows it. The listeners set here capture
     * parseResponse, so admin_id for the save and company_code and email for the company screen
     * come from this record, not from the edited fields.
     */
    override fun setProfileData(parseResponse: ModelSignup) {

        val loginUserData = Gson().toJson(parseResponse)
        val prefs = Constants.getPrefs(this)!!
        prefs.edit().putString("login_user_data", loginUserData).apply()

        Glide.with(this)
            .load(parseResponse.profile_pic_url)
            .circleCrop()
            .placeholder(R.drawable.grey_dot)
            .into(binding.logo)
        profilePicUrl = parseResponse.profile_pic_url
        binding.tvName.setText(parseResponse.admin_name)
        binding.tvEmail.setText(parseResponse.email)
        countryCode = parseResponse.country_code
        // Sets the picker's label text directly instead of selecting a country; the countryCode
        // field set above is what gets saved.
        binding.countyCodePicker.textView_selectedCountry.text = parseResponse.country_code
        binding.tvMobile.setText(parseResponse.mobile)
        binding.tvUserCode.setText(parseResponse.code)
        binding.tvAddress.setText(parseResponse.address)
        binding.etStatus.setText(parseResponse.admin_status)
        binding.tvDesignation.setText(parseResponse.designation)
        binding.scroll1.visibility = View.VISIBLE

        binding.btnCompanyData.setOnClickListener({
            val intent = Intent(this, CompanyProfileActivity::class.java)
            intent.putExtra("company_code", parseResponse.company_code)
            intent.putExtra("admin_email", parseResponse.email)
            startActivity(intent)
        })

        // Replaces the empty placeholder listener from setclickListeners.
        binding.btnSave.setOnClickListener {
            getData(parseResponse.admin_id)
        }
    }

    /**
     * Reads the form, stops at the first blank required field, and otherwise hands all values plus
     * profilePicUrl and admin_id to the presenter. Checks run in order name, mobile, country code,
     * address, designation, so with both name and address blank only the name error shows. Email
     * and user code are sent unchecked.
     */
    private fun getData(admin_id: String) {

        val designation = binding.tvDesignation.text.toString()
        val name = binding.tvName.text.toString()
        val email = binding.tvEmail.text.toString()
        val phoneNo = binding.tvMobile.text.toString()
        val referralCode = binding.tvUserCode.text.toString()
        // The local copy shadows the field for the rest of the method.
        val countryCode = countryCode
        val address = binding.tvAddress.text.toString()

        if (name.trim().isEmpty()) {
            binding.nameTil.error = getString(R.string.enter_name)
            return
        }
        if (phoneNo.trim().isEmpty()) {
            Constants.showAlert(this, getString(R.string.enter_mobile))
            return
        }
        if (countryCode.trim().isEmpty()) {
            Constants.showAlert(this, "Please select country code")
            return
        }
        if (address.trim().isEmpty()) {
            binding.addressTil.error = getString(R.string.enter_address)
            return
        }
        if (designation.trim().isEmpty()) {
            binding.designationTil.error = getString(R.string.enter_designation)
            return
        }

        mPresenter.setData(
            name,
            email,
            countryCode,
            phoneNo,
            referralCode,
            address,
            profilePicUrl,
            designation,
            admin_id
        )


    }


    /**
     * Single-choice dialog with nothing preselected (-1); index 0 opens the gallery, 1 the camera,
     * and the dialog is dismissed after either tap.
     */
    private fun selectImageOptionsDialog() {

        val colours =
            arrayOf<CharSequence>(getString(R.string.open_gallery), getString(R.string.open_camera))
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.choose_an_item))

        builder.setSingleChoiceItems(colours, -1) { dialog, item ->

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

        val alert = builder.create()
        alert.show()

    }


    private fun choosePhoto() {

        // Storage permission is only needed below Android 13
        if (Build.VERSION.SDK_INT < 33) {
            // When access is missing, only the permission request is made; the gallery is not
            // opened on this tap.
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                val permissions = arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,

                    )
                requestPermissions(permissions, 1001);

            } else {
                chooseImageGallery()
            }
        } else {
            chooseImageGallery()
        }

    }


    /**
     * No output Uri is passed, so the result is read in onActivityResult's camera branch.
     */
    private fun takePhotoFromCamera() {
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        cameraintent.launch(cameraIntent)

    }

    /**
     * The ACTION_PICK intent is only used to test that some gallery app exists; what is launched
     * is an ACTION_GET_CONTENT chooser for any image type.
     */
    private fun chooseImageGallery() {
        val pickPhoto = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        if (pickPhoto.resolveActivity(packageManager) != null) {
            var getIntent = Intent()
            getIntent.type = "image/*"
            getIntent.action = Intent.ACTION_GET_CONTENT
            val chooserIntent =
                Intent.createChooser(getIntent, "Select Picture")
            galleryintent.launch(chooserIntent)
        } else {
            Toast.makeText(this, "No Gallery found.", Toast.LENGTH_SHORT).show()
        }
    }

    private fun galleryPermission() {
        if (Build.VERSION.SDK_INT < 33) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                val permissions = arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,

                    )
                requestPermissions(permissions, 101);

            }
        }
    }

    /**
     * Handles both launchers; results other than RESULT_OK are ignored. Each branch shows the
     * loader, locks touch, uploads under AdminProfilePics/ with a time-stamped name, then asks for
     * the download URL. profilePicUrl is set before the isDestroyed check, and the preview is
     * drawn from the local bitmap or Uri rather than the downloaded URL.
     */
    private fun onActivityResult(requestCode: Int, result: ActivityResult) {

        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data


            if (requestCode == REQUEST_IMAGE_CAPTURE) {

                binding.progressbar.visibility = View.VISIBLE
                Constants.disableTouch(this)
                // Without EXTRA_OUTPUT, the camera returns only a thumbnail under "data". If it is
                // absent, the screen is unlocked and nothing is uploaded.
                val bitmap = data?.extras?.get("data") as? Bitmap
                if (bitmap == null) {
                    binding.progressbar.visibility = View.GONE
                    Constants.enableTouch(this)
                    return
                }


                // putFile takes a Uri, so the bitmap is first turned into one through
                // Constants.getImageUri.
                val fileuri = Constants.getImageUri(this, bitmap)


                // Upload name is the file name plus the admin's email and the current date and time
                val dateFormat =
                    SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
                val timeFormat =
                    SimpleDateFormat("hh:mm aa", Locale.getDefault()).format(Date())


                // The time has minute resolution on a 12-hour clock, so two uploads by the same
                // admin in the same minute share a path.
                var pictureName =
                    "profile_pic.jpg" + " " + obj.email + " " + dateFormat + " at " + timeFormat

                val picRef = storageRef.child("AdminProfilePics/" + pictureName)
                val uploadTask = picRef.putFile(fileuri!!)


                // Both failure paths hide the loader; the upload failure path also unlocks touch.
                uploadTask.addOnFailureListener {
                    // Handle unsuccessful uploads
                    binding.progressbar.visibility = View.GONE
                    Constants.enableTouch(this)
                }.addOnSuccessListener { taskSnapshot ->

                    Constants.enableTouch(this)
                    val downloadUrl = picRef.downloadUrl
                    downloadUrl.addOnSuccessListener {
                        profilePicUrl = it.toString()
                        // Stops before touching views if the activity was destroyed while the
                        // tasks ran, since Glide.with rejects a destroyed activity.
                        if (isDestroyed) return@addOnSuccessListener
                        Glide.with(this)
                            .load(bitmap)
                            .circleCrop()
                            .placeholder(R.drawable.grey_dot)
                            .into(binding.logo)
                        binding.progressbar.visibility = View.GONE
                        Constants.enableTouch(this)

                    }.addOnFailureListener {
                        binding.progressbar.visibility = View.GONE
                        Toast.makeText(this, "Could not update picture", Toast.LENGTH_SHORT).show()
                    }


                }.addOnProgressListener { snapshot ->


                }

            } else if (requestCode == IMAGE_CHOOSE) {

                // The try covers only the synchronous setup, such as a null result or Uri hitting
                // !!; it hides the loader and unlocks the screen. Errors inside the task callbacks
                // are not caught here.
                try {

                    binding.progressbar.visibility = View.VISIBLE
                    Constants.disableTouch(this)
                    // The chooser returns the picked image's content Uri, which is uploaded as is.
                    val fileUri = data!!.data
                    binding.logo.visibility = View.VISIBLE

                    // Upload name is the file name plus the admin's email and the current date and time
                    val dateFormat =
                        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
                    val timeFormat =
                        SimpleDateFormat("hh:mm aa", Locale.getDefault()).format(Date())


                    var pictureName =
                        "profile_pic.jpg" + " " + obj.email + " " + dateFormat + " at " + timeFormat

                    val picRef = storageRef.child("AdminProfilePics/" + pictureName)
                    val uploadTask = picRef.putFile(fileUri!!)


                    uploadTask.addOnFailureListener {
                        // Handle unsuccessful uploads
                        binding.progressbar.visibility = View.GONE
                        Constants.enableTouch(this)
                    }.addOnSuccessListener { taskSnapshot ->

                        Constants.enableTouch(this)
                        val downloadUrl = picRef.downloadUrl
                        downloadUrl.addOnSuccessListener {
                            profilePicUrl = it.toString()
                            if (isDestroyed) return@addOnSuccessListener
                            Glide.with(this)
                                .load(fileUri)
                                .circleCrop()
                                .placeholder(R.drawable.grey_dot)
                                .into(binding.logo)
                            binding.progressbar.visibility = View.GONE
                            Constants.enableTouch(this)

                        }.addOnFailureListener {
                            binding.progressbar.visibility = View.GONE
                            Toast.makeText(this, "Could not update picture", Toast.LENGTH_SHORT).show()
                        }


                    }.addOnProgressListener { snapshot ->


                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    binding.progressbar.visibility = View.GONE
                    Constants.enableTouch(this)
                }
            }
        }

    }
}
