/*
 * Loads the party passed in by the caller into the create-party form and lets the user change its
 * fields, photo and map point. It then validates the input and hands it to EditPartyPresenter.
 * Shared state lives in fields: lat, long, status, countryCode and profilePicUrl start from the
 * party in setEditData, and are later replaced by the location picker, the status dropdown, the
 * country picker and a finished image upload. getData reads the form together with these fields,
 * so a new photo or point is sent only once its callback has run. The presenter answers through
 * showLoader, hideLoader, savePartyList, showError and showSuccessMsg.
 */
package com.mivitra.traktiveadmin.PartyManagement.Parties.EditParty

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.location.Geocoder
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
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.ktx.storage
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.PartyManagement.Locations.ModelLocation
import com.mivitra.traktiveadmin.PartyManagement.Parties.CreateParty.ModelParty
import com.mivitra.traktiveadmin.PartyManagement.Parties.SelectPartyLocation.SelectpartyLocationMapActivity
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.SignUp.ModelSignup
import com.mivitra.traktiveadmin.databinding.ActivityCreatePartyBinding
import java.io.IOException
import java.util.Locale

/**
 * Edits a party on the create-party layout. It is opened from the party details with the extras
 * "party_id" and "model", and on success sets "refreshParty" so the party list reloads.
 */
class EditPartyActivity : AppCompatActivity(), EditPartyContract.View {
    lateinit var binding: ActivityCreatePartyBinding
    private lateinit var mPresenter: EditPartyPresenter
    private lateinit var storageRef: StorageReference
    /**
     * The signed-in admin parsed from saved preferences; its admin_id names the storage folder for
     * the party photo.
     */
    private lateinit var obj: ModelSignup
    private lateinit var model: ModelParty
    private lateinit var cameraintent: ActivityResultLauncher<Intent>
    private lateinit var galleryintent: ActivityResultLauncher<Intent>
    /**
     * Set from the "party_id" extra. If the extra is missing, toString turns the null into the
     * string "null".
     */
    private var party_id = ""
    private var profilePicUrl = ""
    private var lat = ""
    private var long = ""
    private var countryCode = ""
    private var status = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreatePartyBinding.inflate(layoutInflater)
        mPresenter = EditPartyPresenter(this)
        setContentView(binding.root)

