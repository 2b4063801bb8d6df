/*
 * Lets an admin create a location from the device's position or a point picked on a map. On start
 * it parses the logged-in admin record from preferences and asks for location permission if
 * neither fine nor coarse is held. It then takes a current fix and reverse-geocodes it into the
 * address field. The map picker, started through resultLauncher, can later overwrite the
 * coordinates and the address. The lat and long fields are shared state: both paths write them and
 * Save reads them, rounds them and passes them with the admin's id, name and company code to the
 * presenter, which answers through the CreateLocationContract.View callbacks.
 */
package com.mivitra.traktiveadmin.PartyManagement.Locations

import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnTokenCanceledListener
import com.google.gson.Gson
import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.PartyManagement.Parties.SelectPartyLocation.SelectpartyLocationMapActivity
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.SignUp.ModelSignup
import com.mivitra.traktiveadmin.databinding.ActivityCreateLocationBinding
import com.google.android.gms.location.FusedLocationProviderClient
import java.util.Locale

/**
 * The presenter gets this activity in onCreate and reports back through the View methods below:
 * loader toggling, errors and success.
 */
class CreateLocationActivity : AppCompatActivity(), CreateLocationContract.View {
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    lateinit var binding: ActivityCreateLocationBinding
    private lateinit var mPresenter: CreateLocationPresenter
    private var lat = ""
    private var long = ""
    /**
     * Parsed in onCreate from the login_user_data JSON and read on Save for admin_id, admin_name
     * and company_code.
     */
    private lateinit var obj: ModelSignup

