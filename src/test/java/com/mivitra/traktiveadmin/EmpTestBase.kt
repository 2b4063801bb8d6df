package com.mivitra.traktiveadmin

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/** Helpers for the employee, admin and announcement tests: lists, pickers, photos. */
abstract class EmpTestBase : AppTestBase() {

    /** The rows a RecyclerView shows, after laying it out on a phone-sized area. */
    fun rows(rv: RecyclerView): List<View> {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    fun names(rv: RecyclerView) = rows(rv).map { it.findViewById<TextView>(R.id.tvName).text.toString() }

    /** Clicks the view with [id] in the row showing [name]. */
    fun clickRow(rv: RecyclerView, name: String, id: Int = R.id.root_layout) =
        click(rows(rv).first { it.findViewById<TextView>(R.id.tvName).text == name }.findViewById(id))

    /** Clicks [button] on [caller] and opens the screen it starts, checking that it is a [T]. */
    inline fun <reified T : Activity> open(caller: Activity, button: View): T {
        click(button)
        val next = nextStarted(caller)
        assertEquals(T::class.java.name, next.component!!.className)
        return launch(next)
    }

    /** Hands the result [picker] finished with back to the [caller] that launched it. */
    fun answer(caller: Activity, picker: Activity) {
        waitUntil { picker.isFinishing }
        shadowOf(caller).receiveResult(picker.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun clickDialogButton(which: Int) = click((ShadowDialog.getLatestDialog() as AlertDialog).getButton(which))

    /** Picks a photo through [imageView]'s gallery option, answering the gallery with a file. */
    fun pickPhoto(activity: Activity, imageView: View) {
        val gallery = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "gallery"; name = "Pick" } }
        shadowOf(context.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), gallery)
        click(imageView)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        val photo = File(context.filesDir, "photo.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivity, Activity.RESULT_OK,
            Intent().setData(Uri.fromFile(photo)))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Sends one action to the stand-in, as another screen of the app would have. */
    fun post(fileAndQuery: String) =
        (URL(server.baseUrl() + fileAndQuery).openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            inputStream.use { it.readBytes() }
        }
}
