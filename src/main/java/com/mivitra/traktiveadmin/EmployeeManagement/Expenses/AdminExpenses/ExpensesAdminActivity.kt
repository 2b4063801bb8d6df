/*
 * Shows the admin's expense list and keeps it current. The first page is fetched through the
 * presenter for the logged-in company and admin, and setRecyclerData builds the adapter, the
 * scroll listener and the total. Further pages are requested as the user scrolls and appended
 * through setPagingData. The add and edit screens are launched for a result: a 123 result, or the
 * refreshExp preference flag seen on resume, reloads from page 1. obj must be parsed from stored
 * login data before any fetch, because every request is keyed by its company_code and admin_id.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Expenses.AdminExpenses

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.EmployeeManagement.Expenses.AddExpense.AddExpenseActivity
import com.mivitra.traktiveadmin.EmployeeManagement.Expenses.ExpenseDetails.ExpenseDetailsActivity
import com.mivitra.traktiveadmin.EmployeeManagement.Expenses.ExpensesClickListener
import com.mivitra.traktiveadmin.EmployeeManagement.Expenses.ExpensesListAdapter
import com.mivitra.traktiveadmin.EmployeeManagement.Expenses.ModelExpenses
import com.mivitra.traktiveadmin.EndlessRecyclerViewScrollListener
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.SignUp.ModelSignup
import com.mivitra.traktiveadmin.databinding.ActivityExpensesListBinding

class ExpensesAdminActivity : AppCompatActivity(), ExpensesAdminContract.View {
    lateinit var binding: ActivityExpensesListBinding
    lateinit var mPresenter: ExpensesAdminPresenter
    lateinit var obj: ModelSignup
    /**
     * The adapter is built on this same list object, which is why setPagingData can append to it
     * and then only notify the adapter.
     */
    var mainlist:MutableList<ModelExpenses> = arrayListOf()
    /**
     * Passed as the last getExpenses argument for full reloads from page 1. Scroll-triggered
     * requests pass 2 instead.
     */
    val loader:Int = 1
    internal lateinit var recyclerAdapter: ExpensesListAdapter
    /**
     * Kept so that a later setRecyclerData can detach the old listener before attaching a new one.
     */
    private lateinit var scrollListener: EndlessRecyclerViewScrollListener
    // Result code 123 means an expense was added or changed, so the list is reloaded
    var resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == 123) {
            mainlist = arrayListOf()
            mPresenter.getExpenses(
                obj.company_code, obj.admin_id,1, loader)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExpensesListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mPresenter = ExpensesAdminPresenter(this)
        setUpToolbar()
        // The login JSON stored under "login_user_data" is parsed into obj. This must run before
        // the first getExpenses, which reads obj.company_code and obj.admin_id.
        val sh = Constants.getPrefs(this)
        val data = sh!!.getString("login_user_data", "")!!
        obj = Gson().fromJson(data, ModelSignup::class.java)
        binding.tvData.text="You have not added any expenses."
        mPresenter.getExpenses(obj.company_code, obj.admin_id,1, loader)
        binding.addLayout.visibility= View.VISIBLE
        // Adding goes through resultLauncher, so a 123 result from AddExpenseActivity reloads the
        // list.
        binding.addLayout.setOnClickListener {
            val intent = Intent(this@ExpensesAdminActivity, AddExpenseActivity::class.java)
            resultLauncher.launch(intent)
        }
    }
    private fun setUpToolbar() {
        var toolbar = findViewById<View>(R.id.layout_toolbar)
        var toolbar_title = toolbar.findViewById<TextView>(R.id.toolbar_title)
        var ivBack = toolbar.findViewById<ImageView>(R.id.toolbar_back_btn)
        toolbar_title.text = getString(R.string.expenses)
        ivBack.setOnClickListener {
            finish()
        }
    }
    override fun showLoader() {
        binding.centerLoader.visibility = View.VISIBLE
    }
    override fun hideLoader() {
        binding.centerLoader.visibility = View.GONE
    }
    /**
     * Errors arrive as string resource ids, which are resolved to text and shown through
     * Constants.showAlert.
     */
    override fun showError(resId: Int) {
        Constants.showAlert(this@ExpensesAdminActivity, getString(resId))
    }
    /**
     * Builds the list view from a fresh first page, with a new layout manager, adapter and scroll
     * listener each time, and then computes the total. An empty list only shows the empty-state
     * text and hides the RecyclerView, leaving the total text as it was.
     */
    override fun setRecyclerData(list: MutableList<ModelExpenses>) {
        this.mainlist = list
        if (list.isNotEmpty()){
            binding.tvNoData.visibility=View.GONE
            binding.recyclerview1.visibility=View.VISIBLE
            val manager = LinearLayoutManager(this@ExpensesAdminActivity, RecyclerView.VERTICAL, false)
            binding.recyclerview1.layoutManager = manager
            recyclerAdapter = ExpensesListAdapter(this, this@ExpensesAdminActivity.mainlist)
            binding.recyclerview1.adapter = recyclerAdapter
            // If the previous listener stayed attached, every reload would stack another one, and
            // one scroll could request the same next page several times.
            if (::scrollListener.isInitialized) {
                binding.recyclerview1.removeOnScrollListener(scrollListener)
            }
            scrollListener = object : EndlessRecyclerViewScrollListener(manager) {
                // Page 1 was already loaded directly, so the listener's pageNumber is advanced by
                // one before fetching, and 2 is passed instead of loader.
                override fun onLoadMore(pageNumber: Int, totalItemsCount: Int, view: RecyclerView?) {
                    mPresenter.getExpenses(obj.company_code,obj.admin_id, pageNumber + 1, 2)
                }
            }
            binding.recyclerview1.addOnScrollListener(scrollListener)

            recyclerAdapter.setItemListener(object : ExpensesClickListener {
                override fun onItemRemoveClick(id: String, position: Int) {
                    // The row is removed locally and the adapter refreshed before the server
                    // delete is sent, so the item disappears while the delete request is still
                    // pending.
                    list.removeAt(position)
                    recyclerAdapter.notifyDataSetChanged()
                    mPresenter.deleteExpense(id)
                }

                // Viewing details uses a plain startActivity, so returning from it never reloads.
                // Editing opens the same details screen through resultLauncher, so a 123 result
                // does reload.
                override fun onItemDetailClick(id: String) {
                    val intent = Intent(this@ExpensesAdminActivity, ExpenseDetailsActivity::class.java)
                    intent.putExtra("expense_id", id)
                    this@ExpensesAdminActivity.startActivity(intent)
                }

                override fun onItemEditClick(id: String, model: ModelExpenses) {
                    val intent = Intent(this@ExpensesAdminActivity, ExpenseDetailsActivity::class.java)
                    intent.putExtra("expense_id", id)
                    resultLauncher.launch(intent)
                }
            })


            // Sums the amount strings as doubles over the list passed in here only; rows appended
            // later by setPagingData are not added. For example, amounts "120.5" and "79.5"
            // display as "200.0".
            var totalExp :Double = 0.0
            for (exp in list.indices){
                totalExp += list[exp].amount.toDouble()
            }
            binding.tvTotalExp.text=totalExp.toString()
        }else{
            binding.tvNoData.visibility=View.VISIBLE
            binding.recyclerview1.visibility=View.GONE
        }
    }
    override fun setPagingData(list: List<ModelExpenses>) {
        // Read before addAll, so it is the start index of the new rows: with 10 rows shown and 5
        // arriving, rows 10 to 14 are reported as inserted. recyclerAdapter must already exist,
        // which happens only after a non-empty first page.
        val itemCount: Int = recyclerAdapter.itemCount
        mainlist.addAll(list)
        recyclerAdapter.notifyItemRangeInserted(itemCount, list.size)
    }
    /**
     * Only shows the empty-state text. The RecyclerView's visibility is left unchanged.
     */
    override fun setNoData() {
        binding.tvNoData.visibility=View.VISIBLE
    }
    override fun setDeleteSuccessMsg(s: String) {
        Toast.makeText(this@ExpensesAdminActivity, s, Toast.LENGTH_SHORT).show()
    }
    override fun onResume() {
        super.onResume()
        val sh = Constants.getPrefs(this)
        // Nothing happens when the preferences are unavailable.
        if (sh!=null){
            // refreshExp is a one-shot reload request. It triggers a page-1 fetch, using obj
            // parsed earlier in onCreate, and is then reset to false so that later resumes do not
            // reload again.
            if (sh.getBoolean("refreshExp", false)){
                mainlist = arrayListOf()
                mPresenter.getExpenses(
                    obj.company_code,
                    obj.admin_id,1, loader)
                val editor = Constants.getPrefs(this)?.edit()
                editor?.putBoolean("refreshExp", false)?.apply()
            }
        }
    }
}
