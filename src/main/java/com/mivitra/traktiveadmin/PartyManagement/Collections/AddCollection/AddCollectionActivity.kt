/*
 * Lets an admin record a collection (a payment taken from a party) with party, date, mode, amount,
 * note and an optional photo, then hands it to a presenter to save. Form fields fill from
 * dropdowns, a date picker and text boxes, and onActivityResult uploads a photo from the camera or
 * gallery to Firebase Storage and keeps its download URL. getData checks the fields in a fixed
 * order and passes them, with the logged-in admin's ids and that URL, to AddCollectionPresenter.
 * The presenter answers through the View overrides, and a success ends the activity with result
 * code 123.
 */
package com.mivitra.traktiveadmin.PartyManagement.Collections.AddCollection

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.AdapterView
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
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.ktx.storage
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.PartyManagement.Parties.CreateParty.ModelParty
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.SignUp.ModelSignup
import com.mivitra.traktiveadmin.databinding.ActivityAddCollectionBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

/**
 * Acts as the View of AddCollectionContract; the presenter is built in onCreate with this activity
 * as its view.
 */
class AddCollectionActivity : AppCompatActivity(), AddCollectionContract.View {

    lateinit var binding: ActivityAddCollectionBinding
    /**
     * Set only by the dropdown item listeners below, so typing into a field without picking an
     * item leaves these blank and getData rejects the form.
     */
    var party_name=""
    var party_id=""
    var mode=""
    /**
     * Request tags that tell the shared onActivityResult handler which launcher a result came
     * from.
     */
    val REQUEST_IMAGE_CAPTURE = 2
    private lateinit var galleryintent: ActivityResultLauncher<Intent>
    private lateinit var cameraintent: ActivityResultLauncher<Intent>
    private val IMAGE_CHOOSE = 1100
    private lateinit var storage: FirebaseStorage
    private lateinit var storageRef: StorageReference
    /**
     * Holds the Storage download URL of the last uploaded photo; it changes only once both the
     * upload and the URL lookup succeed.
     */
    var profilePicUrl = ""
    private lateinit var mPresenter: AddCollectionPresenter

    /**
     * The logged-in admin, whose admin_id and company_code go into the upload path and the
     * createCollection call.
     */
    private lateinit var obj: ModelSignup

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddCollectionBinding.inflate(layoutInflater)
        mPresenter = AddCollectionPresenter(this)
        setContentView(binding.root)

        // Reads the signed-in user saved as JSON under "login_user_data"; the non-null assertions
        // throw if the prefs or that key come back null.
        val prefs: SharedPreferences = Constants.getPrefs(this)!!
        val json = prefs.getString("login_user_data", "")!!
        obj = Gson().fromJson(json, ModelSignup::class.java)

        storage = Firebase.storage
        storageRef = storage.reference

        // Result launchers must be registered before the activity starts, so both are set up here
        // in onCreate; each forwards to the private onActivityResult with its own tag.
        cameraintent =

            registerForActivityResult(

                ActivityResultContracts.StartActivityForResult()

            ) { result ->

                onActivityResult(REQUEST_IMAGE_CAPTURE,result)

            }

        galleryintent =

            registerForActivityResult(

                ActivityResultContracts.StartActivityForResult()

            ) { result ->

                onActivityResult(IMAGE_CHOOSE,result)

            }

        setUpToolbar()

        binding.btSave.setOnClickListener {
            getData()
        }
        setDatePicker()
        setModeDropdown()
        // Asks for storage read access up front on devices below API 33 (request code 101), so the
        // gallery can open later without a second prompt.
        galleryPermission()

