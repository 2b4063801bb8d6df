/*
 * Tests the admin side of expenses: the main screen's two entry points, and the admin's own list
 * with adding, opening and deleting an expense. It also covers paging of that list and the add
 * form's field checks. The list and the server's expenses table are checked together. The shown
 * total follows the rows, and the table starts with four rows that a failed add leaves untouched.
 * Screens return a result to the list, which reloads on return.
 */
package com.mivitra.traktiveadmin

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mivitra.traktiveadmin.EmployeeManagement.Expenses.AddExpense.AddExpenseActivity
import com.mivitra.traktiveadmin.EmployeeManagement.Expenses.AdminExpenses.ExpensesAdminActivity
import com.mivitra.traktiveadmin.EmployeeManagement.Expenses.ExpenseDetails.ExpenseDetailsActivity
import com.mivitra.traktiveadmin.EmployeeManagement.Expenses.ExpensesListActivity
import com.mivitra.traktiveadmin.EmployeeManagement.Expenses.ExpensesMainActivity
import com.mivitra.traktiveadmin.EmployeeManagement.SelectEmployeeScreen.SelectEmployeeScreen
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.io.File

class ExpAdminTest : AppTestBase() {

    @Test
    fun mainOpensOwnExpensesOrAnEmployeesThroughThePicker() {
        signIn()
        val main = launch<ExpensesMainActivity>()
        // The first button leads to the admin's own expenses. The second goes through the employee
        // picker with the expense action.
        click(main.findViewById(R.id.btn1))
        assertEquals(ExpensesAdminActivity::class.java.name, nextStarted(main).component!!.className)
        click(main.findViewById(R.id.btn2))
        val pick = nextStarted(main)
        assertEquals("expense", pick.getStringExtra("action"))
        val screen = launch<SelectEmployeeScreen>(pick)
        val rv = screen.findViewById<RecyclerView>(R.id.recyclerview1)
        waitUntil { rows(rv).isNotEmpty() }
        clickRow(rv, "Priya Sharma")
        val list = nextStarted(screen)
        assertEquals(ExpensesListActivity::class.java.name, list.component!!.className)
        assertEquals("2", list.getStringExtra("emp_id"))
    }

    @Test
    fun adminAddsAnExpenseWithReceiptThenDeletesIt() {
        signIn()
        val admin = launch<ExpensesAdminActivity>()
        val rv = admin.findViewById<RecyclerView>(R.id.recyclerview1)
        val total = admin.findViewById<TextView>(R.id.tvTotalExp)
        waitUntil { rows(rv).size == 1 }
        // One admin expense is shown at first, so the total is its amount alone.
        assertEquals("1200.0", total.text.toString())
        // The add button shows, the no-expenses text does not.
        assertEquals(listOf(true, false), shown(admin, R.id.add_layout, R.id.tvData))
        assertEquals("Add Expense", admin.findViewById<TextView>(R.id.tvAddProduct).text.toString())

        click(admin.findViewById(R.id.add_layout))
        val add = launch<AddExpenseActivity>(nextStarted(admin))
        choose(add.findViewById(R.id.etCategory), "Travel")
        // Dates are entered and stored as day-month-year.
        pickDate(add, add.binding.tvDatePicker, "05-06-2025")
        add.findViewById<TextView>(R.id.etAmount).text = "340"
        add.findViewById<TextView>(R.id.etNote).text = "Courier charges"
        // The receipt comes from the gallery: a picked image file.
        val jpeg = ByteArrayOutputStream()
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg)
        // The bitmap is compressed to JPEG and handed to the form as a gallery pick. The returned
        // file is what the stored upload is compared with.
        val jpg = pickImage(add, add.findViewById(R.id.imageView), jpeg.toByteArray())
        // Saving waits until the loader shown for the picked image has gone.
        waitUntil { add.findViewById<View>(R.id.center_loader).visibility == View.GONE }
        click(add.findViewById(R.id.btSave))
        waitUntil { add.isFinishing }
        // The form returns result code 123, which is then handed back to the admin list.
        assertEquals(123, shadowOf(add).resultCode)

