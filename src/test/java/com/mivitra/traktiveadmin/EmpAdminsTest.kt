/*
 * Checks AdminsListActivity with AddAdminActivity. It covers adding a co-admin with a photo while
 * the list loads one row per page, delete being offered only for other admins and only after
 * confirmation, deleting while a search is active, editing through the options dialog, and a page
 * that arrives while a search is set. coAdmin adds an admin to the signed-in admin's company
 * through two backend calls. list(count) waits for the expected number of rows before a test goes
 * on.
 */
package com.mivitra.traktiveadmin

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import com.mivitra.traktiveadmin.EmployeeManagement.Admins.AddAdmin.AddAdminActivity
import com.mivitra.traktiveadmin.EmployeeManagement.Admins.AdminsListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

class EmpAdminsTest : AppTestBase() {

    /** A co-admin of CMP0001, as the add screen makes one. */
    private fun coAdmin(name: String = "Co%20Admin", email: String = "co@example.com") {
        // Values are URL-encoded, so the default name arrives as "Co Admin".
        callBackend("admin.php?action=insert_admin&admin_name=$name&email=$email&code=ADM0009&mobile=9876500008"
            + "&address=Mysuru&country_code=91&designation=Manager")
        // Puts the new admin, found by email, into company CMP0001 with its encoded company name.
        callBackend("admin.php?action=update_admin_company&email=$email&company_code=CMP0001&company_name=Acme%20Traders")
    }

    /**
     * Launches the list and waits until the adapter holds exactly count rows.
     */
    private fun list(count: Int) = launch<AdminsListActivity>().also { l ->
        waitUntil { l.binding.recyclerview1.adapter?.itemCount == count }
    }

    /** The options dialog of the row showing [name]. */
    private fun options(list: AdminsListActivity, name: String): android.app.Dialog {
        // Clicks the row showing name, which opens the options dialog that is then read back as
        // the latest dialog.
        clickRow(list.binding.recyclerview1, name)
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun addCoAdminWithPhotoThenTheListPagesThroughBoth() {
        signIn()
        // One row per page, so the list first loads only the signed-in admin.
        usePageSize(1)
        val list = list(1)
        val add = open<AddAdminActivity>(list, list.binding.addLayout)
        with(add.binding) {
            assertEquals(View.GONE, statusTil.visibility)
            listOf(etName to "Kiran Rao", etEmail to "kiran@example.com", etMobile to "9876500003",
                etUserCode to "ADM0003", etAddress to "Mysuru", etDesignation to "Supervisor")
                .forEach { (field, text) -> field.setText(text) }
            pickImage(add, imageView)
            click(btSignup)
        }
        returnResult(list, add)
        val row = server.rows("admins").last()
        // country_code "91" is never typed, so it is the add screen's default.
        assertEquals(listOf("Kiran Rao", "kiran@example.com", "9876500003", "91", "ADM0003", "Mysuru", "Supervisor",
            "CMP0001", "Acme Traders"),
            listOf("admin_name", "email", "mobile", "country_code", "code", "address", "designation",
                "company_code", "company_name").map { row[it] })
        assertTrue(row["profile_pic_url"]!!, row["profile_pic_url"]!!.matches(Regex("file:.*/AdminProfilePics/profile_pic.jpg.*")))
        // One row a page: both show only once the reload asks for its second page.
        waitUntil { column(list.binding.recyclerview1) == listOf("Kiran Rao", "Asha Admin") }
    }

    @Test
    fun deleteIsOfferedForOtherAdminsOnlyAndNeedsConfirming() {
        signIn()
        coAdmin()
        val list = list(2)
        val own = options(list, "Asha Admin")
        // tv3, the delete option, is hidden on the signed-in admin's own row.
        assertEquals(View.GONE, own.findViewById<View>(R.id.tv3).visibility)
        click(own.findViewById(R.id.cancel_button))

        click(options(list, "Co Admin").findViewById<TextView>(R.id.tv3))
        // Declining the confirmation starts no request.
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(View.GONE, list.binding.centerLoader.visibility) // no request was started
        click(options(list, "Co Admin").findViewById<TextView>(R.id.tv3))
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        waitUntil { latestToast() == "Deleted Successfully." }
        // Only the co-admin is gone. The signed-in admin and the admin with no company remain.
        assertEquals(listOf("admin@example.com", "nocompany@example.com"), server.rows("admins").map { it["email"] })
        assertEquals(listOf("Asha Admin"), column(list.binding.recyclerview1))
    }

    @Test
    fun deleteWhileSearchingRemovesThatAdminOnly() {
        signIn()
        coAdmin()
        coAdmin("Kiran%20Rao", "kiran@example.com")
        val list = list(3)
        val search = list.findViewById<SearchView>(R.id.actionSearch)
        // While filtered, the co-admin's row position differs from its position in the full list.
        // After clearing, the other two admins remain, so the right record was deleted.
        search.setQuery("co", false)
        click(options(list, "Co Admin").findViewById<TextView>(R.id.tv3))
        confirm()
        waitUntil { latestToast() == "Deleted Successfully." }
        search.setQuery("", false)
        // The newest admin comes first.
        assertEquals(listOf("Kiran Rao", "Asha Admin"), column(list.binding.recyclerview1))
    }

    @Test
    fun editFromTheOptionsSavesTheAdminAndTheListReloads() {
        signIn()
        coAdmin()
        val list = list(2)
        // tv1 in the options dialog opens the same screen in edit mode.
        val edit = open<AddAdminActivity>(list, options(list, "Co Admin").findViewById<TextView>(R.id.tv1))
        with(edit.binding) {
            assertFalse(etEmail.isEnabled)
            assertEquals(View.VISIBLE, statusTil.visibility)
            etName.setText("Co Admin Two")
            etMobile.setText("9876500009")
            etAddress.setText("Hubballi")
            etDesignation.setText("Supervisor")
            choose(etAdminStatus, "Inactive")
            click(btSignup)
        }
        returnResult(list, edit)
        val row = server.rows("admins").first { it["email"] == "co@example.com" }
        // The code and company stay as created, while the edited fields and status are saved.
        assertEquals(listOf("Co Admin Two", "9876500009", "Hubballi", "Supervisor", "Inactive", "ADM0009", "CMP0001"),
            listOf("admin_name", "mobile", "address", "designation", "admin_status", "code", "company_code").map { row[it] })
        waitUntil { column(list.binding.recyclerview1).first() == "Co Admin Two" }
    }

    @Test
    fun aPageArrivingWhileSearchingIsSearchedToo() {
        signIn()
        coAdmin()
        usePageSize(1)
        // Created but not yet shown, the list is not laid out and so asks for no second page
        // until the search is set.
        val screen = Robolectric.buildActivity(AdminsListActivity::class.java).create()
        val list = screen.get()
        waitUntil { list.binding.recyclerview1.adapter?.itemCount == 1 }
        // The search is set while only the first page has loaded.
        list.findViewById<SearchView>(R.id.actionSearch).setQuery("admin", false)
        // Showing the activity lays the list out, which asks for the second page. Both names
        // contain "admin", so the page arriving under the search is filtered and still shows.
        screen.start().resume().visible()
        waitUntil { column(list.binding.recyclerview1) == listOf("Co Admin", "Asha Admin") }
    }
}
