/*
 * Shows a company's collections as a paged list loaded through CollectionListPresenter. The
 * presenter calls back into the View methods here: setRecyclerData for the first page,
 * setPagingData for later pages, and setNoData, the loader methods, showError and
 * setDeleteSuccessMsg. mainlist holds every loaded row and drives the total, the text search and
 * the date filter screen, while the adapter may show a narrower list. Add, edit and detail screens
 * return through resultLauncher, where result code 123 clears mainlist and reloads page 1; the
 * refreshCollection preference does the same in onResume. The date filter screen returns its own
 * rows through filterLauncher, which replaces the adapter and its click handling.
 */
package com.mivitra.traktiveadmin.PartyManagement.Collections

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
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
import com.mivitra.traktiveadmin.PartyManagement.Collections.AddCollection.AddCollectionActivity
import com.mivitra.traktiveadmin.PartyManagement.Collections.CollectionDetail.CollectionDetailsActivity
import com.mivitra.traktiveadmin.PartyManagement.Collections.EditCollection.EditCollectionActivity
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.SignUp.ModelSignup
import com.mivitra.traktiveadmin.databinding.ActivityCollectionListBinding

class CollectionListActivity : AppCompatActivity(), CollectionListContract.View {
    lateinit var binding: ActivityCollectionListBinding
    private lateinit var mPresenter: CollectionListPresenter
    private lateinit var recyclerAdapter: CollectionListAdapter

    /**
     * Read from the "user_type" intent extra; a missing extra becomes the text "null", which is
     * handled like any non-Admin value.
     */
    var user_type: String = ""
    private lateinit var obj: ModelSignup
    var mainlist: List<ModelCollection> = ArrayList()
    private lateinit var actionSearch: SearchView
    private lateinit var iv_filter: ImageView
    private lateinit var scrollListener: EndlessRecyclerViewScrollListener
    /**
     * Loader mode passed to getCollections for full loads from page 1; paging loads pass 2
     * instead.
     */
    val loader = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCollectionListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mPresenter = CollectionListPresenter(this)
        setUpToolbar()

        val pref = Constants.getPrefs(this)
        val gson = Gson()
        // The signed-in user is kept as JSON under "login_user_data", and its company_code goes
        // into every collections request made here.
        val json: String = pref!!.getString("login_user_data", "")!!
        obj = gson.fromJson(json, ModelSignup::class.java)

        user_type = intent.getStringExtra("user_type").toString()
        mPresenter.getCollections(obj.company_code, user_type, 1, loader)

        // Only Admin users see the add button and the tvdata view; every other user_type,
        // including "null", hides both.
        if (user_type == "Admin") {
            binding.addLayout.visibility = View.VISIBLE
            binding.tvdata.visibility = View.VISIBLE
        } else {
            binding.addLayout.visibility = View.GONE
            binding.tvdata.visibility = View.GONE
        }