        binding.imageView.setOnClickListener {
            selectImageOptionsDialog()
        }
        getPartiesArray()
    }
    /**
     * The TypeToken keeps the generic element type, so Gson builds ModelParty objects rather than
     * maps from the cached JSON list.
     */
    private fun getPartiesArray() {
        val gson = Gson()
        val type = object : TypeToken<List<ModelParty?>?>() {}.type
        val json = Constants.getPrefs(this)?.getString(Constants.PARTIES_LIST,null)
        setPartyNameDropdown(gson.fromJson(json,type))
    }
    private fun selectImageOptionsDialog() {
        val profileTypes = arrayOf(getString(R.string.open_gallery), getString(R.string.open_camera))

        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.choose_an_item))
        // A checked index of -1 starts with no item selected; index 0 opens the gallery and index
        // 1 the camera, and the dialog closes after either tap.
        builder.setSingleChoiceItems(profileTypes, -1) { dialog, which ->
            when (which) {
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
        if (Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU) {
            // When access is denied this branch only asks for it (code 1001) and does not open the
            // gallery, so the user has to tap the image again after granting.
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                //permission was not enabled
                val permission = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
                //show popup to request permission
                requestPermissions(permission, 1001)
            } else {
                //permission already granted
                chooseImageGallery()
            }
        } else {
            chooseImageGallery()
        }
    }
    private fun takePhotoFromCamera() {
        // With no output location given, the camera app returns only a small thumbnail Bitmap in
        // the result extras, which the handler reads.
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        cameraintent.launch(intent)
    }
    private fun chooseImageGallery() {
        val galleryIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        // The check asks whether anything handles ACTION_PICK on images, but the launched request
        // is ACTION_GET_CONTENT for any image type, wrapped in a chooser.
        if (galleryIntent.resolveActivity(packageManager) != null) {
            val intent = Intent()
            intent.type = "image/*"
            intent.action = Intent.ACTION_GET_CONTENT
            galleryintent.launch(Intent.createChooser(intent,"Select Picture"))
        } else {
            Toast.makeText(this, "No Gallery found.", Toast.LENGTH_SHORT).show()
        }
    }
    private fun galleryPermission() {
        if (Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                //permission was not enabled
                val permission = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
                //show popup to request permission
                requestPermissions(permission, 101)
            }
        }
    }
    private fun setPartyNameDropdown(locList: List<ModelParty>) {
        val names = mutableListOf<String?>()
        for (parties in locList) {
            names.add(parties.party_name)
        }
        // Names are listed in the same order as locList, one per party.
        val adapter = ArrayAdapter(this, R.layout.dropdown_items, R.id.textview, names)
        binding.etParty.setAdapter(adapter)
        binding.etParty.onItemClickListener = AdapterView.OnItemClickListener {parent, view, position, id ->
            party_name = binding.etParty.text.toString()
            val picked = parent.getItemAtPosition(position)
            // The adapter's filter can reorder and shorten the visible list, so position may not
            // match locList; the clicked String is found in names by identity instead. With two
            // parties named the same, each entry is its own String object, so the right party_id
            // is still chosen.
            party_id = locList[names.indexOfFirst { it === picked }].party_id
        }
    }
    private fun setModeDropdown() {
        val names = listOf("Cash", "Bank Transfer", "Cheque", "UPI")

        val adapter = ArrayAdapter(this, R.layout.dropdown_items, R.id.textview, names)
        binding.etMode.setAdapter(adapter)
        // mode takes the shown label, one of the four fixed strings above.
        binding.etMode.onItemClickListener = AdapterView.OnItemClickListener {parent, view, position, id ->
            mode = binding.etMode.text.toString()
        }
    }
    /**
     * Checks run in the order party, date, mode, amount, note; the first empty one gets its error
     * and the method returns, so at most one new error appears per tap. Errors set on earlier taps
     * are not cleared here.
     */
    private fun getData() {
        val amount = binding.etAmount.text.toString()
        val date = binding.tvDatePicker.text.toString()
        val note = binding.etNote.text.toString()
        if (party_name.trim().isEmpty()){
            binding.partyTil.error = getString(R.string.select_party)
            return
        }
        if (date.trim().isEmpty()){
            binding.tvDatePicker.error = getString(R.string.select_date)
            return
        }
        if (mode.trim().isEmpty()) {
            binding.modeTil.error = getString(R.string.select_mode)
            return
        }
        if (amount.trim().isEmpty()){
            binding.amountTil.error = getString(R.string.enter_amount)
            return
        }
        if (note.trim().isEmpty()){
            binding.noteTil.error = getString(R.string.enter_a_note)
            return
        }

        // The photo is optional: profilePicUrl stays at its initial value unless an upload
        // finished.
        mPresenter.createCollection(obj.admin_id,party_id,party_name, date,mode,amount,note,profilePicUrl,obj.company_code)


    }
    private fun setUpToolbar() {
        val toolbar= findViewById<View>(R.id.layout_toolbar)
        val titleTxt = toolbar.findViewById<TextView>(R.id.toolbar_title)
        val backBtn = toolbar.findViewById<ImageView>(R.id.toolbar_back_btn)
        titleTxt.text = getString(R.string.add_collection)
        backBtn.setOnClickListener {
            finish()
        }
    }


    override fun showLoader() {
        binding.centerLoader.visibility = View.VISIBLE
    }
    override fun hideLoader() {
        binding.centerLoader.visibility = View.GONE
    }
    /**
     * msg is a string resource id, resolved here before it is shown.
     */
    override fun showError(msg: Int) {
        Constants.showAlert(this,getString(msg))
    }
    override fun showSuccessMsg(s: String) {
        // Result code 123 with an empty Intent tells the caller a collection was saved.
        setResult(123, Intent())
        finish()
        Toast.makeText(this,s, Toast.LENGTH_SHORT).show()
    }
    private fun setDatePicker() {
        binding.tvDatePicker.setOnClickListener {
            val datePicker =
                MaterialDatePicker.Builder.datePicker()
                    .build()
            datePicker.show(supportFragmentManager, "DatePicker")
            datePicker.addOnPositiveButtonClickListener {

                // The picker returns UTC midnight of the chosen day, so formatting in UTC keeps
                // that day; picking the fifth day of the third month gives "05-03-" followed by
                // the four-digit year.
                val dateFormat = SimpleDateFormat("dd-MM-yyyy")
                dateFormat.timeZone = TimeZone.getTimeZone("UTC")
                val date = dateFormat.format(Date(it))
                binding.tvDatePicker.setText(date)
            }
            datePicker.addOnNegativeButtonClickListener {
            }
            datePicker.addOnCancelListener {
            }
        }
    }
    private fun onActivityResult(requestCode: Int,result: ActivityResult) {
        // Cancelled or failed picks fall through with no change to the form.
        if (result.resultCode == Activity.RESULT_OK) {
            val data: Intent? = result.getData()

            if (requestCode == REQUEST_IMAGE_CAPTURE) {
                // Touch stays disabled and the loader stays up until the whole upload chain ends
                // in success or failure.
                binding.centerLoader.visibility = View.VISIBLE
                Constants.disableTouch(this)
                val e = data?.extras?.get("data") as Bitmap
                // Turns the camera thumbnail into a Uri, since putFile uploads from a Uri.
                val globalUri = Constants.getImageUri(this, e)!!
                val date = SimpleDateFormat(
                    "yyyy-MM-dd",
                    Locale.getDefault()
                ).format(Date()) + " at " + SimpleDateFormat(
                    "hh:mm aa",
                    Locale.getDefault()
                ).format(Date())
                // The name is "profile_pic.jpg " followed by the local date as yyyy-MM-dd, then "
                // at ", then the time as hh:mm with an AM/PM marker, then a random UUID, so each
                // upload gets its own stored path.
                val fileName = "profile_pic.jpg " + date + " " + UUID.randomUUID()
                // Each admin's photos go under AdminCollectionPics/<admin_id>/.
                val storageRef2 = storageRef.child("AdminCollectionPics/${obj.admin_id}/${fileName}")
                val uploadTask = storageRef2.putFile(globalUri)
                uploadTask.addOnSuccessListener {
                    Constants.enableTouch(this)
                    // The upload alone gives no public link, so the download URL is requested as a
                    // second async step; the loader is hidden only when that step ends.
                    val urlTask = storageRef2.downloadUrl
                    urlTask.addOnSuccessListener { Uri ->
                        profilePicUrl = Uri.toString()
                        // The preview is drawn from the local Bitmap, not the uploaded file, so no
                        // download is needed to show it.
                        Glide.with(this).load(e).circleCrop()
                            .placeholder(R.drawable.grey_dot).into(binding.imageView)
                        binding.centerLoader.visibility = View.GONE
                        Constants.enableTouch(this)
                    }.addOnFailureListener { err ->
                        binding.centerLoader.visibility = View.GONE
                        Constants.enableTouch(this)
                        Toast.makeText(this, err.localizedMessage ?: err.toString(), Toast.LENGTH_SHORT).show()
                    }
                }.addOnFailureListener {
                    binding.centerLoader.visibility = View.GONE
                    Constants.enableTouch(this)
                }.addOnProgressListener {

                }
            } else if (requestCode == IMAGE_CHOOSE) {
                // If the result has no data or no Uri, the non-null assertions throw inside this
                // try, and the catch hides the loader and gives touch back.
                try {
                    binding.centerLoader.visibility = View.VISIBLE
                    Constants.disableTouch(this)
                    val globalUri = data!!.data
                    binding.imageView.visibility = View.VISIBLE
                    val date = SimpleDateFormat(
                        "yyyy-MM-dd",
                        Locale.getDefault()
                    ).format(Date()) + " at " + SimpleDateFormat(
                        "hh:mm aa",
                        Locale.getDefault()
                    ).format(Date())
                    val fileName = "profile_pic.jpg " + date + " " + UUID.randomUUID()
                    val storageRef2 = storageRef.child("AdminCollectionPics/${obj.admin_id}/${fileName}")
                    val uploadTask = storageRef2.putFile(globalUri!!)
                    uploadTask.addOnSuccessListener {
                        Constants.enableTouch(this)
                        val urlTask = storageRef2.downloadUrl
                        urlTask.addOnSuccessListener { Uri ->
                            profilePicUrl = Uri.toString()
                            // The preview loads the local content Uri the user picked.
                            Glide.with(this)
                                .load(globalUri)
                                .circleCrop()
                                .placeholder(R.drawable.grey_dot)
                                .into(binding.imageView)
                            binding.centerLoader.visibility = View.GONE
                            Constants.enableTouch(this)
                        }.addOnFailureListener { err ->
                            binding.centerLoader.visibility = View.GONE
                            Constants.enableTouch(this)
                            Toast.makeText(this, err.localizedMessage ?: err.toString(), Toast.LENGTH_SHORT).show()
                        }
                    }.addOnFailureListener {
                        binding.centerLoader.visibility = View.GONE
                        Constants.enableTouch(this)
                    }.addOnProgressListener {

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    binding.centerLoader.visibility = View.GONE
                    Constants.enableTouch(this)
                }
            }
        }
    }
}
