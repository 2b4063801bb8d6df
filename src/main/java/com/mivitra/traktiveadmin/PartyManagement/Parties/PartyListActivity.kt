/*
 * Shows the admin's parties as a searchable, endlessly paged list backed by PartyListPresenter.
 * onCreate reads the saved login JSON into obj and requests page 1. setRecyclerData receives a
 * fresh list and setPagingData appends later pages. mainlist is the shared list that the adapter,
 * the search filter and the map markers all read. obj must be set before any fetch, refresh or
 * scroll-triggered load. Returning from create or details with code 123, or finding the
 * refreshParty flag on resume, discards mainlist and reloads from page 1.
 */
package com.mivitra.traktiveadmin.PartyManagement.Parties

import android.content.Intent
import android.os.Bundle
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
import com.mivitra.traktiveadmin.EmpPerformance.Tracking.MarkerData
import com.mivitra.traktiveadmin.EmpPerformance.Tracking.TrackingActivity
import com.mivitra.traktiveadmin.EndlessRecyclerViewScrollListener
import com.mivitra.traktiveadmin.PartyManagement.Parties.CreateParty.CreatePartyActivity
import com.mivitra.traktiveadmin.PartyManagement.Parties.CreateParty.ModelParty
import com.mivitra.traktiveadmin.PartyManagement.Parties.PartyDetails.PartyDetailsActivity
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.SignUp.ModelSignup
import com.mivitra.traktiveadmin.databinding.ActivityPartyListBinding

class PartyListActivity : AppCompatActivity(), PartyListContract.View {
    lateinit var mPresenter: PartyListPresenter
    lateinit var binding: ActivityPartyListBinding
    private lateinit var actionSearch: SearchView
    lateinit var obj: ModelSignup
    lateinit var recyclerAdapter: PartyListAdapter
    private lateinit var scrollListener: EndlessRecyclerViewScrollListener
    /**
     * Full unfiltered party list. After setRecyclerData it is the same object the adapter was
     * built with, and filter always searches it rather than the rows currently shown.
     */
    var mainlist: MutableList<ModelParty> = ArrayList()
    /**
     * Sent to getParties as 1 for first-page loads and as loader + 1, i.e. 2, for scroll-triggered
     * pages.
     */
    val loader = 1
    private lateinit var ivMap: ImageView


