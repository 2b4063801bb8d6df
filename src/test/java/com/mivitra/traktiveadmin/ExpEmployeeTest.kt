/*
 * Tests an employee's expense list as the admin sees it, the date filter screen, and the expense
 * detail with its approve, reject, edit and delete actions. Ravi Kumar, employee 1, starts with
 * two expenses totalling 850, and the total follows the rows on screen. Detail actions finish the
 * screen with a result that the list reloads on. An edit made while the list is stopped reaches it
 * through the refreshExp preference when the list resumes.
 */
package com.mivitra.traktiveadmin

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mivitra.traktiveadmin.EmployeeManagement.Expenses.EditExpense.EditExpenseActivity
import com.mivitra.traktiveadmin.EmployeeManagement.Expenses.ExpenseDateFilterActivity
import com.mivitra.traktiveadmin.EmployeeManagement.Expenses.ExpenseDetails.ExpenseDetailsActivity
import com.mivitra.traktiveadmin.EmployeeManagement.Expenses.ExpensesListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class ExpEmployeeTest : AppTestBase() {

    /**
     * Opens the expenses of employee 1, with the name the list displays.
     */
    private fun ravisExpenses() = Intent(context, ExpensesListActivity::class.java)
        .putExtra("emp_id", "1").putExtra("emp_name", "Ravi Kumar")

    private fun detail(id: String) = loaded<ExpenseDetailsActivity>(Intent().putExtra("expense_id", id))

    @Test
    fun listFiltersByDateAndTotalsWhatIsShown() {
        signIn()
        val list = launch<ExpensesListActivity>(ravisExpenses())
        val rv = list.findViewById<RecyclerView>(R.id.recyclerview1)
        val total = list.findViewById<TextView>(R.id.tvTotalExp)
        waitUntil { rows(rv).size == 2 }
        assertEquals("850.0", total.text.toString())
        // On an employee's list, the admin gets neither an add button nor the empty-list text.
        assertEquals(listOf(false, false), shown(list, R.id.add_layout, R.id.tvNoData))

        click(list.findViewById(R.id.iv_filter))
        val filter = launch<ExpenseDateFilterActivity>(nextStarted(list))
        pickDate(filter, filter.binding.tvStartDate, "03-06-2025")
        // The range from 3 to 30 June keeps only the cab expense, so the total drops from 850 to
        // 600.
        pickDate(filter, filter.binding.tvEndDate, "30-06-2025")
        click(filter.findViewById(R.id.bt_apply))
        returnResult(list, filter)
        assertEquals(listOf("Cab to Whitefield"), rows(rv).map { it.text(R.id.tvNote) })
        assertEquals("600.0", total.text.toString())
        // A filtered row still opens its expense.
        clickRow(rv, "Cab to Whitefield")
        // Expense 2 is the row left after filtering, so the tap opens the filtered row and not the
        // first row of the unfiltered list.
        assertEquals("2", nextStarted(list).getStringExtra("expense_id"))
    }

    @Test
    fun listWithoutTheServerSaysThereIsNoConnection() {
        signIn()
        // With the backend URL pointed where nothing answers, the request fails to connect. The
        // list then shows the no-internet alert with its loader hidden.
        System.setProperty("backend.url", "http://127.0.0.1:9/")
        val list = launch<ExpensesListActivity>(ravisExpenses())
        waitUntil { latestAlertMessage() == list.getString(R.string.no_internet_connection) }
        assertFalse(list.findViewById<View>(R.id.center_loader).isShown)
    }

    @Test
    fun dateFilterNeedsBothDates() {
        // The filter is opened with an empty expense list and no sign-in, and only its date checks
        // are exercised.
        val filter = launch<ExpenseDateFilterActivity>(Intent().putParcelableArrayListExtra("expenselist", arrayListOf()))
        click(filter.findViewById(R.id.bt_apply))
        assertEquals("Please Select Start Date", latestAlertMessage())
        pickDate(filter, filter.binding.tvStartDate, "03-06-2025")
        click(filter.findViewById(R.id.bt_apply))
        // A start date alone is not enough, and the screen stays open.
        assertEquals("Please Select End Date", latestAlertMessage())
        assertFalse(filter.isFinishing)
    }

    @Test
    fun detailRejectsOrApprovesAndAnApprovedOneIsSettled() {
        signIn()
        var d = detail("1")
        assertEquals("Ravi Kumar", d.binding.etEmpName.text.toString())
        // A pending employee expense shows the employee's name and all four of the checked
        // controls.
        assertEquals(listOf(true, true, true, true), shown(d, R.id.emp_name_til, R.id.bt_approve, R.id.bt_reject, R.id.btEdit))
        click(d.findViewById(R.id.bt_reject))
        waitUntil { d.isFinishing }
        assertEquals(123, shadowOf(d).resultCode)
        // Expense 1 is the first row of the table.
        assertEquals("Rejected", server.rows("expenses")[0]["status"])
        // A rejected expense can still be approved; then it can only be deleted.
        d = detail("1")
        click(d.findViewById(R.id.bt_approve))
        waitUntil { d.isFinishing }
        assertEquals("Approved", server.rows("expenses")[0]["status"])
        // Once approved, the detail offers only delete.
        assertEquals(listOf(false, false, true), shown(detail("1"), R.id.bt_approve, R.id.btEdit, R.id.btDelete))
    }

    @Test
    fun editFromTheDetailRefreshesTheListOnReturn() {
        signIn()
        val controller = start<ExpensesListActivity>(ravisExpenses())
        val list = controller.get()
        val rv = list.findViewById<RecyclerView>(R.id.recyclerview1)
        waitUntil { rows(rv).size == 2 }
        clickRow(rv, "Lunch with client")
        val d = loaded<ExpenseDetailsActivity>(nextStarted(list))
        // The list is stopped while the detail and edit screens run, as it would be behind them.
        controller.pause().stop()
        click(d.findViewById(R.id.btEdit))
        val edit = launch<EditExpenseActivity>(nextStarted(d))
        // The edit form opens with the expense's stored amount, 250.
        assertEquals("250", edit.binding.etAmount.text.toString())
        choose(edit.binding.etCategory, "Travel")
        edit.binding.etAmount.setText("300")
        click(edit.binding.btSave)
        waitUntil { edit.isFinishing }
        val row = server.rows("expenses")[0]
        // An edit puts the expense back to Pending and keeps it an Employee expense of Ravi Kumar.
        assertEquals(listOf("Travel", "300", "Pending", "Employee", "Ravi Kumar"),
            listOf("category", "amount", "status", "user_type", "emp_name").map { row[it] })

        controller.restart().resume()
        // On resume the list reloads: 850 less the old 250 plus the new 300 gives 900.
        waitUntil { list.findViewById<TextView>(R.id.tvTotalExp).text.toString() == "900.0" }
        // The flag is cleared once the list has reloaded.
        assertFalse(prefs().getBoolean("refreshExp", true))
    }

    @Test
    fun deleteFromTheDetailLeavesTheList() {
        signIn()
        val list = launch<ExpensesListActivity>(ravisExpenses())
        val rv = list.findViewById<RecyclerView>(R.id.recyclerview1)
        waitUntil { rows(rv).size == 2 }
        clickRow(rv, "Lunch with client")
        val d = loaded<ExpenseDetailsActivity>(nextStarted(list))
        click(d.findViewById(R.id.btDelete))
        confirm()
        waitUntil { d.isFinishing }
        assertEquals("Deleted Successfully.", latestToast())
        // Expense 1, the lunch, is gone from the table.
        assertEquals(listOf("2", "3", "4"), server.rows("expenses").map { it["expense_id"] })
        returnResult(list, d)
        waitUntil { rows(rv).size == 1 }
        // Only the 600 cab expense remains.
        assertEquals("600.0", list.findViewById<TextView>(R.id.tvTotalExp).text.toString())
    }
}
