/*
 * Shows one employee's EOD records in a paged, searchable list, acting as the view side of
 * EodListContract. onCreate reads the company code from the stored login data and the employee id
 * from the intent, then asks EodListPresenter for page 1. The presenter answers through
 * setRecyclerData for a first page, setPagingData for later pages, setNoData, showError and the
 * loader calls. mainlist holds every loaded row and feeds both the status search and the date
 * filter screen, while the adapter may be showing a filtered subset. Deletes, detail views and
 * date filtering go through the adapter's item listener and two activity result launchers.
 */
package com.mivitra.traktiveadmin.EmpPerformance.EOD

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.EndlessRecyclerViewScrollListener
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.EmpPerformance.EOD.EodDetails.EodDetailsActivity
import com.mivitra.traktiveadmin.SignUp.ModelSignup
import com.mivitra.traktiveadmin.databinding.ActivityEodListBinding

class EodListActivity : AppCompatActivity(), EodListContract.View {
    lateinit var binding: ActivityEodListBinding
    lateinit var mPresenter: EodListPresenter
    lateinit var obj: ModelSignup
    private lateinit var actionSearch: SearchView
    private lateinit var iv_filter: ImageView
    lateinit var recyclerAdapter: EodListAdapter
    private lateinit var scrollListener: EndlessRecyclerViewScrollListener
    /**
     * Holds every loaded row. setRecyclerData replaces it with the first-page list, setPagingData
     * grows it in place, and it is emptied when the details screen reports a change.
     */
    var mainlist: List<ModelEOD> = ArrayList()
    var emp_id = ""
    var emp_name = ""
    /**
     * Passed to getEods for first-page loads; paging requests pass 2 instead.
     */
    val loader = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEodListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mPresenter = EodListPresenter(this)

        setUpToolbar()

        val prefs = Constants.getPrefs(this)!!
        val json = prefs.getString("login_user_data", "")!!
        obj = Gson().fromJson(json, ModelSignup::class.java)

        // getStringExtra gives null for a missing extra, and toString() then yields the text
        // "null", so emp_id is never Kotlin null.
        emp_id = intent.getStringExtra("emp_id").toString()
        emp_name = intent.getStringExtra("emp_name").toString()

