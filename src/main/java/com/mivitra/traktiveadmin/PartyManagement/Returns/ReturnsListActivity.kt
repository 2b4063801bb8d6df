/*
 * Shows a company's returns in a paged, searchable list and lets the user add, open or delete
 * entries. The signed-in user's company code, read from preferences in onCreate, is used for every
 * request to ReturnListPresenter, which answers through the View callbacks below. The first page
 * replaces mainlist and rebuilds the adapter, and later pages are appended to that same list.
 * Results from AddReturnActivity or ReturnDetailsActivity, and a preference flag checked on
 * resume, restart loading from page 1.
 */
package com.mivitra.traktiveadmin.PartyManagement.Returns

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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.EndlessRecyclerViewScrollListener
import com.mivitra.traktiveadmin.PartyManagement.Returns.AddReturns.AddReturnActivity
import com.mivitra.traktiveadmin.PartyManagement.Returns.ReturnDetail.ReturnDetailsActivity
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.SignUp.ModelSignup
import com.mivitra.traktiveadmin.databinding.ActivityReturnListBinding

// Main Returns Module
class ReturnsListActivity : AppCompatActivity(), ReturnListContract.View {

    /**
     * Full unfiltered list. After setRecyclerData it is the same object the adapter was built
     * with, so paging and removals act on the adapter's data unless a search has swapped in
     * another list.
     */
    var mainlist: MutableList<ModelReturn> = ArrayList()
    lateinit var binding: ActivityReturnListBinding
    lateinit var recyclerAdapter: ReturnListAdapter
    val loader = 1
    lateinit var obj: ModelSignup
    lateinit var mPresenter: ReturnListPresenter
    private lateinit var scrollListener: EndlessRecyclerViewScrollListener
    private lateinit var actionSearch: SearchView

    var resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->

        // Result code 123 signals that the list should be reloaded
        if (result.resultCode == 123) {
            // Reset first so the page-1 response becomes the whole list instead of mixing with old
            // rows.
            mainlist = ArrayList()
            mPresenter.getReturns(obj.company_code, 1, loader)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReturnListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mPresenter = ReturnListPresenter(this)

        setUpToolbar()

        // Requires stored login data, and obj must be set before any getReturns call, because
        // company_code is read from it.
        val prefs: SharedPreferences = Constants.getPrefs(this)!!
        val jsonuser: String = prefs.getString("login_user_data", "")!!
        obj = Gson().fromJson(jsonuser, ModelSignup::class.java)

        mPresenter.getReturns(obj.company_code, 1, loader)

        binding.addLayout.setOnClickListener {
            val intent = Intent(this, AddReturnActivity::class.java)
            resultLauncher.launch(intent)
        }
    }
    private fun setUpToolbar() {

        val headerview = findViewById<View>(R.id.layout_toolbar)
        val title: TextView = headerview.findViewById(R.id.toolbar_title)
        val backButton: ImageView = headerview.findViewById(R.id.toolbar_back_btn)

        title.setText(getString(R.string.returns))

        actionSearch = headerview.findViewById(R.id.actionSearch)
        actionSearch.visibility = View.VISIBLE

        backButton.setOnClickListener {
            finish()
        }

        actionSearch.queryHint = "eg: Employee Name"
    }

    override fun showLoader() {
        binding.centerLoader.visibility = View.VISIBLE
    }

    override fun hideLoader() {
        binding.centerLoader.visibility = View.GONE
    }

    override fun showError(resId: Int) {
       val msg =  getString(resId)
        Constants.showAlert(this, msg)
    }

