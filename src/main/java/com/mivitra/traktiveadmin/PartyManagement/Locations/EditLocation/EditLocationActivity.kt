/*
 * Edits or deletes a saved location. onCreate reads the logged-in user from shared preferences,
 * then takes the location id and a ModelLocation from the launching intent and fills the address
 * field and the lat/lng strings from that model. The user can pick a new point on the map screen,
 * and the returned coordinates are reverse-geocoded into the address field. Save checks the
 * address, rounds lat/lng and hands them to EditLocationPresenter with the model's loc_id, while
 * Delete asks for confirmation and passes the intent id. The presenter answers through the View
 * callbacks, and success sets result 123 and closes the screen.
 */
package com.mivitra.traktiveadmin.PartyManagement.Locations.EditLocation

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnTokenCanceledListener
import com.google.gson.Gson
import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.PartyManagement.Locations.ModelLocation
import com.mivitra.traktiveadmin.PartyManagement.Parties.SelectPartyLocation.SelectpartyLocationMapActivity
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.SignUp.ModelSignup
import com.mivitra.traktiveadmin.databinding.ActivityCreateLocationBinding
import java.util.Locale

/**
 * Implements EditLocationContract.View so the presenter, built with this activity in onCreate, can
 * toggle the loader, show errors and report success.
 */
class EditLocationActivity : AppCompatActivity(), EditLocationContract.View {

    lateinit var binding: ActivityCreateLocationBinding

    /**
     * Created in onCreate and used only by getCurrentLocationForApi for a single high-accuracy
     * fix.
     */
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private lateinit var mPresenter: EditLocationPresenter