        mPresenter.getEods(obj.company_code, emp_id, 1, loader)
        setSearchView()
    }

    private fun setUpToolbar() {
        val toolbar = findViewById<View>(R.id.layout_toolbar)
        val title = toolbar.findViewById<TextView>(R.id.toolbar_title)
        val back_btn = toolbar.findViewById<ImageView>(R.id.toolbar_back_btn)
        title.text = getString(R.string.e_o_ds)
        back_btn.setOnClickListener {
            finish()
        }
        actionSearch = toolbar.findViewById(R.id.actionSearch)
        actionSearch.visibility = View.VISIBLE
        iv_filter = toolbar.findViewById(R.id.iv_filter)
        iv_filter.visibility = View.VISIBLE
        var searchEditFrame: LinearLayout =
            actionSearch.findViewById<View>(com.hbb20.R.id.search_edit_frame) as LinearLayout
        val layoutParams: LinearLayout.LayoutParams =
            searchEditFrame.layoutParams as LinearLayout.LayoutParams
        // The margin goes on the frame's existing layout params during onCreate, before the first
        // layout pass, so it takes effect without another layout request. The value is in pixels.
        layoutParams.leftMargin = 100
        // The hint points at status text, which is the only field filter() matches.
        actionSearch.queryHint = "eg: Pending"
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

    override fun setRecyclerData(list: List<ModelEOD>) {
        mainlist = list
        if (list.isNotEmpty()) {
            binding.tvNoData.visibility = View.GONE
            binding.recyclerview1.visibility = View.VISIBLE
            // Each first-page result builds a fresh layout manager, adapter and scroll listener,
            // so a reload replaces the previous adapter entirely.
            val linearlayoutmanager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            binding.recyclerview1.layoutManager = linearlayoutmanager
            recyclerAdapter = EodListAdapter(this, mainlist)
            binding.recyclerview1.adapter = recyclerAdapter
            scrollListener = object : EndlessRecyclerViewScrollListener(linearlayoutmanager) {
                override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?) {
                    // The listener's page value is passed on plus one, so a page value of 1
                    // requests page 2 from the presenter.
                    val nextpage = page + 1
                    mPresenter.getEods(
                        obj.company_code,
                        emp_id,
                        nextpage,
                        2
                    )
                }
            }
            binding.recyclerview1.addOnScrollListener(scrollListener)

            recyclerAdapter.setItemListener(object : EodClickListener {
                override fun onItemRemoveClick(id: String, position: Int) {
                    // The row leaves the adapter before deleteEod is called, so the screen updates
                    // without waiting for the server. If the adapter holds a different list object
                    // from list, the same item is also removed from list, so later searches don't
                    // bring it back.
                    val item = (recyclerAdapter.items as MutableList).removeAt(position)
                    if (recyclerAdapter.items !== list) (list as MutableList).remove(item)
                    recyclerAdapter.notifyDataSetChanged()
                    mPresenter.deleteEod(id)
                }

                override fun onItemDetailClick(id: String) {
                    val intent = Intent(this@EodListActivity, EodDetailsActivity::class.java)
                    intent.putExtra("eod_id", id)
                    resultLauncher.launch(intent)

                }
            })

            iv_filter.setOnClickListener {
                // Only a non-empty list opens the date filter, and it receives the full mainlist
                // rather than the rows currently displayed.
                if (mainlist.isNotEmpty()) {
                    val mIntent = Intent(this, EodDateFilterActivity::class.java)
                    val bundle = Bundle()
                    bundle.putParcelableArrayList("eodlist", mainlist as ArrayList<ModelEOD>)
                    mIntent.putExtras(bundle)
                    filterLauncher.launch(mIntent)
                }
            }
            // Registers the query listener again now that recyclerAdapter exists.
            setSearchView()
        } else {
            // An empty first page shows only the no-data text.
            binding.tvNoData.visibility = View.VISIBLE
            binding.recyclerview1.visibility = View.GONE
        }
    }

    var filterLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                val list = result.data?.getParcelableArrayListExtra<ModelEOD>("list")!!
                // The filtered result replaces only the adapter's rows (its item listener stays);
                // mainlist keeps every loaded row, so later searches still run over all of them.
                recyclerAdapter.filterList(list)
            }
        }

    override fun setPagingData(list: List<ModelEOD>) {
        // start is the index of the first new row. For example, 10 loaded rows plus a page of 10
        // gives notifyItemRangeInserted(10, 10).
        val start = mainlist.size
        (mainlist as ArrayList).addAll(list)
        // The notification is sent only when the adapter's count equals the grown mainlist size.
        // While a search or date filter shows fewer rows, the counts differ and the adapter is
        // left as it is.
        if (recyclerAdapter.itemCount == mainlist.size) {
            recyclerAdapter.notifyItemRangeInserted(
                start,
                list.size
            )
        }
    }

    override fun setNoData() {
        // Only the no-data text is shown; the recycler's visibility and rows are left unchanged.
        binding.tvNoData.visibility = View.VISIBLE
    }

    override fun setDeleteSuccessMsg(s: String) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show()
    }

    private fun setSearchView() {
        // The listener implements both the androidx and platform query listener interfaces. Each
        // keystroke reruns filter(), and returning false leaves the default SearchView handling in
        // place.
        actionSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener,
            android.widget.SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(p0: String?): Boolean {
                return false
            }

            override fun onQueryTextChange(msg: String): Boolean {
                filter(msg)
                return false
            }
        })
    }

    // Result code 123 from the details screen reloads the first page
    var resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == 123) {
            // mainlist is emptied before the request, so searches and the date filter see no rows
            // until the reloaded first page arrives through setRecyclerData.
            mainlist = ArrayList<ModelEOD>()
            mPresenter.getEods(obj.company_code, emp_id, 1, loader)
        }
    }

    private fun filter(text: String) {
        val filteredlist = ArrayList<ModelEOD>()
        for (item in mainlist) {
            // This is a case-insensitive substring match on status, so an empty query matches
            // every row and restores the full list.
            if (item.status.contains(text, true)) {
                filteredlist.add(item)
            }
        }
        // When nothing matches, the recycler is hidden but the adapter keeps its previous rows,
        // and the no-data text stays as it was. A later matching query shows the recycler again.
        if (filteredlist.isEmpty()) {
            binding.recyclerview1.visibility = View.GONE
        } else {
            binding.recyclerview1.visibility = View.VISIBLE
            recyclerAdapter.filterList(filteredlist)
        }
    }

}
