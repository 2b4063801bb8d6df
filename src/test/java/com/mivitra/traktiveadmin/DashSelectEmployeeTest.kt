/*
 * Checks SelectEmployeeScreen, which reads an "action" extra, loads the company's employees and,
 * when a row is tapped, starts that module's list screen with the employee's emp_id and emp_name.
 * Loading is asynchronous, so open waits until the list has an adapter before the rows are read.
 * Search filtering, hiding the list when nothing matches, and a company with no employees are
 * covered too.
 */
package com.mivitra.traktiveadmin

import android.content.Intent
import android.view.View
import androidx.appcompat.widget.SearchView
import com.mivitra.traktiveadmin.EmpPerformance.EOD.EodListActivity
import com.mivitra.traktiveadmin.EmployeeManagement.Attendance.AttendanceList.AttendanceListActivity
import com.mivitra.traktiveadmin.EmployeeManagement.Expenses.ExpensesListActivity
import com.mivitra.traktiveadmin.EmployeeManagement.Leaves.LeavesActivity
import com.mivitra.traktiveadmin.EmployeeManagement.RoutePlans.RoutePlanMainActivity
import com.mivitra.traktiveadmin.EmployeeManagement.SelectEmployeeScreen.SelectEmployeeScreen
import com.mivitra.traktiveadmin.EmployeeManagement.Tasks.TasksListActivity
import com.mivitra.traktiveadmin.LeadManagement.Followups.FollowUpList.FollowUpListActivity
import com.mivitra.traktiveadmin.LeadManagement.Leads.LeadsActivity
import org.junit.Assert.assertEquals
import org.junit.Test

class DashSelectEmployeeTest : AppTestBase() {

    private fun open(action: String): SelectEmployeeScreen {
        val screen = launch<SelectEmployeeScreen>(Intent().putExtra("action", action))
        waitUntil { screen.binding.recyclerview1.adapter != null }
        return screen
    }

    private fun rowNames(screen: SelectEmployeeScreen) = column(screen.binding.recyclerview1)

    private fun tapRow(screen: SelectEmployeeScreen, position: Int): Intent {
        click(row(screen.binding.recyclerview1, position).findViewById(R.id.root_layout))
        return nextStarted(screen)
    }

    @Test
    fun choosingAnEmployeeOpensThatModulesListForHim() {
        signIn()
        // Each action value is paired with the list screen it has to open.
        val targets = mapOf(
            "attendance" to AttendanceListActivity::class.java, "leave" to LeavesActivity::class.java,
            "task" to TasksListActivity::class.java, "route_plan" to RoutePlanMainActivity::class.java,
            "eod" to EodListActivity::class.java, "leads" to LeadsActivity::class.java,
            "followups" to FollowUpListActivity::class.java, "expense" to ExpensesListActivity::class.java)
        targets.forEach { (action, target) ->
            val screen = open(action)
            // The same three seeded employees appear, in this order, for every action.
            assertEquals(listOf("Arjun Mehta", "Priya Sharma", "Ravi Kumar"), rowNames(screen))
            // Row 1 is the employee whose id is 2.
            val next = tapRow(screen, 1)
            assertEquals(action, target.name, next.component!!.className)
            assertEquals("2", next.getStringExtra("emp_id"))
            assertEquals("Priya Sharma", next.getStringExtra("emp_name"))
        }
    }

    @Test
    fun searchNarrowsTheListAndTheChosenRowIsTheFilteredOne() {
        signIn()
        val screen = open("leave")
        val search = screen.findViewById<SearchView>(R.id.actionSearch)
        // Searching for an employee code, not a name, leaves only the third seeded employee.
        // Tapping row 0 of the filtered list then sends that employee's id 3, not the id of the
        // first unfiltered row.
        search.setQuery("EMP003", false)
        assertEquals(listOf("Arjun Mehta"), rowNames(screen))
        assertEquals("3", tapRow(screen, 0).getStringExtra("emp_id"))

        // A query with no match hides the list, and an empty query brings back all three rows.
        search.setQuery("nobody", false)
        assertEquals(View.GONE, screen.binding.recyclerview1.visibility)
        search.setQuery("", false)
        assertEquals(View.VISIBLE, screen.binding.recyclerview1.visibility)
        assertEquals(3, rowNames(screen).size)
    }

    @Test
    fun companyWithoutEmployeesShowsNoData() {
        // Signs in as an admin whose company has no employees, so the no-data view shows and no
        // adapter is ever set.
        signIn("nocompany@example.com")
        val screen = launch<SelectEmployeeScreen>(Intent().putExtra("action", "task"))
        waitUntil { screen.binding.tvNoData.visibility == View.VISIBLE }
        assertEquals(null, screen.binding.recyclerview1.adapter)
    }
}
