package com.mivitra.traktiveadmin

import android.app.Activity
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.datepicker.DateSelector
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.gson.Gson
import com.mivitra.traktiveadmin.PartyManagement.Locations.ModelLocation
import com.mivitra.traktiveadmin.PartyManagement.Parties.CreateParty.ModelParty
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate
import java.time.ZoneOffset

/** Helpers for the field-staff screens' tests: list rows, pickers, dropdowns, results, cached lists. */
abstract class FieldSupport : AppTestBase() {

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Every text shown inside a view, depth first. */
    fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The row view at an adapter position, scrolled into view (laid out at once, with no replies let in). */
    fun rowView(rv: RecyclerView, i: Int): View {
        rv.scrollToPosition(i)
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(rv.height, View.MeasureSpec.EXACTLY))
        rv.layout(rv.left, rv.top, rv.right, rv.bottom)
        return rv.findViewHolderForAdapterPosition(i)!!.itemView
    }

    /** The texts of each row of a shown list. */
    fun rows(rv: RecyclerView): List<List<String>> {
        idle()
        if (!rv.isShown) return emptyList()
        return (0 until (rv.adapter?.itemCount ?: 0)).map { texts(rowView(rv, it)) }
    }

    /** Taps the card of the row showing [text]. */
    fun clickRow(rv: RecyclerView, text: String) {
        val i = rows(rv).indexOfFirst { text in it }
        if (i < 0) throw AssertionError("no row shows $text: ${rows(rv)}")
        click(rowView(rv, i).findViewById(R.id.root_layout))
    }

    /** Answers the MaterialDatePicker just shown with a day, as the picker gives it (UTC midnight). */
    @Suppress("UNCHECKED_CAST")
    fun pickDate(activity: AppCompatActivity, y: Int, m: Int, d: Int) {
        idle()
        val picker = activity.supportFragmentManager.findFragmentByTag("DatePicker") as MaterialDatePicker<Long>
        val selector = MaterialDatePicker::class.java.getDeclaredField("dateSelector")
            .apply { isAccessible = true }.get(picker) as DateSelector<Long>
        selector.select(LocalDate.of(y, m, d).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli())
        click(picker.requireView().findViewById<Button>(com.google.android.material.R.id.confirm_button))
    }

    /** Answers the TimePickerDialog just shown. */
    fun pickTime(hour: Int, minute: Int) {
        val dialog = ShadowDialog.getLatestDialog() as TimePickerDialog
        dialog.updateTime(hour, minute)
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
    }

    /** Picks an entry of a dropdown as a tap on it does: the text is set, then the item listener runs. */
    fun pickItem(view: AutoCompleteTextView, item: String) {
        val i = (0 until view.adapter.count).first { view.adapter.getItem(it).toString() == item }
        view.setText(item, false)
        view.onItemClickListener.onItemClick(null, view, i, i.toLong())
        idle()
    }

    /** Presses Ok on the latest confirmation dialog (androidx or framework AlertDialog). */
    fun confirm() {
        when (val d = ShadowDialog.getLatestDialog()) {
            is androidx.appcompat.app.AlertDialog -> click(d.getButton(DialogInterface.BUTTON_POSITIVE))
            is android.app.AlertDialog -> click(d.getButton(DialogInterface.BUTTON_POSITIVE))
        }
    }

    /** Hands the result [finished] set back to [caller], which started it with [started]. */
    fun returnResult(caller: Activity, started: Intent, finished: Activity) {
        org.junit.Assert.assertTrue(finished.isFinishing)
        shadowOf(caller).receiveResult(started, shadowOf(finished).resultCode, shadowOf(finished).resultIntent)
        idle()
    }

    /** The party list as DashboardActivity caches it (prefs parties_list). */
    fun cacheParties() {
        val parties = server.rows("parties").map {
            ModelParty().apply {
                party_id = it["party_id"]!!; party_name = it["party_name"]!!
                party_status = it["status"]!!; party_mobile = it["mobile"]!!
            }
        }
        prefs().edit().putString(Constants.PARTIES_LIST, Gson().toJson(parties)).commit()
    }

    /** The locations as DashboardActivity caches them (prefs route_locations_list). */
    fun cacheLocations() {
        val locs = server.rows("locations").map {
            ModelLocation(it["loc_id"]!!, it["admin_id"]!!, it["admin_name"]!!, it["location"]!!,
                it["latitude"]!!, it["longitude"]!!, it["company_code"]!!)
        }
        prefs().edit().putString(Constants.ROUTE_LOCATIONS_LIST, Gson().toJson(locs)).commit()
    }

    fun employeeIntent(emp: String = "1", name: String = "Ravi Kumar") =
        Intent().putExtra("emp_id", emp).putExtra("emp_name", name)
}
