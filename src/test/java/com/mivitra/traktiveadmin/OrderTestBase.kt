package com.mivitra.traktiveadmin

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.AutoCompleteTextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.datepicker.DateSelector
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.gson.Gson
import com.mivitra.traktiveadmin.PartyManagement.Parties.CreateParty.ModelParty
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.TimeZone

/** Helpers for the order, return and collection screens' tests. */
abstract class OrderTestBase : AppTestBase() {

    /** Signs the seeded admin in and caches the company's parties as the dashboard does. */
    fun signInWithParties() {
        signIn()
        cacheParties()
    }

    /** Stores the stand-in's parties under parties_list as the dashboard's party request does. */
    fun cacheParties() {
        val parties = server.rows("parties").map {
            ModelParty().apply {
                party_id = it["party_id"]!!; party_name = it["party_name"]!!
                party_status = it["status"]!!; party_mobile = it["mobile"]!!
            }
        }
        prefs().edit().putString(Constants.PARTIES_LIST, Gson().toJson(parties)).commit()
    }

    inline fun <reified T : Activity> start(intent: android.content.Intent? = null): ActivityController<T> {
        val i = intent ?: android.content.Intent(context, T::class.java)
        if (i.component == null) i.setClass(context, T::class.java)
        return Robolectric.buildActivity(T::class.java, i).setup()
    }

    /** The view of row [pos] of a list, once the list has that many rows. */
    fun row(list: RecyclerView, pos: Int): View {
        waitUntil { (list.adapter?.itemCount ?: 0) > pos }
        list.scrollToPosition(pos)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return list.findViewHolderForAdapterPosition(pos)!!.itemView
    }

    /** Chooses [text] from a dropdown as a tap on its entry does. */
    fun pick(view: AutoCompleteTextView, text: String) {
        val pos = (0 until view.adapter.count).first { view.adapter.getItem(it).toString() == text }
        view.setText(text, false)
        view.onItemClickListener.onItemClick(null, view, pos, pos.toLong())
    }

    /** Answers the open MaterialDatePicker with [day] (dd-MM-yyyy) as its OK button does. */
    @Suppress("UNCHECKED_CAST")
    fun pickDate(activity: AppCompatActivity, day: String) {
        val picker = activity.supportFragmentManager.findFragmentByTag("DatePicker") as MaterialDatePicker<Long>
        val millis = SimpleDateFormat("dd-MM-yyyy").apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(day)!!.time
        val selector = MaterialDatePicker::class.java.getDeclaredField("dateSelector")
            .apply { isAccessible = true }.get(picker) as DateSelector<Long>
        selector.select(millis)
        click(picker.requireDialog().findViewById(com.google.android.material.R.id.confirm_button))
    }

    /** Hands what [child] returned to the [parent] that started it with [intent]. */
    fun returnTo(parent: Activity, intent: android.content.Intent, child: Activity) {
        shadowOf(parent).receiveResult(intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        waitUntil { true }
    }

    /** Presses OK on the open confirmation dialog. */
    fun confirm() {
        click((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
    }

    /** The stand-in's row of [table] whose [key] column is [value], or null. */
    fun stored(table: String, key: String, value: String): Map<String, String>? =
        server.rows(table).firstOrNull { it[key] == value }

    /** Calls the stand-in directly, for setting up data the app would not create. */
    fun call(file: String, query: String): String = java.net.URL(server.baseUrl() + file + "?" + query).readText()
}
