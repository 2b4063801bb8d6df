/*
 * Builds and submits the form for creating a party. The form holds text fields, dropdown choices,
 * a location and an optional photo that is uploaded to Firebase Storage. onCreate wires the
 * presenter, the location permission, the result launchers and the dropdowns. The fields lat,
 * long, profilePicUrl, countryCode and status are shared state: the location, upload and picker
 * callbacks write them, and getData reads them when Save is pressed. getData validates the form
 * and hands everything to CreatePartyPresenter, which answers through the CreatePartyContract.View
 * methods to toggle the loader, report errors, cache the party list and close the screen.
 */
package com.mivitra.traktiveadmin.PartyManagement.Parties.CreateParty

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.location.Geocoder
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat

import com.bumptech.glide.Glide
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority.PRIORITY_HIGH_ACCURACY
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnTokenCanceledListener
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.ktx.storage
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.PartyManagement.Locations.CreateLocationActivity
import com.mivitra.traktiveadmin.PartyManagement.Locations.ModelLocation
import com.mivitra.traktiveadmin.PartyManagement.Parties.SelectPartyLocation.SelectpartyLocationMapActivity
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.SignUp.ModelSignup
import com.mivitra.traktiveadmin.databinding.ActivityCreatePartyBinding

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CreatePartyActivity : AppCompatActivity(), CreatePartyContract.View {
    lateinit var binding: ActivityCreatePartyBinding
    private lateinit var storage: FirebaseStorage
    private lateinit var storageRef: StorageReference
    /**
     * Signed-in user parsed in setclickListeners; its admin_id names the upload folder, and
     * admin_id, admin_name and company_code go into every create request, so it must be set before
     * any upload or save.
     */
    lateinit var obj: ModelSignup
    /**
     * Only a local tag passed to the private onActivityResult to tell the camera launcher from the
     * gallery one; it is never sent to the system as a request code.
     */
    val REQUEST_IMAGE_CAPTURE = 2
    private lateinit var cameraintent: ActivityResultLauncher<Intent>
    private lateinit var galleryintent: ActivityResultLauncher<Intent>
    /**
     * Local tag for the gallery launcher, compared in onActivityResult just like
     * REQUEST_IMAGE_CAPTURE.
     */
    private val IMAGE_CHOOSE = 1110
    /**
     * Stays empty until an upload's download URL arrives; getData sends whatever it holds, so a
     * save made before that sends the earlier value or an empty string.
     */
    var profilePicUrl = ""
    private lateinit var mPresenter: CreatePartyPresenter
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private var lat = ""
    private var long = ""
    /**
     * Starts as "91" and changes only when the picker reports a change, so that value is sent if
     * the user never touches the picker.
     */
    var countryCode = "91"
    /**
     * Set only by the status dropdown, which setclickListeners hides, so on this screen it is
     * normally sent empty.
     */
    var status = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreatePartyBinding.inflate(layoutInflater)
        mPresenter = CreatePartyPresenter(this)
        setContentView(binding.root)
        // The client must exist before the next branch, because getPartyLocation may run
        // immediately.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        // Permission is requested only when neither fine nor coarse location is granted; otherwise
        // the location is fetched right away.
        if (ActivityCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // The code 42 is matched in onRequestPermissionsResult, which starts the location
            // lookup once the user answers.
            ActivityCompat.requestPermissions(
                this, arrayOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
                ), 42
            )
        } else {
            getPartyLocation()
        }

        // storageRef is the bucket root; every upload path is built as a child of it.
        storage = Firebase.storage
        storageRef = storage.reference
        // Both launchers feed the same private onActivityResult, each with its own tag, and they
        // are registered here in onCreate, before the activity starts, as the Activity Result API
        // requires.
        cameraintent = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onActivityResult(REQUEST_IMAGE_CAPTURE, result)
        }
        galleryintent = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onActivityResult(IMAGE_CHOOSE, result)
        }
        // setclickListeners also parses obj, so it must run before any upload callback or save can
        // use it.
        setUpToolbar()
        setclickListeners()
        setupBusinessTypeDropdown()

        // Fills the route dropdown from cached locations; if that fails the dropdown simply has no
        // items.
        getRouteLocationsArray()
        setStatusDropdown()
    }

    /**
     * Offers the fixed choices Active and Inactive.
     */
    private fun setStatusDropdown() {
        val statusList = ArrayList<String>()
        statusList.add("Active")
        statusList.add("Inactive")
        val adapter = ArrayAdapter(this, R.layout.dropdown_items, R.id.textview, statusList)
        binding.etStatus.setAdapter(adapter)
        // Copies the field's text after a pick rather than using the position, so status holds the
        // label exactly as shown.
        binding.etStatus.setOnItemClickListener { _, view, position, id ->
            status = binding.etStatus.getText().toString()
        }
    }

    /**
     * Reads the JSON list stored under ROUTE_LOCATIONS_LIST and turns it into route choices.
     */
    private fun getRouteLocationsArray() {
        try {
            val gson = Gson()
            val type = object : TypeToken<List<ModelLocation?>?>() {}.type
            // With no stored string, Gson returns null; passing that to the non-null parameter of
            // setupRouteTypeDropdown throws, and the catch below swallows it, as it does malformed
            // JSON.
            val modelList = gson.fromJson<List<ModelLocation>>(
                Constants.getPrefs(this)?.getString(Constants.ROUTE_LOCATIONS_LIST, null), type
            )
            setupRouteTypeDropdown(modelList)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setclickListeners() {
        // Parses the saved login JSON; the not-null assertions throw if the preferences or that
        // value are unavailable.
        val user = Constants.getPrefs(this)!!.getString("login_user_data", "")!!
        obj = Gson().fromJson<ModelSignup>(user, ModelSignup::class.java)
        binding!!.btSave.setOnClickListener {
            getData()
        }

        // resultLauncher handles the map picker's answer, which must carry result code 143 and
        // "lat" and "long" extras.
        binding.btSelectLocation.setOnClickListener {
            val intent = Intent(this, SelectpartyLocationMapActivity::class.java)
            resultLauncher.launch(intent)
        }

        binding.imageView.setOnClickListener {
            selectImageOptionsDialog()
        }

        // When CreateLocationActivity returns 123, locationLauncher rereads the cached list so the
        // new location appears in the route dropdown.
        binding.btAddRouteLocation.setOnClickListener {
            val intent = Intent(this, CreateLocationActivity::class.java)
            locationLauncher.launch(intent)
        }

        binding.countyCodePicker.setOnCountryChangeListener {
            countryCode = binding.countyCodePicker.selectedCountryCode
        }

        // The status field is hidden on this screen.
        binding.statusTil.visibility = android.view.View.GONE
    }

    /**
     * Copies an existing party into the form, including the coordinates, status, country code and
     * image URL, so a later getData sends those values unless the user changes them.
     */
    private fun setEditData(model: ModelParty){
        binding.etName.setText(model.party_name)
        binding.etPartyCode.setText(model.party_code)
        binding.etMobile.setText(model.party_mobile)
        binding.etEmail.setText(model.party_email)
        binding.etConPerson.setText(model.contact_person_name)
        lat = model.party_latitude
        long = model.party_longitude
        status = model.party_status
        binding.etStatus.setText(model.party_status)
        binding.etPincode.setText(model.party_pincode)
        binding.etGst.setText(model.party_gst)
        binding.etBusinessType.setText(model.business_type)
        binding.etRoute.setText(model.route_location)
        binding.etAddress.setText(model.party_address)
        countryCode = model.country_code
        binding.countyCodePicker.textView_selectedCountry.setText(model.country_code)
        profilePicUrl = model.party_image

        // Shows the stored image URL cropped to a circle, with a grey dot while it loads.
        Glide.with(this).load(model.party_image)
            .circleCrop().placeholder(R.drawable.grey_dot).into(binding.imageView)
    }
    /**
     * Checks the fields in a fixed order and stops at the first one that is empty after trimming.
     * For example, with only spaces in the name, the name error is shown and nothing else is
     * checked; GST is never required.
     */
    private fun getData() {
        val name = binding.etName.text.toString()
        val partyCode = binding.etPartyCode.text.toString()
        val mobile = binding.etMobile.text.toString()
        val email = binding.etEmail.text.toString()
        val pincode = binding.etPincode.text.toString()
        val gst = binding.etGst.text.toString()
        val conPerson = binding.etConPerson.text.toString()
        val address = binding.etAddress.text.toString()
        val busType = binding.etBusinessType.text.toString()
        val route = binding.etRoute.text.toString()

        if (name.trim().isEmpty()) {
            binding.nameTil.error = getString(R.string.enter_name)
            return
        }

        if (partyCode.trim().isEmpty()) {
            binding.partyCodeTil.error = getString(R.string.enter_party_code)
            return
        }

        // An empty mobile number and a missing country code show an alert, while the other fields
        // mark their input layout with an error.
        if (mobile.trim().isEmpty()) {
            Constants.showAlert(this, getString(R.string.enter_mobile))
            return
        }

        if (countryCode.trim().isEmpty()) {
            Constants.showAlert(this, "Please select country code")
            return
        }
        if (email.trim().isEmpty()) {
            binding.emailTil.error = getString(R.string.enter_email)
            return
        }
        if (conPerson.trim().isEmpty()) {
            binding.personTil.error = getString(R.string.enter_contact_person_name)
            return
        }
        if (address.trim().isEmpty()) {
            binding.addressTil.error = getString(R.string.enter_address)
            return
        }
        if (pincode.trim().isEmpty()) {
            binding.pincodeTil.error = getString(R.string.enter_pin_code)
            return
        }
        if (busType.trim().isEmpty()) {
            binding.businessTypeTil.error = getString(R.string.select_business_type)
            return
        }
        if (route.trim().isEmpty()) {
            binding.routeTil.error = getString(R.string.select_location_for_route_plans)
            return
        }

        // For example, lat "" gives null and the alert is shown, while "12.5" passes.
        if (lat.toDoubleOrNull() == null || long.toDoubleOrNull() == null) {
            Constants.showAlert(this, "Please select party location")
            return
        }
        // Both coordinates pass through Constants.roundOffDecimal and are sent as text.
        val roundedLat = Constants.roundOffDecimal(lat.toDouble())
        val roundedLong = Constants.roundOffDecimal(long.toDouble())

        // The arguments are positional, so this order must match the parameter list of
        // createparty.
        mPresenter.createparty(profilePicUrl, name, partyCode, mobile, email, conPerson, roundedLat.toString(), roundedLong.toString(),
            address, pincode, gst, busType, route,obj.admin_id,
            obj.admin_name, countryCode, obj.company_code, status)
    }

    /**
     * Overwrites the cached party list with the presenter's list as JSON; apply() writes it in the
     * background.
     */
    override fun savePartyList(list: List<ModelParty>) {
        val gson = Gson()
        val json = gson.toJson(list)
        Constants.getPrefs(this)?.edit()?.putString(Constants.PARTIES_LIST, json)?.apply()
    }

    /**
     * The toolbar is looked up by id inside the included layout instead of through binding.
     */
    private fun setUpToolbar() {
        val toolbar = findViewById<View>(R.id.layout_toolbar)
        val title = toolbar.findViewById<TextView>(R.id.toolbar_title)
        val backButton = toolbar.findViewById<ImageView>(R.id.toolbar_back_btn)
        title.text = getString(R.string.create_party)
        // Finishing here sets no result, so the caller receives RESULT_CANCELED.
        backButton.setOnClickListener {
            finish()
        }
    }

    /**
     * The same centerLoader is also shown by uploads and by the location lookup, so whichever
     * caller hides it first hides it for all.
     */
    override fun showLoader() {
        binding.centerLoader.visibility = View.VISIBLE
    }

    override fun hideLoader() {
        binding.centerLoader.visibility = View.GONE
    }

    /**
     * Takes a string resource id, not literal text.
     */
    override fun showError(msg: Int) {
        Constants.showAlert(this, getString(msg))
    }

    /**
     * Result 123 tells the caller that a party was created; the toast still shows after finish
     * because it is not tied to this activity's views.
     */
    override fun showSuccessMsg(message: String) {
        setResult(123, Intent())
        finish()
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Fixed list of labels; getData reads the field's text, so the chosen label is what gets sent.
     */
    private fun setupBusinessTypeDropdown() {
        val businessTypesArray = listOf(
            "Games",
            "Beauty and Home",
            "Electronics",
            "Industrial",
            "Clothing",
            "Music",
            "Outdoors",
            "Shoes",
            "Pharma",
            "Other",
        )
// Create an ArrayAdapter for the business type dropdown
        val adapter = ArrayAdapter(this, R.layout.dropdown_items,R.id.textview, businessTypesArray)
// Get a reference to the dropdown
        val materialSpinner: AutoCompleteTextView = binding.etBusinessType
// Set the adapter to the dropdown
        materialSpinner.setAdapter(adapter)
// Read the selected text when an item is picked
        materialSpinner.setOnItemClickListener { parent, _, position, _ ->

            val selectedBusinessType = materialSpinner.text.toString()
        }
    }

    /**
     * Lists only each location's name, so the name and not any id is what getData sends as route;
     * repeated names appear as repeated items.
     */
    private fun setupRouteTypeDropdown(locList: List<ModelLocation>) {
        val locationsArrayList = ArrayList<String>()
        for (model in locList) {
            locationsArrayList.add(model.location)
        }

// Create an ArrayAdapter for the route dropdown
        val adapter = ArrayAdapter(this, R.layout.dropdown_items,R.id.textview, locationsArrayList)
// Get a reference to the dropdown
        val materialSpinner: AutoCompleteTextView = binding.etRoute
// Set the adapter to the dropdown
        materialSpinner.setAdapter(adapter)
// Read the selected text when an item is picked
        materialSpinner.setOnItemClickListener { parent, _, position, _ ->

            val selectedBusinessType = materialSpinner.text.toString()
        }
    }


    /**
     * Index 0 opens the gallery and index 1 the camera, matching the order of items; -1 means
     * nothing is preselected, and the dialog closes after any pick.
     */
    private fun selectImageOptionsDialog() {
        val items = arrayOf(getString(R.string.open_gallery), getString(R.string.open_camera))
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
        val alertDialog: AlertDialog = builder.create()
        alertDialog.show()
    }


    /**
     * Below API 33 the storage permission is checked, and -1 equals PERMISSION_DENIED. After the
     * request, onRequestPermissionsResult ignores code 1001, so the user has to tap the image
     * again once permission is granted.
     */
    private fun choosePhoto() {
        if (Build.VERSION.SDK_INT < 33) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == -1) {
                // Permission not yet granted. Use requestPermissions().
                requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 1001)
            } else {
                chooseImageGallery()
            }
        } else {
            // From API 33 the GET_CONTENT chooser is opened with no storage permission check.
            chooseImageGallery()
        }
    }

    /**
     * Without EXTRA_OUTPUT the camera app returns only a small thumbnail bitmap in the "data"
     * extra, which onActivityResult reads.
     */
    private fun takePhotoFromCamera() {
        val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        cameraintent.launch(captureIntent)
    }

    private fun chooseImageGallery() {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        if (intent.resolveActivity(packageManager) != null) {
            val intent = Intent()
            intent.setType("image/*")
            intent.setAction("android.intent.action.GET_CONTENT")
            galleryintent.launch(Intent.createChooser(intent, "Select Picture"))
        } else {
            Toast.makeText(this, "No Gallery found.", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Any result other than RESULT_OK, such as a cancel, is ignored and the loader is never shown.
     */
    private fun onActivityResult(requestCode: Int, result: ActivityResult) {
        if (result.resultCode == AppCompatActivity.RESULT_OK) {
            val data: Intent? = result.data
            if (requestCode == REQUEST_IMAGE_CAPTURE) {
                // The loader is shown and touch disabled until the upload fails or its download
                // URL arrives; both paths turn touch back on.
                binding.centerLoader.visibility = View.VISIBLE
                Constants.disableTouch(this)
                // Constants.getImageUri turns the thumbnail into a Uri because putFile uploads
                // from a Uri.
                val bundle = data!!.extras

                val imageBitmap = bundle!!["data"] as Bitmap?
                val imageUri = Constants.getImageUri(this, imageBitmap!!)
                // The upload name has the form "profile_pic.jpg <yyyy-MM-dd> at <hh:mm AM/PM>",
                // which is precise only to the minute, so captures in the same minute share one
                // path.
                val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
                val time = SimpleDateFormat("hh:mm aa", Locale.getDefault()).format(Date())
                val dateTime = "$date at $time"
                val name = "profile_pic.jpg $dateTime"
                // Every upload is stored under AdminPartyProfilePics/<admin_id>/.
                val profileRef: StorageReference =
                    storageRef.child("AdminPartyProfilePics/"+obj.admin_id+"/${name}")

                val uploadTask = profileRef.putFile(imageUri!!)

// Register observers to listen for when the upload is done or if it fails
                uploadTask.addOnFailureListener { // Handle unsuccessful uploads
                    binding.centerLoader.visibility = View.GONE
                    Constants.enableTouch(this)
                }.addOnSuccessListener { taskSnapshot ->
                    Constants.enableTouch(this)
                    // taskSnapshot.metadata contains file metadata such as size, content-type, etc.
                    profileRef.downloadUrl.addOnSuccessListener { imageUri ->
                        val imageUrl = imageUri.toString()
                        // profilePicUrl changes only once the remote URL resolves, while the
                        // preview shows the local bitmap and not the uploaded file.
                        profilePicUrl = imageUrl
                        Glide.with(this).load(imageBitmap)
                            .circleCrop().placeholder(R.drawable.grey_dot).into(binding.imageView)
                        binding.centerLoader.visibility = View.GONE
                        Constants.enableTouch(this)
                    }
                }.addOnProgressListener { taskSnapshot ->
                }
            } else {
                // The picked image's Uri comes from data.data and is uploaded directly.
                if (requestCode == IMAGE_CHOOSE) {
                    // The catch covers exceptions thrown while starting the upload; upload
                    // failures arrive later through the failure listener.
                    try {
                        binding.centerLoader.visibility = View.VISIBLE
                        Constants.disableTouch(this)
                        val uri = data!!.data
                        binding.imageView.visibility = View.VISIBLE
                        // Each upload gets its own name, so one party's photo does not replace another's.
                        val profileRef: StorageReference =
                            storageRef.child("AdminPartyProfilePics/"+obj.admin_id+"/profile_pic.jpg ${System.currentTimeMillis()}")

                        val uploadTask = profileRef.putFile(uri!!)

// Register observers to listen for when the upload is done or if it fails
                        uploadTask.addOnFailureListener {
// Handle unsuccessful uploads
                            binding.centerLoader.visibility = View.GONE
                            Constants.enableTouch(this)
                        }.addOnSuccessListener { taskSnapshot ->
                            Constants.enableTouch(this)
// taskSnapshot.metadata contains file metadata such as size, content-type, etc.
                            profileRef.downloadUrl.addOnSuccessListener { imageUri ->
                                val imageUrl = imageUri.toString()
                                profilePicUrl = imageUrl
                                // The preview loads the local Uri, not the uploaded file.
                                Glide.with(this).load(uri)
                                    .circleCrop().placeholder(R.drawable.grey_dot).into(binding.imageView)
                                binding.centerLoader.visibility = View.GONE
                                Constants.enableTouch(this)
                            }
                        }.addOnProgressListener { taskSnapshot ->
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only code 42 is handled, and only grantResults[0] is checked; in the request order that
        // is ACCESS_COARSE_LOCATION.
        if (requestCode == 42) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getPartyLocation()
            }
        }
    }

    /**
     * Fills lat and long from the device and, when a geocoded line is found, replaces the address
     * field with it.
     */
    private fun getPartyLocation() {
        // The loader is hidden again once the address lookup has finished.
        binding.centerLoader.visibility = View.VISIBLE
        val currentLocationTask = fusedLocationClient.getCurrentLocation(
            PRIORITY_HIGH_ACCURACY, object : CancellationToken() {
                override fun onCanceledRequested(p0: OnTokenCanceledListener) =
                    CancellationTokenSource().token

                override fun isCancellationRequested() = false
            })
        currentLocationTask.addOnSuccessListener { location: Location? ->
            if (location == null) {
                // With no fix, the loader is hidden here, since no address lookup follows.
                binding.centerLoader.visibility = View.GONE
                Toast.makeText(this, "Cannot get location.", Toast.LENGTH_SHORT)
                    .show()
            } else {
                val latitude = location.latitude
                val longitude = location.longitude
                // The coordinates are stored before the address lookup, so saving works even if no
                // address is found.
                lat = location.latitude.toString()
                long = location.longitude.toString()

                val geocoder = Geocoder(this, Locale.getDefault()) // Here location is your current location
                // From API 33 the listener form is used; its callback may come off the main
                // thread, so the view update goes through runOnUiThread.
                if (Build.VERSION.SDK_INT >= 33) {
                    geocoder.getFromLocation(latitude, longitude, 1) { result ->
                        val add: String? = result.firstOrNull()?.getAddressLine(0)
                        runOnUiThread {
                            binding.centerLoader.visibility = View.GONE
                            if (add != null) binding.etAddress.setText(add)
                        }
                    }
                } else {
                    // Below API 33 only the blocking overload exists, so it is called on a
                    // background thread.
                    val geocoder = Geocoder(this, Locale.getDefault())
                    Thread {
                        val add: String? = try {
                            geocoder.getFromLocation(latitude, longitude, 1)?.firstOrNull()?.getAddressLine(0)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                        runOnUiThread {
                            binding.centerLoader.visibility = View.GONE
                            if (add != null) binding.etAddress.setText(add)
                        }
                    }.start()

                }
            }
        }
    }

    /**
     * Registered in a field initializer, which runs during construction and so before the activity
     * starts, as the API requires.
     */
    var locationLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == 123) {
            getRouteLocationsArray()
        }
    }

    /**
     * On result 143 the picked coordinates replace any device location, and the address field is
     * refilled from them.
     */
    var resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == 143) {
            val intent = result.data
            if (intent != null) {
                lat = intent.getStringExtra("lat").toString()
                long = intent.getStringExtra("long").toString()
                val latitude = lat.toDouble()
                val longitude = long.toDouble()

                val geocoder = Geocoder(this, Locale.getDefault())
                if (Build.VERSION.SDK_INT >= 33) {
                    geocoder.getFromLocation(latitude, longitude, 1) { result ->
                        val add: String? = result.firstOrNull()?.getAddressLine(0)
                        runOnUiThread {
                            if (add != null) binding.etAddress.setText(add)
                        }
                    }
                } else {
                    // Below API 33 the blocking lookup runs directly inside this result callback,
                    // and its result is then posted through runOnUiThread.
                    val geocoder = Geocoder(this, Locale.getDefault())
                    val add: String? = try {
                        geocoder.getFromLocation(latitude, longitude, 1)?.firstOrNull()?.getAddressLine(0)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    runOnUiThread {
                        if (add != null) binding.etAddress.setText(add)
                    }
                }
            }
        }
    }
}
