/*
 * Shows one employee's follow-ups in a paged, searchable list. onCreate takes the employee from
 * the intent and the company code from the stored login data, then asks FollowUpListPresenter for
 * page 1. The presenter answers through the FollowUpListContract.View methods here.
 * setRecyclerData builds the adapter and scroll listener from the first page, setPagingData
 * appends later pages to the same mainlist, and the search box filters mainlist. When a launched
 * screen returns result code 123, mainlist is cleared and page 1 is loaded again.
 */
package com.mivitra.traktiveadmin.LeadManagement.Followups.FollowUpList

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.mivitra.traktive.LeadManagement.Followups.FollowUpList.FollowUpsAdapter
import com.mivitra.traktive.LeadManagement.Followups.ModelFollowUp
import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.EndlessRecyclerViewScrollListener
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.SignUp.ModelSignup
import com.mivitra.traktiveadmin.databinding.ActivityFollowupListBinding

class FollowUpListActivity : AppCompatActivity(), FollowUpListContract.View
{
    lateinit var binding: ActivityFollowupListBinding
    private lateinit var actionSearch: SearchView
    // Holds every follow-up loaded so far. setPagingData casts it to MutableList and appends to
    // it, so it must hold a mutable list, such as the ArrayList here or the list passed to
    // setRecyclerData.
    var mainlist: List<ModelFollowUp> = ArrayList()
    private lateinit var recyclerAdapter: FollowUpsAdapter
    private lateinit var scrollListener: EndlessRecyclerViewScrollListener
    private lateinit var mPresenter: FollowUpListPresenter
    private lateinit var obj: ModelSignup
    var emp_id = ""
    var emp_name = ""
    // The presenter treats this value as a first-page load; paging requests pass 2 instead.
    val loader = 1
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFollowupListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mPresenter = FollowUpListPresenter(this)
        setUpToolbar()
        val pref = Constants.getPrefs(this)
        // The stored login JSON supplies the company_code sent with every request.
        val user = pref!!.getString("login_user_data", "")!!
        obj = Gson().fromJson(user, ModelSignup::class.java)
        
        // If the extra is missing, toString turns null into the text "null", and that text is sent
        // to the server.
        emp_id = intent.getStringExtra("emp_id").toString()
        emp_name = intent.getStringExtra("emp_name").toString()
        
        mPresenter.getParties(emp_id, obj.company_code, 1, loader)
    }
    
    private fun setUpToolbar() {
        val toolbar = findViewById<View>(R.id.layout_toolbar)
        val toolbar_title = toolbar.findViewById<TextView>(R.id.toolbar_title)
        val toolbar_back_btn = toolbar.findViewById<ImageView>(R.id.toolbar_back_btn)
        actionSearch = toolbar.findViewById(R.id.actionSearch)
        actionSearch.visibility = View.VISIBLE
        toolbar_title.text = getString(R.string.followups)
        toolbar_back_btn.setOnClickListener { finish() }
        actionSearch.queryHint = "eg: Lead Name"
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
    
    override fun setRecyclerData(list: MutableList<ModelFollowUp>) {
        mainlist = list
        if (list.isNotEmpty()) {
            binding.tvNoData.visibility = View.GONE
            binding.recyclerview1.visibility = View.VISIBLE
            val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            binding.recyclerview1.layoutManager = layoutManager
            recyclerAdapter = FollowUpsAdapter(this, mainlist)
            binding.recyclerview1.adapter = recyclerAdapter
            
            // Each further page requests page + 1 with loader 2, so the presenter sends the result
            // to setPagingData instead of rebuilding the list.
            scrollListener = object : EndlessRecyclerViewScrollListener(layoutManager) {
                override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?) {
                    mPresenter.getParties(emp_id,obj.company_code, page + 1, 2)
                }
            }
            binding.recyclerview1.addOnScrollListener(scrollListener)
            // The search listener is attached only once data exists, because filter relies on
            // recyclerAdapter being set.
            setSearchView()
        }
        else {
            binding.tvNoData.visibility = View.VISIBLE
            binding.recyclerview1.visibility = View.GONE
        }
    }
    
    override fun setPagingData(list: MutableList<ModelFollowUp>) {
        // The count is taken before appending so the inserted range starts at the old end: with 10
        // items shown and 10 more arriving, this gives notifyItemRangeInserted(10, 10). The range
        // is notified only when the adapter's count equals the grown mainlist size.
        val curSize = recyclerAdapter.itemCount
        (mainlist as MutableList).addAll(list)
        if (recyclerAdapter.itemCount == mainlist.size) recyclerAdapter.notifyItemRangeInserted(curSize, list.size)
    }
    
    private fun setSearchView() {
        actionSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(p0: String?): Boolean {
                return false
            }
    
            override fun onQueryTextChange(msg: String): Boolean {
                filter(msg)
                return false
            }
        })
    
    }
    
    // Matches text case-insensitively against the lead name, mode and status of every item in
    // mainlist and passes the matches to the adapter. An empty query matches every item and so
    // restores the full list. With no matches the list is only hidden, and the adapter keeps its
    // previous items.
    private fun filter(text: String)
    {
        //creating a new array list to filter our data.
        val filteredlist = ArrayList<ModelFollowUp>()
        // running a for loop to compare elements.
        for (item in mainlist) {
            if (item.lead_name!!.contains(text, true) || item.follow_up_mode!!.contains(text, true) || item.follow_up_status!!.contains(text, true))
            {
                filteredlist.add(item)
            }
        }
        
        if (filteredlist.isEmpty()) {
            binding.recyclerview1.visibility = View.GONE
            
        }
        else {
            binding.recyclerview1.visibility = View.VISIBLE
            recyclerAdapter.filterList(filteredlist)
        }
    }
    
    override fun setNoData() {
        binding.tvNoData.visibility = View.VISIBLE
    }
    
    // Registered as a field initializer so it exists before the activity starts, as the Activity
    // Result API requires.
    var resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if(result.resultCode == 123){
            mainlist = ArrayList<ModelFollowUp>()
            mPresenter.getParties(emp_id,obj.company_code, 1, loader)
        }
    }
    
    override fun setDeleteSuccessMsg(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }
}
