/*
 * Edits an existing collection record passed in through the intent: the user can change party,
 * date, payment mode, amount, note and an attached image, and the result goes to
 * EditCollectionPresenter. onCreate loads the signed-in user from preferences, registers camera
 * and gallery launchers, fills the form from the model and wires the dropdowns, date picker and
 * image picker. A picked image is uploaded to Firebase Storage first, and its download URL is kept
 * in profilePicUrl. When Save is tapped, that URL is sent with the validated fields. The presenter
 * reports back through the View callbacks for loader, errors and success.
 */
package com.mivitra.traktiveadmin.PartyManagement.Collections.EditCollection

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.ktx.storage
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.PartyManagement.Collections.ModelCollection
import com.mivitra.traktiveadmin.PartyManagement.Parties.CreateParty.ModelParty
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.SignUp.ModelSignup
import com.mivitra.traktiveadmin.databinding.ActivityAddCollectionBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Acts as the View half of EditCollectionContract, and the presenter calls back into showLoader,
 * hideLoader, showError and showSuccessMsg.
 */
class EditCollectionActivity : AppCompatActivity(), EditCollectionContract.View {

    lateinit var binding: ActivityAddCollectionBinding
    /**
     * Signed-in user parsed from preferences; its admin_id names the storage folder for every
     * image upload from this screen.
     */
    private lateinit var obj: ModelSignup
    /**
     * Record being edited; at save it supplies admin_id, emp_name, status and user_type, which the
     * form cannot change.
     */
    lateinit var model: ModelCollection
    /**
     * If the intent has no "collection_id" extra, toString on the null result makes this the text
     * "null".
     */
    var collection_id = ""


    //Image Upload
    private lateinit var storage: FirebaseStorage
    private lateinit var storageRef: StorageReference
    private lateinit var cameraintent: ActivityResultLauncher<Intent>
    private lateinit var galleryintent: ActivityResultLauncher<Intent>
    /**
     * Both codes are only private tags passed to this class's own onActivityResult to tell the two
     * launchers apart; the system never sees them.
     */
    val REQUEST_IMAGE_CAPTURE = 2
    private val IMAGE_CHOOSE = 1100


    /**
     * These mirror the form and are what getData submits: setEditData seeds them, the dropdown
     * listeners and uploads update them.
     */
    var party_name = ""
    var party_id = ""
    var mode = ""
    var profilePicUrl = ""

    private lateinit var mPresenter : EditCollectionPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddCollectionBinding.inflate(layoutInflater)
        mPresenter = EditCollectionPresenter(this)
        setContentView(binding.root)

        // The non-null assertion throws if Constants.getPrefs returns null.
        val prefs = Constants.getPrefs(this)!!
        val value = prefs.getString("login_user_data", "")
        val gson = Gson()
        obj = gson.fromJson(value, ModelSignup::class.java)


        //Image Upload
        storage = Firebase.storage
        storageRef = storage.reference

//        camera launcher
        cameraintent =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult? ->
                onActivityResult(
                    REQUEST_IMAGE_CAPTURE, result!!
                )
            }
