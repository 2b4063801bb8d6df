/*
 * Drives the announcement flow from the compose screen through the employee picker and checks what
 * reaches the backend's announcements table. The first test sends a message to two ticked
 * employees. The second checks that a blank message stops on the compose screen, and that a picker
 * with nothing ticked saves nothing.
 */
package com.mivitra.traktiveadmin

import android.content.Intent
import com.mivitra.traktiveadmin.EmpPerformance.Announcements.CreateAnnouncement.CreateAnnouncementActivity
import com.mivitra.traktiveadmin.SelectEmpList.SelectEmployeeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class EmpAnnouncementTest : AppTestBase() {

    @Test
    fun announcementGoesToTheChosenEmployeesFirebaseIds() {
        signIn()
        val create = launch<CreateAnnouncementActivity>()
        create.binding.etMsg.setText("Team meeting at 10")
        val select = open<SelectEmployeeActivity>(create, create.binding.btSave)
        // Pressing save hands the message on to the picker and closes the compose screen, so the
        // send happens from the picker alone.
        assertTrue(create.isFinishing)
        val rv = select.binding.recyclerview1
        waitUntil { rv.adapter?.itemCount == 3 }
        clickRow(rv, "Ravi Kumar", R.id.cb)
        clickRow(rv, "Priya Sharma", R.id.cb)
        click(select.binding.btnSave)
        waitUntil { select.isFinishing }
        val row = server.rows("announcements").single()
        assertEquals("Team meeting at 10", row["msg"])
        // The ids are the chosen employees' tokens, stored as one JSON array string in the order
        // the rows were ticked.
        assertEquals("[\"fcm-token-ravi\",\"fcm-token-priya\"]", row["firebase_ids"])
    }

    @Test
    fun anEmptyMessageOrNoChosenEmployeeIsRefused() {
        signIn()
        val create = launch<CreateAnnouncementActivity>()
        // Three spaces count as empty, so the message is trimmed before the check.
        create.binding.etMsg.setText("   ")
        click(create.binding.btSave)
        assertEquals(create.getString(R.string.enter_message), create.binding.msgTil.error)
        assertNull(shadowOf(create).nextStartedActivity)

        // The picker is launched directly with the "msg" extra, which replaces the compose screen
        // as the source of the message.
        val select = launch<SelectEmployeeActivity>(Intent().putExtra("msg", "Hello"))
        val rv = select.binding.recyclerview1
        waitUntil { rv.adapter?.itemCount == 3 }
        clickRow(rv, "Ravi Kumar", R.id.cb)
        clickRow(rv, "Ravi Kumar", R.id.cb) // ticked, then unticked
        click(select.binding.btnSave)
        assertEquals("Please select employee", latestAlertMessage())
        assertFalse(select.isFinishing)
        assertTrue(server.rows("announcements").isEmpty())
    }
}
