/*
 * Shows one employee's attendance records in a paged list that can be searched by text and
 * narrowed by a date filter screen. onCreate reads the logged-in user from shared preferences and
 * asks the presenter for page 1. setData installs a fresh list, and setPagingData appends more
 * rows to it. setData also builds the adapter, scroll listener, item click, filter button and
 * search, so none of these exist until a non-empty list has arrived. Opening a record launches
 * AttendanceActivity, and a result code of 123 from it reloads the list from page 1.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Attendance.AttendanceList

import android.app.Activity
import android.content.Context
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
import com.mivitra.traktiveadmin.EmployeeManagement.Attendance.AttendanceActivity
import com.mivitra.traktiveadmin.EmployeeManagement.Attendance.AttendanceClickListener
import com.mivitra.traktiveadmin.EmployeeManagement.Attendance.AttendanceDateFilterActivity
import com.mivitra.traktiveadmin.EmployeeManagement.Attendance.ModelAttendance
import com.mivitra.traktiveadmin.EndlessRecyclerViewScrollListener
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.SignUp.ModelSignup
import com.mivitra.traktiveadmin.databinding.ActivityAttendanceListBinding

class AttendanceListActivity : AppCompatActivity(), AttendanceListContract.View {
    var admin_name: String = ""
    lateinit var mPresenter: AttendanceListPresenter
    lateinit var obj: ModelSignup
    /**
     * Every loaded row in load order, read by search and by the filter button. setData replaces it
     * and setPagingData appends to it.
     */
    var mainList: MutableList<ModelAttendance> = ArrayList()
    private lateinit var recyclerAdapter: AttendanceListAdapter
    var emp_id: String = ""
    var emp_name: String = ""
    /**
     * Passed as the last argument of setApiData for page 1 loads; the scroll listener passes 2
     * instead.
     */
    val loader = 1
    lateinit var binding: ActivityAttendanceListBinding
    private lateinit var scrollListener: EndlessRecyclerViewScrollListener
    private lateinit var actionSearch: SearchView
    private lateinit var iv_filter: ImageView

    var filterLauncher: ActivityResultLauncher<Intent>
    var resultLauncher: ActivityResultLauncher<Intent>

    /**
     * Both launchers are registered while the activity is being constructed, because
     * registerForActivityResult must be called before the activity is started.
     */
    init {
        // Shows the rows the date filter returns under "list" in the adapter, whose item listener
        // stays. mainList is not changed, so a later search runs over all loaded rows again.
        filterLauncher=registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
            if(it.resultCode==Activity.RESULT_OK){
                val data=it.data
                val list=data?.getParcelableArrayListExtra<ModelAttendance>("list")
                recyclerAdapter.filterList(list!!)
            }
        }

        // Only result code 123 from the detail screen triggers a reload; any other result leaves
        // the list as it is.
        resultLauncher=registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
            if(it.resultCode==123){
                // Starts from an empty list, then asks again for page 1 with the first-load
                // argument, just as onCreate does.
                mainList=ArrayList()
                mPresenter.setApiData(obj.company_code,emp_id,1,loader)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAttendanceListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpToolbar()
        val sharedPrefObj = Constants.getPrefs(this)!!
        val json1 = sharedPrefObj.getString("login_user_data", "")!!
        obj = Gson().fromJson(json1, ModelSignup::class.java)

        mPresenter = AttendanceListPresenter(this)

        // A missing extra becomes the text "null" through toString(), not an empty string.
        emp_id = intent.getStringExtra("emp_id").toString()
        emp_name = intent.getStringExtra("emp_name").toString()
        mPresenter.setApiData(obj.company_code, emp_id, 1, loader)
    }

    private fun setUpToolbar() {
        val toolbar = findViewById<View>(R.id.layout_toolbar)
        val toolbar_title = toolbar.findViewById<TextView>(R.id.toolbar_title)
        val toolbar_back_btn = toolbar.findViewById<ImageView>(R.id.toolbar_back_btn)
        // Kept as a field because setData attaches its click handler later, once rows exist.
        iv_filter = toolbar.findViewById(R.id.iv_filter)
        iv_filter.visibility = View.VISIBLE

        toolbar_title.text = getString(R.string.attendance)
        actionSearch = toolbar.findViewById(R.id.actionSearch)
        actionSearch.visibility = View.VISIBLE
        toolbar_back_btn.setOnClickListener { finish() }

        // Puts a left margin of 100 pixels on the search view's edit frame by changing its
        // existing LayoutParams object before the first layout pass.
        var linearLayout = actionSearch.findViewById<View>(com.hbb20.R.id.search_edit_frame) as LinearLayout
        var params: LinearLayout.LayoutParams =
            linearLayout.layoutParams as LinearLayout.LayoutParams
        params.leftMargin = 100
        actionSearch.queryHint = "eg: Emp Name"
    }

    override fun showLoader() {
        binding.progressbar.visibility = View.VISIBLE
    }

    override fun hideLoader() {
        binding.progressbar.visibility = View.GONE
    }

    override fun showError(resId: Int) {
        val msg = getString(resId)
        Constants.showAlert(this@AttendanceListActivity, msg)
    }

    /**
     * mainList becomes the given list object itself, and the adapter receives the same object, so
     * both share it until a search or date filter swaps the adapter's list. For an empty list only
     * tvNoData is shown, and no adapter, scroll, filter or search handlers are set up.
     */
    override fun setData(list: MutableList<ModelAttendance>) {
        mainList = list
        if (mainList.size > 0) {
            binding.tvNoData.visibility = View.GONE
            binding.recyclerview1.visibility = View.VISIBLE
            val linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            binding.recyclerview1.layoutManager = linearLayoutManager
            recyclerAdapter = AttendanceListAdapter(this, mainList)
            binding.recyclerview1.adapter = recyclerAdapter

            // Asks for the listener's page + 1 with 2 as the last argument; for example, listener
            // page 1 requests page 2.
            scrollListener = object : EndlessRecyclerViewScrollListener(linearLayoutManager) {
                override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?) {
                    mPresenter.setApiData(obj.company_code, emp_id, page + 1, 2)
                }
            }
            binding.recyclerview1.addOnScrollListener(scrollListener)

            // Opens the record through resultLauncher, so a 123 result from AttendanceActivity
            // reloads this list.
            recyclerAdapter.setItemListener(object : AttendanceClickListener {
                override fun onItemClick(attendance_id: String) {

                    val intent = Intent(this@AttendanceListActivity, AttendanceActivity::class.java)
                    intent.putExtra("attendance_id", attendance_id)
                    resultLauncher.launch(intent)


                }

            })


            // Sends all loaded rows under "attendancelist", not the search result on screen, and
            // opens nothing while mainList is empty.
            iv_filter.setOnClickListener {
                if(mainList.isNotEmpty()) {
                    val intent = Intent(this, AttendanceDateFilterActivity::class.java)
                    val bundle = Bundle()
                    bundle.putParcelableArrayList("attendancelist", mainList as ArrayList<out Parcelable>)
                    intent.putExtras(bundle)
                    filterLauncher.launch(intent)
                }
            }

            setSearchView()
        } else {
            binding.tvNoData.visibility = View.VISIBLE
            binding.recyclerview1.visibility = View.GONE
        }
    }

    override fun setPagingData(list: List<ModelAttendance>) {
        // Appends to mainList. The insert is announced only while the adapter holds mainList
        // itself, not a search or date filter list.
        val positionStart = mainList.size
        mainList.addAll(list)
        if (recyclerAdapter.itemCount == mainList.size) {
            recyclerAdapter.notifyItemRangeInserted(positionStart, list.size)
        }
    }

    /**
     * One local class implements both the support and framework listener interfaces, but only the
     * support SearchView registers it.
     */
    private fun setSearchView() {
        class QueryListener : SearchView.OnQueryTextListener,
            android.widget.SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            /**
             * Refilters on every keystroke; returning false leaves the SearchView's default
             * handling in place.
             */
            override fun onQueryTextChange(msg: String): Boolean {
                filter(msg)
                return false
            }
        }

        actionSearch.setOnQueryTextListener(QueryListener())
    }

    /**
     * Matches case-insensitively on emp_name, emp_code or status; for example, "ram" keeps a row
     * whose emp_name is "Ramesh".
     */
    private fun filter(text: String) {
        // creating a new array list to filter our data.
        val filteredlist: ArrayList<ModelAttendance> = ArrayList()

        // running a for loop to compare elements.
        for (item in mainList) {
            // checking if the entered string matched with any item of our recycler view.
            if (item.emp_name.contains(text, true) || item.emp_code.contains(
                    text,
                    true
                ) || item.status.contains(text, true)
            ) {
                // if the item is matched we are
                // adding it to our filtered list.
                filteredlist.add(item)
            }
        }
        // With no match the adapter keeps its previous list and only the RecyclerView is hidden;
        // tvNoData stays hidden.
        if (filteredlist.isEmpty()) {
            // if no item matched we are
            // hiding the list.
            binding.recyclerview1.visibility = View.GONE
        } else {
            binding.recyclerview1.visibility = View.VISIBLE
            // at last we are passing that filtered list to our adapter class.
            recyclerAdapter.filterList(filteredlist)
        }
    }
}
