/*
 * Checks AddEmpActivity from the employee list through the location and party pickers and back. A
 * new location and a new party are created from inside the pickers, ticked along with existing
 * ones and returned to the add screen, and the submitted employee is then checked as a backend row
 * and as the top of the reloaded list. Every screen hand-off goes through click, nextStarted and
 * returnResult, so the pickers must be saved before their results reach the add screen. It also
 * covers the order of the validation messages, and that a party ticked before a picker reloads is
 * lost.
 */
package com.mivitra.traktiveadmin

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.mivitra.traktiveadmin.EmployeeManagement.Employees.AddEmp.AddEmpActivity
import com.mivitra.traktiveadmin.EmployeeManagement.Employees.EmployeeListActivity
import com.mivitra.traktiveadmin.EmployeeManagement.Employees.Selectparty.SelectPartyActivity
import com.mivitra.traktiveadmin.EmployeeManagement.SelectLocation.ModelSelectedLocation
import com.mivitra.traktiveadmin.EmployeeManagement.SelectLocation.SelectLocationActivity
import com.mivitra.traktiveadmin.PartyManagement.Locations.CreateLocationActivity
import com.mivitra.traktiveadmin.PartyManagement.Parties.CreateParty.CreatePartyActivity
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class EmpAddTest : AppTestBase() {

    /** Opens the create screen from [picker]; the stand-in then holds what that screen sends, and it answers 123. */
    private inline fun <reified T : Activity> createThrough(picker: Activity, button: View, sent: String, rv: RecyclerView, name: String) {
        click(button)
        val next = nextStarted(picker)
        assertEquals(T::class.java.name, next.component!!.className)
        // Sends the request the create screen would send, then gives the picker result code 123
        // with an empty intent. The picker is expected to reload and show the new name.
        callBackend(sent)
        shadowOf(picker).receiveResult(next, 123, Intent())
        waitUntil { name in column(rv) }
    }

    /**
     * Clicks the cb checkbox in the row showing each name.
     */
    private fun tick(rv: RecyclerView, vararg names: String) = names.forEach { clickRow(rv, it, R.id.cb) }

    /**
     * Fills every field, blanking those passed in skip, so a test can leave exactly one field
     * empty.
     */
    private fun AddEmpActivity.fill(vararg skip: View) = with(binding) {
        listOf(etName to "Meena Iyer", etEmail to "meena@example.com", etMobile to "501234567", etUserCode to "EMP004",
            etAddress to "Dubai", etUsername to "meena", etPassword to "meena@1", etDesignation to "Sales Executive")
            .forEach { (field, text) -> field.setText(if (field in skip) "" else text) }
    }

    /**
     * Reads the value of key from each object in the array.
     */
    private fun JSONArray.names(key: String) = (0 until length()).map { getJSONObject(it).getString(key) }

    @Test
    fun addEmployeeWithPickedLocationsPartiesAndPhotoShowsInTheList() {
        signIn()
        val list = launch<EmployeeListActivity>()
        // The list starts with the three seeded employees.
        waitUntil { list.binding.recyclerview1.adapter?.itemCount == 3 }
        val add = open<AddEmpActivity>(list, list.binding.addLayout)
        add.fill()
        add.binding.countyCodePicker.setCountryForPhoneCode(971)
        pickImage(add, add.binding.imageView)

        val locs = open<SelectLocationActivity>(add, add.binding.btAddLocs)
        val locRv = locs.binding.recyclerview1
        waitUntil { locRv.adapter?.itemCount == 3 }
        createThrough<CreateLocationActivity>(locs, locs.binding.addLayout,
            "admin.php?action=insert_location&location=Indiranagar&admin_id=1&company_code=CMP0001", locRv, "Indiranagar")
        // The order of ticking matters: rvLoc and the saved loc_ids follow it.
        tick(locRv, "Indiranagar", "MG Road, Bengaluru, Karnataka 560001")
        click(locs.findViewById(R.id.btnSave))
        returnResult(add, locs)

        val parties = open<SelectPartyActivity>(add, add.binding.btAddParty)
        val partyRv = parties.binding.recyclerview1
        waitUntil { partyRv.adapter?.itemCount == 3 }
        createThrough<CreatePartyActivity>(parties, parties.findViewById<Button>(R.id.btnSave),
            "parties.php?action=insert_party&party_name=Nair%20Stores&admin_id=1&company_code=CMP0001", partyRv, "Nair Stores")
        tick(partyRv, "Nair Stores")
        click(parties.binding.saveLayout)
        returnResult(add, parties)
        assertEquals(listOf("Indiranagar", "MG Road, Bengaluru, Karnataka 560001"), column(add.binding.rvLoc))
        assertEquals(listOf("Nair Stores"), column(add.binding.rvParties))

        click(add.binding.btSignup)
        returnResult(list, add)
        val row = server.rows("employees").last()
        // Status "Active" and the admin and company fields are not typed in. They come from the
        // screen and the signed-in admin.
        assertEquals(listOf("Meena Iyer", "meena@example.com", "501234567", "971", "EMP004", "Dubai", "meena", "meena@1",
            "Sales Executive", "Active", "1", "CMP0001", "Acme Traders"),
            listOf("emp_name", "email", "mobile", "country_code", "code", "address", "username", "password",
                "designation", "emp_status", "admin_id", "company_code", "company_name").map { row[it] })
        // The newly created location got id 4, after the three seeded ones, and the existing one
        // has id 1.
        assertEquals(listOf("4", "1"), JSONArray(row["locations"]).names("loc_id"))
        assertEquals(listOf("Nair Stores"), JSONArray(row["parties"]).names("party_name"))
        // The profile picture URL points at a local file under EmpProfilePics.
        assertTrue(row["profile_pic_url"]!!, row["profile_pic_url"]!!.matches(Regex("file:.*/EmpProfilePics/profile_pic.jpg.*")))
        // The reloaded list shows the new employee first.
        waitUntil { column(list.binding.recyclerview1).first() == "Meena Iyer" }
    }

    @Test
    fun addRefusesAnEmptyFieldNoLocationsOrNoParties() {
        signIn()
        val add = launch<AddEmpActivity>()
        val b = add.binding
        add.fill(b.etName)
        click(b.btSignup)
        // A missing name shows as an error on the name field. The other checks below use alerts.
        assertEquals(add.getString(R.string.enter_name), b.nameTil.error)
        add.fill(b.etMobile)
        click(b.btSignup)
        assertEquals(add.getString(R.string.enter_mobile), latestAlertMessage())
        add.fill()
        click(b.btSignup)
        assertEquals("Please select locations.", latestAlertMessage())
        click(b.btAddLocs)
        // Hands the add screen a selected-location result with request code 444 directly, without
        // showing the picker.
        shadowOf(add).receiveResult(nextStarted(add), 444, Intent().putParcelableArrayListExtra("selectedLoclist",
            arrayListOf(ModelSelectedLocation("1", "MG Road, Bengaluru, Karnataka 560001", true))))
        click(b.btSignup)
        assertEquals("Please select parties.", latestAlertMessage())
        // The loader never appeared, so nothing was sent to the backend.
        assertEquals(View.GONE, b.centerLoader.visibility) // nothing was sent
    }

    @Test
    fun aPartyTickedBeforeThePickerReloadsIsNotReturnedUnticked() {
        signIn()
        val add = launch<AddEmpActivity>()
        val parties = open<SelectPartyActivity>(add, add.binding.btAddParty)
        val partyRv = parties.binding.recyclerview1
        waitUntil { partyRv.adapter?.itemCount == 3 }
        // This tick is made before creating a party reloads the picker, and after saving the add
        // screen receives no parties at all.
        tick(partyRv, "Gupta Pharma")
        createThrough<CreatePartyActivity>(parties, parties.findViewById<Button>(R.id.btnSave),
            "parties.php?action=insert_party&party_name=Nair%20Stores&admin_id=1&company_code=CMP0001", partyRv, "Nair Stores")
        click(parties.binding.saveLayout)
        returnResult(add, parties)
        assertEquals(emptyList<String>(), column(add.binding.rvParties))
    }
}
