/*
 * Lets the user pick a point by tapping a map and returns it to the calling activity as string
 * extras. onCreate asks for the map asynchronously. If location permission is already held, or
 * once it is granted, it fetches one high-accuracy current fix. That fix moves the camera, or
 * waits in pendingCameraTarget if onMapReady has not run yet. Each tap replaces the single marker
 * and stores latlng. The save button, wired only in onMapReady, returns latlng with result code
 * 143, or shows an alert if nothing was tapped.
 */
package com.mivitra.traktiveadmin.PartyManagement.Parties.SelectPartyLocation

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest.PRIORITY_HIGH_ACCURACY
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnTokenCanceledListener
import com.google.android.gms.tasks.Task
import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.databinding.ActivitySelectpartyLocationMapBinding

class SelectpartyLocationMapActivity : AppCompatActivity(), OnMapReadyCallback {
    private lateinit var mMap: GoogleMap
    lateinit var binding: ActivitySelectpartyLocationMapBinding

    private lateinit var fusedLocationClient: FusedLocationProviderClient
    /**
     * Last tapped point; null until the first map tap, and saving is refused while it is null.
     */
    private var latlng: LatLng? = null

    /**
     * Current location that arrived before the map was ready; applied in onMapReady.
     */
    private var pendingCameraTarget: LatLng? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySelectpartyLocationMapBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setUpToolbar()

        // The as? cast yields null if the fragment is missing or of another type; then onMapReady
        // never runs, so neither map taps nor the save button are wired.
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map_fragment1) as? SupportMapFragment
        mapFragment?.getMapAsync(this)

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)

        // The fix is fetched at once only if fine or coarse permission is already held; otherwise
        // the answer to the request below arrives in onRequestPermissionsResult.
        if (ActivityCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Request code 42 must match the check in onRequestPermissionsResult, or the granted
            // case never fetches a location.
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
                42
            )

        } else {
            getCurrentLocationForApi()
        }

    }

    private fun setUpToolbar() {
        val toolBar = findViewById<View>(R.id.layout_toolbar)
        val tvToolBarTitle = toolBar.findViewById<TextView>(R.id.toolbar_title)
        val ivBack = toolBar.findViewById<ImageView>(R.id.toolbar_back_btn)
        val arrowBackTitle = getString(R.string.taponmap)
        tvToolBarTitle.text = arrowBackTitle
        ivBack.setOnClickListener {
            finish()
        }
    }

    override fun onMapReady(map: GoogleMap) {
        mMap = map
        // Applies an early fix at zoom 16 and then clears it, so it is used once.
        pendingCameraTarget?.let { map.moveCamera(CameraUpdateFactory.newLatLngZoom(it, 16f)) }
        pendingCameraTarget = null

        map.setOnMapClickListener {
            // Clearing first keeps at most one marker, matching the single stored latlng.
            map.clear()
            latlng = LatLng(it.latitude, it.longitude)
            map.addMarker(
                MarkerOptions()
                    .position(latlng!!)
                    .anchor(0.5F, 0.5f)
                    .icon(
                        BitmapDescriptorFactory.defaultMarker(
                            BitmapDescriptorFactory.HUE_GREEN
                        )
                    )
            )
        }

        // Set here rather than in onCreate, so the button does nothing until the map is ready.
        binding.btSave.setOnClickListener {

            if (latlng != null) {
                val intent = Intent()
                // Both coordinates are sent as Double text, e.g. 12.9716 becomes "12.9716", so a
                // receiver has to parse them back to numbers.
                intent.putExtra("lat", latlng!!.latitude.toString())
                intent.putExtra("long", latlng!!.longitude.toString())
                setResult(143, intent)
                finish()
                Toast.makeText(this,latlng.toString(),Toast.LENGTH_SHORT).show()

            } else {
                Constants.showAlert(this, "Please select location on map before saving.")
            }
        }
    }

    private fun getCurrentLocationForApi() {

        // A null location, meaning no fix was available, only shows a toast. Otherwise the helper
        // animates the camera if the map exists, or stores the point for onMapReady.
        fun updateMapForCurrentLocation(location: Location?) {
            if (location == null) {
                Toast.makeText(this, "Cannot get location.", Toast.LENGTH_SHORT).show()
            } else {
                var lat = location.latitude
                var lng = location.longitude
                val latl = LatLng(lat, lng)
                // If onMapReady has not run yet, the target is kept and applied once the map is ready.
                if (::mMap.isInitialized) {
                    mMap.animateCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            latl, 16f
                        )
                    )
                } else {
                    pendingCameraTarget = latl
                }
            }
        }

        // One-shot request with a token that never cancels
        val currentLocationTask: Task<Location> = fusedLocationClient.getCurrentLocation(
            PRIORITY_HIGH_ACCURACY, object : CancellationToken() {
                override fun onCanceledRequested(p0: OnTokenCanceledListener) = CancellationTokenSource().token
                override fun isCancellationRequested() = false
            }
        )
        // Only success is handled; a failed task leaves the camera unchanged and shows nothing.
        currentLocationTask.addOnSuccessListener { updateMapForCurrentLocation(it) }

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first entry is checked; with the request order above, that is the
        // coarse-location result.
        if (requestCode == 42) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getCurrentLocationForApi()
            }
        }
    }
}
