/*
 * Robolectric tests for the party locations screens: the list, its map view, and creating, editing
 * and deleting a location, all checked against the backend's "locations" table, which starts with
 * three rows. Each test signs in, launches a screen and drives its views. It then checks both what
 * the screen shows and the rows that `server.rows` returns. Activities that the app starts are
 * read back as intents and launched by hand. A form's result goes back to the list through
 * `returnResult`, after which the list is expected to reload. Map-picker answers and geocoder
 * lines come from `PartyTestBase`'s `pickOnMap` and `geocodeTo`.
 */
package com.mivitra.traktiveadmin

import android.content.Intent
import android.view.View
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.mivitra.traktiveadmin.EmpPerformance.Tracking.MarkerData
import com.mivitra.traktiveadmin.EmpPerformance.Tracking.TrackingActivity
import com.mivitra.traktiveadmin.PartyManagement.Locations.CreateLocationActivity
import com.mivitra.traktiveadmin.PartyManagement.Locations.EditLocation.EditLocationActivity
import com.mivitra.traktiveadmin.PartyManagement.Locations.LocationList.LocationListActivity
import com.mivitra.traktiveadmin.PartyManagement.Locations.ModelLocation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class PartyLocationsTest : PartyTestBase() {

    /**
     * Shared start for the list tests. The table holds three locations, so an adapter count of 3
     * marks the end of the first load, and callers read rows only after that.
     */
    private fun openList(): LocationListActivity {
        signIn()
        val list = launch<LocationListActivity>()
        waitUntil { list.binding.recyclerview1.adapter?.itemCount == 3 }
        return list
    }

    /**
     * Returns the `tvLocation` text of every row, in display order.
     */
    private fun names(list: LocationListActivity) = column(list.binding.recyclerview1, R.id.tvLocation)

    @Test
    fun listCachesTheLocationsAndMapsThem() {
        val list = openList()
        // Rows come highest `loc_id` first. The delete test shows this: removing row 0 leaves ids
        // "1" and "2".
        assertEquals(listOf("Whitefield, Bengaluru, Karnataka 560066", "Koramangala, Bengaluru, Karnataka 560034",
            "MG Road, Bengaluru, Karnataka 560001"), names(list))
        // The list also writes what it fetched into preferences under `ROUTE_LOCATIONS_LIST`. Only
        // a substring is checked, because the stored format is not asserted here.
        assertTrue(prefs().getString(Constants.ROUTE_LOCATIONS_LIST, "")!!.contains("Whitefield"))

        click(list.findViewById(R.id.ivMap))
        // The map icon starts `TrackingActivity`. `nextStartedActivity` takes that recorded intent
        // so its extras can be read.
        val map = shadowOf(list).nextStartedActivity
        assertEquals(TrackingActivity::class.java.name, map.component!!.className)
        val markers = map.getParcelableArrayListExtra("markerlist", MarkerData::class.java)!!
        // There is one marker per row, titled in the same order as the list. Row 1's longitude is
        // the 77.624480 also used in the blank-input test's model.
        assertEquals(names(list), markers.map { it.title })
        assertEquals(77.624480, markers[1].longitude, 1e-9)
    }

    @Test
    fun locationsMapPlacesADefaultMarkerAtEachPointWhoseIconCannotLoad() {
        val list = openList()
        click(list.findViewById(R.id.ivMap))
        val calls = mutableListOf<Pair<String, List<Any?>>>()
        // `recordingMap` gives `onMapReady` a map whose calls are appended to `calls` as name and
        // argument pairs.
        launch<TrackingActivity>(shadowOf(list).nextStartedActivity).onMapReady(recordingMap(calls))
        // Markers are expected to arrive after `onMapReady` has returned, so the test waits for
        // three `addMarker` calls instead of reading them at once.
        waitUntil { calls.count { it.first == "addMarker" } == 3 }
        val placed = calls.filter { it.first == "addMarker" }.map { (it.second[0] as MarkerOptions).run { title to position } }
        // Compared as sets because the order of the `addMarker` calls is not fixed here. Each
        // table row must still yield exactly one title and position pair.
        assertEquals(server.rows("locations").map { it["location"] to LatLng(it["latitude"]!!.toDouble(), it["longitude"]!!.toDouble()) }.toSet(),
            placed.toSet())
    }

    @Test
    fun createWithNameAndMapPosition() {
        val list = openList()
        click(list.binding.addLayout)
        val create = launch<CreateLocationActivity>(nextStarted(list))
        // The create screen hides delete.
        assertEquals(View.GONE, create.binding.btDelete.visibility)
        // Sets the address line the shadow geocoder returns. This must happen before the pick,
        // because the picked point is geocoded into the field.
        geocodeTo("Indiranagar, Bengaluru, Karnataka 560038")
        click(create.binding.btSelectFromMap)
        // `pickOnMap` answers with result code 143 and the coordinates as strings.
        pickOnMap(create, "12.97840129", "77.64080781")
        assertEquals("Indiranagar, Bengaluru, Karnataka 560038", create.binding.etLocation.text.toString())
        // The user may overwrite the geocoded text, and the typed value is the one saved.
        create.binding.etLocation.setText("Indiranagar 100 Feet Road")
        click(create.binding.btSave)
        waitUntil { create.isFinishing }
        assertEquals("Created Successfully", latestToast())

        val row = server.rows("locations").last()
        // Coordinates are stored with six decimals, cut rather than rounded: 77.64080781 is stored
        // as 77.640807, not 77.640808. `admin_id` and `company_code` come from the signed-in
        // admin.
        assertEquals(listOf("Indiranagar 100 Feet Road", "12.978401", "77.640807", "1", "CMP0001"),
            listOf("location", "latitude", "longitude", "admin_id", "company_code").map { row[it] })
        assertTrue(prefs().getString(Constants.ROUTE_LOCATIONS_LIST, "")!!.contains("Indiranagar 100 Feet Road"))
        // Hands the finished form's result to the list, which should then reload to four rows with
        // the new location on top.
        returnResult(list, create)
        waitUntil { list.binding.recyclerview1.adapter?.itemCount == 4 }
        assertEquals("Indiranagar 100 Feet Road", names(list).first())
    }

    @Test
    fun editFromTheListThenDeleteFromTheEditScreen() {
        val list = openList()
        click(row(list.binding.recyclerview1, 1).findViewById(R.id.root_layout))
        var edit = launch<EditLocationActivity>(nextStarted(list))
        assertEquals("Koramangala, Bengaluru, Karnataka 560034", edit.binding.etLocation.text.toString())
        edit.binding.etLocation.setText("Koramangala 5th Block")
        click(edit.binding.btSave)
        waitUntil { edit.isFinishing }
        // Only the text changed. The expected coordinates are those of row 1, the second table
        // row; the longitude is expected as "77.62448".
        assertEquals(listOf("Koramangala 5th Block", "12.935192", "77.62448"),
            listOf("location", "latitude", "longitude").map { server.rows("locations")[1][it] })
        returnResult(list, edit)
        waitUntil { names(list)[1] == "Koramangala 5th Block" }

        click(row(list.binding.recyclerview1, 0).findViewById(R.id.root_layout))
        edit = launch<EditLocationActivity>(nextStarted(list))
        click(edit.binding.btDelete)
        confirm()
        waitUntil { edit.isFinishing }
        assertEquals("Deleted Successfully.", latestToast())
        // Row 0 was `loc_id` 3, so ids 1 and 2 remain.
        assertEquals(listOf("1", "2"), server.rows("locations").map { it["loc_id"] })
        returnResult(list, edit)
        waitUntil { list.binding.recyclerview1.adapter?.itemCount == 2 }
        assertEquals(listOf("Koramangala 5th Block", "MG Road, Bengaluru, Karnataka 560001"), names(list))
    }

    @Test
    fun aBlankLocationIsRefusedOnCreateAndEdit() {
        signIn()
        val create = launch<CreateLocationActivity>()
        click(create.binding.btSave)
        assertEquals("Please enter Location", create.binding.locationTil.error)
        // The edit screen takes the row id under "id" and the `ModelLocation` under "model".
        val model = ModelLocation("2", "1", "Asha Admin", "Koramangala", "12.935192", "77.624480", "CMP0001")
        val edit = launch<EditLocationActivity>(Intent().putExtra("id", "2").putExtra("model", model))
        // Whitespace alone counts as blank.
        edit.binding.etLocation.setText("  ")
        click(edit.binding.btSave)
        assertEquals("Please enter Location", edit.binding.locationTil.error)
        // Neither form reached the backend: there are still three rows, and row 1 keeps its
        // original text.
        assertEquals(3, server.rows("locations").size)
        assertEquals("Koramangala, Bengaluru, Karnataka 560034", server.rows("locations")[1]["location"])
    }
}
