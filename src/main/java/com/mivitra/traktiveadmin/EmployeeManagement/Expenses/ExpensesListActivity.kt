/*
 * Shows one employee's expenses in a paged list with a total, fed by ExpensesListPresenter through
 * the ExpensesListContract.View callbacks. onCreate reads the logged-in user from shared
 * preferences and the employee id from the intent, then asks the presenter for page 1. The
 * presenter answers with setRecyclerData, which builds the adapter, the paging listener, the row
 * actions, the filter button and search; later pages arrive through setPagingData. mainlist holds
 * every loaded row, while the adapter may show a subset from search or the date filter. Returning
 * from the details screen with code 123, or resuming with the refreshExp flag set, clears mainlist
 * and reloads from page 1.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Expenses

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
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
import com.mivitra.traktiveadmin.EndlessRecyclerViewScrollListener
import com.mivitra.traktiveadmin.EmployeeManagement.Expenses.ExpenseDetails.ExpenseDetailsActivity
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.SignUp.ModelSignup
import com.mivitra.traktiveadmin.databinding.ActivityExpensesListBinding

class ExpensesListActivity : AppCompatActivity(),ExpensesListContract.View {
    internal lateinit var recyclerAdapter: ExpensesListAdapter
    lateinit var obj: ModelSignup
    private lateinit var actionSearch: SearchView
    private lateinit var iv_filter: ImageView
    lateinit var binding: ActivityExpensesListBinding
    /**
     * Every loaded row, unfiltered; search always filters from this list, not from what the
     * adapter currently shows.
     */
    var mainlist : MutableList<ModelExpenses> = ArrayList()
    lateinit var mPresenter: ExpensesListPresenter
    private lateinit var scrollListener : EndlessRecyclerViewScrollListener
    /**
     * If the intent has no "emp_id" extra, onCreate stores the text "null" here, because toString
     * on a null String? returns "null".
     */
    var emp_id: String = ""
    var emp_name: String = ""
    /**
     * Passed as the last argument on every page-1 load; the paging listener passes 2 instead.
     */
    val loader = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExpensesListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mPresenter = ExpensesListPresenter(this)

        setUpToolbar()

        val sharedPrefs = Constants.getPrefs(this)
        val gson = Gson()
        // Login data must already be stored under "login_user_data"; if getPrefs returns null, the
        // !! throws here.
        val json = sharedPrefs!!.getString("login_user_data", "")!!
        obj = gson.fromJson(json, ModelSignup::class.java)

        emp_id = intent.getStringExtra("emp_id").toString()
        emp_name = intent.getStringExtra("emp_name").toString()

        // Must run after obj is parsed, since the company code comes from it.
        mPresenter.getExpenses(obj.company_code, "$emp_id", 1,loader)


    }

    private fun setUpToolbar() {
        val toolbar = findViewById<View>(R.id.layout_toolbar)
        val title = toolbar.findViewById<TextView>(R.id.toolbar_title)
        val backBtn = toolbar.findViewById<ImageView>(R.id.toolbar_back_btn)
        title.text = getString(R.string.expenses)

        backBtn.setOnClickListener {
            finish()
        }

        actionSearch = toolbar.findViewById(R.id.actionSearch)
        actionSearch.visibility = View.VISIBLE

        iv_filter = toolbar.findViewById(R.id.iv_filter)
        iv_filter.visibility = View.VISIBLE

        // The frame is looked up by an id from the com.hbb20 R class, and its left margin of 100
        // is in pixels, as LayoutParams margins are.
        val searchEditFrame = actionSearch.findViewById<View>(com.hbb20.R.id.search_edit_frame) as LinearLayout
        val searchParam = searchEditFrame.layoutParams as LinearLayout.LayoutParams
        searchParam.leftMargin = 100
        actionSearch.queryHint = "eg: Emp Name"

    }

    override fun showLoader() {
        binding.centerLoader.visibility = View.VISIBLE
    }

    override fun hideLoader() {
        binding.centerLoader.visibility = View.GONE
    }

    override fun showError(resId: Int) {
        val msg: String = getString(resId)
        Constants.showAlert(this, msg)
    }

    /**
     * mainlist becomes this same list object, so pages later added to mainlist also land in list.
     * On an empty list no adapter, paging listener, row actions, filter button or search are set
     * up.
     */
    override fun setRecyclerData(list: MutableList<ModelExpenses>) {
        mainlist = list
        if (!list.isNullOrEmpty()) {
            binding.tvNoData.visibility = View.GONE
            binding.recyclerview1.visibility  = View.VISIBLE

            val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            binding.recyclerview1.layoutManager = layoutManager
            recyclerAdapter = ExpensesListAdapter(this, mainlist!!)
            binding.recyclerview1.adapter = recyclerAdapter


            scrollListener = object : EndlessRecyclerViewScrollListener(layoutManager) {
                override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?){
                    // Further pages come back through setPagingData, not setRecyclerData.
                    mPresenter.getExpenses(obj.company_code, "$emp_id", page + 1,2)
                }
            }
            binding.recyclerview1.addOnScrollListener(scrollListener)

            recyclerAdapter.setItemListener(object : ExpensesClickListener {

                override fun onItemRemoveClick(id: String, position: Int) {
                    // The row shown at position is removed locally, from the full list too,
                    // before the delete request is sent, so the list and total update without
                    // waiting for the server.
                    val item = (recyclerAdapter.items as MutableList).removeAt(position)
                    // The identity check matters when a search or date filter is showing and the
                    // adapter holds a different list; when it holds list itself, the one removal
                    // is enough.
                    if (recyclerAdapter.items !== list) list.remove(item)
                    recyclerAdapter.notifyDataSetChanged()
                    mPresenter.deleteExpense(id)
                    calculateExpense(list)
                }

                // Edit and detail open the same screen with only the id; a result code of 123 from
                // it reloads everything through resultLauncher.
                override fun onItemEditClick(id: String, model: ModelExpenses) {
                    val i = Intent(this@ExpensesListActivity, ExpenseDetailsActivity::class.java)
                    i.putExtra("expense_id", id)
                    resultLauncher.launch(i)
                }

                override fun onItemDetailClick(id: String) {
                    val i = Intent(this@ExpensesListActivity, ExpenseDetailsActivity::class.java)
                    i.putExtra("expense_id", id)
                    resultLauncher.launch(i)
                }
            })

            calculateExpense(list)

            // The click listener is set only once data has arrived, so the filter icon does
            // nothing before then.
            iv_filter.setOnClickListener {
                if (mainlist.isNotEmpty()) {
                    val i = Intent(this, ExpenseDateFilterActivity::class.java)
                    val bundle = Bundle()
                    // The cast needs mainlist to be a java.util.ArrayList of Parcelable items, or
                    // it throws ClassCastException.
                    bundle.putParcelableArrayList("expenselist",mainlist as java.util.ArrayList<out Parcelable>)
                    i.putExtras(bundle)
                    filterLauncher.launch(i)
                }
            }

            setSearchView()
        }else{
            binding.tvNoData.visibility = View.VISIBLE
            binding.recyclerview1.visibility  = View.GONE
        }
    }

    /**
     * If the adapter shows mainlist itself, its count already includes the new rows, so the insert
     * is announced from the old count. With 10 rows shown and 10 arriving, both counts are 20 and
     * rows 10 to 19 are inserted. While a filtered list is shown, the counts differ and the new
     * rows stay hidden until the next search.
     */
    override fun setPagingData(list: MutableList<ModelExpenses>) {
        val viewCount = recyclerAdapter.itemCount
        mainlist!!.addAll(list)
        if (recyclerAdapter.itemCount == mainlist!!.size) recyclerAdapter.notifyItemRangeInserted(viewCount, list.size)
    }

    internal fun calculateExpense(list: MutableList<ModelExpenses>) {
        var expense = 0.0
        for (i in 0 until list.size) {
            expense += list[i].amount.toDouble()
        }
        binding.tvTotalExp.text = expense.toString()
    }

    private fun setSearchView(){
        // The object implements both the androidx and the framework listener interfaces, but it is
        // attached to the androidx SearchView.
        actionSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener,
            android.widget.SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            // Filtering runs on every keystroke; returning false leaves default handling in place.
            override fun onQueryTextChange(msg: String): Boolean {
                filter(msg)
                return false
            }
        })
    }

    /**
     * contains("") is true, so clearing the query matches every row and restores the full list.
     * With no matches the recycler is hidden but the adapter and the no-data text are left
     * unchanged. Searching never recalculates the total.
     */
    private fun filter(text: String) {
        // creating a new array list to filter our data.
        val filteredlist: ArrayList<ModelExpenses> = ArrayList()

        // running a for loop to compare elements.
        for (item in mainlist) {
            // checking if the entered string matched with any item of our recycler view.
            if (item.emp_name.contains(text, true) ||
                item.category.contains(text, true) ||
                item.status.contains(text, true) ||
                item.amount.contains(text, true) ) {
                // if the item is matched we are
                // adding it to our filtered list.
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
     * Only shows the no-data text; the recycler's visibility is left unchanged.
     */
    override fun setNoData() {
        binding.tvNoData.visibility = View.VISIBLE
    }

    override fun setDeleteSuccessMsg(s: String) {
        Toast.makeText(this, "$s", Toast.LENGTH_SHORT).show()
    }

    /**
     * The date filter screen gets the full list and must return the kept rows under "list"; a
     * missing list throws at the !!.
     */
    var filterLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data: Intent? = result.data
            val bundle = data?.getParcelableArrayListExtra<ModelExpenses>("list")
            // The adapter keeps its item listener, so the filtered rows still open.
            recyclerAdapter.filterList(bundle!!)
            // The total now covers only the filtered rows, while mainlist keeps every row for
            // search and the next filter.
            calculateExpense(bundle)
        } 
    }

    override fun onResume() {
        super.onResume()
        val sharedPreferences = Constants.getPrefs(this)
        val is_interviewed = sharedPreferences?.getBoolean("refreshExp", false)
        // reload once when the refreshExp flag is set, then clear the flag
        if (is_interviewed == true) {
            // A fresh list is assigned so the reload does not append to the old rows;
            // setRecyclerData then replaces it with the returned first page.
            mainlist = ArrayList()
            mPresenter.getExpenses(obj.company_code, "$emp_id", 1,loader)
            val preferences =  Constants.getPrefs(this)
            preferences?.edit()?.putBoolean("refreshExp", false)?.apply()
        }

    }

    /**
     * Only result code 123 from the details screen triggers a reload; any other code leaves the
     * list as it is.
     */
    var resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == 123) {
            mainlist = ArrayList()
            mPresenter.getExpenses(obj.company_code, "$emp_id", 1,loader)
        }
    }
}
