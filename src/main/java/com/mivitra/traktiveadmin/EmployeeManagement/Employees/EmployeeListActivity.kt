/*
 * Shows a company's employees in a paged, searchable list with delete, open and add actions. The
 * activity is the View for EmployeeListPresenter: it asks for pages with the company code from the
 * stored login JSON. Results come back through setRecyclerData, which rebuilds the list, and
 * setPagingData, which appends to it. mainlist holds every loaded employee and is what filter
 * searches, while the adapter shows only the filtered rows. A 123 result from the add or detail
 * screen, or resuming with refreshEmp set, resets mainlist and reloads page 1.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Employees

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.EmployeeManagement.Employees.AddEmp.AddEmpActivity
import com.mivitra.traktiveadmin.EmployeeManagement.Employees.EmpDetail.EmpDetailsActivity
import com.mivitra.traktiveadmin.EndlessRecyclerViewScrollListener
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.SignUp.ModelSignup
import com.mivitra.traktiveadmin.databinding.ActivityEmpListBinding

class EmployeeListActivity : AppCompatActivity(), EmployeeListContract.View {

    /**
     * Every employee loaded so far across all pages; search always filters this list, not the
     * adapter's rows.
     */
    var mainlist  = mutableListOf<ModelEmp>()

    lateinit var binding: ActivityEmpListBinding
    private lateinit var mPresenter: EmployeeListPresenter
    private lateinit var obj: ModelSignup
    private lateinit var recyclerAdapter: EmpListAdapter
    private  lateinit var scrollListener: EndlessRecyclerViewScrollListener

    /**
     * Third argument of getEmployees for full loads; paging passes 2 instead.
     */
    val loader =1

    private lateinit var actionSearch: SearchView
    private lateinit var ivMap: ImageView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEmpListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mPresenter = EmployeeListPresenter(this)
        setUpToolbar()

        val pref = Constants.getPrefs(this)
        // Login data must already be stored, because obj supplies company_code for every later
        // request.
        val json: String = pref!!.getString("login_user_data","")!!
        obj=Gson().fromJson(json, ModelSignup::class.java)

        mPresenter.getEmployees(obj.company_code , 1, loader)


        binding.addLayout.setOnClickListener {
            val intent = Intent(this, AddEmpActivity::class.java)
            // Launched through resultLauncher so that a 123 result from the add screen reloads the
            // list.
            resultLauncher.launch(intent)
        }

    }

    private fun setUpToolbar() {
        val layoutToolbar : View = findViewById(R.id.layout_toolbar)
        val toolbarTitle : TextView = layoutToolbar.findViewById(R.id.toolbar_title)
        val backBtn : ImageView = layoutToolbar.findViewById(R.id.toolbar_back_btn)
        // The toolbar is an included layout, so its views are looked up inside layout_toolbar;
        // this screen hides the map icon and shows search.
        ivMap = layoutToolbar.findViewById(R.id.ivMap)
        ivMap.visibility = View.GONE
        actionSearch = layoutToolbar.findViewById(R.id.actionSearch)
        actionSearch.visibility = View.VISIBLE
        toolbarTitle.text = getString(R.string.employees)
        backBtn.setOnClickListener { finish() }
    }

    override fun showLoader() {
        binding.centerLoader.visibility = View.VISIBLE
    }

    override fun hideLoader() {
        binding.centerLoader.visibility = View.GONE
    }

    override fun showError(resId: Int) {
        Constants.showAlert(this,getString(resId))
    }

    override fun setRecyclerData(list: List<ModelEmp>) {
        // The incoming list itself becomes mainlist, not a copy, so later appends and row removals
        // change the same object.
        mainlist = list as MutableList<ModelEmp>
        if (list.isNotEmpty()){
            binding.tvNoData.visibility = View.GONE
            binding.recyclerview1.visibility = View.VISIBLE
            val linearlayoutmanager = LinearLayoutManager(
                this,
                LinearLayoutManager.VERTICAL, false
            )
            binding.recyclerview1.layoutManager = linearlayoutmanager

            // Drop the previous listener first, or each reload would stack listeners and request
            // the same pages more than once.
            if (::scrollListener.isInitialized) {
                binding.recyclerview1.removeOnScrollListener(scrollListener)
            }
            scrollListener = object : EndlessRecyclerViewScrollListener(linearlayoutmanager) {
                override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?) {
                    // Asks for the page after the one the listener reports; for example, a
                    // reported page 1 requests page 2.
                    mPresenter.getEmployees(obj.company_code, page + 1,2)
                }
            }
            binding.recyclerview1.addOnScrollListener(scrollListener)

            recyclerAdapter = EmpListAdapter(this,mainlist)
            binding.recyclerview1.adapter = recyclerAdapter
            recyclerAdapter.setItemListener(object : EmpClickListener {
                override fun onItemRemoveClick(emp_id: String, position: Int) {
                    // Removes the row shown at position before the server delete so it disappears
                    // at once. list is also mainlist, so the search base shrinks too.
                    val item = (recyclerAdapter.items as MutableList).removeAt(position)
                    // After a search, the adapter holds a separate filtered list, so the employee
                    // is also removed from the full list to keep search results in step.
                    if (recyclerAdapter.items !== list) list.remove(item)
                    recyclerAdapter.notifyDataSetChanged()
                    mPresenter.deleteEmp(emp_id)
                }

                override fun onItemEditClick(emp_id: String,model: ModelEmp) {
                    val intent = Intent(this@EmployeeListActivity, EmpDetailsActivity::class.java)
                    // Only the id is passed to the detail screen; model is not sent.
                    intent.putExtra("emp_id",emp_id)
                    resultLauncher.launch(intent)
                }
            })
            ivMap.setOnClickListener {  }
            setSearchView()
        }
        else{
            binding.tvNoData.visibility = View.VISIBLE
            binding.recyclerview1.visibility = View.GONE
        }
    }

    override fun setPagingData(list: List<ModelEmp>) {
        mainlist.addAll(list)
        // Re-applies the current query so new rows appear only if they match it. With an empty
        // query every item matches, and the adapter gets all of mainlist.
        filter(actionSearch.query.toString())
    }



    private fun setSearchView(){

        actionSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener,
            android.widget.SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            override fun onQueryTextChange(msg: String): Boolean {
                filter(msg)
                return false
            }
        })
    }

    private fun filter(text: String) {
        val filteredlist: MutableList<ModelEmp> = ArrayList()
        for (item in mainlist) {
            // Case-insensitive substring match on any of five fields; an empty text matches every
            // employee.
            if (item.emp_name.contains(text, ignoreCase = true) || item.code.contains(text, ignoreCase = true)
                || item.emp_status.contains(text, ignoreCase = true) ||  item.email.contains(text, ignoreCase = true)
                ||  item.mobile.contains(text, ignoreCase = true)) {
                filteredlist.add(item)
            }
        }
        // When nothing matches, only the list is hidden; the adapter keeps its old rows until a
        // later search has matches.
        if (filteredlist.isEmpty()) {
            binding.recyclerview1.visibility = View.GONE
        } else {
            binding.recyclerview1.visibility = View.VISIBLE
            recyclerAdapter.filterList(filteredlist)
        }
    }




    override fun setNoData() {
        binding.tvNoData.visibility = View.VISIBLE
    }

    override fun setDeleteSuccessMsg(s: String) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show()
    }

    // Result code 123 means the employee list has to be reloaded
    var resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == 123) {
                // A new list instead of clear(), so rows the adapter still holds are left alone
                // until setRecyclerData replaces mainlist.
                mainlist = mutableListOf()
                mPresenter.getEmployees(obj.company_code , 1, loader)
            }
        }

    override fun onResume() {
        super.onResume()
        val refresh = Constants.getPrefs(this)?.getBoolean("refreshEmp",false)
        if (refresh == true){
            mainlist = mutableListOf()
            mPresenter.getEmployees(obj.company_code , 1, loader)
            // Clear the flag so each request triggers only one reload.
            Constants.getPrefs(this)?.edit()?.putBoolean("refreshEmp",false)?.apply()
        }
    }
}