    // The map picker returns result code 143 with "lat"/"long" extras
    var resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(

            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == 143) {
                val data = result.data
                if (data != null) {
                    // Replaces any GPS coordinates, so Save sends the picked point.
                    lat = data.getStringExtra("lat").toString()
                    long = data.getStringExtra("long").toString()
                    val latt = lat?.toDouble()
                    val longt = long?.toDouble()
                    val geocoder = Geocoder(this, Locale.getDefault())
                    // The listener overload of getFromLocation exists only from API 33, and its
                    // callback may arrive off the main thread, hence runOnUiThread.
                    if (Build.VERSION.SDK_INT >= 33) {
                        geocoder.getFromLocation(
                            latt!!, longt!!, 1,
                            object : Geocoder.GeocodeListener {
                                override fun onGeocode(addresses: MutableList<Address>) {
                                    try {
                                        // With maxResults 1 only the first address line is used;
                                        // if the list is empty the index throws and the catch
                                        // leaves the form unchanged.
                                        val address0: String = addresses[0].getAddressLine(0)
                                        runOnUiThread {
                                            // Reveals Save so the picked address can be submitted;
                                            // this path does not change the loader.
                                            binding.btSave.visibility = View.VISIBLE
                                            binding.etLocation.visibility = View.VISIBLE
                                            binding.btSelectFromMap.visibility = View.VISIBLE
                                            binding.etLocation.setText(address0)
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            })
                    } else {
                        // Older devices use the synchronous overload, so it runs on a new Thread
                        // rather than the main thread.
                        Thread {
                            try {
                                val geocoder = Geocoder(this, Locale.getDefault())

                                // This is a blocking lookup on this background thread. With maxResults 1,
                                // only the first address is ever read.
                                val addresses = geocoder.getFromLocation(
                                    latt!!, longt!!, 1
                                )
                                // A null result or an empty list throws here; the catch prints the
                                // trace and the field keeps its previous text.
                                val address0: String = addresses!![0].getAddressLine(0)
                                val city: String? = addresses[0].locality
                                val state: String? = addresses[0].adminArea
                                val country: String? = addresses[0].countryName
                                val postalCode: String? = addresses[0].postalCode
                                val knownName: String? = addresses[0].featureName
                                runOnUiThread {
                                    binding.btSave.visibility = View.VISIBLE
                                    binding.etLocation.visibility = View.VISIBLE
                                    binding.btSelectFromMap.visibility = View.VISIBLE
                                    binding.etLocation.setText(address0)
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
     * Order matters: the binding must exist before setContentView, setUpToolbar and clickListeners
     * use its views, and obj must be parsed before Save can run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreateLocationBinding.inflate(layoutInflater)
        mPresenter = CreateLocationPresenter(this)
        setContentView(binding.root)
        setUpToolbar()

        val prefs = Constants.getPrefs(this)
        // Reads the admin JSON stored under login_user_data at login.
        val login = prefs!!.getString("login_user_data", "")!!
        obj = Gson().fromJson(login, ModelSignup::class.java)
        clickListeners()
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        // Permission is requested only when both checks fail; holding either one starts the lookup
        // at once.
        if (ActivityCompat.checkSelfPermission(
                this,
                android.Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                this,
                android.Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Request code 42 is matched in onRequestPermissionsResult, which starts the lookup
            // only after a grant.
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    android.Manifest.permission.ACCESS_COARSE_LOCATION,
                    android.Manifest.permission.ACCESS_FINE_LOCATION
                ),
                42
            )
        } else {
            getCurrentLocationForApi()
        }
    }

    private fun clickListeners() {
        // The map screen's reply comes back through resultLauncher, which acts only on result code
        // 143.
        binding.btSelectFromMap.setOnClickListener {
            val intent = Intent(this, SelectpartyLocationMapActivity::class.java)
            resultLauncher.launch(intent)
        }
        binding.btSave.setOnClickListener {
            val etLocation = binding.etLocation.text.toString()
            // Whitespace-only input counts as empty: the error shows on the text input layout and
            // the presenter is not called.
            if (etLocation.trim().isEmpty()) {
                binding.locationTil.error = "Please enter Location"
            } else {
                // this. is needed because the new locals shadow the fields; the stored strings,
                // for example "12.971598", are rounded by Constants.roundOffDecimal and then sent
                // to the presenter as strings.
                val lat = Constants.roundOffDecimal(this.lat.toDouble())
                val long = Constants.roundOffDecimal(this.long.toDouble())
                mPresenter.createLocation(
                    etLocation,
                    lat.toString(),
                    long.toString(),
                    obj.admin_id,
                    obj.admin_name,
                    obj.company_code
                )
            }

        }
    }

    /**
     * Called by the presenter with the returned list; it is stored as JSON under
     * ROUTE_LOCATIONS_LIST, replacing any earlier value, and then the screen closes through
     * showSuccessMsg.
     */
    override fun saveLocList(list: List<ModelLocation>) {
        val gson = Gson()
        val json = gson.toJson(list)
        Constants.getPrefs(this)?.edit()?.putString(Constants.ROUTE_LOCATIONS_LIST, json)?.apply()
        showSuccessMsg("Created Successfully")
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
        Constants.showAlert(this, getString(msg))
    }

    override fun showSuccessMsg(s: String) {
        // Result code 123 tells the launching screen that a location was created.
        setResult(123, Intent())
        finish()
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show()
    }

    private fun setUpToolbar() {
        // The title and back button belong to the included toolbar layout, so they are looked up
        // inside it.
        val toolbar = findViewById<View>(R.id.layout_toolbar)
        val toolbarTitle = toolbar.findViewById<TextView>(R.id.toolbar_title)
        val backButton = toolbar.findViewById<ImageView>(R.id.toolbar_back_btn)
        toolbarTitle.text = getString(R.string.add_location)
        backButton.setOnClickListener { finish() }
    }


    /** Shows the form with Save and hides the loader; [address], when one was found, fills the field. */
    private fun showLocationForm(address: String?) {
        // A null address, from a failed lookup, keeps whatever the field already held.
        if (address != null) binding.etLocation.setText(address)
        binding.btSave.visibility = View.VISIBLE
        binding.etLocation.visibility = View.VISIBLE
        binding.btSelectFromMap.visibility = View.VISIBLE
        binding.centerLoader.visibility = View.GONE
    }

    /**
     * The loader is hidden after an address has been written into the field, or when none can be found.
     */
    private fun getCurrentLocationForApi() {
        // Shown before the request; the branches below hide it, either directly or through
        // showLocationForm.
        binding.centerLoader.visibility = View.VISIBLE
        fusedLocationClient
            .getCurrentLocation(
                LocationRequest.PRIORITY_HIGH_ACCURACY,
                object : CancellationToken() {
                    override fun onCanceledRequested(listener: OnTokenCanceledListener) =
                        CancellationTokenSource().token

                    override fun isCancellationRequested() = false
                })
            .addOnSuccessListener { location: Location? ->
                if (location == null) {
                    // Without a fix the field and map button appear but Save stays hidden until
                    // the map picker returns an address.
                    Toast.makeText(this, "Cannot get location.", Toast.LENGTH_SHORT).show()
                    binding.centerLoader.visibility = View.GONE
                    binding.etLocation.visibility = View.VISIBLE
                    binding.btSelectFromMap.visibility = View.VISIBLE
                } else {
                    val latt = location.latitude
                    val longt = location.longitude
                    // Stored for Save unless a later map pick overwrites them.
                    lat = location.latitude.toString()
                    long = location.longitude.toString()
                    val geocoder = Geocoder(this, Locale.getDefault())
                    if (Build.VERSION.SDK_INT >= 33) {
                        geocoder.getFromLocation(
                            latt, longt, 1,
                            object : Geocoder.GeocodeListener {
                                override fun onGeocode(addresses: MutableList<Address>) {
                                    // The try turns an empty list into a null address, so the form
                                    // is still shown and the loader hidden.
                                    val address0: String? = try {
                                        addresses[0].getAddressLine(0)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        null
                                    }
                                    runOnUiThread { showLocationForm(address0) }
                                }
                            })
                    } else {
                        // Below API 33 the synchronous lookup runs on a new Thread; any failure
                        // yields null, and showLocationForm still runs on the UI thread.
                        Thread {
                            val address0: String? = try {
                                val geocoder =
                                    Geocoder(this, Locale.getDefault())

                                val addresses = geocoder.getFromLocation(
                                    latt, longt, 1
                                )
                                addresses!![0].getAddressLine(0)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                null
                            }
                            runOnUiThread { showLocationForm(address0) }
                        }.start()
                    }
                }
            }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 42 is handled; if permission is denied, no lookup starts.
        if (requestCode == 42) {
            // Index 0 is the coarse permission, since it comes first in the requested array.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getCurrentLocationForApi()
            }
        }
    }

}