    override fun setRecyclerData(list: List<ModelReturn>) {

        // The presenter's list is kept as-is rather than copied, so it must be mutable for the add
        // and remove calls below.
        mainlist = list as MutableList<ModelReturn>

        if (list.isNotEmpty()) {
            binding.tvNoData.visibility = View.GONE
            binding.recyclerview1.visibility = View.VISIBLE

            val manager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            binding.recyclerview1.layoutManager = manager

            // A new adapter is built on every first-page load, so any search filter showing at
            // that moment is dropped.
            recyclerAdapter = ReturnListAdapter(this, mainlist)
            binding.recyclerview1.adapter = recyclerAdapter

            // Removes the old listener on a reload so two listeners cannot both request more
            // pages.
            if (::scrollListener.isInitialized) binding.recyclerview1.removeOnScrollListener(scrollListener)
            scrollListener = object : EndlessRecyclerViewScrollListener(manager) {
                override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?) {
                    // Passes 2 as the third argument instead of the loader field's 1, so this
                    // request differs from a first-page load.
                    mPresenter.getReturns(obj.company_code, page + 1, 2)
                }
            }
            binding.recyclerview1.addOnScrollListener(scrollListener)

            recyclerAdapter.setItemListener(object : ReturnClickListener {

                override fun onItemRemoveClick(id: String, position: Int) {
                    // This removes the row shown at position locally before the delete request
                    // is sent. Because `list` is `mainlist`, later filtering no longer sees the row.
                    val item = (recyclerAdapter.items as MutableList).removeAt(position)
                    // While a search is active the adapter holds a filtered copy, so the same item
                    // is also taken out of the full list. The check compares references, not
                    // contents.
                    if (recyclerAdapter.items !== list) list.remove(item)
                    recyclerAdapter.notifyDataSetChanged()
                    mPresenter.deleteReturn(id)
                }

                // Edit and detail both open ReturnDetailsActivity with only the id, and the result
                // launcher reloads the list on result code 123.
                override fun onItemEditClick(id: String, model: ModelReturn) {
                    val intent = Intent(this@ReturnsListActivity, ReturnDetailsActivity::class.java)
                    intent.putExtra("return_id", id)
                    resultLauncher.launch(intent)
                }

                override fun onItemDetailClick(id: String) {
                    val intent = Intent(this@ReturnsListActivity, ReturnDetailsActivity::class.java)
                    intent.putExtra("return_id", id)
                    resultLauncher.launch(intent)
                }
            })

            setSearchView()

        } else {
            binding.tvNoData.visibility = View.VISIBLE
            binding.recyclerview1.visibility = View.GONE
        }
    }

    override fun setPagingData(list: List<ModelReturn>) {
        // Read before addAll because, when the adapter shares mainlist, the count already includes
        // the new rows afterwards.
        val curSize = recyclerAdapter.itemCount
        mainlist.addAll(list)
        // Sizes match only when the adapter is backed by mainlist. For example, with 10 rows shown
        // and a page of 10, rows 10 to 19 are announced. While a filtered list is showing, no
        // change is announced.
        if (recyclerAdapter.itemCount == mainlist.size) recyclerAdapter.notifyItemRangeInserted(curSize, list.size)
    }

    private fun setSearchView() {
        // The one object implements both the androidx and platform listener interfaces, and the
        // androidx SearchView uses it as its own listener type.
        actionSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener,
            android.widget.SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            override fun onQueryTextChange(msg: String): Boolean {
                filter(msg)
                // Returning false leaves the SearchView's default handling in place. Filtering
                // runs on every keystroke.
                return false
            }
        })
    }

    private fun filter(text: String) {
        val filteredText = ArrayList<ModelReturn>()
        for (mr in mainlist) {
            // Case-insensitive substring match on employee name, party name or status. An empty
            // query matches every row.
            if (mr.emp_name.contains(text, true)
                || mr.party_name.contains(text, true)
                || mr.status.contains(text, true)
            ) {
                filteredText.add(mr)
            }
        }
        // When nothing matches, only the list is hidden. The no-data text stays as it was.
        if (filteredText.isEmpty()) {
            binding.recyclerview1.visibility = View.GONE
        } else {
            binding.recyclerview1.visibility = View.VISIBLE
            // An empty query hands back mainlist itself, so the adapter shares the full list again
            // and paging updates can reach it.
            recyclerAdapter.filterList(if (text.isEmpty()) mainlist as ArrayList<ModelReturn> else filteredText)
        }
    }

    override fun setNoData() {
        // The list is not hidden here, so its visibility stays as it was.
        binding.tvNoData.visibility = View.VISIBLE
    }

    override fun setDeleteSuccessMsg(s: String) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show()
    }

    override fun onResume() {
        super.onResume()
        var flag: Boolean? = Constants.getPrefs(this)?.getBoolean("refreshReturn", false)
        if (flag == true) {
            mainlist = ArrayList()
            mPresenter.getReturns(obj.company_code, 1, loader)
            // Clears the flag after reloading so the next resume does not load again.
            Constants.getPrefs(this)?.edit()?.putBoolean("refreshReturn", false)
                ?.apply()
        }
    }

}
