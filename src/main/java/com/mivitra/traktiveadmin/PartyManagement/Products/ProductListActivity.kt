/*
 * Shows a company's products in a paged, searchable list and reloads it after product screens
 * return. onCreate reads the saved login user and asks ProductListPresenter for page 1. Results
 * come back through the ProductListContract.View methods: setRecyclerData builds the list and
 * setPagingData appends to it. mainlist holds every product fetched so far, and search filtering
 * and paging both read it, while the adapter may show a filtered copy. Adding or opening a product
 * goes through resultLauncher, and either a result code of 123 or the refreshProduct preference
 * flag restarts the list from page 1.
 */
package com.mivitra.traktiveadmin.PartyManagement.Products

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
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
import com.mivitra.traktiveadmin.PartyManagement.Products.AddProduct.AddProductActivity
import com.mivitra.traktiveadmin.PartyManagement.Products.ProductDetails.ProductDetailsActivity
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.SignUp.ModelSignup
import com.mivitra.traktiveadmin.databinding.ActivityProductListBinding

class ProductListActivity : AppCompatActivity(), ProductListContract.View {
    lateinit var binding: ActivityProductListBinding
    lateinit var mPresenter: ProductListPresenter
    lateinit var recyclerAdapter: ProductListAdapter
    /**
     * Every product fetched so far, unfiltered; filter searches it and setPagingData appends to
     * it.
     */
    var mainlist: MutableList<ModelProduct> = mutableListOf()
    /**
     * Logged-in user parsed in onCreate; its company_code goes with every product request.
     */
    lateinit var obj: ModelSignup
    private lateinit var actionSearch: SearchView
    private lateinit var scrollListener: EndlessRecyclerViewScrollListener
    /**
     * Passed as the third argument of getProducts for page-1 loads, while scroll paging passes 2
     * instead.
     */
    val loader = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProductListBinding.inflate(layoutInflater)
        setContentView(binding.root)


        mPresenter = ProductListPresenter(this)

        setUpToolbar()

        // The saved login JSON must be present before obj can be built, and every later request
        // depends on obj.
        var userJson = Constants.getPrefs(this)!!.getString("login_user_data", "")!!
        obj = Gson().fromJson(userJson, ModelSignup::class.java)


        mPresenter.getProducts(obj.company_code, 1, loader)