        binding.addLayout.setOnClickListener {
            var intent = Intent(this, AddCollectionActivity::class.java)
            // Launched through resultLauncher so that a 123 result from the add screen reloads the
            // list from page 1.
            resultLauncher.launch(intent)
        }
    }

    private fun setUpToolbar() {
        var layoutBar: View = findViewById(R.id.layout_toolbar)
        var toolbarTitle = layoutBar.findViewById<TextView>(R.id.toolbar_title)
        var toolbarBackBtn = layoutBar.findViewById<ImageView>(R.id.toolbar_back_btn)
        toolbarTitle.text = getString(R.string.collections)
        actionSearch = layoutBar.findViewById<View>(R.id.actionSearch) as SearchView
        actionSearch.visibility = View.VISIBLE

        toolbarBackBtn.setOnClickListener {
            finish()
        }
        actionSearch.queryHint = "eg: Party Name"
        iv_filter = layoutBar.findViewById<ImageView>(R.id.iv_filter)
        // The search field's edit frame is looked up with an id from the com.hbb20 library's R
        // class and moved right by a 100 pixel left margin; the LayoutParams object is changed in
        // place and read at the next layout pass.
        val searchEditFrame: LinearLayout =
            actionSearch.findViewById<View>(com.hbb20.R.id.search_edit_frame) as LinearLayout

        val frameParams: LinearLayout.LayoutParams =
            searchEditFrame.layoutParams as LinearLayout.LayoutParams
        frameParams.leftMargin = 100

        iv_filter.visibility = View.VISIBLE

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

    override fun setRecyclerData(list: List<ModelCollection>) {
        // mainlist now refers to the presenter's list object, so later paging appends and the
        // filter screen work on that same list.
        mainlist = list
        if (list.isNotEmpty()) {
            binding.tvNoData.visibility = View.GONE
            binding.recyclerview1.visibility = View.VISIBLE
            val linearlayoutmanager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            binding.recyclerview1.layoutManager = linearlayoutmanager
            recyclerAdapter = CollectionListAdapter(this, mainlist)
            binding.recyclerview1.adapter = recyclerAdapter
            // Each scroll to the end asks for page + 1 with loader mode 2, and the presenter
            // answers through setPagingData.
            scrollListener = object : EndlessRecyclerViewScrollListener(linearlayoutmanager) {
                override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?) {
                    mPresenter.getCollections(obj.company_code, user_type, page + 1, 2)
                }
            }

            binding.recyclerview1.addOnScrollListener(scrollListener)
            recyclerAdapter.setItemListener(object : CollectionClickListener {
                override fun onItemRemoveClick(collection_id: String, position: Int) {
                    // The adapter may be showing a search result list instead of list. The row is
                    // removed from whichever list the adapter shows, and also from list when the
                    // two are different objects, so the total and later searches stay in step.
                    val item = (recyclerAdapter.items as MutableList).removeAt(position)
                    if (recyclerAdapter.items !== list) (list as MutableList<ModelCollection>).remove(item)
                    recyclerAdapter.notifyDataSetChanged()
                    mPresenter.deleteCollection(collection_id)
                    // The total is recomputed locally from list without waiting for the delete
                    // request to finish.
                    calculateCollection(list)
                }

                // From the main list, both edit and detail open the details screen.
                override fun onItemEditClick(collection_id: String, model: ModelCollection) {
                    val intent = Intent(this@CollectionListActivity, CollectionDetailsActivity::class.java)
                    intent.putExtra("collection_id", collection_id)
                    resultLauncher.launch(intent)
                }

                override fun onItemDetailClick(collection_id: String) {
                    val intent = Intent(this@CollectionListActivity, CollectionDetailsActivity::class.java)
                    intent.putExtra("collection_id", collection_id)
                    resultLauncher.launch(intent)
                }


            })
            calculateCollection(list)

            // The search listener is attached only once a non-empty page arrives, so typing before
            // that has no effect.
            setSearchView()

            iv_filter.setOnClickListener {
                // Nothing is launched while mainlist is empty. The cast needs mainlist to be an
                // ArrayList of Parcelable rows.
                if (mainlist.isNotEmpty()) {
                    val intent =
                        Intent(this@CollectionListActivity, CollectionDateFilterActivity::class.java)
                    val args = Bundle()
                    args.putParcelableArrayList("clist", mainlist as ArrayList<out Parcelable>)
                    intent.putExtras(args)
                    filterLauncher.launch(intent)
                }


            }
        } else {
            // An empty first page shows the no-data text and hides the list, leaving any earlier
            // adapter and handlers as they were.
            binding.tvNoData.visibility = View.VISIBLE
            binding.recyclerview1.visibility = View.GONE
        }
    }

    override fun setPagingData(list: List<ModelCollection>) {
        // Rows are appended to mainlist in place, so an adapter built on that same list sees them
        // without being replaced.
        val list1 = mainlist as MutableList<ModelCollection>
        val curSize = recyclerAdapter.itemCount
        list1.addAll(list)
        // Example: with 10 rows shown and a page of 10 arriving, curSize is 10, both counts become
        // 20, and rows 10 to 19 are announced as inserted. If the adapter shows a separate search
        // result list, its count differs from list1.size and no insert is announced.
        if (recyclerAdapter.itemCount == list1.size) recyclerAdapter.notifyItemRangeInserted(curSize, list.size)
    }

    /**
     * Adds each row's amount as a Double and shows the sum with Double.toString: amounts 100 and
     * 250.5 show 350.5, and an empty list shows 0.0.
     */
    fun calculateCollection(mainlist: List<ModelCollection>) {
        var totalcollection = 0.0
        for (i in mainlist.indices) {
            totalcollection += mainlist[i].amount.toDouble()
        }
        binding.tvTotalCollection.text = totalcollection.toString()
    }

    override fun setNoData() {
        binding.tvNoData.visibility = View.VISIBLE
    }

    override fun setDeleteSuccessMsg(s: String) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show()
    }

    private fun setSearchView() {

        actionSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

            override fun onQueryTextChange(msg: String): Boolean {
                // Filtering runs on every keystroke; returning false leaves SearchView's own
                // handling in place.
                filter(msg)
                return false
            }

            override fun onQueryTextSubmit(p0: String?): Boolean {
                return false
            }
        })
    }

    private fun filter(text: String) {

        val filterlist = ArrayList<ModelCollection>()

        // Matching is a case-insensitive substring test on party name, status, mode and employee
        // name over all loaded rows. An empty query matches every row, which brings back the full
        // list.
        for (item in mainlist) {
            if (item.party_name.contains(
                    text,
                    true
                ) || item.status.contains(text, true) || item.mode.contains(text, true)
                || item.emp_name.contains(text, true)
            ) {
                filterlist.add(item)
            }
        }
        // With no matches only the RecyclerView is hidden; the adapter keeps its previous rows
        // until a later query matches.
        if (filterlist.isEmpty()) {
            binding.recyclerview1.visibility = View.GONE
        } else {
            binding.recyclerview1.visibility = View.VISIBLE
            recyclerAdapter.filterList(filterlist)
        }
    }

    /**
     * Both launchers are registered as property initializers, which run during construction,
     * before the activity is started, as registerForActivityResult requires.
     */
    var filterLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            val list: ArrayList<ModelCollection>? =
                result.data?.getParcelableArrayListExtra<ModelCollection>("list")

            // The filtered rows replace the adapter, but mainlist is left as it was, so search and
            // paging still work on all loaded rows.
            recyclerAdapter = CollectionListAdapter(this, list!!)
            binding.recyclerview1.adapter = recyclerAdapter

            recyclerAdapter.setItemListener(object : CollectionClickListener {
                override fun onItemRemoveClick(collection_id: String, position: Int) {
                    // Deleting here removes the row only from the filtered list, and the total
                    // shown becomes the sum of the remaining filtered rows.
                    list.removeAt(position)
                    recyclerAdapter.notifyDataSetChanged()
                    mPresenter.deleteCollection(collection_id)
                    calculateCollection(list)
                }

                override fun onItemEditClick(collection_id: String, model: ModelCollection) {
                    // From the filtered view, edit opens the edit screen with the model, where the
                    // main list opens details instead.
                    val intent = Intent(this@CollectionListActivity, EditCollectionActivity::class.java)
                    intent.putExtra("collection_id", collection_id)
                    intent.putExtra("edit", true)
                    intent.putExtra("model", model)
                    resultLauncher.launch(intent)
                }

                override fun onItemDetailClick(collection_id: String) {
                    val intent = Intent(this@CollectionListActivity, CollectionDetailsActivity::class.java)
                    intent.putExtra("collection_id", collection_id)
                    resultLauncher.launch(intent)
                }

            })

        }
    }

    var resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == 123) {

            // mainlist is emptied before page 1 is requested again; setRecyclerData then replaces
            // it with the fresh rows.
            mainlist = ArrayList()
            mPresenter.getCollections(obj.company_code, user_type, 1, loader)

        }
    }

    override fun onResume() {
        super.onResume()
        // Another screen can ask for a reload by setting "refreshCollection" to true. The flag is
        // cleared right after the request, so each setting causes one reload.
        val key = Constants.getPrefs(this)?.getBoolean("refreshCollection", false)

        if (key == true) {
            mainlist = ArrayList()
            mPresenter.getCollections(obj.company_code, user_type, 1, loader)
            Constants.getPrefs(this)?.edit()?.putBoolean("refreshCollection", false)?.apply()
        }
    }
}
