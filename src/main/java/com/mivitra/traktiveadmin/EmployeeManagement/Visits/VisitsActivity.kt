/*
 * Shows one employee's visits as a paged, searchable, filterable list and lets the user open or
 * delete a visit. onCreate reads the employee id and name from the intent and the signed-up user
 * from preferences, then asks VisitsPresenter for page 1; the presenter answers through the View
 * callbacks below. setRecyclerData builds the adapter, endless scrolling, row clicks, search and
 * the filter button, while setPagingData appends later pages. mainlist always holds every loaded
 * visit, and the adapter may show a narrower list from search or the filter screen. When the
 * detail screen returns code 123, the list is reloaded from page 1.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Visits

import android.app.Activity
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
import com.mivitra.traktiveadmin.EmployeeManagement.Visits.VisitDetail.VisitDetailsActivity
import com.mivitra.traktiveadmin.EndlessRecyclerViewScrollListener
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.SignUp.ModelSignup
import com.mivitra.traktiveadmin.databinding.ActivityVisitsBinding

class VisitsActivity : AppCompatActivity(), VisitsContract.View {

    private lateinit var iv_filter: ImageView
    lateinit var binding : ActivityVisitsBinding
    private lateinit var recyclerAdapter: VisitsAdapter
    private lateinit var scrollListener: EndlessRecyclerViewScrollListener
    lateinit var mPresenter: VisitsPresenter

    /**
     * Full set of loaded visits that search and the filter screen start from; later pages are
     * appended here.
     */
    var mainlist: MutableList<ModelVisit> = mutableListOf()
    var emp_id: String = ""
    var emp_name: String = ""
    /**
     * Sent for the first load and for reloads; requests for later pages send 2 instead.
     */
    val loader:Int = 1
    private lateinit var actionSearch: SearchView
    lateinit var obj:ModelSignup
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVisitsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mPresenter = VisitsPresenter(this)
        setUpToolbar()

        emp_id = intent.getStringExtra("emp_id").toString()
        emp_name = intent.getStringExtra("emp_name").toString()

        val prefs = Constants.getPrefs(this)
        // Holds the signed-up user as JSON; the company_code parsed from it goes with every visit
        // request.
        val usr = prefs!!.getString("login_user_data", "")
        obj = Gson().fromJson(usr!!, ModelSignup::class.java)
        mPresenter.getVisits(emp_id,obj.company_code, pageNo = 1, loader = loader)
    }

    private fun setUpToolbar(){
        val parent = findViewById<View>(R.id.layout_toolbar)
        val title = parent.findViewById<View>(R.id.toolbar_title) as TextView
        val icon = parent.findViewById<ImageView>(R.id.toolbar_back_btn)
        title.text = getString(R.string.visits)

        icon.setOnClickListener {
            finish()
        }

        // search view
        actionSearch = parent.findViewById(R.id.actionSearch)
        iv_filter = parent.findViewById(R.id.iv_filter)
        iv_filter.visibility = View.VISIBLE
        actionSearch.visibility = View.VISIBLE
        // The edit frame is looked up with an id from the com.hbb20 R class; its left margin is
        // set in pixels, not dp.
        val searchEditFrame = actionSearch.findViewById<View>(com.hbb20.R.id.search_edit_frame) as LinearLayout
        val parameter = searchEditFrame.layoutParams as LinearLayout.LayoutParams
        parameter.leftMargin = 100
        actionSearch.queryHint = "eg: Emp Name"

    }

    private fun setSearchView() {
        val sv = actionSearch
        // The listener object implements both the androidx and the platform interfaces, but only
        // the androidx SearchView receives it here, and it filters on every keystroke.
        sv.setOnQueryTextListener(object : SearchView.OnQueryTextListener,
            android.widget.SearchView.OnQueryTextListener {

            override fun onQueryTextChange(msg: String): Boolean {
                filter(msg)
                return false
            }

            override fun onQueryTextSubmit(p0: String?): Boolean {
                return false
            }

        })

    }

    /**
     * Matches case-insensitively on emp_name against mainlist. Typing "ra" keeps "Ravi" and
     * "Kiran". Empty text matches every item, so clearing the search shows all loaded visits
     * again.
     */
    private fun filter(text: String) {
        val filteredlist: ArrayList<ModelVisit> = ArrayList()
        for (item in mainlist) {
            if (item.emp_name.contains(text,ignoreCase = true)) {
                filteredlist.add(item)
            }
        }
        // When nothing matches, the adapter shows an empty list.
        recyclerAdapter.filterList(filteredlist)
    }

    override fun showLoader() {
        binding.centerLoader.visibility = View.VISIBLE

    }

    override fun hideLoader() {
        binding.centerLoader.visibility = View.GONE

    }

    /**
     * resId is a string resource, shown as an alert dialog.
     */
    override fun showError(resId: Int) {
        Constants.showAlert(this, getString(resId))
    }

    /**
     * On each non-empty first page, this builds a new adapter, scroll listener and click handlers
     * over the presenter's list.
     */
    override fun setRecyclerData(list: MutableList<ModelVisit>) {
        mainlist = list
        if (mainlist.isNotEmpty()){
            binding.tvNoData.visibility = View.GONE
            binding.recyclerview1.visibility = View.VISIBLE
            val layoutManager1 = LinearLayoutManager(this,RecyclerView.VERTICAL,false)
            binding.recyclerview1.layoutManager = layoutManager1

            recyclerAdapter = VisitsAdapter(this, mainlist)
            binding.recyclerview1.adapter = recyclerAdapter

            scrollListener = object : EndlessRecyclerViewScrollListener(layoutManager1) {
                override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?) {
                    // Later pages pass loader 2, and the page sent is one above the listener's
                    // count, because page 1 was already requested in onCreate.
                    mPresenter.getVisits(emp_id,obj.company_code,page + 1, loader = 2)
                }
            }
            binding.recyclerview1.addOnScrollListener(scrollListener)

            recyclerAdapter.setItemListener(object : VisitClickListener{
                override fun onItemRemoveClick(id: String, position: Int) {
                    // The row shown at position is removed locally, from the full list too,
                    // before the delete request is sent, so the list does not wait for the
                    // server's answer.
                    val item = (recyclerAdapter.items as MutableList).removeAt(position)
                    // Compared by identity: when search or the filter screen left the adapter
                    // showing a separate list, the same item is also removed from the full list.
                    if (recyclerAdapter.items !== list) list.remove(item)
                    recyclerAdapter.notifyDataSetChanged()
                    mPresenter.deleteVisit(id)
                }

                override fun onItemClick(visitId: String) {
                    val intent = Intent(this@VisitsActivity,
                        VisitDetailsActivity::class.java)

                    intent.putExtra("visit_id", visitId)
                    resultLauncher.launch(intent)

                }

            })


            iv_filter.setOnClickListener {
                if (mainlist.isNotEmpty()){
                    // The full loaded list goes to the filter screen under "rlist"; filterLauncher
                    // applies what it returns.
                    val intent = Intent(this, PartyFilterActivity::class.java)

                    var bundle = Bundle()
                    bundle.putParcelableArrayList("rlist", mainlist as ArrayList<ModelVisit>)
                    intent.putExtras(bundle)
                    filterLauncher.launch(intent)
                }
            }
            setSearchView()



        }
        else {
            binding.recyclerview1.visibility = View.GONE
            binding.tvNoData.visibility = View.VISIBLE
        }
    }

    /**
     * curSize is read before appending, so the insert range starts where the old rows ended.
     */
    override fun setPagingData(list: List<ModelVisit>) {
        val curSize = recyclerAdapter.itemCount
        mainlist.addAll(list)
        // Notifies only when the adapter shares mainlist. For example, 20 rows plus a 10-item page
        // gives itemCount 30, equal to mainlist.size, so rows 20 to 29 are inserted. With 5
        // filtered rows on screen, nothing is notified, and the new items wait in mainlist.
        if (recyclerAdapter.itemCount == mainlist.size) recyclerAdapter.notifyItemRangeInserted(curSize, list.size)
    }

    override fun setNoData() {
        // Shows only the message. The list stays visible, so rows already loaded remain on screen.
        binding.tvNoData.visibility = View.VISIBLE
    }

    override fun setDeleteSuccessMsg(s: String) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show()
    }

    /**
     * Registered as a property initializer so registration happens before the activity starts,
     * which registerForActivityResult requires. The result list replaces only the adapter's rows;
     * mainlist keeps every loaded visit, so search and the next filter still start from the full
     * set.
     */
    var filterLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            val plist = data?.getParcelableArrayListExtra<ModelVisit>("list")

            recyclerAdapter.filterList(plist!!)
        }
    }
    /**
     * Detail screens opened from a row report back here. Code 123 empties mainlist and requests
     * page 1, and setRecyclerData then rebuilds the list from the response.
     */
    var resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == 123) {
         mainlist =  mutableListOf()
         mPresenter.getVisits(emp_id,obj.company_code, pageNo = 1, loader = loader)
        }
    }

}