    /**
     * Both creating and opening a party return through this launcher. Only result code 123
     * triggers a reload, which drops the current list and asks again for page 1.
     */
    var resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == 123) {
            mainlist = ArrayList()
            mPresenter.getParties(obj.admin_id, obj.company_code, 1, loader)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPartyListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mPresenter = PartyListPresenter(this)
        setUpToolbar()
        val data = Constants.getPrefs(this)
        // obj supplies admin_id and company_code for every later fetch, so it has to be set before
        // the first getParties call below.
        val signup = data!!.getString("login_user_data", "")!!
        obj = Gson().fromJson(signup, ModelSignup::class.java)
        mPresenter.getParties(obj.admin_id, obj.company_code, 1, loader)

        binding.addLayout.setOnClickListener {
            val intent = Intent(this, CreatePartyActivity::class.java)
            resultLauncher.launch(intent)
        }
    }

    private fun setUpToolbar() {
        val toolbar = findViewById<View>(R.id.layout_toolbar)
        val title = toolbar!!.findViewById<TextView>(R.id.toolbar_title)
        val back = toolbar.findViewById<ImageView>(R.id.toolbar_back_btn)
        ivMap = toolbar.findViewById(R.id.ivMap)
        actionSearch = toolbar.findViewById(R.id.actionSearch)
        actionSearch.visibility = View.VISIBLE

        val searchEditFrame: LinearLayout =
            actionSearch.findViewById(com.hbb20.R.id.search_edit_frame)
        val linearLayoutParams = searchEditFrame.layoutParams as LinearLayout.LayoutParams
        // Layout margins are in pixels, so the query field is pushed 100 px in from the left.
        linearLayoutParams.leftMargin = 100

        ivMap.visibility = View.VISIBLE


        actionSearch.queryHint = "eg: Party Name"
        title.text = getString(R.string.parties)
        back.setOnClickListener { finish() }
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
     * Handles a fresh first page. A non-empty list is cached as JSON under Constants.PARTIES_LIST,
     * then a new adapter, scroll listener, row listener, map markers and search listener are built
     * around it. An empty list only swaps in the no-data text.
     */
    override fun setRecyclerData(list: MutableList<ModelParty>) {
        mainlist = list
        if (list.isNotEmpty()) {
            binding.tvNoData.visibility = View.GONE
            binding.recyclerview1.visibility = View.VISIBLE
            val list_items = Gson().toJson(list)
            val data = Constants.getPrefs(this)
            val editor = data?.edit()
            editor?.putString(Constants.PARTIES_LIST, list_items)
            editor?.apply()
            val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            binding.recyclerview1.layoutManager = layoutManager
            recyclerAdapter = PartyListAdapter(
                this,
                mainlist
            )
            binding.recyclerview1.adapter = recyclerAdapter
            // Each fresh load builds a new scroll listener, so the previous one is detached first;
            // otherwise both would keep requesting pages.
            if (::scrollListener.isInitialized) {
                binding.recyclerview1.removeOnScrollListener(scrollListener)
            }
            scrollListener = object : EndlessRecyclerViewScrollListener(layoutManager) {
                override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?) {
                    // The page number from the listener is incremented before the request, and
                    // loader + 1 is sent instead of loader.
                    mPresenter.getParties(obj.admin_id, obj.company_code, page + 1, loader + 1)
                }
            }
            binding.recyclerview1.addOnScrollListener(scrollListener)
            recyclerAdapter.setItemListener(object : PartyClickListener {
                override fun onItemRemoveClick(party_id: String, position: Int) {
                    // list is the same object assigned to mainlist. The row shown at position is
                    // removed from it and from the shown rows before the server delete is requested.
                    val item = (recyclerAdapter.items as MutableList).removeAt(position)
                    if (recyclerAdapter.items !== list) list.remove(item)
                    recyclerAdapter.notifyDataSetChanged()
                    mPresenter.deleteParty(party_id)
                }

                override fun onItemEditClick(party_id: String, model: ModelParty) {
                    val intent = Intent(this@PartyListActivity, PartyDetailsActivity::class.java)
                    // Only the id is passed. The details screen returns through resultLauncher, so
                    // finishing it with code 123 reloads the list.
                    intent.putExtra("party_id", party_id)
                    resultLauncher.launch(intent)
                }
            })

            // Markers are built from the list as it is at this moment; parties appended later by
            // paging are not added to arraylist.
            val arraylist = ArrayList<MarkerData>()
            for (i in 0 until mainlist.size) {
                val latitude = mainlist[i].party_latitude.toDoubleOrNull()
                val longitude = mainlist[i].party_longitude.toDoubleOrNull()
                // Coordinates arrive as strings. A blank or non-numeric value such as "" or "n/a"
                // gives null, and that party gets no marker.
                if (latitude == null || longitude == null) continue
                // This local obj shadows the signed-in user field for the rest of the loop body.
                val obj = MarkerData()
                obj.latitude = latitude
                obj.longitude = longitude
                obj.title = mainlist[i].party_name
                // A party whose image is empty or only whitespace gets a fixed default icon URL
                // instead.
                if (mainlist[i].party_image.trim().isEmpty()){
                    obj.imgUrl =
                        "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/teamicon%2FTeam%20(1).png?alt=media&token=YOUR_DOWNLOAD_TOKEN"
                }else{
                    obj.imgUrl =mainlist[i].party_image
                }
                arraylist.add(obj)
            }

            ivMap.setOnClickListener {
                val intent = Intent(this, TrackingActivity::class.java)
                // Passes single = false together with every collected marker.
                intent.putExtra("single", false)
                intent.putParcelableArrayListExtra("markerlist", arraylist)
                startActivity(intent)
            }

            // The query listener is attached only once data exists, so with an empty first load
            // the search box does nothing.
            setSearchView()
        } else {
            binding.tvNoData.visibility = View.VISIBLE
            binding.recyclerview1.visibility = View.GONE
        }
    }


    /**
     * Appends a later page to mainlist and relies on setRecyclerData having created
     * recyclerAdapter first. Matching counts mean the adapter shows the full list, so only the new
     * range is announced. For example, 20 shown plus 10 arriving gives 30 == 30, and rows 20 to 29
     * are inserted. Otherwise the current search text is re-applied so that matching new parties
     * appear.
     */
    override fun setPagingData(list: MutableList<ModelParty>) {
        val curSize = mainlist.size
        mainlist.addAll(list)
        if (recyclerAdapter.itemCount == mainlist.size) {
            recyclerAdapter.notifyItemRangeInserted(curSize, list.size)
        } else {
            filter(actionSearch.query.toString())
        }
    }

    /**
     * Implements both the androidx and the framework query listener. Returning false leaves
     * SearchView's default handling in place.
     */
    private inner class SearchQueryListener : SearchView.OnQueryTextListener,
        android.widget.SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String?): Boolean {
            return false
        }

        override fun onQueryTextChange(msg: String): Boolean {
            filter(msg)
            return false
        }
    }

    private fun setSearchView() {
        actionSearch.setOnQueryTextListener(SearchQueryListener())
    }

    /**
     * Scans all of mainlist, matching text case-insensitively anywhere in name, code or status. An
     * empty query matches every party because contains("") is true. With no match the list is
     * hidden but tvNoData keeps its current visibility.
     */
    private fun filter(text: String) {
        val list = ArrayList<ModelParty>()
        for (item in mainlist) {
            if (item.party_name.contains(
                    text,
                    ignoreCase = true
                ) || item.party_code.contains(
                    text, ignoreCase = true
                ) || item.party_status.contains(text, ignoreCase = true)
            ) {
                list.add(item)
            }
        }
        if (list.isEmpty()) {
            binding.recyclerview1.visibility = View.GONE
        } else {
            binding.recyclerview1.visibility = View.VISIBLE
            recyclerAdapter.filterList(list)
        }
    }

    override fun setNoData() {
        binding.tvNoData.visibility = View.VISIBLE
    }

    override fun setDeleteSuccessMsg(s: String) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show()
    }

    override fun onResume() {
        super.onResume()
        val data = Constants.getPrefs(this)
        val partyrefresh = data?.getBoolean("refreshParty", false)
        // When the refreshParty preference is true, the list reloads from page 1 and the flag is
        // reset to false, so each time the flag is set causes one reload.
        if (partyrefresh == true) {
            mainlist = ArrayList()
            mPresenter.getParties(obj.admin_id, obj.company_code, 1, loader)
            val prefs = Constants.getPrefs(this)
            val storedata = prefs?.edit()
            storedata?.putBoolean("refreshParty", false)
            storedata?.apply()
        }
    }
}
