/*
 * Tests the task screens for Ravi Kumar: the list reached from the employee picker, its date
 * filter, the create form and its field checks, the task detail with edit and delete, and the edit
 * screen. Each test signs in and calls cacheParties before opening the list; the forms later
 * choose Gupta Pharma as the party. openList returns an ActivityController rather than the
 * activity, so one test can pause and resume the list around an edit and check the reload and the
 * "refreshTask" preference. In the seeded data, task 1 "Call about pending order" is Ravi's only
 * listed task. It is dated 06-06-2025 at 11:30 AM with Sharma Electronics and is pending. The
 * tasks table holds two rows.
 */
package com.mivitra.traktiveadmin

import android.content.Intent
import android.view.View
import com.mivitra.traktiveadmin.EmployeeManagement.SelectEmployeeScreen.SelectEmployeeScreen
import com.mivitra.traktiveadmin.EmployeeManagement.Tasks.CreateTask.CreateTaskActivity
import com.mivitra.traktiveadmin.EmployeeManagement.Tasks.EditTask.EditTaskActivity
import com.mivitra.traktiveadmin.EmployeeManagement.Tasks.TaskDateFilterActivity
import com.mivitra.traktiveadmin.EmployeeManagement.Tasks.TaskDetail.TaskDetailActivity
import com.mivitra.traktiveadmin.EmployeeManagement.Tasks.TasksListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.android.controller.ActivityController

class FieldTasksTest : AppTestBase() {

    private fun openList(): ActivityController<TasksListActivity> {
        signIn()
        cacheParties()
        val picker = launch<SelectEmployeeScreen>(Intent().putExtra("action", "task"))
        waitUntil { rows(picker.binding.recyclerview1).isNotEmpty() }
        clickRow(picker.binding.recyclerview1, "Ravi Kumar")
        // Uses start instead of launch so the caller gets the controller, and get() gives the
        // activity.
        val list = start<TasksListActivity>(nextStarted(picker))
        waitUntil { rows(list.get().binding.recyclerview1).size == 1 }
        return list
    }

    /**
     * Column 0 of each row is the task name.
     */
    private fun names(list: TasksListActivity) = rowTexts(list.binding.recyclerview1).map { it[0] }

    /**
     * Opens task 1 from the list by its name and treats scroll1 becoming visible as loaded. It can
     * be called again on the same list to get a fresh detail.
     */
    private fun openDetail(list: TasksListActivity): TaskDetailActivity {
        clickRow(list.binding.recyclerview1, "Call about pending order")
        val detail = launch<TaskDetailActivity>(nextStarted(list))
        waitUntil { detail.binding.scroll1.visibility == View.VISIBLE }
        return detail
    }

    /**
     * Reads a task row from the test server by id. first throws NoSuchElementException if no row
     * has that id.
     */
    private fun task(id: String) = server.rows("tasks").first { it["task_id"] == id }

    @Test
    fun listFromEmployeePickerIsFilteredByDate() {
        val list = openList().get()
        assertEquals(listOf(listOf("Call about pending order", "06-06-2025", "Pending")), rowTexts(list.binding.recyclerview1))

        // The range 01-06-2025 to 06-06-2025 includes the task's date 06-06-2025, so the task
        // stays listed.
        filterFrom1To6June(list)
        assertEquals(listOf("Call about pending order"), names(list))
    }

    private fun filterFrom1To6June(list: TasksListActivity) {
        click(list.findViewById(R.id.iv_filter))
        val filter = launch<TaskDateFilterActivity>(nextStarted(list))
        pickDate(filter, filter.binding.tvStartDate, "01-06-2025")
        pickDate(filter, filter.binding.tvEndDate, "06-06-2025")
        click(filter.binding.btApply)
        returnResult(list, filter)
    }

    @Test
    fun filteredRowOpensItsOwnTask() {
        val list = openList().get()
        filterFrom1To6June(list)
        clickRow(list.binding.recyclerview1, "Call about pending order")
        assertEquals("1", nextStarted(list).getStringExtra("task_id"))
    }