        binding.addLayout.setOnClickListener {
            var intent = Intent(this, AddProductActivity::class.java)
            resultLauncher.launch(intent)
        }

    }

    private fun setUpToolbar() {
        val toolbar = findViewById<View>(R.id.layout_toolbar)
        var title = toolbar.findViewById<TextView>(R.id.toolbar_title)
        var backbtn = toolbar.findViewById<ImageView>(R.id.toolbar_back_btn)
        title.setText(getString(R.string.products))
        actionSearch = toolbar.findViewById(R.id.actionSearch)
        actionSearch.visibility = View.VISIBLE
        actionSearch.queryHint = "eg: Product Name"
        backbtn.setOnClickListener {
            finish()
        }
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

    override fun setRecyclerData(list: MutableList<ModelProduct>) {
        mainlist = list
        // The adapter, item listener, search listener and scroll listener are only set up when the
        // data has rows; an empty result just shows the no-data text.
        if (list.isNotEmpty()) {
            binding.tvNoData.visibility = View.GONE
            binding.recyclerview1.visibility = View.VISIBLE
            var layoutManager = LinearLayoutManager(this@ProductListActivity, LinearLayoutManager.VERTICAL, false)
            binding.recyclerview1.layoutManager = layoutManager
            recyclerAdapter = ProductListAdapter(this@ProductListActivity, mainlist)
            binding.recyclerview1.adapter = recyclerAdapter

            recyclerAdapter.setItemListener(object : ProductClickListener {
                override fun onItemRemoveClick(product_id: String, position: Int) {
                    // Here list and mainlist are the same object, so removing the row shown at
                    // position from it and from the shown rows redraws without that row.
                    val item = (recyclerAdapter.items as MutableList).removeAt(position)
                    // With a search active the adapter holds a filtered list, so the item is also
                    // removed from the full list; otherwise clearing the search would bring it
                    // back.
                    if (recyclerAdapter.items !== list) list.remove(item)
                    recyclerAdapter.notifyDataSetChanged()
                }

                override fun onItemEditClick(product_id: String, model: ModelProduct) {
                    var intent = Intent(this@ProductListActivity, ProductDetailsActivity::class.java)
                    intent.putExtra("product_id", product_id)
                    resultLauncher.launch(intent)
                }

            })

            setSearchView()

            scrollListener = object : EndlessRecyclerViewScrollListener(layoutManager) {
                // The request asks for page+1, so a callback with page 1 fetches page 2.
                override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?) {
                    mPresenter.getProducts(obj.company_code,page+1,2)
                }
            }

            binding.recyclerview1.addOnScrollListener(scrollListener)

        } else {
            binding.tvNoData.visibility = View.VISIBLE
            binding.recyclerview1.visibility = View.GONE
        }
    }

    override fun setPagingData(list: List<ModelProduct>) {
        // Example with curSize 20 and 10 new items: mainlist grows to 30. If the adapter also
        // reports 30, it is showing the whole list and rows 20 to 29 are announced as inserted;
        // otherwise it is showing a search result, which is rebuilt from the grown list with the
        // current query.
        val curSize: Int = mainlist.size
        mainlist.addAll(list)
        if (recyclerAdapter.itemCount == mainlist.size) {
            recyclerAdapter.notifyItemRangeInserted(curSize,list.size)
        } else {
            filter(actionSearch.query.toString())
        }
    }

    private fun setSearchView() {
        // One object covers both SearchView listener interfaces, and returning false from both
        // leaves the default handling in place.
        actionSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener,
            android.widget.SearchView.OnQueryTextListener {

            override fun onQueryTextSubmit(p0: String?): Boolean {
                return false
            }

            // Each keystroke refilters mainlist.
            override fun onQueryTextChange(msg: String): Boolean {
                filter(msg)
                return false
            }
        })
    }

    private fun filter(text: String) {
        val templist: MutableList<ModelProduct> = ArrayList()
        // Matching is case-insensitive on name, product code or status, and an empty query matches
        // every item.
        for (item in mainlist) {
            if (item.name.contains(text, true) || item.product_code
                    .contains(text, true) || item.status.contains(text, true)
            ) {
                templist.add(item)
            }
        }

        // No match hides the list instead of showing it empty; tvNoData is left as it is.
        if (templist.isEmpty()) {
            binding.recyclerview1.visibility = View.GONE
        } else {
            binding.recyclerview1.visibility = View.VISIBLE
            // An empty query hands the adapter mainlist itself rather than the copy.
            recyclerAdapter.filterList(if (text.isEmpty()) mainlist else templist)

        }
    }

    override fun setNoData() {
        binding.tvNoData.visibility = View.VISIBLE
    }

    override fun setDeleteSuccessMsg(s: String) {
        Toast.makeText(this,s,Toast.LENGTH_SHORT).show()
    }

    // Result code 123 from the opened screen reloads the list from the first page
    var resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == 123) {
            // Clearing mainlist drops the old rows before page 1 is requested again.
            mainlist = mutableListOf<ModelProduct>()
            mPresenter.getProducts(obj.company_code,1,loader)
        }
    }

    override fun onResume() {
        super.onResume()
        // If the preferences are null this gives null, which counts as no refresh.
        var isRefresh = Constants.getPrefs(this)?.getBoolean("refreshProduct", false)
        if (isRefresh == true) {
            mainlist = mutableListOf<ModelProduct>()
            mPresenter.getProducts(obj.company_code,1, loader)
            // The flag is cleared after the request, so each time it is set the list reloads only
            // once.
            Constants.getPrefs(this)?.edit()?.putBoolean("refreshProduct", false)?.apply()
        }

    }

}