//        gallery launcher
        galleryintent =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult? ->
                onActivityResult(
                    IMAGE_CHOOSE, result!!
                )
            }

        collection_id = intent.getStringExtra("collection_id").toString()
        // API 33 added the typed getParcelableExtra overload; older devices use the untyped one.
        // Either way the assertion makes a missing "model" extra crash the screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            model = intent.getParcelableExtra(
                "model",
                ModelCollection::class.java
            )!!
        } else {
            model = intent.getParcelableExtra("model")!!
        }
        // Seeds mode, party_name, party_id and profilePicUrl from the record, so Save works even
        // if the user changes none of these fields.
        setEditData(model)



        setUpToolbar()

        binding.btSave.setOnClickListener {
            getData()
        }

        setDatePicker()
        setModeDropdown()
        // Below API 33 this asks for read-storage access up front; choosePhoto checks again before
        // opening the picker.
        galleryPermission()
        binding.imageView.setOnClickListener { selectImageOptionsDialog() }

        // Runs after setEditData, so the prefilled party text is already in place when the adapter
        // is attached.
        getPartiesArray()
    }

    private fun getPartiesArray() {
        val gson = Gson()
        // A TypeToken keeps the List element type that Gson needs at runtime, since generic types
        // are erased.
        val type = object : TypeToken<List<ModelParty?>?>() {}.type
        val json = Constants.getPrefs(this)?.getString(Constants.PARTIES_LIST, null)
        val parties = gson.fromJson<List<ModelParty>>(json, type)

        setPartyNameDropdown(parties)
    }

    private fun selectImageOptionsDialog() {
        //Options for Add Photo
        val colors = arrayOf<CharSequence>(
            getString(R.string.open_gallery),
            getString(R.string.open_camera)
        )
        val builder = androidx.appcompat.app.AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.choose_an_item))
        // Passing -1 preselects nothing; position 0 opens the gallery and 1 the camera, matching
        // the order of the options array.
        builder.setSingleChoiceItems(colors, -1) { dlg, position ->
            when (position) {
                0 -> {
//                        open gallery
                    choosePhoto()
                }
                1 -> {
//                        open camera

                    takePhotoFromCamera()
                }
            }
            dlg.dismiss() // dismiss the alertbox after chose option

        }

        val alertDialog: androidx.appcompat.app.AlertDialog = builder.create()
        alertDialog.show()
    }

    private fun choosePhoto() {
        // From API 33 READ_EXTERNAL_STORAGE no longer applies to images, so the picker opens
        // directly. Below that, a denied permission only triggers the request, and the picker
        // opens on a later tap.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_DENIED
            ) {
                //permission denied
                this.requestPermissions(
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                    1001
                )
            } else {
                chooseImageGallery()
            }
        } else {
            chooseImageGallery()
        }
    }

    private fun takePhotoFromCamera() {
        // Without EXTRA_OUTPUT, the camera app returns only a small thumbnail under the "data"
        // extra, which onActivityResult reads.
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        cameraintent.launch(intent)
    }

    private fun chooseImageGallery() {
        val takeFromGallery =
            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        // The check resolves an ACTION_PICK intent, but the intent actually launched is an
        // ACTION_GET_CONTENT chooser for any image type.
        if (takeFromGallery.resolveActivity(packageManager) != null) {
            val chooseImage: Intent
            chooseImage = Intent()
            chooseImage.type = "image/*"
            chooseImage.action = Intent.ACTION_GET_CONTENT
            galleryintent.launch(Intent.createChooser(chooseImage, "Select Picture"))
        } else {
            Toast.makeText(this, "No Gallery found.", Toast.LENGTH_SHORT).show()
        }
    }

    private fun galleryPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_DENIED
            ) {

                this.requestPermissions(
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                    101
                )

            }
        }
    }

    private fun setPartyNameDropdown(locList: List<ModelParty>) {

        val itemNameList = ArrayList<String>()
        // Names are added in list order, so an index into itemNameList is also an index into
        // locList.
        for (item in locList) itemNameList.add(item.party_name)

        val adapter = ArrayAdapter(this, R.layout.dropdown_items, R.id.textview, itemNameList)
        binding.etParty.setAdapter(adapter)

        // The clicked position can refer to a filtered list, so the id is found by name. For
        // example, typing "Sh" may show only the third party at position 0, and indexOf then maps
        // it back to index 2. With duplicate names, the first match wins.
        binding.etParty.setOnItemClickListener { adapterView, view, i, l ->
            party_name = binding.etParty.text.toString()
            // party_id is read from the locList entry whose name matches the picked item.
            party_id = locList[itemNameList.indexOf(adapterView.getItemAtPosition(i).toString())].party_id
        }
    }

    private fun setModeDropdown() {

        // Fixed labels; the chosen label is stored and sent as the mode text.
        val itemNameList = listOf("Cash", "Bank Transfer", "Cheque", "UPI")

        val adapter = ArrayAdapter(this, R.layout.dropdown_items, R.id.textview, itemNameList)
        binding.etMode.setAdapter(adapter)

        // Typing in the field without picking an item leaves mode at its earlier value.
        binding.etMode.setOnItemClickListener { adapterView, view, i, l ->
            mode = binding.etMode.text.toString()
        }
    }

    private fun setEditData(model: ModelCollection) {
        binding.etParty.setText(model.party_name)
        binding.etAmount.setText(model.amount)
        binding.tvDatePicker.text = model.date
        binding.etMode.setText(model.mode)
        binding.etNote.setText(model.note)

        mode = model.mode
        party_name = model.party_name
        party_id = model.party_id
        // Keeps the stored image URL, so saving without a new upload sends the old one back.
        profilePicUrl = model.image
        Glide.with(this)
            .load(model.image)
            .circleCrop()
            .placeholder(R.drawable.grey_dot)
            .into(binding.imageView)
    }

    /**
     * Checks run in order party, date, mode, amount, note; only the first empty one gets an error
     * and nothing is sent. Party and mode are read from the state fields, not from the text boxes.
     */
    private fun getData() {
        val amount = binding.etAmount.text.toString()
        val date = binding.tvDatePicker.text.toString()
        val note = binding.etNote.text.toString()

        if (TextUtils.isEmpty(party_name.trim())) {
            binding.partyTil.error = getString(R.string.select_party)
            return
        } else if (TextUtils.isEmpty(date.trim())) {
            binding.tvDatePicker.error = getString(R.string.select_date)
            return
        } else if (TextUtils.isEmpty(mode.trim())) {
            binding.modeTil.error = getString(R.string.select_mode)
            return
        } else if (TextUtils.isEmpty(amount.trim())) {
            binding.amountTil.error = getString(R.string.enter_amount)
            return
        } else if (TextUtils.isEmpty(note.trim())) {
            binding.noteTil.error = getString(R.string.enter_a_note)
            return
        }

        // An Admin record is always sent as "Approved"; any other user type keeps its current
        // status, for example "Pending" stays "Pending".
        val sts = if (model.user_type == "Admin") "Approved" else model.status

        // The presenter takes these positional arguments in this exact order, so swapping two
        // strings would not fail to compile.
        mPresenter.editApi(
            collection_id,
            amount,
            party_id,
            party_name,
            date,
            mode,
            note,
            profilePicUrl,
            model.admin_id,
            model.emp_name,
            sts,
            model.user_type
        )
    }

    private fun setUpToolbar() {
        val layoutToolbar = findViewById<View>(R.id.layout_toolbar)
        val toolbarTitle = layoutToolbar.findViewById<TextView>(R.id.toolbar_title)
        val backBtn = layoutToolbar.findViewById<ImageView>(R.id.toolbar_back_btn)
        toolbarTitle.text = getString(R.string.edit_collection)

        // Closes the screen without a result, so the caller gets no 123 code.
        backBtn.setOnClickListener { finish() }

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
     * Called on a successful edit; sets a "refreshCollection" preference flag and returns result
     * code 123 before closing.
     */
    override fun showSuccessMsg(s: String) {
        val prefs = Constants.getPrefs(this)
        prefs?.edit()?.putBoolean("refreshCollection", true)?.apply()

        setResult(123, Intent())
        finish()
        // The toast uses application-level display, so it still appears after finish.
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show()

    }

    private fun setDatePicker() {
        //Date Picker

        binding.tvDatePicker.setOnClickListener {
            val builder = MaterialDatePicker.Builder.datePicker()
            val materialDatePicker = builder.build()
            materialDatePicker.show(supportFragmentManager, "DatePicker")

            // The selection is milliseconds at UTC midnight of the chosen day. Formatting in UTC
            // keeps that day, while a device at UTC-5 formatting in local time would show the day
            // before.
            materialDatePicker.addOnPositiveButtonClickListener(
                MaterialPickerOnPositiveButtonClickListener<Long> { selection ->
                    val format = SimpleDateFormat("dd-MM-yyyy")
                    format.timeZone = TimeZone.getTimeZone("UTC")
                    binding.tvDatePicker.text = "" + format.format(Date(selection))
                })
            materialDatePicker.addOnNegativeButtonClickListener { }
            materialDatePicker.addOnCancelListener { }
        }

    }

    /**
     * Any result other than RESULT_OK, such as the user backing out, does nothing.
     */
    private fun onActivityResult(requestCode: Int, result: ActivityResult) {

        if (result.resultCode == RESULT_OK) {
            val data = result.data
            if (requestCode == REQUEST_IMAGE_CAPTURE) {

                // The loader shows and touch is disabled until the upload succeeds or fails, so
                // Save cannot be pressed mid-upload.
                binding.centerLoader.visibility = View.VISIBLE
                Constants.disableTouch(this)
                // Constants.getImageUri turns the thumbnail bitmap into a Uri because putFile
                // uploads from a Uri.
                val bitmap = data?.extras!!["data"] as Bitmap?
                val tempUri = Constants.getImageUri(this, bitmap!!)
                val uri = tempUri!!

                //Image Upload

                val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
                val time = SimpleDateFormat("hh:mm aa", Locale.getDefault()).format(Date())
                val dateTime = "$date at $time"
                // The name holds the date and a 12-hour time to the minute, so two uploads from
                // the same admin within one minute share a path. The second upload replaces the
                // first.
                val imageName = "profile_pic.jpg $dateTime"

                val profilePictureRef: StorageReference

                // Admin records go under AdminCollectionPics, others under CollectionPics; both
                // are keyed by the signed-in user's admin_id, not the record's.
                if (model.user_type == "Admin") {
                    profilePictureRef =
                        storageRef.child("AdminCollectionPics/${obj.admin_id}/$imageName")
                } else {
                    profilePictureRef =
                        storageRef.child("CollectionPics/${obj.admin_id}/$imageName")
                }
                val uploadTask = profilePictureRef.putFile(uri)

// Register observers to listen for when the upload is done or if it fails
                uploadTask.addOnSuccessListener { taskSnapshot ->
                    Constants.enableTouch(this)
                    // profilePicUrl changes only after the download URL arrives, a second
                    // asynchronous step after the upload itself.
                    profilePictureRef.downloadUrl.addOnSuccessListener {
                        profilePicUrl = it.toString()
                        // Shows the local bitmap rather than downloading the uploaded copy again.
                        Glide.with(this).load(bitmap) // sets the image
                            .circleCrop()
                            .placeholder(R.drawable.grey_dot).into(binding.imageView) // sets the source where you want to set

                        binding.centerLoader.visibility = View.GONE
                        Constants.enableTouch(this)
                    }
                }.addOnFailureListener {
                    // Handle unsuccessful uploads
                    binding.centerLoader.visibility = View.GONE
                    Constants.enableTouch(this)
                }
                    .addOnProgressListener { taskSnapshot ->

                    }


            } else if (requestCode == IMAGE_CHOOSE) {
                // Exceptions here, such as a result with no data Uri, are only printed.
                try {
                    binding.centerLoader.visibility = View.VISIBLE
                    Constants.disableTouch(this)

                    // ACTION_GET_CONTENT returns the picked image as the intent's data Uri, which
                    // is uploaded directly.
                    val fileUri = data!!.data!!
                    binding.imageView.visibility = View.VISIBLE


                    //Image Upload

                    val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
                    val time = SimpleDateFormat("hh:mm aa", Locale.getDefault()).format(Date())
                    val dateTime = "$date at $time"
                    val imageName = "profile_pic.jpg $dateTime"
                    val profilePictureRef: StorageReference

                    // Same folder choice as the camera path, keyed by user type.
                    if (model.user_type == "Admin") {
                        profilePictureRef =
                            storageRef.child("AdminCollectionPics/${obj.admin_id}/$imageName")
                    } else {
                        profilePictureRef =
                            storageRef.child("CollectionPics/${obj.admin_id}/$imageName")
                    }
                    val uploadTask = profilePictureRef.putFile(fileUri)

// Register observers to listen for when the upload is done or if it fails
                    uploadTask.addOnSuccessListener { taskSnapshot ->
                        Constants.enableTouch(this)
                        // The displayed image is updated only once the download URL is known, as
                        // in the camera path.
                        profilePictureRef.downloadUrl.addOnSuccessListener {
                            profilePicUrl = it.toString()
                            Glide.with(this).load(fileUri) // sets the image
                                .circleCrop()
                                .placeholder(R.drawable.grey_dot)
                                .into(binding.imageView) // sets the source where you want to set
                            binding.centerLoader.visibility = View.GONE
                            Constants.enableTouch(this)
                        }
                    }.addOnFailureListener {
                        // Handle unsuccessful uploads
                        binding.centerLoader.visibility = View.GONE
                        Constants.enableTouch(this)
                    }
                        .addOnProgressListener { taskSnapshot ->

                        }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

    }



}
