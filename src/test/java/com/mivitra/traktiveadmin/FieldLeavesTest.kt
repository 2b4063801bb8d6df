/*
 * Drives the leave screens for one employee: the employee picker, the leave list, its start-date
 * filter and the leave detail, which offers approve, reject and delete and opens the profile
 * picture. Each test signs in first and chains screens by launching the intent the previous screen
 * started. Every read waits for asynchronous loading, and effects are confirmed in the test
 * server's leaves table. In the seeded data, Ravi Kumar has two leaves: leave 1 is pending and
 * starts on 2025-06-05, and the other starts on 2025-06-04 and is approved. Leave 2 is approved
 * and leave 3 is rejected.
 */
package com.mivitra.traktiveadmin

import android.content.Intent
import android.view.View
import android.webkit.WebView
import com.mivitra.traktiveadmin.EmployeeManagement.Leaves.LeaveDetail.LeaveDetailActivity
import com.mivitra.traktiveadmin.EmployeeManagement.Leaves.LeavesActivity
import com.mivitra.traktiveadmin.EmployeeManagement.Leaves.LeavesDateFilterActivity
import com.mivitra.traktiveadmin.EmployeeManagement.SelectEmployeeScreen.SelectEmployeeScreen
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class FieldLeavesTest : AppTestBase() {

    /**
     * Returns only once both of Ravi Kumar's leaves are listed.
     */
    private fun openList(): LeavesActivity {
        signIn()
        val picker = launch<SelectEmployeeScreen>(Intent().putExtra("action", "leave"))
        waitUntil { rows(picker.binding.recyclerview1).isNotEmpty() }
        clickRow(picker.binding.recyclerview1, "Ravi Kumar")
        val list = launch<LeavesActivity>(nextStarted(picker))
        waitUntil { rows(list.binding.recyclerview1).size == 2 }
        return list
    }

    /**
     * Column 1 of each row is the leave status. Column 2 is the label "Start Date :" and the date,
     * on two lines.
     */
    private fun statuses(list: LeavesActivity) = rowTexts(list.binding.recyclerview1).map { it[1] }

    /**
     * Opens a leave straight from its id and returns once scroll is visible, which the tests treat
     * as loaded.
     */
    private fun openDetail(leaveId: String) = launch<LeaveDetailActivity>(Intent().putExtra("leave_id", leaveId))
        .also { d -> waitUntil { d.binding.scroll.visibility == View.VISIBLE } }

    @Test
    fun listFromEmployeePickerIsFilteredByDate() {
        val list = openList()
        assertEquals(listOf("Start Date :\n2025-06-04", "Start Date :\n2025-06-05"),
            rowTexts(list.binding.recyclerview1).map { it[2] })

        // The range 05-06-2025 to 30-06-2025 keeps only the leave starting on 2025-06-05, the
        // pending one. The leave starting on 2025-06-04 falls before the range.
        filterFrom5June(list)
        assertEquals(listOf("Pending"), statuses(list))
    }

    private fun filterFrom5June(list: LeavesActivity) {
        click(list.findViewById(R.id.iv_filter))
        val filter = launch<LeavesDateFilterActivity>(nextStarted(list))
        pickDate(filter, filter.binding.tvStartDate, "05-06-2025")
        pickDate(filter, filter.binding.tvEndDate, "30-06-2025")
        click(filter.binding.btApply)
        returnResult(list, filter)
    }

    @Test
    fun filteredRowOpensItsOwnLeave() {
        val list = openList()
        filterFrom5June(list)
        // After filtering, "Pending" is the only row left, and it must open leave 1.
        clickRow(list.binding.recyclerview1, "Pending")
        assertEquals("1", nextStarted(list).getStringExtra("leave_id"))
    }

    @Test
    fun detailOpensThePictureAndApprovalRefreshesTheList() {
        val list = openList()
        clickRow(list.binding.recyclerview1, "Pending")
        val detail = launch<LeaveDetailActivity>(nextStarted(list))
        waitUntil { detail.binding.scroll.visibility == View.VISIBLE }
        assertEquals("Family function", detail.binding.tvRemarks.text.toString())

        // Tapping the logo opens the employee's picture address in a WebViewActivity.
        // lastLoadedUrl shows which address the web view actually loaded.
        click(detail.binding.logo)
        val web = launch<WebViewActivity>(nextStarted(detail))
        assertEquals("https://storage.example/profile/ravi.jpg",
            shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl)

        click(detail.binding.btApprove)
        // The server row is read only after the detail closes, so the approval has been sent by
        // then.
        waitUntil { detail.isFinishing }
        assertEquals("Approved", server.rows("leaves").first { it["leave_id"] == "1" }["leave_status"])
        returnResult(list, detail)
        // After the reload both of Ravi's leaves read Approved, because the other one was approved
        // in the seed.
        waitUntil { statuses(list) == listOf("Approved", "Approved") }
    }

    @Test
    fun approvedLeaveHidesTheButtonsAndRejectedOneCanBeDeleted() {
        signIn()
        val approved = openDetail("2")
        // An approved leave hides the whole button layout.
        assertEquals(View.GONE, approved.binding.leaveButtonLayout.visibility)
        click(approved.binding.logo)
        // When the employee has no picture, tapping the logo shows an alert instead of opening a
        // web view.
        assertEquals("Profile picture not uploaded", latestAlertMessage())

        val rejected = openDetail("3")
        assertEquals("Rejected", rejected.binding.tvleaveStatus.text.toString())
        // A rejected leave keeps the button layout visible, and delete is clicked next.
        assertEquals(View.VISIBLE, rejected.binding.leaveButtonLayout.visibility)
        click(rejected.binding.btDelete)
        confirm()
        waitUntil { rejected.isFinishing }
        // Only leave 3 is removed from the table.
        assertEquals(listOf("1", "2"), server.rows("leaves").map { it["leave_id"] })
        val deleted = launch<LeaveDetailActivity>(Intent().putExtra("leave_id", "3"))
        // The test waits on the progress bar because the scroll view never appears for a deleted
        // leave.
        waitUntil { deleted.binding.progressbar.visibility == View.GONE }
        assertEquals(View.GONE, deleted.binding.scroll.visibility)
    }
}