        storageRef = Firebase.storage.reference
        // registerForActivityResult must be called before the activity is started, so both
        // launchers are registered here. Both feed uploadImage, which is told which source the
        // result came from.
        cameraintent = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            uploadImage(result, true)
        }
        galleryintent = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            uploadImage(result, false)
        }
        val user = Constants.getPrefs(this)!!.getString("login_user_data", "")!!
        obj = Gson().fromJson(user, ModelSignup::class.java)

        party_id = intent.getStringExtra("party_id").toString()
        // API 33 added the type-checked getParcelableExtra, hence the version branch. On either
        // path !! throws when "model" is missing, so the caller must always pass it.
        model = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("model", ModelParty::class.java)!!
        } else {
            intent.getParcelableExtra("model")!!
        }

        // The dropdown adapters are set before setEditData fills the fields. setEditData must run
        // before any save, because getData reads the state fields it seeds.
        setUpToolbar()
        setDropdowns()
        setEditData(model)

        binding.btSave.setOnClickListener { getData() }
        binding.btSelectLocation.setOnClickListener {
            locationLauncher.launch(Intent(this, SelectpartyLocationMapActivity::class.java))
        }
        // Route locations are chosen from the cached list; new ones are added on the create screen.
        binding.btAddRouteLocation.visibility = View.GONE
        binding.imageView.setOnClickListener { selectImageOptionsDialog() }
        // Only a change made in the picker updates countryCode; otherwise the party's saved code
        // is sent.
        binding.countyCodePicker.setOnCountryChangeListener {
            countryCode = binding.countyCodePicker.selectedCountryCode
        }
    }

    private fun setUpToolbar() {
        val toolbar = findViewById<View>(R.id.layout_toolbar)
        toolbar.findViewById<TextView>(R.id.toolbar_title).text = getString(R.string.edit_party)
        toolbar.findViewById<ImageView>(R.id.toolbar_back_btn).setOnClickListener { finish() }
    }

    private fun setDropdowns() {
        val businessTypes = listOf("Games", "Beauty and Home", "Electronics", "Industrial", "Clothing",
            "Music", "Outdoors", "Shoes", "Pharma", "Other")
        binding.etBusinessType.setAdapter(ArrayAdapter(this, R.layout.dropdown_items, R.id.textview, businessTypes))
        binding.etStatus.setAdapter(ArrayAdapter(this, R.layout.dropdown_items, R.id.textview, listOf("Active", "Inactive")))
        // Only picking an item updates status, so text that was not picked from the list is not
        // what gets sent.
        binding.etStatus.setOnItemClickListener { _, _, _, _ ->
            status = binding.etStatus.text.toString()
        }
        // The route list is ModelLocation JSON saved under ROUTE_LOCATIONS_LIST. If the key is
        // absent, Gson returns null and map throws, and the catch leaves the route dropdown
        // without an adapter.
        try {
            val type = object : TypeToken<List<ModelLocation?>?>() {}.type
            val locations = Gson().fromJson<List<ModelLocation>>(
                Constants.getPrefs(this)?.getString(Constants.ROUTE_LOCATIONS_LIST, null), type
            )
            binding.etRoute.setAdapter(ArrayAdapter(this, R.layout.dropdown_items, R.id.textview, locations.map { it.location }))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Copies the party into the form and into the state fields that getData reads: lat, long,
     * status, countryCode and profilePicUrl.
     */
    private fun setEditData(model: ModelParty) {
        binding.etName.setText(model.party_name)
        binding.etPartyCode.setText(model.party_code)
        binding.etMobile.setText(model.party_mobile)
        binding.etEmail.setText(model.party_email)
        binding.etConPerson.setText(model.contact_person_name)
        binding.etPincode.setText(model.party_pincode)
        binding.etGst.setText(model.party_gst)
        binding.etAddress.setText(model.party_address)
        // false keeps the dropdowns from filtering their lists to the current text.
        binding.etBusinessType.setText(model.business_type, false)
        binding.etRoute.setText(model.route_location, false)
        binding.etStatus.setText(model.party_status, false)
        lat = model.party_latitude
        long = model.party_longitude
        status = model.party_status
        countryCode = model.country_code
        // Writes the saved code into the picker's label. getData sends the countryCode field, not
        // a value read back from the picker.
        binding.countyCodePicker.textView_selectedCountry.setText(model.country_code)
        // Starting from the stored URL means a save without a new photo keeps the current image.
        profilePicUrl = model.party_image
        Glide.with(this).load(model.party_image)
            .circleCrop().placeholder(R.drawable.grey_dot).into(binding.imageView)
    }

    /**
     * Checks the fields from top to bottom and stops at the first empty one, marking only that
     * one. GST is the one text field that may be left blank.
     */
    private fun getData() {
        val name = binding.etName.text.toString()
        val partyCode = binding.etPartyCode.text.toString()
        val mobile = binding.etMobile.text.toString()
        val email = binding.etEmail.text.toString()
        val conPerson = binding.etConPerson.text.toString()
        val address = binding.etAddress.text.toString()
        val pincode = binding.etPincode.text.toString()
        val busType = binding.etBusinessType.text.toString()
        val route = binding.etRoute.text.toString()

        // trim makes whitespace-only input count as empty, but the untrimmed text is what gets
        // sent.
        if (name.trim().isEmpty()) {
            binding.nameTil.error = getString(R.string.enter_name)
            return
        }
        if (partyCode.trim().isEmpty()) {
            binding.partyCodeTil.error = getString(R.string.enter_party_code)
            return
        }
        // The mobile field shows an alert instead of an inline error.
        if (mobile.trim().isEmpty()) {
            Constants.showAlert(this, getString(R.string.enter_mobile))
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
        // Both coordinates must parse as numbers. An empty value, or "null" from a location result
        // that lacked its extras, makes the user pick a location first.
        if (lat.toDoubleOrNull() == null || long.toDoubleOrNull() == null) {
            Constants.showAlert(this, "Please select party location")
            return
        }
        val roundedLat = Constants.roundOffDecimal(lat.toDouble())
        val roundedLong = Constants.roundOffDecimal(long.toDouble())
        // The arguments are positional, so their order must match editApi's parameters. status and
        // countryCode come from the state fields, not from the form text.
        mPresenter.editApi(profilePicUrl, name, partyCode, mobile, email, conPerson, roundedLat.toString(),
            roundedLong.toString(), address, pincode, binding.etGst.text.toString(), busType, route, party_id,
            countryCode, status)
    }

    override fun showLoader() {
        binding.centerLoader.visibility = View.VISIBLE
    }

    override fun hideLoader() {
        binding.centerLoader.visibility = View.GONE
    }

    /**
     * Replaces the cached party list with the list the presenter passes, stored as JSON under
     * PARTIES_LIST.
     */
    override fun savePartyList(partyList: List<ModelParty>) {
        Constants.getPrefs(this)?.edit()?.putString(Constants.PARTIES_LIST, Gson().toJson(partyList))?.apply()
    }

    override fun showError(msg: Int) {
        Constants.showAlert(this, getString(msg))
    }

    override fun showSuccessMsg(message: String) {
        // Sets both the refreshParty flag and result code 123 before finishing, so either signal
        // is in place when the calling screen resumes.
        Constants.getPrefs(this)?.edit()?.putBoolean("refreshParty", true)?.apply()
        setResult(123, Intent())
        finish()
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Item 0 is the gallery and any other item is the camera. Below API 33 the gallery needs
     * READ_EXTERNAL_STORAGE; when that is missing, the permission is only requested, and the
     * gallery does not open on this tap.
     */
    private fun selectImageOptionsDialog() {
        val items = arrayOf(getString(R.string.open_gallery), getString(R.string.open_camera))
        AlertDialog.Builder(this).setTitle(getString(R.string.choose_an_item))
            .setSingleChoiceItems(items, -1) { dialog, item ->
                if (item == 0) {
                    // -1 is PackageManager.PERMISSION_DENIED.
                    if (Build.VERSION.SDK_INT < 33 && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == -1) {
                        requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 1001)
                    } else {
                        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                        galleryintent.launch(Intent.createChooser(intent, "Select Picture"))
                    }
                } else {
                    // ACTION_IMAGE_CAPTURE without an output URI returns only a small thumbnail
                    // Bitmap in the "data" extra, and that is what uploadImage reads.
                    cameraintent.launch(Intent(MediaStore.ACTION_IMAGE_CAPTURE))
                }
                dialog.dismiss()
            }.create().show()
    }

    /**
     * Turns a picker result into a local URI, uploads it, and sets profilePicUrl and shows the new
     * image only after the download URL arrives. The camera thumbnail goes through
     * Constants.getImageUri first. A cancelled pick, missing data or a null URI returns before
     * anything changes. The loader and the touch lock are turned off on each completion path of
     * both the upload and the URL fetch.
     */
    private fun uploadImage(result: ActivityResult, fromCamera: Boolean) {
        if (result.resultCode != RESULT_OK) return
        val data = result.data ?: return
        val uri = if (fromCamera) {
            Constants.getImageUri(this, data.extras!!["data"] as Bitmap)
        } else {
            data.data
        } ?: return
        binding.centerLoader.visibility = View.VISIBLE
        Constants.disableTouch(this)
        // Each upload for this party goes to the same path, so a new photo replaces the earlier
        // file in storage.
        val profileRef = storageRef.child("AdminPartyProfilePics/" + obj.admin_id + "/" + party_id + ".jpg")
        profileRef.putFile(uri).addOnFailureListener {
            binding.centerLoader.visibility = View.GONE
            Constants.enableTouch(this)
        }.addOnSuccessListener {
            profileRef.downloadUrl.addOnSuccessListener { imageUri ->
                profilePicUrl = imageUri.toString()
                // Shows the local uri; the download URL is only kept for the save.
                Glide.with(this).load(uri).circleCrop().placeholder(R.drawable.grey_dot).into(binding.imageView)
                binding.centerLoader.visibility = View.GONE
                Constants.enableTouch(this)
            }.addOnFailureListener {
                binding.centerLoader.visibility = View.GONE
                Constants.enableTouch(this)
            }
        }
    }

    /**
     * The map screen answers with result code 143 and the chosen point in "lat" and "long"; the
     * address field is refilled from that point, as on the create screen.
     */
    var locationLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == 143 && result.data != null) {
            lat = result.data!!.getStringExtra("lat").toString()
            long = result.data!!.getStringExtra("long").toString()
            val geocoder = Geocoder(this, Locale.getDefault())
            // From API 33 the listener form of getFromLocation may deliver its results off the
            // main thread, hence runOnUiThread. The older blocking call can throw IOException or
            // return null.
            if (Build.VERSION.SDK_INT >= 33) {
                geocoder.getFromLocation(lat.toDouble(), long.toDouble(), 1) { addresses ->
                    addresses.firstOrNull()?.let { address ->
                        runOnUiThread { binding.etAddress.setText(address.getAddressLine(0)) }
                    }
                }
            } else {
                try {
                    val addresses = geocoder.getFromLocation(lat.toDouble(), long.toDouble(), 1)
                    // Only the first address line of the first match is used. With no match, the
                    // address field keeps its current text.
                    addresses?.firstOrNull()?.let { binding.etAddress.setText(it.getAddressLine(0)) }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }
}
