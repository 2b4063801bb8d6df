/*
 * Shows the company's products as a checklist and returns the ticked ones to the caller. On start
 * it reads the signed-in user from preferences, then either shows the list passed in as "editList"
 * or asks SelectProductPresenter to load products by company code. The presenter answers through
 * the SelectProductContract.View methods, and setRecyclerData builds the adapter, the save button
 * and the search box. Adapter callbacks keep selectedProductslist in step with the checked rows.
 * Save hands that list back with result code 444.
 */
package com.mivitra.traktiveadmin.PartyManagement.Orders.SelectProduct

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.PartyManagement.Products.AddProduct.AddProductActivity
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.SelectEmpList.ProductSelectListener
import com.mivitra.traktiveadmin.SignUp.ModelSignup
import com.mivitra.traktiveadmin.databinding.ActivitySelectProductBinding

/**
 * The presenter gets this activity as its view, so loader, error and data callbacks all land here.
 */
class SelectProductActivity : AppCompatActivity(), SelectProductContract.View {

    private lateinit var recyclerAdapter: SelectProductAdapter
    /**
     * Holds the rows the adapter was built with, and it is the list that search filters over. It
     * is replaced whenever setRecyclerData runs.
     */
    var mainlist: MutableList<ModelSelectedProduct> = ArrayList()
    /**
     * Holds only the checked rows. Every adapter callback rebuilds it, and save returns it. Each
     * assignment is an ArrayList, which keeps the cast in the save handler valid.
     */
    var selectedProductslist: MutableList<ModelSelectedProduct> = ArrayList()
    private lateinit var mPresenter: SelectProductPresenter
    private lateinit var obj: ModelSignup
    lateinit var binding: ActivitySelectProductBinding
    private lateinit var btnSave: Button
    private lateinit var actionSearch: SearchView

    var mEditlist : MutableList<ModelSelectedProduct> = ArrayList()
    /**
     * This is true only when a non-empty "editList" arrives. It hides the add-product entry, and
     * the adapter also receives it.
     */
    var edit = false

