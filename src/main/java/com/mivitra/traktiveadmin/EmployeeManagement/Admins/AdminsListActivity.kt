/*
 * Shows the admins of the logged-in user's company in a paged, searchable list, with add, edit and
 * delete. onCreate reads the saved login record and asks the presenter for page one. The presenter
 * answers through the View callbacks: setRecyclerData builds the adapter, click listener, search
 * and endless scroll, and setPagingData appends later pages. mainlist is the source for both
 * filtering and paging, and the adapter starts on that same list. Add and edit open
 * AddAdminActivity through resultLauncher, and a result code of 123 reloads from page one.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Admins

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
import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.EmployeeManagement.Admins.AddAdmin.AddAdminActivity
import com.mivitra.traktiveadmin.EndlessRecyclerViewScrollListener
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.SignUp.ModelSignup
import com.mivitra.traktiveadmin.databinding.ActivityAdminListBinding

class AdminsListActivity : AppCompatActivity(), AdminsListContract.View {
    lateinit var mPresenter: AdminsListPresenter
    lateinit var binding: ActivityAdminListBinding
    lateinit var recyclerAdapter: AdminsListAdapter
    private lateinit var scrollListener: EndlessRecyclerViewScrollListener

    /**
     * Holds every loaded admin. Search filters it and paging appends to it, while the adapter may
     * be showing a filtered copy.
     */
    var mainlist: MutableList<ModelSignup> = ArrayList()
    /**
     * Passed as the loader argument for first-page requests; paging passes 2 instead.
     */
    val loader = 1

    private lateinit var actionSearch: SearchView
    private lateinit var ivMap: ImageView

    /**
     * The logged-in user, parsed in onCreate. Its company_code scopes every getAdmins call, so it
     * must be set before any request.
     */
    lateinit var obj: ModelSignup

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAdminListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mPresenter = AdminsListPresenter(this)
        setUpToolbar()
        // The login record is stored as JSON under login_user_data, and Gson turns it back into a
        // ModelSignup.
        val s = Constants.getPrefs(this)!!.getString("login_user_data", "")!!
        obj = Gson().fromJson(s, ModelSignup::class.java)
        mPresenter.getAdmins(obj.company_code, 1, loader)

        binding.addLayout.setOnClickListener {
            val intent = Intent(this, AddAdminActivity::class.java)
            resultLauncher.launch(intent)
        }
    }

    private fun setUpToolbar() {
        val lay = findViewById<View>(R.id.layout_toolbar)
        val tvHeader = lay.findViewById<TextView>(R.id.toolbar_title)
        val backBtn = lay.findViewById<ImageView>(R.id.toolbar_back_btn)

        // The shared toolbar layout is reused here: the map icon is hidden and the search box is
        // shown.
        ivMap = lay.findViewById(R.id.ivMap)
        ivMap.visibility = View.GONE
        tvHeader.text = getString(R.string.admins)
        actionSearch = lay.findViewById(R.id.actionSearch)
        actionSearch.visibility = View.VISIBLE
        backBtn.setOnClickListener { finish() }
        actionSearch.queryHint = "eg: Admin Name"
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
     * Receives the first page and rebuilds the layout manager, adapter, click listener and scroll
     * listener each time, so a reload after add or edit starts from a fresh list.
     */
    override fun setRecyclerData(list: MutableList<ModelSignup>) {
        mainlist = list
        binding.tvNoData.visibility = View.GONE
        val lm = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerview1.layoutManager = lm
        recyclerAdapter = AdminsListAdapter(this, mainlist)
        binding.recyclerview1.adapter = recyclerAdapter

        recyclerAdapter.setItemListener(object : AdminClickListener {
            override fun onItemRemoveClick(admin_id: String, position: Int) {
                // mainlist holds this same list, so removing here also drops the admin from the
                // filter's source. position is the row's in the shown (maybe searched) list, so
                // the admin is removed by its id, before the server delete is sent.
                list.removeAll { it.admin_id == admin_id }
                recyclerAdapter.notifyDataSetChanged()
                val query = actionSearch.query.toString()
                // With a search active, the filtered list is rebuilt so the shown rows match the
                // shortened list.
                if (query.isNotEmpty()) {
                    recyclerAdapter.filterList(ArrayList(list.filter { it.admin_name.contains(query, true) }))
                }
                // The server delete is sent after the local removal, so the row disappears without
                // waiting for a reply.
                mPresenter.deleteAdmin(admin_id)
            }

            // Editing passes the id, an edit flag and the model itself. The result comes back
            // through resultLauncher, the same as for an add.
            override fun onItemEditClick(emp_id: String, model: ModelSignup) {
                val intent = Intent(this@AdminsListActivity, AddAdminActivity::class.java)
                intent.putExtra("admin_id", emp_id)
                intent.putExtra("edit", true)
                intent.putExtra("model", model)
                resultLauncher.launch(intent)
            }
        })

        setSearchView()

        scrollListener = object : EndlessRecyclerViewScrollListener(lm) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?) {
                // Requests the page after the one the listener reports, with 2 as the loader
                // argument.
                mPresenter.getAdmins(obj.company_code, page + 1, 2)
            }
        }
        // Old listeners are cleared first, so a reload does not leave two listeners that both
        // request pages.
        binding.recyclerview1.clearOnScrollListeners()
        binding.recyclerview1.addOnScrollListener(scrollListener)
    }

    override fun setPagingData(list: List<ModelSignup>) {
        // Example: with 10 rows loaded and 10 more arriving, curSize is 10, and in the unfiltered
        // case rows 10 to 19 are announced as inserted.
        val curSize = mainlist.size
        mainlist.addAll(list)
        // While a search shows its own list, the new rows reach the screen through the filter.
        if (recyclerAdapter.itemCount == mainlist.size) {
            recyclerAdapter.notifyItemRangeInserted(curSize, list.size)
        } else {
            filter(actionSearch.query.toString())
        }
    }

    private fun setSearchView() {

        actionSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener,
            android.widget.SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            // Filtering runs on every text change. Submit returns false, so the widget keeps its
            // default handling.
            override fun onQueryTextChange(msg: String): Boolean {
                filter(msg)
                return false
            }
        })
    }

    /**
     * Matches admin_name against the text, ignoring case, over all of mainlist. An empty query
     * matches everyone and restores the full list, while a result with no matches is not sent to
     * the adapter.
     */
    private fun filter(text: String) {
        val filteredList: ArrayList<ModelSignup> = ArrayList()

        for (item in mainlist) {
            if (item.admin_name.contains(text, true)) {
                filteredList.add(item)
            }
        }
        if (filteredList.isNotEmpty()) {
            recyclerAdapter.filterList(filteredList)
        }
    }

    override fun setNoData() {
        binding.tvNoData.visibility = View.VISIBLE
    }

    // Reloads the first page when the add/edit screen returns result code 123
    var resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == 123) {
                mainlist = ArrayList()
                mPresenter.getAdmins(obj.company_code, 1, loader)
            }
        }

    override fun setDeleteSuccessMsg(s: String) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show()
    }
}