    /**
     * Logged-in user, parsed from the JSON stored under login_user_data in onCreate.
     */
    private lateinit var obj: ModelSignup
    private var lat: String = ""
    private var lng: String = ""
    /**
     * Taken from the "id" extra; with no extra, toString() on null leaves the text "null". Only
     * Delete uses it, while Save uses model.loc_id.
     */
    private var id: String = ""
    /**
     * Location being edited, read from the "model" extra; onCreate throws if the extra is missing
     * because of the !!.
     */
    lateinit var model: ModelLocation

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreateLocationBinding.inflate(layoutInflater)
        mPresenter = EditLocationPresenter(this)
        // setContentView must come before setUpToolbar, which looks up the toolbar views with
        // findViewById.
        setContentView(binding.root)
        setUpToolbar()
        var prefs = Constants.getPrefs(this)
        var userJson = prefs!!.getString("login_user_data", "")!!
        obj = Gson().fromJson(userJson, ModelSignup::class.java)
        clickListeners()
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        // When neither location permission is held, the request is made; the edit fields are filled
        // in either way.
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // The request is asynchronous, so onCreate carries on at once without waiting for the
            // answer.
            ActivityCompat.requestPermissions(
                this, arrayOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ), 42
            )
        }
        id = intent.getStringExtra("id").toString()

        // API 33 and later use the typed getParcelableExtra; older versions use the untyped form
        // and cast the result.
        if (Build.VERSION.SDK_INT >= 33) {
            model = intent.getParcelableExtra("model", ModelLocation::class.java)!!
        } else {
            model = intent.getParcelableExtra<Parcelable>("model")!! as ModelLocation
        }
        // Filling from the model lets Save work even if no new point is picked on the map.
        setEditData(model)

    }

    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the activity starts, as the result API requires.
     */
    var resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            // 143: the map screen returned a picked position
            if (result.resultCode == 143) {
                var data: Intent? = result.data
                if (data != null) {
                    lat = data.getStringExtra("lat").toString()
                    lng = data.getStringExtra("long").toString()
                    val latitude = lat.toDouble()
                    val longitude = lng.toDouble()
                    val gcd = Geocoder(this, Locale.getDefault())
                    // From API 33 the geocoder answers through a listener that may run off the
                    // main thread, hence runOnUiThread. Below 33 the blocking overload runs on a
                    // background thread.
                    if (Build.VERSION.SDK_INT >= 33) {
                        // Asks for at most one result, and only its first address line is shown.
                        gcd.getFromLocation(
                            latitude,
                            longitude,
                            1,
                            object : Geocoder.GeocodeListener {
                                override fun onGeocode(addresses: MutableList<Address>) {
                                    try {
                                        // If the list is empty, get(0) throws and the catch below
                                        // only prints it, so the field keeps its previous text.
                                        var area: String = addresses.get(0).getAddressLine(
                                            0
                                        )
                                        runOnUiThread {
                                            binding.btSave.visibility = View.VISIBLE
                                            binding.etLocation.visibility = View.VISIBLE
                                            binding.btSelectFromMap.visibility = View.VISIBLE
                                            binding.etLocation.setText(area)
                                        }

                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            })
                    } else {
                        // The blocking getFromLocation runs on this new thread so the geocoder
                        // lookup stays off the main thread.
                        Thread {
                            try {
                                val gcd =
                                    Geocoder(this, Locale.getDefault()).getFromLocation(
                                        latitude,
                                        longitude,
                                        1
                                    )

                                // A null or empty result ends the thread early and leaves the UI
                                // unchanged.
                                val obj: Address = gcd?.firstOrNull() ?: return@Thread
                                val area: String = obj.getAddressLine(0)
                                val city: String? = obj.locality
                                val state: String? = obj.adminArea
                                val country: String? = obj.countryName
                                val postalCode: String? = obj.postalCode
                                val knownName: String? = obj.featureName

                                // Views are touched only on the UI thread, since this code runs on
                                // the worker thread.
                                runOnUiThread {
                                    binding.btSave.visibility = View.VISIBLE
                                    binding.etLocation.visibility = View.VISIBLE
                                    binding.btSelectFromMap.visibility = View.VISIBLE
                                    binding.etLocation.setText(area)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }.start()


                    }
                }
            }
        }

    /**
     * Seeds lat/lng with the stored coordinates and shows the address, save and map controls with
     * the saved address text.
     */
    private fun setEditData(model: ModelLocation) {
        lat = model.latitude
        lng = model.longitude
        binding.btSave.visibility = View.VISIBLE
        binding.etLocation.visibility = View.VISIBLE
        binding.btSelectFromMap.visibility = View.VISIBLE
        binding.etLocation.setText(model.location)

    }

    fun getId(): String {
        return id
    }

    fun setId(id: String) {
        this.id = id
    }

    /**
     * Wires the three buttons; a map pick comes back through resultLauncher with result code 143.
     */
    private fun clickListeners() {
        binding.btSelectFromMap.setOnClickListener {
            var intent = Intent(this, SelectpartyLocationMapActivity::class.java)
            resultLauncher.launch(intent)
        }
        // btDelete is made visible here so the saved location can be removed from this screen.
        binding.btDelete.visibility = View.VISIBLE
        binding.btDelete.setOnClickListener {
            AlertDialog.Builder(this)
                .setTitle("Delete")
                .setMessage("Are you sure you want to delete?.")
                .setPositiveButton("Ok") { dialog, which ->

                    mPresenter.deleteLocation(id)
                    // The deletion uses the id extra, not model.loc_id; the outcome comes back
                    // through showSuccessMsg or showError.
                    dialog.dismiss()


                }
                .setNegativeButton("Cancel") { dialog, which -> dialog.dismiss() }
                .setIcon(R.mipmap.ic_launcher)
                .setCancelable(true)
                .show();
        }
        binding.btSave.setOnClickListener {
            val location = binding.etLocation.text.toString()
            // Whitespace-only text counts as empty: the error shows on locationTil and nothing is
            // sent.
            if (location.trim().isEmpty()) {
                binding.locationTil.error = "Please enter Location"
                return@setOnClickListener
            }

            // Both strings are converted to Double and rounded through Constants.roundOffDecimal,
            // then sent back as text.
            val roundedlat = Constants.roundOffDecimal(lat.toDouble())
            val roundedlng = Constants.roundOffDecimal(lng.toDouble())
            mPresenter.editLocation(
                location, roundedlat.toString(), roundedlng.toString(), model.loc_id
            )
        }

    }

    /**
     * The loader is shown and hidden through the View callbacks, so its visibility follows the
     * presenter's request.
     */
    override fun showLoader() {
        binding.centerLoader.visibility = View.VISIBLE
    }

    override fun hideLoader() {
        binding.centerLoader.visibility = View.GONE

    }

    /**
     * msg is a string resource id, resolved with getString before the alert is shown.
     */
    override fun showError(msg: Int) {
        Constants.showAlert(this, getString(msg))
    }

    override fun showSuccessMsg(s: String) {
        // setResult comes before finish so the caller receives code 123 when this screen closes.
        setResult(123, Intent())
        finish()
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show()
    }

    private fun setUpToolbar() {
        val toolbar: View = findViewById(R.id.layout_toolbar)
        val titleTxt: TextView = toolbar.findViewById(R.id.toolbar_title)
        val backbtn: ImageView = toolbar.findViewById(R.id.toolbar_back_btn)
        titleTxt.text = getString(R.string.add_location)
        backbtn.setOnClickListener {
            finish()
        }
    }

    /**
     * The suppression covers getCurrentLocation, which is called here without its own permission
     * check; onCreate is where permission is requested.
     */
    @SuppressLint("MissingPermission")
    private fun getCurrentLocationForApi() {

        binding.centerLoader.visibility = View.VISIBLE

        // This token's isCancellationRequested always returns false, so the request runs until the
        // client delivers a location or null.
        val locationChange = fusedLocationClient.getCurrentLocation(LocationRequest.PRIORITY_HIGH_ACCURACY, object : CancellationToken() {
            override fun onCanceledRequested(p0: OnTokenCanceledListener) = CancellationTokenSource().token

            override fun isCancellationRequested() = false
        })
        locationChange.addOnSuccessListener { location ->
            if (location == null){
                Toast.makeText(this, "Cannot get location.", Toast.LENGTH_SHORT).show()
            }
            else {
                val lat = location.latitude
                val lon = location.longitude
                // Stored as text so Save can parse and round them like coordinates from the map.
                this.lat = location.latitude.toString()
                this.lng = location.longitude.toString()
                val gcd = Geocoder(this, Locale.getDefault())
                if (Build.VERSION.SDK_INT >= 33) {
                    gcd.getFromLocation(
                        lat,
                        lon,
                        1,
                        object : Geocoder.GeocodeListener {
                            override fun onGeocode(addresses: MutableList<Address>) {
                                var area: String = addresses.get(0).getAddressLine(
                                    0
                                )
                                // The geocode listener may run off the main thread, so the field
                                // update and the loader hide go through runOnUiThread.
                                runOnUiThread {
                                        binding.etLocation.setText(
                                        area.toString()
                                    )
                                        binding.btSave.visibility = View.VISIBLE
                                        binding.etLocation.visibility = View.VISIBLE
                                        binding.btSelectFromMap.visibility = View.VISIBLE
                                        binding.centerLoader.visibility = View.GONE

                                }

                            }
                        })
                } else {
                    val gcd =
                        Geocoder(this, Locale.getDefault()).getFromLocation(
                            lat,
                            lon,
                            1
                        )

                    // Takes the first of at most one returned address.
                    val obj: Address = gcd!![0]
                    var area: String = obj.getAddressLine(0)

                    runOnUiThread {
                        binding.etLocation.setText(
                            area.toString()
                        )
                        binding.btSave.visibility = View.VISIBLE
                        binding.etLocation.visibility = View.VISIBLE
                        binding.btSelectFromMap.visibility = View.VISIBLE
                        binding.centerLoader.visibility = View.GONE

                    }



                }

            }

        }

    }


}
