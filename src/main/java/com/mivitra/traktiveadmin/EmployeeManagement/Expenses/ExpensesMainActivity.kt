/*
 * Opens the expenses section, which offers two routes. btn1 opens ExpensesAdminActivity, and btn2
 * opens SelectEmployeeScreen with the extra "action" set to "expense". The view binding is
 * inflated and set as the content before setUpToolbar runs, because the toolbar is found by id
 * inside that content.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Expenses

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.mivitra.traktiveadmin.EmployeeManagement.Expenses.AdminExpenses.ExpensesAdminActivity
import com.mivitra.traktiveadmin.EmployeeManagement.SelectEmployeeScreen.SelectEmployeeScreen
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.databinding.ActivityExpensesMainBinding

class ExpensesMainActivity : AppCompatActivity() {

    lateinit var binding: ActivityExpensesMainBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityExpensesMainBinding.inflate(layoutInflater)
        setContentView(binding.root)


        // setup toolbar
        setUpToolbar()

        // Starts ExpensesAdminActivity with no extras.
        binding.btn1.setOnClickListener {
            startActivity(Intent(this, ExpensesAdminActivity::class.java))
        }

        binding.btn2.setOnClickListener {
            val intent = Intent(this, SelectEmployeeScreen::class.java)
            intent.putExtra("action", "expense")
            startActivity(intent)
        }
    }

    private fun setUpToolbar() {
        // The toolbar is an included layout, so its title and back button are looked up inside it
        // rather than on the binding.
        val toolbar = findViewById<View>(R.id.layout_toolbar)
        val tvTitle = toolbar.findViewById<TextView>(R.id.toolbar_title)
        val backButton = toolbar.findViewById<ImageView>(R.id.toolbar_back_btn)

        tvTitle.text = getString(R.string.expenses)
        backButton.setOnClickListener {
            // Closes this screen, returning to whichever screen is below it on the back stack.
            finish()
        }
    }
}
