/*
 * Shows one employee's leads in a paged, searchable list and offers a map of them. onCreate reads
 * the signed-in user from shared preferences and the employee from the intent, then asks
 * LeadsPresenter for page 1. Results come back through the LeadsContract.View callbacks.
 * setRecyclerData builds the adapter, the endless-scroll listener, the map markers and the search
 * listener. setPagingData appends later pages to mainlist and runs the current filter again.
 * mainlist holds every loaded lead while the adapter holds only the filtered rows, so
 * setRecyclerData must run before setPagingData or any search.
 */
package com.mivitra.traktiveadmin.LeadManagement.Leads

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.EmpPerformance.Tracking.MarkerData
import com.mivitra.traktiveadmin.EmpPerformance.Tracking.TrackingActivity
import com.mivitra.traktiveadmin.EndlessRecyclerViewScrollListener
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.SignUp.ModelSignup
import com.mivitra.traktiveadmin.databinding.ActivityLeadsBinding

class LeadsActivity : AppCompatActivity(), LeadsContract.View {
    lateinit var mPresenter: LeadsPresenter
    lateinit var binding: ActivityLeadsBinding
    lateinit var obj: ModelSignup
    private lateinit var actionSearch: SearchView
    /**
     * Every lead loaded so far, across all pages; filter reads it but never changes it, so
     * clearing the search brings every loaded row back.
     */
    var mainlist: List<ModelLeads> = ArrayList()
    private lateinit var recyclerAdapter: LeadsAdapter
    private lateinit var scrollListener: EndlessRecyclerViewScrollListener
    private lateinit var ivMap: ImageView
    var emp_id: String = ""
    var emp_name: String = ""
    /**
     * Passed as the last getParties argument for the first page and for reloads; load-more
     * requests pass 2 instead.
     */
    val loader = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLeadsBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        mPresenter = LeadsPresenter(this)
        // Must run before any data arrives, because setRecyclerData and setPagingData use the
        // actionSearch and ivMap views it looks up.
        setUpToolbar()
        val sharedPreference = Constants.getPrefs(this)
        val data = sharedPreference!!.getString("login_user_data", "")!!
        // The stored login JSON supplies company_code, which each getParties call here sends along
        // with emp_id.
        obj = Gson().fromJson(data, ModelSignup::class.java)
        emp_id = intent.getStringExtra("emp_id").toString()
        emp_name = intent.getStringExtra("emp_name").toString()
        // The reply to this page-1 request arrives through setRecyclerData, setNoData or
        // showError.
        mPresenter.getParties(emp_id, obj.company_code, 1, loader)
    }

    private fun setUpToolbar() {
        val mToolbar = findViewById<View>(R.id.layout_toolbar)
        val mTitle = mToolbar.findViewById<TextView>(R.id.toolbar_title)
        val mBackBtn = mToolbar.findViewById<ImageView>(R.id.toolbar_back_btn)
        ivMap = mToolbar.findViewById<ImageView>(R.id.ivMap)
        ivMap.setVisibility(View.VISIBLE)
        actionSearch = mToolbar.findViewById<SearchView>(R.id.actionSearch)
        actionSearch.setVisibility(View.VISIBLE)
        // The search field's inner frame is found through an id from the com.hbb20 R class, and
        // its left margin is then set to 100 pixels.
        val searchEditFrame = actionSearch.findViewById<View>(com.hbb20.R.id.search_edit_frame) as LinearLayout
        val layoutParams = searchEditFrame.layoutParams as LinearLayout.LayoutParams
        layoutParams.leftMargin = 100
        mTitle.text = getString(R.string.leads)
        mBackBtn.setOnClickListener { v: View? -> finish() }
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

    /**
     * Replaces mainlist and builds a new adapter and scroll listener; an empty list only switches
     * to the no-data text and leaves any earlier adapter in place.
     */
    override fun setRecyclerData(list: List<ModelLeads>) {
        mainlist = list
        if (mainlist.isNotEmpty()) {
            binding.tvNoData.visibility = View.GONE
            binding.recyclerview1.visibility = View.VISIBLE
            val linearLayoutManager: LinearLayoutManager =
                LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            binding.recyclerview1.layoutManager = linearLayoutManager
            recyclerAdapter = LeadsAdapter(this, mainlist)
            binding.recyclerview1.adapter = recyclerAdapter

            scrollListener = object : EndlessRecyclerViewScrollListener(linearLayoutManager) {
                override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?) {
                    // Asks for the page after the one the listener reports, so a reported page 1
                    // requests page 2, and it passes mode 2 instead of loader.
                    mPresenter.getParties(emp_id, obj.company_code, page + 1, 2)
                }
            }
            binding.recyclerview1.addOnScrollListener(scrollListener)

            // Markers are built once from this list, so rows appended later by setPagingData do
            // not appear on the map.
            val markerlist: ArrayList<MarkerData> = ArrayList()
            for (i in mainlist.indices) {
                val obj1 = MarkerData()
                obj1.latitude = mainlist[i].lead_latitude.toDouble()
                obj1.longitude = mainlist[i].lead_longitude.toDouble()
                obj1.title = mainlist[i].lead_name
                // Leads without an image get a default team icon on the map
                if (mainlist[i].lead_image.trim() == "") obj1.imgUrl =
                    "https://firebasestorage.googleapis.com/v0/b/YOUR_BUCKET/o/teamicon%2FTeam%20(1).png?alt=media&token=YOUR_TOKEN"
                else obj1.imgUrl = mainlist[i].lead_image
                markerlist.add(obj1)
            }
            // TrackingActivity receives the whole marker list, with single set to false.
            ivMap.setOnClickListener { v ->
                val intent = Intent(this, TrackingActivity::class.java)
                intent.putExtra("single", false)
                intent.putParcelableArrayListExtra("markerlist", markerlist)
                startActivity(intent)
            }

            setSearchView()

        } else {
            binding.tvNoData.visibility = View.VISIBLE
            binding.recyclerview1.visibility = View.GONE
        }
    }

    override fun setPagingData(list: List<ModelLeads>) {
        // New rows join the full list, then the current search text is applied again to the adapter.
        (mainlist as MutableList<ModelLeads>).addAll(list)
        // If the search box is empty, every lead matches and all appended rows are shown.
        filter(actionSearch.query.toString())
    }

    private fun setSearchView() {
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

    /**
     * Matches case-insensitively on lead_name or lead_code; for example "ab" keeps a lead named
     * "ABC Traders". An empty text keeps every lead because every string contains the empty
     * string.
     */
    private fun filter(text: String) {
        val filterlist = ArrayList<ModelLeads>()

        for (item in mainlist) {
            if (item.lead_name.contains(text, true) || item.lead_code.contains(text, true)) {
                filterlist.add(item)
            }
        }

        // With no matches only the list is hidden and the adapter keeps its previous rows; a later
        // matching query shows the list again through the else branch.
        if (filterlist.isEmpty()) {
            binding.recyclerview1.visibility = View.GONE
        } else {
            binding.recyclerview1.visibility = View.VISIBLE
            recyclerAdapter.filterList(filterlist)
        }

    }

    override fun setNoData() {
        binding.tvNoData.visibility = View.VISIBLE
    }

    override fun setDeleteSuccessMsg(s: String) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show()
    }

    /**
     * Registered in a property initializer, so registration happens while the activity is
     * constructed and before it starts, as the Activity Result API requires.
     */
    var resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == 123) {
                mainlist = ArrayList()
                mPresenter.getParties(emp_id, obj.company_code, 1, loader)
            }
        }

}