        val row = server.rows("expenses").last()
        // An admin's expense is saved already approved, marked with user type Admin and tied to
        // admin 1.
        assertEquals(listOf("Travel", "05-06-2025", "340", "Courier charges", "Approved", "Admin", "1"),
            listOf("category", "exp_date", "amount", "note", "status", "user_type", "admin_id").map { row[it] })
        // The stored image path names a file of the same size as the picked JPEG.
        assertEquals(jpg.length(), File(Uri.parse(row["image"]).path!!).length())
        returnResult(admin, add)
        waitUntil { rows(rv).size == 2 }
        // The new row adds 340 to the 1200 already shown: 1540.
        assertEquals("1540.0", total.text.toString())

        clickRow(rv, "Courier charges")
        val detail = loaded<ExpenseDetailsActivity>(nextStarted(admin))
        // The receipt is drawn at the view's 96 px; the placeholder icon is 48 px.
        val image = detail.findViewById<ImageView>(R.id.imageView)
        waitUntil { (image.drawable as? BitmapDrawable)?.bitmap?.width == 96 }
        // The admin's own approved expense can only be deleted.
        assertEquals(listOf(false, false, false, true), shown(detail, R.id.emp_name_til, R.id.bt_approve, R.id.btEdit, R.id.btDelete))
        click(detail.findViewById(R.id.btDelete))
        confirm()
        waitUntil { detail.isFinishing }
        // Deleting the added row leaves only the four seeded expenses.
        assertEquals(listOf("1", "2", "3", "4"), server.rows("expenses").map { it["expense_id"] })
        returnResult(admin, detail)
        waitUntil { rows(rv).size == 1 }
        // With the new expense gone, the total falls back to 1200.
        assertEquals("1200.0", total.text.toString())
    }

    @Test
    fun adminListLoadsTheNextPageAtItsEnd() {
        signIn()
        // Twenty more admin expenses go straight to the backend, so with the one already shown
        // there are 21.
        repeat(20) {
            callBackend("expenses.php?action=insert_expense&category=Misc&exp_date=01-06-2025" +
                "&amount=10&note=n$it&admin_id=1&company_code=CMP0001&user_type=Admin")
        }
        val admin = launch<ExpensesAdminActivity>()
        val rv = admin.findViewById<RecyclerView>(R.id.recyclerview1)
        waitUntil { rows(rv).isNotEmpty() }
        // The first page holds twenty rows.
        assertEquals(20, rv.adapter!!.itemCount)
        rv.scrollToPosition(19)
        // Scrolling to the last row asks for the next page, which brings the 21st.
        waitUntil { rows(rv).isNotEmpty() && rv.adapter!!.itemCount == 21 }
        rv.scrollToPosition(20)
        // The row the next page brings is the Printer ink expense, not one of the inserted n0 to
        // n19.
        assertEquals("Printer ink", rows(rv).last().text(R.id.tvNote))
    }

    @Test
    fun addExpenseAsksForEachMissingFieldInTurn() {
        signIn()
        val add = launch<AddExpenseActivity>()
        val save = add.findViewById<View>(R.id.btSave)
        click(save)
        // Fields are checked one at a time in form order: category, date, amount, then note. Each
        // save stops at the first empty one.
        assertEquals(add.getString(R.string.select_category), add.binding.categoryTil.error)
        choose(add.findViewById(R.id.etCategory), "Food")
        click(save)
        assertEquals(add.getString(R.string.select_date), add.binding.tvDatePicker.error)
        pickDate(add, add.binding.tvDatePicker, "05-06-2025")
        click(save)
        assertEquals(add.getString(R.string.enter_amount), add.binding.amountTil.error)
        add.binding.etAmount.setText("50")
        click(save)
        assertEquals(add.getString(R.string.enter_a_note), add.binding.noteTil.error)
        // No attempt reached the server, so the table still holds its four seeded rows.
        assertEquals(4, server.rows("expenses").size)
    }
}
