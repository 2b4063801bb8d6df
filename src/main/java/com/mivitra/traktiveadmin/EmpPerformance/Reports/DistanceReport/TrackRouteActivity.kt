/*
 * Shows a route on a Google map as one clickable polyline. onCreate builds the view and toolbar,
 * copies the ordered LatLng list from the launching intent into markersArray, then requests the
 * map asynchronously. onMapReady then draws the line from that list and centres the camera on its
 * first point, so the list must be filled before the map is ready.
 */
package com.mivitra.traktiveadmin.EmpPerformance.Reports.DistanceReport

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.databinding.ActivityTrackingBinding

class TrackRouteActivity : AppCompatActivity(), OnMapReadyCallback, GoogleMap.OnPolylineClickListener,
    GoogleMap.OnPolygonClickListener {
    lateinit var binding: ActivityTrackingBinding
    private lateinit var map : GoogleMap

    /**
     * Stays empty until onCreate replaces it from the intent, which happens before getMapAsync is
     * called.
     */
    private var markersArray: List<LatLng> = listOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTrackingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpToolbar()

        // The !! throws a NullPointerException when the intent has no "markerlist" extra, so
        // callers must always supply one, even an empty list.
        markersArray = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getParcelableArrayListExtra<LatLng>("markerlist")!!
        } else {
            intent?.getParcelableArrayListExtra<LatLng>("markerlist")!!
        }


        var mapFragment = supportFragmentManager.findFragmentById(R.id.map_fragment) as? SupportMapFragment
        mapFragment?.getMapAsync(this)
    }


    override fun onMapReady(p0: GoogleMap) {
        map = p0
        // one line through all the points, in their order
        map.addPolyline(PolylineOptions().clickable(true).addAll(markersArray))
        // Each pass repeats the same zoom-14 camera move to the first point. With an empty list
        // the body never runs, so markersArray[0] is never read and no click listeners are set.
        for(i in markersArray.indices){

          map.moveCamera(CameraUpdateFactory.newLatLngZoom(
            LatLng(markersArray[0].latitude, markersArray[0].longitude),14f
               ))
            map.setOnPolylineClickListener(this)
            map.setOnPolygonClickListener(this)
        }
    }

    private fun setUpToolbar() {
        val toolbar = findViewById<View>(R.id.layout_toolbar)
        val title = toolbar.findViewById<TextView>(R.id.toolbar_title)
        val backBtn = toolbar.findViewById<ImageView>(R.id.toolbar_back_btn)

        title.text = "Travelled Route"

        backBtn.setOnClickListener {
            finish()
        }
    }


    override fun onPolygonClick(p0: Polygon) {

    }

    override fun onPolylineClick(p0: Polyline) {

    }

}
