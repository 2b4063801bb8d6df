/*
 * Tests an employee's end-of-day reports: the list with its date filter, deletion through the
 * detail, and approving or rejecting a pending report. The detail finishes after each action, and
 * the list reloads when the detail or the filter returns its result.
 */
package com.mivitra.traktiveadmin

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.mivitra.traktiveadmin.EmpPerformance.EOD.EodDateFilterActivity
import com.mivitra.traktiveadmin.EmpPerformance.EOD.EodDetails.EodDetailsActivity
import com.mivitra.traktiveadmin.EmpPerformance.EOD.EodListActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class ExpEodTest : AppTestBase() {

    private fun detail(id: String) = loaded<EodDetailsActivity>(Intent().putExtra("eod_id", id))

    @Test
    fun listFiltersByDateAndDeletesThroughTheDetail() {
        signIn()
        val list = launch<EodListActivity>(Intent().putExtra("emp_id", "1").putExtra("emp_name", "Ravi Kumar"))
        val rv = list.findViewById<RecyclerView>(R.id.recyclerview1)
        // Ravi Kumar's two reports are dated 2 and 3 June.
        waitUntil { rows(rv).size == 2 }

        click(list.findViewById(R.id.iv_filter))
        val filter = launch<EodDateFilterActivity>(nextStarted(list))
        pickDate(filter, filter.binding.tvStartDate, "01-06-2025")
        // The range 1 to 2 June keeps only the report of 2 June.
        pickDate(filter, filter.binding.tvEndDate, "02-06-2025")
        click(filter.findViewById(R.id.bt_apply))
        returnResult(list, filter)
        assertEquals(listOf("02-06-2025"), rows(rv).map { it.text(R.id.tvDate) })

        clickRow(rv, "02-06-2025")
        val d = loaded<EodDetailsActivity>(nextStarted(list))
        click(d.findViewById(R.id.bt_delete))
        confirm()
        waitUntil { d.isFinishing }
        // Report 1, the one dated 2 June, is removed.
        assertEquals(listOf("2", "3"), server.rows("eods").map { it["eod_id"] })
        returnResult(list, d)
        // The reload shows the unfiltered list, which now holds only the 3 June report.
        waitUntil { rows(rv).map { it.text(R.id.tvDate) } == listOf("03-06-2025") }
    }

    @Test
    fun detailApprovesOrRejectsAPendingEod() {
        signIn()
        var d = detail("1")
        // Report 1 is pending, and its comment is shown as written.
        assertEquals(listOf("Ravi Kumar", "02-06-2025", "Pending", "2 visits, 1 order"),
            listOf(d.binding.tvEmpName, d.binding.tvdate, d.binding.tvStatus, d.binding.tvComment).map { it.text.toString() })
        click(d.binding.btApprove)
        waitUntil { d.isFinishing }
        assertEquals(123, shadowOf(d).resultCode)
        assertEquals("Updated Successfully.", latestToast())
        // A decided EOD offers no decision any more.
        assertEquals(false, detail("1").binding.leaveButtonLayout.isShown)
        d = detail("3")
        click(d.binding.btReject)
        waitUntil { d.isFinishing }
        // Report 2 is asserted Approved too, though this test never touches it.
        assertEquals(listOf("Approved", "Approved", "Rejected"), server.rows("eods").map { it["status"] })
    }
}
