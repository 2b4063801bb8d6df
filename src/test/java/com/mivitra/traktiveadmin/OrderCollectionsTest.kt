/*
 * Drives the collection screens under Robolectric against the backend that AppTestBase provides,
 * and checks both what the screens show and the rows the backend ends up holding. Every test signs
 * in first, and tests that pick a party call cacheParties before opening the form that offers that
 * choice. Screens are chained by taking the intent an activity just started with nextStarted and
 * launching it. Results come back with returnResult or by resuming a paused list controller. The
 * seeded data holds Employee collections 1 and 2, worth 2500 and 5400, and one Admin collection,
 * id 3.
 */
package com.mivitra.traktiveadmin

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.mivitra.traktiveadmin.PartyManagement.Collections.AddCollection.AddCollectionActivity
import com.mivitra.traktiveadmin.PartyManagement.Collections.CollectionDateFilterActivity
import com.mivitra.traktiveadmin.PartyManagement.Collections.CollectionDetail.CollectionDetailsActivity
import com.mivitra.traktiveadmin.PartyManagement.Collections.CollectionListActivity
import com.mivitra.traktiveadmin.PartyManagement.Collections.CollectionsMainActivity
import com.mivitra.traktiveadmin.PartyManagement.Collections.EditCollection.EditCollectionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File

class OrderCollectionsTest : AppTestBase() {

    /**
     * Opens the list for one user type; the first test shows that this extra decides which
     * collections and total appear and whether the add button is visible.
     */
    private fun list(userType: String) = launch<CollectionListActivity>(Intent().putExtra("user_type", userType))

    /**
     * Detail screens are opened with loaded and their fields are read straight away, with no
     * waitUntil, unlike list totals.
     */
    private fun details(id: String) = loaded<CollectionDetailsActivity>(Intent().putExtra("collection_id", id))

    /**
     * Totals are compared as text, so the expected values use the decimal form, such as 1000.0 and
     * 1750.5.
     */
    private fun total(list: CollectionListActivity) = list.binding.tvTotalCollection.text.toString()

    @Test
    fun mainScreenOpensAdminsOrEmployeesCollectionsWithTheirTotals() {
        signIn()
        val main = launch<CollectionsMainActivity>()
        click(main.binding.btn1)
        // btn1 and btn2 differ only in the user_type extra they put on the list intent.
        assertEquals("Admin", nextStarted(main).getStringExtra("user_type"))
        click(main.binding.btn2)
        assertEquals("Employee", nextStarted(main).getStringExtra("user_type"))

        val admins = list("Admin")
        waitUntil { total(admins) == "1000.0" }
        assertEquals(1, admins.binding.recyclerview1.adapter!!.itemCount)
        assertEquals(View.VISIBLE, admins.binding.addLayout.visibility)
        val employees = list("Employee")
        // 7900.0 is the sum of the two Employee collections, 2500 + 5400.
        waitUntil { total(employees) == "7900.0" }
        assertEquals("Metro Clothing", row(employees.binding.recyclerview1, 0).findViewById<TextView>(R.id.tvName).text)
        // Only the Admin list offers adding a collection.
        assertEquals(View.GONE, employees.binding.addLayout.visibility)
    }

    @Test
    fun dateFilterThenEditFromTheFilteredList() {
        signIn()
        cacheParties()
        val list = list("Employee")
        waitUntil { total(list) == "7900.0" }
        click(list.findViewById(R.id.iv_filter))
        val filter = launch<CollectionDateFilterActivity>(nextStarted(list))
        click(filter.binding.btApply)
        // Applying with no start date stops at an alert and leaves the filter screen open.
        assertEquals("Please Select Start Date", latestAlertMessage())
        pickDate(filter, filter.binding.tvStartDate, "04-06-2025")
        pickDate(filter, filter.binding.tvEndDate, "05-06-2025")
        click(filter.binding.btApply)
        assertEquals(Activity.RESULT_OK, shadowOf(filter).resultCode)
        // Once the list takes the filter's result, it narrows to the one collection in the picked
        // range, collection 2.
        returnResult(list, filter)
        val rv = list.binding.recyclerview1
        assertEquals(1, rv.adapter!!.itemCount)

        // In the list, tapping a row opens the edit screen directly instead of the detail screen.
        click(row(rv, 0).findViewById(R.id.root_layout))
        val editIntent = nextStarted(list)
        assertEquals(EditCollectionActivity::class.java.name, editIntent.component!!.className)
        val edit = launch<EditCollectionActivity>(editIntent)
        assertEquals("5400", edit.binding.etAmount.text.toString())
        edit.binding.etAmount.setText("5500")
        click(edit.binding.btSave)
        waitUntil { edit.isFinishing }
        // The amount is stored as the typed text, so the check compares against the string 5500.
        assertEquals("5500", stored("collections", "collection_id", "2")!!["amount"])
    }

