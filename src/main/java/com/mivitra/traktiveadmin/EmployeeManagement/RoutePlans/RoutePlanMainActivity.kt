/*
 * Acts as a menu screen for one employee. It reads the employee id and name from the launching
 * intent and passes both on unchanged to the route plans screen or the visits screen, depending on
 * which button is tapped. The toolbar gets a fixed title and a back button.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.RoutePlans

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.mivitra.traktiveadmin.EmployeeManagement.Visits.VisitsActivity
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.databinding.ActivityRoutePlanMainBinding

class RoutePlanMainActivity : AppCompatActivity() {

    lateinit var binding: ActivityRoutePlanMainBinding

    var emp_id = ""
    var emp_name = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRoutePlanMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpToolbar()

        // getStringExtra gives null when the extra is missing, and toString() then stores the text
        // "null" instead of an empty string.
        emp_id = intent.getStringExtra("emp_id").toString()
        emp_name = intent.getStringExtra("emp_name").toString()

        binding.btnRoutePlan.setOnClickListener {
            val intent = Intent(this, RoutePlansActivity::class.java)
            intent.putExtra("emp_id", emp_id)
            intent.putExtra("emp_name", emp_name)
            startActivity(intent)
        }

        binding.btnVisits.setOnClickListener {
            val intent = Intent(this, VisitsActivity::class.java)
            intent.putExtra("emp_id", emp_id)
            intent.putExtra("emp_name", emp_name)
            startActivity(intent)
        }
    }

    /**
     * Looks up views inside the inflated layout, so it only works after setContentView has run in
     * onCreate.
     */
    private fun setUpToolbar() {
        //Toolbar
        val toolbar: View = findViewById(R.id.layout_toolbar)
        val toolbarTitle = toolbar.findViewById<TextView>(R.id.toolbar_title)
        val toolbarBackBtn = toolbar.findViewById<ImageView>(R.id.toolbar_back_btn)

        toolbarTitle.text = this.getString(R.string.plans_and_visits)

        //Back Button Functionality
        toolbarBackBtn.setOnClickListener {
            // Closing this activity returns the user to the screen that launched it.
            finish()
        }
    }
}
