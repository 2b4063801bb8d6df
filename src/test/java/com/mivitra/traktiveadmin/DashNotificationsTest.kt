/*
 * Checks the notification history screen by saving a JSON list under "notification_data_list",
 * launching NotificationActivity on it and then reading the saved list back. Rows show the newest
 * entry first, while the saved list stays oldest first. The tests cover row order, deleting a row,
 * opening an entry's detail screen, the empty state, trimming a long history and deleting one of
 * two equal entries.
 */
package com.mivitra.traktiveadmin

import android.view.View
import com.google.gson.Gson
import com.mivitra.traktiveadmin.EmployeeManagement.Leaves.LeaveDetail.LeaveDetailActivity
import com.mivitra.traktiveadmin.Notifications.ModelNotifications
import com.mivitra.traktiveadmin.Notifications.NotificationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class DashNotificationsTest : AppTestBase() {

    private val stored = listOf(
        ModelNotifications("New Order", "Order from Sharma Electronics", "1", "1", true, "2025-06-02 at 11:15 AM"),
        ModelNotifications("New Leave", "Priya Sharma asked for leave", "2", "2", true, "2025-06-03 at 09:00 AM"),
        ModelNotifications("Task Done", "Ravi Kumar finished a task", "1", "1", true, "2025-06-04 at 06:00 PM"))

    /**
     * Uses commit, which writes synchronously, so the list is already saved when the activity
     * starts and reads it.
     */
    private fun open(list: List<ModelNotifications>): NotificationActivity {
        prefs().edit().putString("notification_data_list", Gson().toJson(list)).commit()
        return launch()
    }

    private fun rows(screen: NotificationActivity) = rows(screen.binding.recyclerview1)

    private fun entry(row: View) = listOf(R.id.name, R.id.datetime).map { row.text(it) }

    /**
     * The "[]" default turns a missing key into an empty list rather than null.
     */
    private fun storedTitles() = Gson().fromJson(prefs().getString("notification_data_list", "[]"),
        Array<ModelNotifications>::class.java).map { it.title }

    @Test
    fun listsStoredNotificationsAndRemovesOne() {
        val screen = open(stored)
        assertEquals(View.GONE, screen.binding.tvNoData.visibility)
        // Shown newest first.
        assertEquals(stored.reversed().map { listOf(it.body, it.current_datetime) }, rows(screen).map { entry(it) })

        // Rows are reversed, so row 1 is the middle saved entry, the leave. Removing it leaves the
        // other two rows in display order and the other two saved entries in saved order.
        click(rows(screen)[1].findViewById(R.id.ivdelete))
        assertEquals(listOf("Ravi Kumar finished a task", "Order from Sharma Electronics"), rows(screen).map { entry(it)[0] })
        assertEquals(listOf("New Order", "Task Done"), storedTitles())
    }

    @Test
    fun tappingOneOpensItsDetailScreenWithItsId() {
        val screen = open(stored)
        // Row 1 is the leave entry whose two ids are both "2". That value arrives as leave_id.
        click(rows(screen)[1].findViewById(R.id.root_layout))
        val next = nextStarted(screen)
        assertEquals(LeaveDetailActivity::class.java.name, next.component!!.className)
        assertEquals("2", next.getStringExtra("leave_id"))
        assertTrue(screen.isFinishing)
        // A notification once opened leaves the history.
        assertEquals(listOf("New Order", "Task Done"), storedTitles())
    }

    @Test
    fun emptyHistoryShowsNoDataAndALongOneIsTrimmed() {
        assertEquals(View.VISIBLE, launch<NotificationActivity>().binding.tvNoData.visibility)

        // There are 55 entries, each with a distinct body, so the top row shows which entry
        // survives.
        val many = (1..55).map { ModelNotifications("New Order", "order $it", "$it", "1", true, "") }
        val screen = open(many)
        // The newest entry, 55, is still on top, and the saved list is cut from 55 to 50 entries.
        assertEquals("order 55", entry(rows(screen)[0])[0])
        assertEquals(50, storedTitles().size)
    }

    @Test
    fun removingOneOfTwoEqualNotificationsKeepsTheOther() {
        // This saves four entries, the last equal to the first. Row 0 is that appended copy, and
        // after deleting it exactly one "New Order" entry remains, so only one of the equal
        // entries is removed.
        val screen = open(stored + stored[0])
        click(rows(screen)[0].findViewById(R.id.ivdelete))
        assertEquals(listOf("New Order", "New Leave", "Task Done"), storedTitles())
    }
}
