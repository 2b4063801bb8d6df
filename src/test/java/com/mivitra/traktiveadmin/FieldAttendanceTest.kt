/*
 * Runs the admin attendance screens end to end against the test server, from an employee picker to
 * one employee's attendance list, its date filter and a single record with approve, reject and
 * delete. Every test signs in first. Each later screen is launched with the intent the previous
 * screen started, so the tests follow the path a user taps through. Loading is asynchronous, so
 * every read of a list or record comes after a waitUntil. The expected values come from the seeded
 * rows: Ravi Kumar has three attendance records, the table holds ids 1 to 4, record 1 is approved
 * and record 4 is pending.
 */
package com.mivitra.traktiveadmin

import android.content.Intent
import android.view.View
import com.mivitra.traktiveadmin.EmployeeManagement.Attendance.AttendanceActivity
import com.mivitra.traktiveadmin.EmployeeManagement.Attendance.AttendanceDateFilterActivity
import com.mivitra.traktiveadmin.EmployeeManagement.Attendance.AttendanceList.AttendanceListActivity
import com.mivitra.traktiveadmin.EmployeeManagement.SelectEmployeeScreen.SelectEmployeeScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class FieldAttendanceTest : AppTestBase() {

    /**
     * Returns only once all three of Ravi Kumar's rows are shown, so callers can read or filter
     * the list without waiting again.
     */
    private fun openList(): AttendanceListActivity {
        signIn()
        val picker = launch<SelectEmployeeScreen>(Intent().putExtra("action", "attendance"))
        waitUntil { rows(picker.binding.recyclerview1).isNotEmpty() }
        clickRow(picker.binding.recyclerview1, "Ravi Kumar")
        val list = launch<AttendanceListActivity>(nextStarted(picker))
        waitUntil { rows(list.binding.recyclerview1).size == 3 }
        return list
    }

    /**
     * Column 1 of each row holds the date in yyyy-MM-dd form, while the filter fields take
     * dd-MM-yyyy.
     */
    private fun dates(list: AttendanceListActivity) = rowTexts(list.binding.recyclerview1).map { it[1] }

    /**
     * Picking 03-06-2025 to 06-06-2025 keeps the 2025-06-06 and 2025-06-03 rows and drops
     * 2025-06-02, so both ends of the range count as inside it.
     */
    private fun filterFrom3To6June(list: AttendanceListActivity) {
        click(list.findViewById(R.id.iv_filter))
        val filter = launch<AttendanceDateFilterActivity>(nextStarted(list))
        pickDate(filter, filter.binding.tvStartDate, "03-06-2025")
        pickDate(filter, filter.binding.tvEndDate, "06-06-2025")
        // The picked start date must be written back into its field in the same dd-MM-yyyy form it
        // was picked in.
        assertEquals("03-06-2025", filter.binding.tvStartDate.text.toString())
        click(filter.binding.btApply)
        // The list re-filters only after the filter screen's result is handed back to it with
        // returnResult.
        returnResult(list, filter)
    }

    @Test
    fun listFromEmployeePickerIsFilteredByDate() {
        val list = openList()
        // Rows are listed newest first.
        assertEquals(listOf("2025-06-06", "2025-06-03", "2025-06-02"), dates(list))
        filterFrom3To6June(list)
        assertEquals(listOf("2025-06-06", "2025-06-03"), dates(list))
    }

    @Test
    fun filteredRowOpensItsOwnRecord() {
        val list = openList()
        filterFrom3To6June(list)
        // The record opened from the filtered list must carry the id of the clicked row, which is
        // 2 for 2025-06-03.
        clickRow(list.binding.recyclerview1, "2025-06-03")
        assertEquals("2", nextStarted(list).getStringExtra("attendance_id"))
    }

    @Test
    fun filterNeedsBothDates() {
        val list = openList()
        click(list.findViewById(R.id.iv_filter))
        val filter = launch<AttendanceDateFilterActivity>(nextStarted(list))
        // Applying with no dates raises an alert. The start date is checked before the end date,
        // so the end-date alert appears only once a start is picked.
        click(filter.binding.btApply)
        assertEquals("Please Select Start Date", latestAlertMessage())
        pickDate(filter, filter.binding.tvStartDate, "03-06-2025")
        click(filter.binding.btApply)
        assertEquals("Please Select End Date", latestAlertMessage())
        // After both refused applies the filter screen is still open.
        assertFalse(filter.isFinishing)
    }

    @Test
    fun recordShowsPunchTimesAndApprovalRefreshesTheList() {
        val list = openList()
        clickRow(list.binding.recyclerview1, "2025-06-06")
        val record = launch<AttendanceActivity>(nextStarted(list))
        // The test takes scroll1 becoming visible as the sign that the record has loaded, so the
        // fields are read only after that.
        waitUntil { record.binding.scroll1.visibility == View.VISIBLE }
        with(record.binding) {
            assertEquals("09:01 AM", tvTimePunchin.text.toString())
            assertEquals("2025-06-06", tvDatePunchin.text.toString())
            // A record with no punch-out shows NA in that field.
            assertEquals("NA", tvTimePunchout.text.toString())
            assertEquals("Reached office", tvpunchinremarks.text.toString())
            click(btApprove)
        }
        // Approving closes the record screen, and the server row is checked only after that so the
        // update has been sent.
        waitUntil { record.isFinishing }
        assertEquals("Approved", server.rows("attendance").first { it["attendance_id"] == "4" }["status"])
        assertEquals("Attendance Updated Successfully.", latestToast())
        returnResult(list, record)
        // The first row is 2025-06-06, which is record 4. Its column 2 reads "Approval: Approved"
        // once the list reloads after the result comes back.
        waitUntil { rowTexts(list.binding.recyclerview1).firstOrNull()?.get(2) == "Approval: Approved" }
    }

    @Test
    fun approvedRecordHidesTheButtonsAndRejectedOneCanBeDeleted() {
        signIn()
        // Records are opened here straight from an id, without the picker. Record 1 is already
        // approved, so both decision buttons are gone.
        val approved = launch<AttendanceActivity>(Intent().putExtra("attendance_id", "1"))
        waitUntil { approved.binding.scroll1.visibility == View.VISIBLE }
        assertEquals(View.GONE, approved.binding.btApprove.visibility)
        assertEquals(View.GONE, approved.binding.btReject.visibility)

        val pending = launch<AttendanceActivity>(Intent().putExtra("attendance_id", "4"))
        waitUntil { pending.binding.scroll1.visibility == View.VISIBLE }
        // Rejecting record 4 closes the screen, so the record is reopened to read its stored
        // status.
        click(pending.binding.btReject)
        waitUntil { pending.isFinishing }
        val rejected = launch<AttendanceActivity>(Intent().putExtra("attendance_id", "4"))
        waitUntil { rejected.binding.scroll1.visibility == View.VISIBLE }
        assertEquals("Rejected", rejected.binding.tvStatus.text.toString())
        // Unlike an approved record, a rejected one keeps the reject button visible.
        assertEquals(View.VISIBLE, rejected.binding.btReject.visibility)
        click(rejected.binding.btDelete)
        confirm()
        waitUntil { rejected.isFinishing }
        // Deleting removes only id 4 and leaves the other three rows in their order.
        assertEquals(listOf("1", "2", "3"), server.rows("attendance").map { it["attendance_id"] })
        // Opened again (say from an old notification), the deleted record shows nothing.
        val deleted = launch<AttendanceActivity>(Intent().putExtra("attendance_id", "4"))
        // The test waits on the progress bar rather than scroll1, because for a deleted record the
        // content stays hidden.
        waitUntil { deleted.binding.progressbar.visibility == View.GONE }
        assertEquals(View.GONE, deleted.binding.scroll1.visibility)
    }
}
