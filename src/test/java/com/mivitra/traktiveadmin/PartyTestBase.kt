package com.mivitra.traktiveadmin

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.location.Address
import android.location.Geocoder
import android.net.Uri
import android.provider.MediaStore
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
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

/** Helpers shared by the Party* tests (parties, locations, products). */
@Config(shadows = [PartyGeocoderShadow::class])
abstract class PartyTestBase : AppTestBase() {

    /** The texts of view [id] in the rows the list shows. */
    fun rows(list: RecyclerView, id: Int): List<String> {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 20000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(id).text.toString() }
    }

    /** Hands [child]'s result (as it called setResult) to [parent], which started it with [intent]. */
    fun returnResult(child: Activity, parent: Activity, intent: Intent) {
        shadowOf(parent).receiveResult(intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** The map picker's answer: result code 143 with "lat" and "long". */
    fun pickOnMap(activity: Activity, lat: String, long: String) {
        val map = nextStarted(activity)
        shadowOf(activity).receiveResult(map, 143, Intent().putExtra("lat", lat).putExtra("long", long))
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** What the device's geocoder answers for any point. */
    fun geocodeTo(line: String) {
        PartyGeocoderShadow.line = line
    }

    /** Installs a gallery app, then answers the screen's picker with an image file. */
    fun pickImage(activity: Activity, open: () -> Unit) {
        val gallery = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "gallery"; name = "Pick" } }
        shadowOf(context.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), gallery)
        open()
        val listDialog = ShadowDialog.getLatestDialog() as AlertDialog
        shadowOf(listDialog.listView).performItemClick(0)
        val image = File.createTempFile("photo", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        shadowOf(activity).receiveResult(nextStarted(activity), Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** Presses OK on the latest confirmation (androidx AlertDialog). */
    fun confirm() {
        click((ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE))
    }

    /** Calls an action of the stand-in directly, as another client would. */
    fun post(file: String, vararg params: Pair<String, String>) {
        val query = params.joinToString("&") { it.first + "=" + URLEncoder.encode(it.second, "UTF-8") }
        val c = URL(server.baseUrl() + file + "?" + query).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.inputStream.use { it.readBytes() }
    }
}