    @Test
    fun createdTaskIsStoredAndListed() {
        val list = openList().get()
        click(list.binding.addLayout)
        val create = launch<CreateTaskActivity>(nextStarted(list))
        with(create.binding) {
            etName.setText("Collect cheque")
            choose(etType, "Meeting")
            pickDate(create, tvDatePicker, "10-06-2025")
            // A time picked as 14:05 is shown as 2:05 PM, with no leading zero on the hour.
            pickTime(tvTimePicker, 14, 5)
            assertEquals("2:05 PM", tvTimePicker.text.toString())
            choose(etParty, "Gupta Pharma")
            click(btSave)
        }
        waitUntil { create.isFinishing }
        // The new task is appended as the last server row. Besides the typed fields, it is stored
        // with the employee from the picker (emp_id 1, Ravi Kumar), admin_id 1, status Pending and
        // company CMP0001.
        val stored = server.rows("tasks").last()
        assertEquals(listOf("Collect cheque", "Meeting", "10-06-2025", "2:05 PM", "Gupta Pharma", "1", "Ravi Kumar", "1", "Pending", "CMP0001"),
            listOf("task_name", "type", "start_date", "time", "party_name", "emp_id", "emp_name", "admin_id", "status", "company_code").map { stored[it] })
        returnResult(list, create)
        // Newest tasks come first after the list reloads.
        waitUntil { names(list) == listOf("Collect cheque", "Call about pending order") }
    }

    @Test
    fun createTaskAsksForEachMissingField() {
        val list = openList().get()
        click(list.binding.addLayout)
        val create = launch<CreateTaskActivity>(nextStarted(list))
        with(create.binding) {
            // Each save stops at the first missing field, checked in the order name, type, date,
            // time, party. Name and type show field errors, and the rest show alerts.
            click(btSave)
            assertEquals("Enter Task Name", nameTil.error)
            etName.setText("Collect cheque")
            // "Meeting" typed into the type field is still refused with "Select Type". It passes
            // only once chosen from the list.
            etType.setText("Meeting")
            click(btSave)
            assertEquals("Select Type", typeTil.error)
            choose(etType, "Meeting")
            click(btSave)
            assertEquals("Please select date.", latestAlertMessage())
            pickDate(create, tvDatePicker, "10-06-2025")
            click(btSave)
            assertEquals("Please select time.", latestAlertMessage())
            pickTime(tvTimePicker, 9, 30)
            // The party is typed, not chosen, so it is refused with the party alert.
            etParty.setText("Gupta Pharma")
            click(btSave)
            assertEquals("Please select party_name.", latestAlertMessage())
        }
        assertFalse(create.isFinishing)
        // No save reached the server: the screen is still open and the table still holds only the
        // two seeded tasks.
        assertEquals(2, server.rows("tasks").size)
    }

    @Test
    fun aCompletedTaskHidesEditAndIsDeletedFromItsDetail() {
        val list = openList().get()
        val pending = openDetail(list)
        // A pending task shows its party and the Edit button.
        assertEquals("Sharma Electronics", pending.binding.etParty.text.toString())
        assertEquals(View.VISIBLE, pending.binding.btEdit.visibility)
        // Tasks are marked done in the field staff's own app; the stand-in is told so directly.
        callBackend("tasks.php?action=mark_task_done&task_id=1&status=Completed")

        // The fresh detail reads the new Completed status, and a completed task hides Edit.
        val completed = openDetail(list)
        assertEquals(View.GONE, completed.binding.btEdit.visibility)
        click(completed.binding.btDelete)
        confirm()
        waitUntil { completed.isFinishing }
        assertEquals(listOf("2"), server.rows("tasks").map { it["task_id"] })
        val deleted = launch<TaskDetailActivity>(Intent().putExtra("task_id", "1"))
        // On this screen centerLoader is the loading indicator. Scroll1 stays hidden for the
        // deleted task.
        waitUntil { deleted.binding.centerLoader.visibility == View.GONE }
        assertEquals(View.GONE, deleted.binding.scroll1.visibility)
        returnResult(list, completed)
        // With task 1 gone the list has no rows, so it shows the no-data view.
        waitUntil { list.binding.tvNoData.visibility == View.VISIBLE }
    }

    @Test
    fun editedTaskIsStoredAndTheListRefreshesOnReturn() {
        val controller = openList()
        val list = controller.get()
        val detail = openDetail(list)
        // The list is paused before the edit so that its later resume, not a returned result, is
        // what triggers the reload.
        controller.pause()
        click(detail.binding.btEdit)
        val edit = launch<EditTaskActivity>(nextStarted(detail))
        // Opening the edit screen closes the detail.
        org.junit.Assert.assertTrue(detail.isFinishing)
        // The edit form is pre-filled with the task's stored time.
        assertEquals("11:30 AM", edit.binding.tvTimePicker.text.toString())
        edit.binding.etName.setText("Call about the order")
        click(edit.binding.btSave)
        waitUntil { edit.isFinishing }
        assertEquals("Call about the order", task("1")["task_name"])
        // Editing keeps the status Pending.
        assertEquals("Pending", task("1")["status"])

        controller.resume()
        waitUntil { names(list) == listOf("Call about the order") }
        // After the resume-triggered reload the flag reads false. The default is true, so a
        // missing key fails the check.
        assertFalse(prefs().getBoolean("refreshTask", true))
    }
}
