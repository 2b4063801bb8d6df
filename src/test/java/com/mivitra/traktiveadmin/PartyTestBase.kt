package com.mivitra.traktiveadmin

import android.app.Activity
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.Locale

/** The device's geocoder service: every point resolves to the address line [line]. */
@Implements(Geocoder::class)
class PartyGeocoderShadow {
    companion object {
        var line = ""
    }

    @Implementation
    fun getFromLocation(lat: Double, lng: Double, max: Int, listener: Geocoder.GeocodeListener) {
        listener.onGeocode(mutableListOf(Address(Locale.getDefault()).apply { setAddressLine(0, line) }))
    }
}

/** What only the Party* tests (parties, locations) need: the map picker's answer and the geocoder. */
@Config(shadows = [PartyGeocoderShadow::class])
abstract class PartyTestBase : AppTestBase() {

    /** The map picker's answer: result code 143 with "lat" and "long". */
    fun pickOnMap(activity: Activity, lat: String, long: String) {
        val map = nextStarted(activity)
        shadowOf(activity).receiveResult(map, 143, Intent().putExtra("lat", lat).putExtra("long", long))
        idle()
    }

    /** What the device's geocoder answers for any point. */
    fun geocodeTo(line: String) {
        PartyGeocoderShadow.line = line
    }
}