    /**
     * A result code of 123 from the add screen triggers a fresh load, so a newly added product
     * shows up. Clearing mainlist first means search finds nothing stale until the reload arrives.
     */
    var resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == 123) {
            mainlist  = ArrayList()
            mPresenter.getProducts(obj.company_code)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectProductBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mPresenter = SelectProductPresenter(this)
        setUpToolbar()

        val prefs = Constants.getPrefs(this)
        val mDataObj = prefs!!.getString("login_user_data", "")!!
        obj = Gson().fromJson(mDataObj, ModelSignup::class.java)
        try {
            // The !! throws when the intent has no extras or no "editList" key. The catch below
            // treats that the same as an empty list and fetches from the server.
            mEditlist = intent.extras?.getParcelableArrayList<ModelSelectedProduct>("editList")!!
            if (mEditlist.isNotEmpty()) {
                edit = true
                // Saving without a change returns the ticked products as they came.
                selectedProductslist = ArrayList(mEditlist.filter { it.checked })
                setRecyclerData(mEditlist)
            } else {
                mPresenter.getProducts(obj.company_code)
            }
        } catch (npe: NullPointerException) {
            mPresenter.getProducts(obj.company_code)
        }


        // Adding products is offered only when picking from the full list, not when editing a
        // given list.
        if (!edit) {
            binding.addLayout.visibility = View.VISIBLE
            binding.addLayout.setOnClickListener {
                val intent = Intent(this, AddProductActivity::class.java)
                resultLauncher.launch(intent)
            }
        }
    }


    private fun setUpToolbar() {
        val layout = findViewById<View>(R.id.layout_toolbar)
        val title: TextView = layout.findViewById(R.id.toolbar_title)
        val back: ImageView = layout.findViewById(R.id.toolbar_back_btn)
        btnSave = layout.findViewById(com.mivitra.traktiveadmin.R.id.btnSave)
        actionSearch = layout.findViewById(com.mivitra.traktiveadmin.R.id.actionSearch)

        actionSearch.visibility = View.VISIBLE
        val ll = actionSearch.findViewById<View>(com.hbb20.R.id.search_edit_frame) as LinearLayout
        val params = ll.layoutParams as LinearLayout.LayoutParams
        params.leftMargin = 300

        title.text = getString(R.string.select_products)
        back.setOnClickListener {
            finish()
        }
    }

    override fun showLoader() {
        binding.centerLoader.visibility = View.VISIBLE;
    }

    override fun hideLoader() {
        binding.centerLoader.visibility = View.GONE;
    }

    override fun showError(resId: Int) {
        Constants.showAlert(this, getString(resId))
    }

    override fun setNoData() {
        binding.tvNoData.visibility = View.VISIBLE
    }


    /**
     * This can run more than once, for example after a reload. Each call builds a new adapter over
     * the new list and rebinds the save click and the query listener. Because of this, the search
     * always works on the current mainlist.
     */
    override fun setRecyclerData(list: MutableList<ModelSelectedProduct>) {
        mainlist = list
        binding.tvNoData.visibility = View.GONE

        val linearLayoutManager: RecyclerView.LayoutManager = LinearLayoutManager(
            this,
            RecyclerView.VERTICAL, false
        )
        binding.recyclerview1.layoutManager = linearLayoutManager

        recyclerAdapter = SelectProductAdapter(this, mainlist, edit)
        binding.recyclerview1.adapter = recyclerAdapter
        recyclerAdapter.setItemListener(object : ProductSelectListener {
            override fun onProductClick(
                selectedList: MutableList<ModelSelectedProduct>,
                position: Int,
                productId: String
            ) {
                // The list is rebuilt from scratch instead of adding or removing one row.
                // Unticking, or ticking the same row twice, can therefore never leave duplicates
                // or stale rows.
                selectedProductslist = ArrayList()
                for (i in selectedList.indices) {
                    if (selectedList[i].checked) {
                        selectedProductslist.add(selectedList[i])
                    }
                }
            }

            // Quantity and price edits rebuild the same way. The returned rows then carry the
            // latest values the adapter holds.
            override fun updateQuantity(selectedList: MutableList<ModelSelectedProduct>) {
                selectedProductslist = ArrayList()
                for (i in selectedList.indices) {
                    if (selectedList[i].checked) {
                        selectedProductslist.add(selectedList[i])
                    }
                }
            }

            override fun updatePrice(selectedList: MutableList<ModelSelectedProduct>) {
                selectedProductslist = ArrayList()
                for (i in selectedList.indices) {
                    if (selectedList[i].checked) {
                        selectedProductslist.add(selectedList[i])
                    }
                }
            }

        })

        btnSave.visibility = View.VISIBLE
        // The click is set only once data has been shown, so saving before any list has loaded
        // does nothing.
        btnSave.setOnClickListener {
            val data = Intent()
            data.putParcelableArrayListExtra(
                "selectedProductslist",
                selectedProductslist as ArrayList<out Parcelable>
            )
            // The caller must check for 444 and the "selectedProductslist" key. Leaving through
            // back sends no result.
            setResult(444, data)
            finish()
        }

        setSearchView()
    }

    private fun setSearchView() {
        actionSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            // This filters on every keystroke. Returning false leaves the SearchView's default
            // handling in place.
            override fun onQueryTextChange(msg: String): Boolean {
                filter(msg)
                return false
            }
        })
    }

    /**
     * A name matches case-insensitively, but product_code matches only in exact case. For example,
     * "ab" finds the name "Absorb" but not the code "AB12". Empty text matches every row, which
     * restores the full list.
     */
    private fun filter(text: String) {
        val filteredlist: ArrayList<ModelSelectedProduct> = ArrayList()
        for (item in mainlist!!) {
            if (item.name.contains(text, ignoreCase = true) || item.product_code.contains(
                    text,
                    ignoreCase = false
                )
            ) {
                filteredlist.add(item)
            }
        }
         // When nothing matches, the adapter keeps showing the rows from the previous query.
         if (filteredlist.isNotEmpty()) {
            recyclerAdapter.filterList(filteredlist)
         }
    }

}
