/*
 * Shows a company's orders in a paged, searchable list driven by OrderListPresenter. onCreate
 * reads the signed-in user from preferences and asks the presenter for page 1, and the presenter
 * answers through the View callbacks: setRecyclerData builds the adapter, scroll listener and row
 * actions, while setPagingData appends later pages. Typing in the search box filters mainlist by
 * employee name, party name or status. A result code of 123 from the add or detail screens, or the
 * refreshOrder preference flag seen in onResume, clears mainlist and reloads page 1.
 */
package com.mivitra.traktiveadmin.PartyManagement.Orders

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.EndlessRecyclerViewScrollListener
import com.mivitra.traktiveadmin.PartyManagement.Orders.AddOrder.AddOrderActivity
import com.mivitra.traktiveadmin.PartyManagement.Orders.OrderDetails.OrderDetailsActivity
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.SignUp.ModelSignup
import com.mivitra.traktiveadmin.databinding.ActivityOrderListBinding

class OrderListActivity : AppCompatActivity(), OrderListContract.View {
    lateinit var binding: ActivityOrderListBinding
    /**
     * Passed to getOrders for first-page loads; paging requests pass 2 in its place.
     */
    val loader = 1
    private lateinit var recyclerAdapter: OrderListAdapter
    private lateinit var obj: ModelSignup
    private lateinit var mPresenter: OrderListPresenter
    private lateinit var scrollListener: EndlessRecyclerViewScrollListener
    private lateinit var actionSearch: SearchView
    /**
     * Holds every order loaded so far, unfiltered; filter reads from it and setPagingData appends
     * to it.
     */
    var mainlist: MutableList<ModelOrder> = ArrayList()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOrderListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mPresenter = OrderListPresenter(this)
        setUpToolbar()
        // obj must be set here before any request, since every getOrders call passes
        // obj.company_code.
        val pref: SharedPreferences = Constants.getPrefs(this)!!
        val objString = pref.getString("login_user_data", "")!!
        obj = Gson().fromJson(objString, ModelSignup::class.java)
        mPresenter.getOrders(obj.company_code,1, loader)
        // Launched through resultLauncher so that a 123 result from the add screen reloads the
        // list.
        binding.addLayout.setOnClickListener{
            val intent=Intent(this, AddOrderActivity::class.java)
            resultLauncher.launch(intent)
        }
    }
    private fun setUpToolbar() {
        val view = findViewById<View>(R.id.layout_toolbar)
        val title = view.findViewById<TextView>(R.id.toolbar_title)
        val backBtn = view.findViewById<ImageView>(R.id.toolbar_back_btn)

        title.text = getString(R.string.orders)
        actionSearch=view.findViewById(R.id.actionSearch)
        actionSearch.isVisible=true
        actionSearch.queryHint="eg: Emp Name"
        backBtn.setOnClickListener { finish() }
    }

    override fun showLoader() {
        binding.centerLoader.isVisible=true
    }

    override fun hideLoader() {
        binding.centerLoader.isVisible=false
    }

    override fun showError(resId: Int) {
        Constants.showAlert(this, getString(resId))
    }

    /**
     * Runs on every first-page load, so the layout manager, adapter, scroll listener and row
     * actions are rebuilt each time; mainlist becomes the very list passed in.
     */
    override fun setRecyclerData(list: MutableList<ModelOrder>) {
        mainlist=list
        if (list.isNotEmpty()) {
            binding.tvNoData.isVisible = false
            binding.recyclerview1.isVisible = true
            val mLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            binding.recyclerview1.layoutManager = mLayoutManager
            recyclerAdapter = OrderListAdapter(this, mainlist)
            binding.recyclerview1.adapter = recyclerAdapter
            scrollListener = object : EndlessRecyclerViewScrollListener(mLayoutManager) {
                override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?) {
                    // Asks for the listener's page plus one; for example, a reported page of 1
                    // requests page 2.
                    mPresenter.getOrders(obj.company_code,page + 1, 2)
                }
            }
            binding.recyclerview1.addOnScrollListener(scrollListener)
            recyclerAdapter.setItemListener(object : OrderClickListener {
                override fun onItemRemoveClick(id: String, position: Int) {
                    // The row shown at position disappears locally, from the full list too,
                    // before the delete request is sent, without waiting for its outcome.
                    val item = (recyclerAdapter.items as MutableList).removeAt(position)
                    // While a filter is active the adapter holds a separate list, so the item must
                    // also leave the full list; otherwise both names point to one list and a
                    // single removal suffices.
                    if (recyclerAdapter.items !== list) list.remove(item)
                    recyclerAdapter.notifyDataSetChanged()
                    mPresenter.deleteOrder(id)
                }

                // Edit and detail taps both open OrderDetailsActivity with the same order_id
                // extra.
                override fun onItemEditClick(id: String, model: ModelOrder) {
                    val intent = Intent(this@OrderListActivity, OrderDetailsActivity::class.java)
                    intent.putExtra("order_id", id)
                    resultLauncher.launch(intent)
                }

            override fun onItemDetailClick(id: String) {
                val intent = Intent(this@OrderListActivity, OrderDetailsActivity::class.java)
                intent.putExtra("order_id", id)
                resultLauncher.launch(intent)
            }

            })
            // The search listener is attached only once a non-empty first page arrives.
            setSearchView()
        }else{
            binding.tvNoData.isVisible = true
            binding.recyclerview1.isVisible = false
        }
    }
    /**
     * size, taken before addAll, is the first inserted position: with 20 rows shown and 10
     * arriving, rows 20 to 29 are inserted. Equal counts mean the adapter still shows mainlist
     * itself; otherwise a filter is active and is rerun with the current query.
     */
    override fun setPagingData(list: MutableList<ModelOrder>) {
        val size = mainlist.size
        mainlist.addAll(list)
        if (recyclerAdapter.itemCount == mainlist.size) {
            recyclerAdapter.notifyItemRangeInserted(size, list.size)
        } else {
            filter(actionSearch.query.toString())
        }
    }
    private fun setSearchView() {
        val searchQueryListener = SearchQueryListener()
        actionSearch.setOnQueryTextListener(searchQueryListener)
    }
    private inner class SearchQueryListener : androidx.appcompat.widget.SearchView.OnQueryTextListener,
        android.widget.SearchView.OnQueryTextListener {
        override fun onQueryTextChange(msg: String): Boolean {
            filter(msg)
            // Returning false leaves the SearchView to its default handling after filtering.
            return false
        }

        override fun onQueryTextSubmit(query: String?): Boolean {
            return false
        }
    }
    /**
     * Matching is a case-insensitive substring test, so empty text keeps every order. With no
     * matches the list is only hidden, and the adapter keeps its previous rows.
     */
    private fun filter(text: String) {
        val searchedList: MutableList<ModelOrder> = ArrayList()
        for (info: ModelOrder in mainlist) {
            if (info.emp_name.contains(text, true)
                || info.party_name.contains(text,true)
                || info.status.contains(text,true)

            ) {
                searchedList.add(info)
            }
        }
        if (searchedList.isEmpty()) {
            binding.recyclerview1.isVisible = false
        } else {
            binding.recyclerview1.isVisible = true
            recyclerAdapter.filterList(searchedList)
        }
    }
    /**
     * Registered as a property initializer so it exists before the activity starts; only result
     * code 123 acts, replacing mainlist and requesting page 1 again, which arrives through
     * setRecyclerData.
     */
    var resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
    if (result.resultCode == 123) { // 123 => result code that requests a refresh of the list
        mainlist = java.util.ArrayList()
        mPresenter.getOrders(obj.company_code,1, loader)

    }
}

    /**
     * Only shows the message; the list's visibility is not changed here.
     */
    override fun setNoData() {
        binding.tvNoData.isVisible = true
    }

    override fun setDeleteSuccessMsg(s: String) {
        Toast.makeText(this@OrderListActivity, s, Toast.LENGTH_SHORT).show()
    }
    override fun onResume() {
        super.onResume()
        // onResume also runs after onCreate; the flag is reset to false after the reload so it
        // triggers once per setting.
        if(Constants.getPrefs(this)?.getBoolean("refreshOrder",false) == true){
            mainlist = java.util.ArrayList()
            mPresenter.getOrders(obj.company_code,1, loader)
            Constants.getPrefs(this)?.edit()?.putBoolean("refreshOrder",false)?.apply()
        }
    }
}
