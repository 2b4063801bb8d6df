/*
 * Shows the company's employees in a searchable list whose rows are handled according to the
 * "action" extra. onCreate reads the stored login JSON and asks SelectEmpPresenter for that
 * company's employees. The presenter then calls back through the SelectEmpContract.View methods:
 * the loader toggles, showError, setNoData, or setRecyclerData. setRecyclerData keeps the full
 * list, builds the adapter and only then wires the search box. From then on, each query change
 * re-filters that kept list into the adapter.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.SelectEmployeeScreen

import android.view.View
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.EmployeeManagement.Employees.ModelEmp
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.SelectEmpList.SelectEmpContract
import com.mivitra.traktiveadmin.SelectEmpList.SelectEmpPresenter
import com.mivitra.traktiveadmin.SignUp.ModelSignup
import com.mivitra.traktiveadmin.databinding.ActivitySelectEmployeeBinding

/**
 * Select Employee Screen - Shows a searchable list of employees;
 * picking one opens the listing chosen by the "action" extra
 *
 */
class SelectEmployeeScreen : AppCompatActivity(), SelectEmpContract.View {
    lateinit var binding: ActivitySelectEmployeeBinding
    private lateinit var mPresenter: SelectEmpPresenter
    private lateinit var recyclerAdapter: SelectEmpScreenAdapter
    private lateinit var actionSearch: SearchView
    /**
     * Full unfiltered list; filter always searches this rather than the adapter's current rows, so
     * widening a query brings back rows that an earlier query dropped.
     */
    var mainlist: List<ModelEmp> = ArrayList()
    private lateinit var obj: ModelSignup
    var action: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectEmployeeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mPresenter = SelectEmpPresenter(this)
        setUpToolbar()
        val prefs = Constants.getPrefs(this)
        val login_data = prefs!!.getString("login_user_data", "")!!
        // The saved login user JSON under "login_user_data" supplies company_code, which scopes
        // the employee request.
        obj = Gson().fromJson(login_data, ModelSignup::class.java)
        mPresenter.getEmployees(obj.company_code)
        // A missing extra yields the text "null" here, because toString is called on a nullable
        // String.
        action = intent.getStringExtra("action").toString()
    }

    /*
    * To set toolBar title, back button and show the search view
    * */
    private fun setUpToolbar() {
        val by = findViewById<View>(R.id.layout_toolbar)
        val toolbarTitle = by.findViewById<TextView>(R.id.toolbar_title)
        val toolbarImv = by.findViewById<ImageView>(R.id.toolbar_back_btn)
        toolbarTitle.text = getString(R.string.select_employee)
        toolbarImv.setOnClickListener { finish() }
        actionSearch = by.findViewById(R.id.actionSearch)
        actionSearch.visibility = View.VISIBLE
    }

    override fun showLoader() {
        binding.centerLoader.visibility = View.VISIBLE
    }

    override fun hideLoader() {
        binding.centerLoader.visibility = View.GONE
    }

    override fun showError(resId: Int) {
        Constants.showAlert(this, getString(resId))
    }

    override fun setRecyclerData(list: List<ModelEmp>) {
        // Each call replaces the layout manager and adapter, so a later result set fully replaces
        // the earlier one.
        mainlist = list
        binding.tvNoData.visibility = View.GONE
        binding.recyclerview1.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerAdapter = SelectEmpScreenAdapter(this, mainlist, action)
        binding.recyclerview1.adapter = recyclerAdapter
        // The listener is attached only after the lateinit adapter exists, so filter can never
        // reach recyclerAdapter before it is set.
        setSearchView()
    }

    override fun setNoData() {
        binding.tvNoData.visibility = View.VISIBLE
    }

    private fun setSearchView() {
        actionSearch.setOnQueryTextListener(
            object : SearchView.OnQueryTextListener, android.widget.SearchView.OnQueryTextListener {
                override fun onQueryTextChange(msg: String): Boolean {
                    filter(msg)
                    // Returning false leaves SearchView its default handling, while filtering
                    // still runs on every keystroke.
                    return false
                }

                override fun onQueryTextSubmit(query: String?): Boolean {
                    return false
                }
            }
        )
    }

    private fun filter(text: String) {
        val filterList: ArrayList<ModelEmp> = ArrayList()
        for (item in mainlist) {
            // The match is a case-insensitive substring test on five fields. For example, "mp1"
            // matches a code "EMP12", and empty text matches every item, which restores the full
            // list.
            if (item.emp_name.contains(text, ignoreCase = true) || item.code.contains(
                    text, ignoreCase = true
                )
                || item.emp_status.contains(text, ignoreCase = true)
                || item.email.contains(text, ignoreCase = true)
                || item.mobile.contains(text, ignoreCase = true)
            ) {
                filterList.add(item)
            }
        }
        // When nothing matches, the list is only hidden: the adapter keeps its previous rows and
        // tvNoData is not shown.
        if (filterList.isEmpty()) {
            binding.recyclerview1.visibility = View.GONE
        } else {
            binding.recyclerview1.visibility = View.VISIBLE
            recyclerAdapter.filterList(filterList)
        }
    }
}