    @Test
    fun addACollectionWithAReceiptImage() {
        signIn()
        cacheParties()
        val list = list("Admin")
        click(list.binding.addLayout)
        val add = launch<AddCollectionActivity>(nextStarted(list))
        choose(add.binding.etParty, "Sharma Electronics")
        pickDate(add, add.binding.tvDatePicker, "13-06-2025")
        choose(add.binding.etMode, "Bank Transfer")
        add.binding.etAmount.setText("750.50")
        click(add.binding.btSave)
        // Save checks the note before sending anything and puts the error on noteTil.
        assertEquals(context.getString(R.string.enter_a_note), add.binding.noteTil.error)
        add.binding.etNote.setText("Invoice 7")

        pickImage(add, add.binding.imageView)
        // The picked image is handled while the loader shows, so save is only tried after the
        // loader hides.
        waitUntil { add.binding.centerLoader.visibility == View.GONE }
        click(add.binding.btSave)
        waitUntil { add.isFinishing }

        // The new row is found by its date, which no seeded collection uses.
        val c = stored("collections", "date", "13-06-2025")!!
        assertEquals(listOf("1", "Sharma Electronics", "750.50", "Bank Transfer", "Invoice 7", "Approved", "Admin"),
            listOf("party_id", "party_name", "amount", "mode", "note", "status", "user_type").map { c[it] })
        // The image path has a folder segment of 1, the same value as the stored party_id, and
        // points to a local file that holds 3 bytes.
        assertTrue(c["image"]!!.contains("AdminCollectionPics/1/"))
        assertEquals(3L, File(Uri.parse(c["image"]).path!!).length())
        returnResult(list, add)
        // Once the list takes the add screen's result, the Admin total becomes 1000 + 750.50 =
        // 1750.5.
        waitUntil { total(list) == "1750.5" }
    }

    @Test
    fun detailApprovesAnEmployeesCollection() {
        signIn()
        val d = details("1")
        assertEquals(listOf("Sharma Electronics", "2500", "Cash", "Ravi Kumar", "Pending"),
            listOf(d.binding.etParty, d.binding.etAmount, d.binding.etMode, d.binding.etEmpName, d.binding.etStatus)
                .map { it.text.toString() })
        assertTrue(d.binding.leaveButtonLayout.isShown)
        click(d.binding.btApprove)
        waitUntil { d.isFinishing }
        // 123 is the result code the detail screens set after a change; the delete tests check the
        // same value.
        assertEquals(123, shadowOf(d).resultCode)
        assertEquals("Approved", stored("collections", "collection_id", "1")!!["status"])
    }

    @Test
    fun rejectAndWhatAdminsAndApprovedCollectionsHide() {
        signIn()
        // Collection 3 belongs to an Admin, so approve and reject are hidden.
        assertEquals(View.GONE, details("3").binding.leaveButtonLayout.visibility)
        val approved = details("2").binding
        assertEquals(View.GONE, approved.leaveButtonLayout.visibility)
        // Once a collection is approved, its detail screen no longer offers editing.
        assertEquals(View.GONE, approved.btEdit.visibility)
        val d = details("1")
        click(d.binding.btReject)
        waitUntil { d.isFinishing }
        assertEquals("Rejected", stored("collections", "collection_id", "1")!!["status"])
    }

    @Test
    fun deleteAfterConfirming() {
        signIn()
        val d = details("3")
        click(d.binding.btDelete)
        confirm()
        waitUntil { d.isFinishing }
        assertEquals(123, shadowOf(d).resultCode)
        assertNull(stored("collections", "collection_id", "3"))
    }

    @Test
    fun editFromTheDetailKeepsStatusAndTypeThenTheListRefreshes() {
        signIn()
        cacheParties()
        // start keeps the controller, so the list can later be paused and resumed like a screen
        // coming back to the front.
        val list = start<CollectionListActivity>(Intent().putExtra("user_type", "Employee"))
        val d = details("1")
        click(d.binding.btEdit)
        val edit = launch<EditCollectionActivity>(nextStarted(d))
        choose(edit.binding.etMode, "UPI")
        edit.binding.etAmount.setText("2600")
        click(edit.binding.btSave)
        waitUntil { edit.isFinishing }

        val c = stored("collections", "collection_id", "1")!!
        // Editing changes only the amount and mode; status stays Pending and user_type stays
        // Employee.
        assertEquals(listOf("2600", "UPI", "Pending", "Employee"), listOf("amount", "mode", "status", "user_type").map { c[it] })
        // The edit screen leaves refreshCollection set in the preferences, and the list reads that
        // flag on resume.
        assertTrue(prefs().getBoolean("refreshCollection", false))
        list.pause().resume()
        // Raising 2500 to 2600 moves the Employee total from 7900.0 to 8000.0.
        waitUntil { total(list.get()) == "8000.0" }
    }
}
