package com.mivitra.traktiveadmin

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ListPopupWindow
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.datepicker.DateSelector
import com.google.android.material.datepicker.MaterialDatePicker
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat

/** Helpers for the tests of the expense, EOD, lead and follow-up screens. */
abstract class ExpTestBase : AppTestBase() {

    /** Lays the list out on a phone-sized screen and returns its rows. */
    fun rows(rv: RecyclerView): List<View> {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Opens a detail screen and waits until its content (scroll1) shows the loaded record. */
    inline fun <reified T : Activity> loaded(intent: Intent): T =
        launch<T>(intent).also { a -> waitUntil { a.findViewById<View>(R.id.scroll1).isShown } }

    /** Whether each of the views is on screen. */
    fun shown(activity: Activity, vararg ids: Int) = ids.map { activity.findViewById<View>(it).isShown }

    /** Taps the row showing [text] in [id]. */
    fun tapRow(rv: RecyclerView, id: Int, text: String) =
        click(rows(rv).first { it.text(id) == text }.findViewById(R.id.root_layout))

    /** Opens the MaterialDatePicker the field shows, selects [day] (dd-MM-yyyy) and confirms. */
    fun pickDate(activity: AppCompatActivity, field: Int, day: String) {
        click(activity.findViewById(field))
        val picker = activity.supportFragmentManager.findFragmentByTag("DatePicker") as MaterialDatePicker<*>
        val selector = MaterialDatePicker::class.java.getDeclaredField("dateSelector")
            .apply { isAccessible = true }.get(picker) as DateSelector<*>
        selector.select(SimpleDateFormat("dd-MM-yyyy").parse(day)!!.time)
        click(picker.requireDialog().findViewById(com.google.android.material.R.id.confirm_button))
    }

    /** Picks the item at [position] of a dropdown field as a tap on its open list does. */
    fun choose(field: AutoCompleteTextView, position: Int) {
        field.showDropDown()
        val popup = AutoCompleteTextView::class.java.getDeclaredField("mPopup")
            .apply { isAccessible = true }.get(field) as ListPopupWindow
        assertTrue(popup.performItemClick(position))
    }

    /** Answers Ok to the latest confirmation dialog (androidx AlertDialog). */
    fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }
}
