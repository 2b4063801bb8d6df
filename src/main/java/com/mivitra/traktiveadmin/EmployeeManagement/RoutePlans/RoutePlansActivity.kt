/*
 * Shows one employee's route plans as a paged list that can be searched by plan name, filtered by
 * date or location in separate screens, trimmed by deletion, and opened into a detail screen.
 * onCreate reads the employee id and the stored login data, then asks RoutePlansPresenter for page
 * 1; the presenter answers through setRecyclerData for the first page and setPagingData for later
 * pages. mainlist holds every loaded plan and is shared by search, filtering and paging.
 * resultLauncher reloads from page 1 after the detail screen, while filterLauncher swaps in the
 * list that a filter screen returns.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.RoutePlans

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.EndlessRecyclerViewScrollListener
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.SignUp.ModelSignup
import com.mivitra.traktiveadmin.EmployeeManagement.RoutePlans.RoutePlanDetails.RoutePlanDetailActivity
import com.mivitra.traktiveadmin.databinding.ActivityRoutePlansBinding

class RoutePlansActivity : AppCompatActivity(),RoutePlansContract.View {
    lateinit var binding: ActivityRoutePlansBinding
    var mainlist: MutableList<ModelRoutePlans> = mutableListOf()
    var emp_id = ""
    var emp_name = ""
    /**
     * Passed as the last argument for first-page loads and reloads, while onLoadMore passes 2;
     * what each value does is up to the presenter.
     */
    val loader=1
    private lateinit var iv_filter: ImageView
    lateinit var mPresenter:RoutePlansPresenter
    lateinit var recyclerAdapter: RoutePlansAdapter
    lateinit var obj: ModelSignup
    private lateinit var scrollListener: EndlessRecyclerViewScrollListener
    private lateinit var actionSearch: SearchView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRoutePlansBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mPresenter = RoutePlansPresenter(this)
        setUpToolbar()

        // getStringExtra gives null for a missing extra, and toString() turns that into the text
        // "null", not an empty string.
        emp_id=intent.getStringExtra("emp_id").toString()
        emp_name=intent.getStringExtra("emp_name").toString()

        val preferences = Constants.getPrefs(this)
        // login_user_data must hold the ModelSignup JSON saved at sign-in, because its
        // company_code goes with every request made here.
        val getString = preferences!!.getString("login_user_data", "")!!
        obj = Gson().fromJson(getString, ModelSignup::class.java)
        mPresenter.getRoutePlans(emp_id,obj.company_code,1,loader)
    }

    private fun setUpToolbar() {
        val toolbar=findViewById<View>(R.id.layout_toolbar)
        val toolbarTitle = toolbar.findViewById<TextView>(R.id.toolbar_title)
        val ivback = toolbar.findViewById<ImageView>(R.id.toolbar_back_btn)

        toolbarTitle.text=getString(R.string.route_plans)
        ivback.setOnClickListener {
            finish()
        }
        iv_filter = toolbar.findViewById<ImageView>(R.id.iv_filter)
        iv_filter.visibility=View.VISIBLE
        actionSearch = toolbar.findViewById(R.id.actionSearch)
        actionSearch.visibility= View.VISIBLE
        // The search field's inner frame is looked up by an id from the com.hbb20 library's
        // resources, and its existing layout params are changed in place; the margin of 100 is in
        // pixels.
        val searchFrame = actionSearch.findViewById<View>(
            com.hbb20.R.id.search_edit_frame
        ) as LinearLayout
        val params = searchFrame.layoutParams as LinearLayout.LayoutParams
        params.leftMargin = 100
        actionSearch.queryHint="eg: Plan Name"
    }

    /**
     * The filter screens return their result under "list" and the adapter is rebuilt on it, so
     * mainlist keeps the full set and later searches run over all plans, not just the filtered
     * ones.
     */
    var filterLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The !! means a RESULT_OK reply must carry "list", or this throws.
            val list=result.data?.getParcelableArrayListExtra<ModelRoutePlans>("list")!!
            recyclerAdapter = RoutePlansAdapter(this@RoutePlansActivity, list)
            binding.recyclerview1.adapter = recyclerAdapter
            recyclerAdapter.setItemListener(object : PlanClickListener {
                override fun onItemRemoveClick(id: String, position: Int) {
                    // Only the filtered list loses the row here, so mainlist keeps the item until
                    // the next reload.
                    list.removeAt(position)
                    recyclerAdapter.notifyDataSetChanged()

                    //Method to delete Plan
                    mPresenter.deleteRoutePlan(id)
                }

                override fun onItemClick(route_plan_id: String) {
                    val intent = Intent(this@RoutePlansActivity, RoutePlanDetailActivity::class.java)
                    intent.putExtra("route_plan_id",route_plan_id)
                    resultLauncher.launch(intent)
                }
            })
        }
    }

    override fun showLoader() {
        binding.centerLoader.visibility=View.VISIBLE
    }

    override fun hideLoader() {
        binding.centerLoader.visibility=View.GONE
    }

    override fun showError(resId: Int) {
        Constants.showAlert(this@RoutePlansActivity, getString(resId))
    }

    /**
     * Each call replaces mainlist and builds a new layout manager, adapter and scroll listener, so
     * a reload starts paging again from scratch.
     */
    override fun setRecyclerData(list: MutableList<ModelRoutePlans>) {
        mainlist=list
        if (!list.isEmpty()) {
            binding.tvNoData.visibility = View.GONE
            binding.recyclerview1.visibility = View.VISIBLE
            val layoutManager=LinearLayoutManager(this@RoutePlansActivity,RecyclerView.VERTICAL,false)
            binding.recyclerview1.layoutManager =layoutManager
            recyclerAdapter = RoutePlansAdapter(this@RoutePlansActivity, mainlist)
            binding.recyclerview1.adapter = recyclerAdapter

            scrollListener = object : EndlessRecyclerViewScrollListener(layoutManager) {
                override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?) {
                    // Triggered only when new data needs to be appended to the list
                    val curPage = (page + 1)
                    mPresenter.getRoutePlans(emp_id,obj.company_code,curPage,2)
                }
            }

            // Adds the scroll listener to RecyclerView
            binding.recyclerview1.addOnScrollListener(scrollListener)

            recyclerAdapter.setItemListener(object : PlanClickListener {
                override fun onItemRemoveClick(id: String, position: Int) {
                    // The row is removed from whatever list the adapter now shows; if that is a
                    // filtered copy made by filterList, the same item is also removed from list,
                    // which is mainlist, so both stay in step.
                    val item = (recyclerAdapter.items as MutableList).removeAt(position)
                    if (recyclerAdapter.items !== list) list.remove(item)
                    recyclerAdapter.notifyDataSetChanged()

                    //Method to delete Plan
                    mPresenter.deleteRoutePlan(id)
                }

                override fun onItemClick(route_plan_id: String) {
                    val intent = Intent(this@RoutePlansActivity, RoutePlanDetailActivity::class.java)
                    intent.putExtra("route_plan_id",route_plan_id)
                    resultLauncher.launch(intent)
                }
            })

            // The dialog opens only when plans are loaded, and both choices send the whole
            // mainlist as "rlist"; the cast works only when mainlist is an ArrayList at run time.
            iv_filter.setOnClickListener {
                if(mainlist.isNotEmpty()) {
                    val grpname = arrayOf("Date","Location")
                    val builder: AlertDialog.Builder = AlertDialog.Builder(this)
                    builder.setTitle("Filter by :")
                    // Passing -1 leaves no choice preselected, and the dialog closes after any
                    // pick.
                    builder.setSingleChoiceItems(grpname, -1, DialogInterface.OnClickListener { di, i ->
                          if (grpname[i] == "Date") {
                            val intent = Intent(this, RoutePlanDateFilterActivity::class.java)
                            val bundle = Bundle()
                            bundle.putParcelableArrayList("rlist", mainlist as java.util.ArrayList<out Parcelable>)
                            intent.putExtras(bundle)
                            filterLauncher.launch(intent)
                        }
                      else if (grpname[i] == "Location") {
                          val intent = Intent(this, LocationFilterActivity::class.java)
                          val bundle = Bundle()
                          bundle.putParcelableArrayList("rlist", mainlist as java.util.ArrayList<out Parcelable>)
                          intent.putExtras(bundle)
                          filterLauncher.launch(intent)
                      }
                        di.dismiss()
                    })
                    val dialog: AlertDialog = builder.create()
                    dialog.show()
               }
            }
            setSearchView()
        } else {
            binding.tvNoData.visibility = View.VISIBLE
            binding.recyclerview1.visibility = View.GONE
        }
    }

    /**
     * Only result code 123 from the detail screen starts a reload; mainlist is emptied first, and
     * the page 1 reply then replaces it through setRecyclerData.
     */
    var resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == 123) {
            mainlist= mutableListOf()
            mPresenter.getRoutePlans(emp_id,obj.company_code,1,loader)
        }
    }

    /**
     * New items always go into mainlist, but the adapter is told only when it still shows mainlist
     * itself: with 20 plans loaded and 10 more arriving, start is 20, the count matches 30, and
     * positions 20 to 29 are inserted. While a filtered list is shown, nothing is notified.
     */
    override fun setPagingData(list: MutableList<ModelRoutePlans>) {
        val start = mainlist.size
        mainlist.addAll(list)
        if (recyclerAdapter.itemCount == mainlist.size) recyclerAdapter.notifyItemRangeInserted(start, list.size)
    }

    private fun setSearchView() {
        val queryListener = object :
            SearchView.OnQueryTextListener{
            // Returning false leaves submit to the SearchView's default handling; filtering runs
            // on every text change instead.
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            override fun onQueryTextChange(msg: String): Boolean {
                filter(msg)
                return false
            }
        }
        actionSearch.setOnQueryTextListener(queryListener)
    }

    /**
     * Matching is a case-insensitive substring test on route_plan_name over mainlist, so "north"
     * matches "North Zone", and empty text matches every plan.
     */
    private fun filter(text:String){
        var filteredlist:MutableList<ModelRoutePlans> = mutableListOf()
        for(item in mainlist){
            if(item.route_plan_name.contains(text,true)){
                filteredlist.add(item)
            }
        }
        // With no match the list is only hidden: the adapter keeps its last rows and tvNoData is
        // not shown.
        if(filteredlist.isEmpty()){
            binding.recyclerview1.visibility=View.GONE
        }
        else{
            binding.recyclerview1.visibility=View.VISIBLE
            recyclerAdapter.filterList(filteredlist)
        }
    }

    /**
     * This shows the no-data text without hiding the list.
     */
    override fun setNoData() {
        binding.tvNoData.visibility=View.VISIBLE
    }

    /**
     * The message text comes from the presenter after a delete request succeeds.
     */
    override fun setDeleteSuccessMsg(s: String) {
        Toast.makeText(this,s,Toast.LENGTH_SHORT).show()
    }
}
