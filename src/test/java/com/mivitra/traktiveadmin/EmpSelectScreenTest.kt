/*
 * Checks that the shared employee picker opens the right list for each action extra. For each of
 * the eight actions it opens the picker and narrows it by searching "priya". It then taps the
 * single remaining row and checks the started activity and the emp_id and emp_name extras it
 * carries.
 */
package com.mivitra.traktiveadmin

import android.content.Intent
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

class EmpSelectScreenTest : AppTestBase() {

    @Test
    fun eachActionOpensItsListForTheEmployeeFoundBySearch() {
        signIn()
        // Each key is the action extra passed to the picker, mapped to the activity it must open.
        mapOf("attendance" to AttendanceListActivity::class, "leave" to LeavesActivity::class,
            "task" to TasksListActivity::class, "route_plan" to RoutePlanMainActivity::class,
            "eod" to EodListActivity::class, "leads" to LeadsActivity::class,
            "followups" to FollowUpListActivity::class, "expense" to ExpensesListActivity::class
        ).forEach { (action, target) ->
            val screen = launch<SelectEmployeeScreen>(Intent().putExtra("action", action))
            val rv = screen.binding.recyclerview1
            waitUntil { rv.adapter?.itemCount == 3 }
            screen.findViewById<SearchView>(R.id.actionSearch).setQuery("priya", false)
            assertEquals(listOf("Priya Sharma"), column(rv))
            clickRow(rv, "Priya Sharma")
            val next = nextStarted(screen)
            // The action is the assertion message, so a failure names the case that broke.
            assertEquals(action, target.java.name, next.component!!.className)
            // Priya Sharma is employee 2 in the seeded data.
            assertEquals(listOf("2", "Priya Sharma"), listOf(next.getStringExtra("emp_id"), next.getStringExtra("emp_name")))
        }
    }
}
