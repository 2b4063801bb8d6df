/*
 * Covers the employee detail screen and the edit form opened from it, checking the fields shown,
 * what the backend stores and how the list learns of the change. Edits reach the employee list
 * through the refreshEmp preference: saving sets it, and resuming the list reloads the rows and
 * clears it. The last test makes the server refuse requests so the sent request can be inspected.
 */
package com.mivitra.traktiveadmin

import android.content.Intent
import android.view.View
import com.mivitra.traktiveadmin.EmployeeManagement.Employees.EditEmp.EditEmpActivity
import com.mivitra.traktiveadmin.EmployeeManagement.Employees.EmpDetail.EmpDetailsActivity
import com.mivitra.traktiveadmin.EmployeeManagement.Employees.EmployeeListActivity
import com.mivitra.traktiveadmin.EmployeeManagement.Employees.ModelEmp
import com.mivitra.traktiveadmin.EmployeeManagement.SelectLocation.SelectLocationActivity
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class EmpDetailEditTest : AppTestBase() {

    private val mgRoad = "MG Road, Bengaluru, Karnataka 560001"
    private val koramangala = "Koramangala, Bengaluru, Karnataka 560034"
    private val whitefield = "Whitefield, Bengaluru, Karnataka 560066"

    /**
     * Every test opens the detail through the emp_id extra and then works on the loaded screen.
     */
    private fun detail(empId: String) = loaded<EmpDetailsActivity>(Intent().putExtra("emp_id", empId))

    @Test
    fun detailShowsAllFieldsLocationsAndPartiesAndEditOpensTheForm() {
        signIn()
        val detail = detail("1")
        with(detail.binding) {
            assertEquals(listOf("Ravi Kumar", "EMP001", "+919876511111", "ravi@example.com", "Bengaluru", "Active", "ravi",
                "ravi@123", "Sales Executive"),
                listOf(etName, etUserCode, etMobile, etEmail, etAddress, etEmpStatus, etUsername, etPassword, etDesignation)
                    .map { it.text.toString() })
            assertEquals(listOf(mgRoad, koramangala), column(rvLoc))
            assertEquals(listOf("Sharma Electronics", "Gupta Pharma"), column(rvParties))
            // The delete icon on location rows stays hidden on the read-only detail.
            assertEquals(View.GONE, rows(rvLoc)[0].findViewById<View>(R.id.ivdelete).visibility)
            click(btEdit)
        }
        val next = nextStarted(detail)
        assertEquals(EditEmpActivity::class.java.name, next.component!!.className)
        assertEquals("1", next.getStringExtra("emp_id"))
        // The edit form receives both the id and the whole parcelled employee, checked here by its
        // email.
        assertEquals("ravi@example.com", next.getParcelableExtra("model", ModelEmp::class.java)!!.email)
        assertTrue(detail.isFinishing)
    }

    @Test
    fun editSavesAndTheDetailAndTheListShowTheChange() {
        signIn()
        val list = start<EmployeeListActivity>()
        waitUntil { list.get().binding.recyclerview1.adapter?.itemCount == 3 }
        val shown = detail("1")
        val edit = open<EditEmpActivity>(shown, shown.binding.btEdit)
        with(edit.binding) {
            assertEquals(View.VISIBLE, statusTil.visibility)
            etName.setText("Ravi Kumar Rao")
            etDesignation.setText("Area Manager")
            choose(etEmpStatus, "Inactive")
        }
        // Picking Whitefield adds to the two locations employee 1 already has, so the saved list
        // holds three.
        val locs = open<SelectLocationActivity>(edit, edit.binding.btAddLocs)
        waitUntil { locs.binding.recyclerview1.adapter?.itemCount == 3 }
        clickRow(locs.binding.recyclerview1, whitefield, R.id.cb)
        click(locs.findViewById(R.id.btnSave))
        returnResult(edit, locs)
        click(edit.binding.btSignup)
        waitUntil { edit.isFinishing }

        val row = server.rows("employees").first { it["emp_id"] == "1" }
        // The stored mobile is split: "+919876511111" on the detail becomes mobile "9876511111"
        // with country code "+91".
        assertEquals(listOf("Ravi Kumar Rao", "Area Manager", "Inactive", "9876511111", "+91"),
            listOf("emp_name", "designation", "emp_status", "mobile", "country_code").map { row[it] })
        // Locations are saved as a JSON array of objects, and only their loc_id values are
        // compared: 1 and 2 kept, 3 added.
        val locIds = JSONArray(row["locations"]).let { a -> (0 until a.length()).map { a.getJSONObject(it).getString("loc_id") } }
        assertEquals(listOf("1", "2", "3"), locIds)
        assertTrue(prefs().getBoolean("refreshEmp", false))

        // Pausing and resuming the list is what makes it read the flag, so the test waits for the
        // new name to appear as the last row.
        list.pause().resume()
        waitUntil { column(list.get().binding.recyclerview1).last() == "Ravi Kumar Rao" }
        assertFalse(prefs().getBoolean("refreshEmp", true))
        with(detail("1").binding) {
            assertEquals("Inactive", etEmpStatus.text.toString())
            assertEquals(listOf(mgRoad, koramangala, whitefield), column(rvLoc))
        }
    }

    @Test
    fun editSendsThePasswordInTheBodyNotTheUrl() {
        signIn()
        val shown = detail("1")
        val edit = open<EditEmpActivity>(shown, shown.binding.btEdit)
        // From here on, the server records each request instead of answering it.
        refuseRequests()
        click(edit.binding.btSignup)
        waitUntil { refused.isNotEmpty() }
        // Each record holds the query and the form body, separated by the first space.
        val (query, form) = refused.single().split(" ", limit = 2)
        // The query doubles as the failure message, so a leak shows what was sent.
        assertFalse(query, "ravi%40123" in query)
        // The @ in the password arrives URL-encoded as %40 in the body.
        assertEquals("password=ravi%40123", form)
    }
}
