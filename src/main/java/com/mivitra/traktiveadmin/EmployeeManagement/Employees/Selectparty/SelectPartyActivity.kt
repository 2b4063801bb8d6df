/*
 * Shows the admin's parties as a paged, checkable list and returns the ticked ones to the caller.
 * onCreate reads the logged-in user and asks SelectPartyPresenter for page 1, and the presenter
 * answers through the View callbacks. There, setRecyclerData builds the adapter and scroll
 * listener, and setPagingData appends later pages to the same list. The save layout returns
 * selectedPartylist with result code 333, and a result code of 123 from party creation requests
 * page 1 again.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Employees.Selectparty

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.EmployeeManagement.Employees.SelectPartyListener
import com.mivitra.traktiveadmin.EndlessRecyclerViewScrollListener
import com.mivitra.traktiveadmin.PartyManagement.Parties.CreateParty.CreatePartyActivity
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.SignUp.ModelSignup
import com.mivitra.traktiveadmin.databinding.ActivitySelectPartyListBinding

class SelectPartyActivity : AppCompatActivity(), SelectPartyContract.View {

    lateinit var binding: ActivitySelectPartyListBinding
    lateinit var mPresenter: SelectPartyPresenter
    private lateinit var btnSave: Button
    /**
     * setPagingData casts this to MutableList and adds to it, so any list stored here must be
     * mutable; the adapter also reads its rows from this same list object.
     */
    var mainlist: List<ModelSelectedParty> = ArrayList()
    /**
     * Loader value for first-page requests; paging requests pass 2 instead.
     */
    val loader = 1
    /**
     * After the first click this holds the adapter's own selectedList, and the save handler casts
     * it to ArrayList.
     */
    var selectedPartylist:List<ModelSelectedParty> = ArrayList()

    private lateinit var recyclerAdapter: SelectPartyAdapter
    private lateinit var scrollListener: EndlessRecyclerViewScrollListener

    lateinit var obj: ModelSignup

    // Reloads the first page once a new party has been created
    var resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == 123) {
            mainlist = ArrayList()
            mPresenter.getParties(obj.admin_id,obj.company_code, 1, loader)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectPartyListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        mPresenter = SelectPartyPresenter(this)
        // Must run before the first request, because setRecyclerData uses btnSave, which is only
        // assigned here.
        setUpToolbar()

        val preference = Constants.getPrefs(this)!!
        val loginUserData = preference.getString("login_user_data", "")!!
        obj = Gson().fromJson(loginUserData, ModelSignup::class.java)

        mPresenter.getParties(obj.admin_id,obj.company_code, 1, loader)

        binding.addLayout.setOnClickListener {
        }


        binding.saveLayout.setOnClickListener {
            var resultIntent = Intent()
            resultIntent.putParcelableArrayListExtra("selectedPartylist",selectedPartylist as ArrayList<ModelSelectedParty>)
            setResult(333,resultIntent)
            finish()
        }
    }

    private fun setUpToolbar() {

        val toolbar = findViewById<View>(R.id.layout_toolbar)
        val mTitle = toolbar.findViewById<TextView>(R.id.toolbar_title)
        val mBack = toolbar.findViewById<ImageView>(R.id.toolbar_back_btn)
        btnSave = toolbar.findViewById<Button>(R.id.btnSave)
        btnSave.text = "Add a Party"
        mTitle.text = getString(R.string.parties)

        mBack.setOnClickListener { finish() }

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
     * Rebuilds the list view from scratch: a new adapter whose selection starts empty, a new
     * paging listener, and then the create-party button is shown.
     */
    override fun setRecyclerData(list: List<ModelSelectedParty>) {
        mainlist = list
        binding.tvNoData.visibility = View.GONE

        val linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerview1.layoutManager = linearLayoutManager

        // Reset to match the new adapter, whose selectedList starts empty, so ticks from an
        // earlier load are not returned on save.
        selectedPartylist = ArrayList()
        recyclerAdapter = SelectPartyAdapter(this, mainlist)
        binding.recyclerview1.adapter = recyclerAdapter


        scrollListener = object : EndlessRecyclerViewScrollListener(linearLayoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?) {
                // Paging requests use loader value 2 and the listener's page plus one, because
                // page 1 was already requested directly.
                mPresenter.getParties(obj.admin_id,obj.company_code, page + 1, 2)
            }
        }
        binding.recyclerview1.addOnScrollListener(scrollListener)


        recyclerAdapter.setItemListener(object : SelectPartyListener {
            override fun onPartyClick(selectedList: List<ModelSelectedParty>,position: Int, partyId: String) {
              // Keeps a reference to the adapter's live list, so later ticks show up here without
              // another callback.
              selectedPartylist = selectedList
            }
        })

        btnSave.visibility = View.VISIBLE
        btnSave.setOnClickListener {
            val intent = Intent(this, CreatePartyActivity::class.java)
            resultLauncher.launch(intent)
        }
    }

    /**
     * Appends in place to the list object the adapter was given, then notifies only the new range;
     * for example, with 20 rows shown and 10 arriving, rows 20 to 29 are inserted. setRecyclerData
     * must have run first, since recyclerAdapter is only set there.
     */
    override fun setPagingData(list: List<ModelSelectedParty>) {
        val curSize = recyclerAdapter.itemCount
        (mainlist as MutableList<ModelSelectedParty>).addAll(list)
        recyclerAdapter.notifyItemRangeInserted(curSize, list.size)
    }

    override fun setNoData() {
        binding.tvNoData.visibility = View.VISIBLE
    }

    override fun setDeleteSuccessMsg(s: String) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show()
    }


}
