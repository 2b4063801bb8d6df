/*
 * Shows one employee's leave requests in a paged list, with text search, a date filter screen and
 * a detail screen. onCreate reads the signed-in user from shared preferences and has
 * LeavesPresenter, built with this activity as its LeavesContract.View, load page 1. setData
 * builds the adapter over mainList itself, so setPagingData can append to mainList and only notify
 * the adapter. Search and the filter screen hand the adapter a separate list and leave mainList
 * whole for later paging.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Leaves

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.EmployeeManagement.Leaves.LeaveDetail.LeaveDetailActivity
import com.mivitra.traktiveadmin.EndlessRecyclerViewScrollListener
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.SignUp.ModelSignup
import com.mivitra.traktiveadmin.databinding.ActivityLeavesBinding

class LeavesActivity : AppCompatActivity(), LeavesContract.View {

    lateinit var binding: ActivityLeavesBinding
    private lateinit var mPresenter: LeavesPresenter
    lateinit var obj: ModelSignup
    private lateinit var recyclerAdapter: LeavesAdapter
    private lateinit var iv_filter: ImageView
    private lateinit var actionSearch: SearchView
    private lateinit var scrollListener: EndlessRecyclerViewScrollListener

    /**
     * Every leave loaded so far across pages; the adapter shares this same list object until a
     * search or filter result replaces its items.
     */
    var mainList: MutableList<ModelLeave> = ArrayList()

    var emp_id = ""
    var emp_name = ""
    /**
     * Passed with page 1 requests; the scroll-triggered paging request passes 2 instead.
     */
    val loader: Int = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLeavesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        mPresenter = LeavesPresenter(this)
        setUpToolbar()

        //get saved user data from shared pref, to use in further req.
        val sharedPref = Constants.getPrefs(this)!!
        // The stored JSON is the signed-in user; its company_code goes with every leave request
        // made here.
        val userStr = sharedPref.getString("login_user_data", "")!!
        obj = Gson().fromJson(userStr, ModelSignup::class.java)

        // toString() turns a missing extra into the text "null" rather than a null value.
        emp_id = intent.getStringExtra("emp_id").toString()
        emp_name = intent.getStringExtra("emp_name").toString()

        mPresenter.getApiData(obj.company_code, emp_id, 1, loader)

    }


    private fun setUpToolbar() {
        val toolbarlayout = findViewById<View>(R.id.layout_toolbar)
        val toolbar_title: TextView = toolbarlayout.findViewById(R.id.toolbar_title)
        val toolbar_back_btn: ImageView = toolbarlayout.findViewById(R.id.toolbar_back_btn)
        iv_filter = toolbarlayout.findViewById(R.id.iv_filter)
        iv_filter.visibility = View.VISIBLE

        toolbar_title.text = getString(R.string.leaves)
        toolbar_back_btn.setOnClickListener {
            finish()
        }

        actionSearch = toolbarlayout.findViewById(R.id.actionSearch)
        actionSearch.visibility = View.VISIBLE
        val searchplate = actionSearch.findViewById<View>(com.hbb20.R.id.search_edit_frame) as LinearLayout
        val params = searchplate.layoutParams as LinearLayout.LayoutParams
        params.leftMargin = 100
        actionSearch.queryHint = "eg: Emp Name"
    }

    override fun showLoader() {
        binding.progressbar.visibility = View.VISIBLE
        // Touch stays off until hideLoader runs, so each showLoader has to be followed by
        // hideLoader.
        Constants.disableTouch(this)
    }

    override fun hideLoader() {
        binding.progressbar.visibility = View.GONE
        Constants.enableTouch(this)
    }

    override fun showError(resId: Int) {
        Constants.showAlert(this, getString(resId))
    }

    override fun setData(list: List<ModelLeave>) {
        // The adapter below receives this same list object, which is why rows appended to mainList
        // later show up without giving the adapter a new list.
        mainList = list as MutableList<ModelLeave>
        if (mainList.isNotEmpty()) {
            binding.tvNoData.visibility = View.GONE
            binding.recyclerview1.visibility = View.VISIBLE
            val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            binding.recyclerview1.layoutManager = layoutManager
            recyclerAdapter = LeavesAdapter(this, mainList)
            binding.recyclerview1.adapter = recyclerAdapter

            // Opens the detail screen for the tapped leave; its result is handled by
            // resultLauncher.
            recyclerAdapter.setItemListener(object : LeaveClickListener {
                override fun onItemClick(leave_id: String) {
                    val intent = Intent(this@LeavesActivity, LeaveDetailActivity::class.java)
                    intent.putExtra("leave_id", leave_id)
                    resultLauncher.launch(intent)
                }
            })


            iv_filter.setOnClickListener(View.OnClickListener {
                // The filter screen gets all loaded rows in mainList, not the current search
                // result, and is not opened when nothing is loaded.
                if (mainList.isNotEmpty()) {
                    val intent = Intent(this, LeavesDateFilterActivity::class.java)
                    val bundle = Bundle()
                    bundle.putParcelableArrayList("leaveslist", mainList as ArrayList<out Parcelable>)
                    intent.putExtras(bundle)
                    filterLauncher.launch(intent)
                }
            })

            setSearchView()

            // The listener's page number is shifted by one before the request, so a callback with
            // page 1 asks for page 2.
            scrollListener = object : EndlessRecyclerViewScrollListener(layoutManager) {
                override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?) {
                    mPresenter.getApiData(obj.company_code, emp_id, page + 1, 2)
                }
            }
            binding.recyclerview1.addOnScrollListener(scrollListener)

        } else {
            // An empty first page shows the no-data text instead of the list.
            binding.tvNoData.visibility = View.VISIBLE
            binding.recyclerview1.visibility = View.GONE
        }
    }

    override fun setPagingData(list: List<ModelLeave>) {
        // The old mainList size is where the insert starts. For example, 20 rows plus 10 new ones
        // reports an insert at 20 to 29, only while the adapter shows mainList and not a filter.
        val listSize: Int = mainList.size
        mainList.addAll(list)
        if (recyclerAdapter.itemCount == mainList.size) {
            recyclerAdapter.notifyItemRangeInserted(listSize, list.size)
        }
    }

    private fun setSearchView() {
        // Implements both the AndroidX and the framework listener interfaces; returning false
        // leaves the default query handling in place.
        actionSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener,
            android.widget.SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            override fun onQueryTextChange(msg: String): Boolean {
                // Runs on every keystroke and always searches mainList, not the rows currently
                // shown.
                filter(msg)

                return false
            }
        })
    }

    /**
     * Case-insensitive substring match on employee name or leave status; an empty query matches
     * every row and so restores the full list. When nothing matches, the list is hidden while the
     * adapter keeps its previous rows, and the no-data text stays hidden.
     */
    private fun filter(text: String) {
        val filteredlist = ArrayList<ModelLeave>()

        for (item in mainList) {
            if (item.emp_name.contains(text, ignoreCase = true) || item.leave_status.contains(text, ignoreCase = true)) {
                filteredlist.add(item)
            }
        }
        if (filteredlist.isEmpty()) {
            binding.recyclerview1.visibility = View.GONE
        } else {
            binding.recyclerview1.visibility = View.VISIBLE
            recyclerAdapter.filterList(filteredlist)
        }
    }


    /**
     * The filter screen sends back its result in the "list" extra. It is shown in the adapter,
     * whose item listener stays, and mainList stays as it was.
     */
    var filterLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data: Intent? = result.data
            val list = data?.getParcelableArrayListExtra<ModelLeave>("list")!!

            recyclerAdapter.filterList(list)
        }
    }

    /**
     * Only result code 123 from the detail screen triggers a reload: mainList is emptied and page
     * 1 is requested again with the loader value.
     */
    var resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == 123) {
            mainList = ArrayList()
            mPresenter.getApiData(obj.company_code, emp_id, 1, loader)
        }
    }
}
