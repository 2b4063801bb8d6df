/*
 * Shows locations passed in the launching Intent as circular photo markers on a Google map.
 * onCreate builds the view and toolbar, reads the "single" flag and the parcelable "markerlist",
 * then requests the map from the fragment. onMapReady runs later and starts one Glide bitmap load
 * per entry. Each load callback places that entry's marker and recentres the camera on it, and the
 * flag chooses the zoom and anchor. The list must be filled before the map arrives, because the
 * callbacks index into it by position.
 */
package com.mivitra.traktiveadmin.EmpPerformance.Tracking

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.databinding.ActivityTrackingBinding

class TrackingActivity : AppCompatActivity(), OnMapReadyCallback {

    lateinit var binding: ActivityTrackingBinding

    private lateinit var map: GoogleMap

    /**
     * When true, the map zooms to street level (17) and uses the default bottom-centre anchor;
     * otherwise it zooms to 10 with icons centred on their points.
     */
    var single:Boolean = false
    var markersArray= listOf<MarkerData>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= ActivityTrackingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setUpToolbar()

        single = intent.getBooleanExtra("single",false)
        // API 33 and later use the typed overload, and older versions use the untyped one; in both
        // cases !! throws if the Intent has no "markerlist" extra.
        markersArray = if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.TIRAMISU){
            intent?.getParcelableArrayListExtra("markerlist",MarkerData::class.java)!!
        }else{
            intent?.getParcelableArrayListExtra("markerlist")!!
        }
        // The safe cast yields null for a missing or differently typed fragment, so getMapAsync is
        // skipped and no marker is drawn.
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map_fragment) as? SupportMapFragment
        mapFragment?.getMapAsync(this)

    }

    /**
     * Each marker is added only after its image loads, in completion order, so the camera ends on
     * the last one to finish. An icon that fails to load gives the marker the default icon, and an
     * empty list leaves the default camera.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        // Assigned before any Glide load starts, so the lateinit map used in the else branch's
        // place() is already set; it is the same instance as googleMap.
        map = googleMap

    if(single){

        for (i in 0 until markersArray.size){

            // Loading through the activity ties the request to its lifecycle, and the 70 by 70
            // target fixes the decoded size before circleCrop trims it to a circle.
            Glide.with(this)
                .asBitmap()
                .load(markersArray[i].imgUrl)
                .circleCrop()
                .into(object : CustomTarget<Bitmap>(70, 70) {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        place(BitmapDescriptorFactory.fromBitmap(resource))
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        place(BitmapDescriptorFactory.defaultMarker())
                    }

                    // Shared by the success and failure paths so both add the marker and move the
                    // camera the same way; i is captured per iteration, so each callback uses its
                    // own entry.
                    fun place(icon: BitmapDescriptor) {
                        googleMap.addMarker(
                            MarkerOptions()
                                .position(LatLng(markersArray[i].latitude, markersArray[i].longitude))
                                .title(markersArray[i].title)
                                .icon(icon)
                        )

                        // moveCamera jumps without animation, so with several markers each
                        // finished load overwrites the previous view.
                        val cameraPosition1 = CameraPosition.Builder().target(
                            LatLng(
                                markersArray[i].latitude,
                                markersArray[i].longitude
                            )
                        ).zoom(17f).build()
                        googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition1))
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {

                    }
                })

        }

    }else{

        // Same flow as the single branch; only the centred anchor and the wider zoom differ.
        for (i in 0 until markersArray.size){

            Glide.with(this)
                .asBitmap()
                .load(markersArray[i].imgUrl)
                .circleCrop()
                .into(object : CustomTarget<Bitmap>(70, 70) {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        place(BitmapDescriptorFactory.fromBitmap(resource))
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        place(BitmapDescriptorFactory.defaultMarker())
                    }

                    fun place(icon: BitmapDescriptor) {
                        map.addMarker(
                            MarkerOptions()
                                .position(LatLng(markersArray[i].latitude, markersArray[i].longitude))
                                .anchor(0.5f, 0.5f)
                                .title(markersArray[i].title)
                                .icon(icon)
                        )

                        val cameraPosition1 = CameraPosition.Builder().target(
                            LatLng(
                                markersArray[i].latitude,
                                markersArray[i].longitude
                            )
                        ).zoom(10f).build()
                        googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition1))
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {

                    }
                })

        }
    }

    }

    /**
     * Looks up the title and back button inside the included toolbar layout; back only finishes
     * this activity.
     */
    private fun setUpToolbar() {
        val toolbar = findViewById<View>(R.id.layout_toolbar)
        val toolbarTitle = toolbar.findViewById<TextView>(R.id.toolbar_title)
        val toolbarBackbtn = toolbar.findViewById<ImageView>(R.id.toolbar_back_btn)


        toolbarTitle.text = getString(R.string.locations)
        toolbarBackbtn.setOnClickListener { finish() }


    }


}
