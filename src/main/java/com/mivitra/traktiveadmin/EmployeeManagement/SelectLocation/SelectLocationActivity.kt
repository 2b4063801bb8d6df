/*
 * Lets an admin pick locations from a list and returns them to the calling screen. On create it
 * reads the stored login user and asks SelectLocationPresenter for that admin's locations, and the
 * presenter answers through the SelectLocationContract.View callbacks. setRecyclerData builds a
 * SelectLocationAdapter whose click listener keeps selectedProductslist in step. The toolbar save
 * button then sends that list back as an Intent extra. Returning from CreateLocationActivity
 * triggers a fresh load, which also resets the selection.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.SelectLocation

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.PartyManagement.Locations.CreateLocationActivity
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.SelectEmpList.LocationSelectListener
import com.mivitra.traktiveadmin.SignUp.ModelSignup
import com.mivitra.traktiveadmin.databinding.ActivitySelectLocationBinding

class SelectLocationActivity : AppCompatActivity(), SelectLocationContract.View {
    lateinit var binding: ActivitySelectLocationBinding
    private lateinit var btnSave: Button
    private lateinit var mPresenter: SelectLocationPresenter
    private lateinit var obj: ModelSignup
    private lateinit var recyclerAdapter: SelectLocationAdapter
    var mainlist: List<ModelSelectedLocation> = arrayListOf()
    var selectedProductslist: List<ModelSelectedLocation> = arrayListOf()
    /**
     * Assigned in init because registerForActivityResult must be called before the activity
     * reaches STARTED, and registering later, for example in a click handler, would throw.
     */
    var resultLauncher: ActivityResultLauncher<Intent>

    init {
        resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                // Reload the locations once a new location has been created
                if (result.resultCode == 123) {
                    // Only result code 123 triggers the reload. obj is already set here, because
                    // the launcher can only be started from the add button, which is wired in
                    // onCreate after obj is read.
                    mainlist = arrayListOf()
                    mPresenter.getLocations(obj.admin_id)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectLocationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mPresenter = SelectLocationPresenter(this)

        setUpToolbar()
        val sp = Constants.getPrefs(this)
        val gson = Gson()
        // The saved login data is a JSON ModelSignup, and its admin_id scopes both location
        // requests made by this screen.
        val json = sp!!.getString("login_user_data", "")
        obj = gson.fromJson(json!!, ModelSignup::class.java)

        mPresenter.getLocations(obj.admin_id)

        binding.addLayout.setOnClickListener {
            val intent = Intent(this, CreateLocationActivity::class.java)
            resultLauncher.launch(intent)
        }
    }

    private fun setUpToolbar() {
        val toolbar: View = findViewById(R.id.layout_toolbar)
        toolbar.findViewById<TextView>(R.id.toolbar_title).text = getString(R.string.select_locations)
        toolbar.findViewById<ImageView>(R.id.toolbar_back_btn)
            .setOnClickListener { finish() }
        btnSave = toolbar.findViewById(R.id.btnSave)
    }

    override fun showLoader() {
        binding.centerLoader.visibility = View.VISIBLE
    }

    override fun hideLoader() {
        binding.centerLoader.visibility = View.GONE
    }

    override fun showError(resId: Int) {
        val error = getString(resId)
        Constants.showAlert(this, error)
    }

    /**
     * Runs on every load, including reloads, so a new adapter and an empty selection replace the
     * old ones. Any checked flags on the items come from whatever list the presenter supplies.
     */
    override fun setRecyclerData(list: List<ModelSelectedLocation>) {
        mainlist = list
        selectedProductslist = arrayListOf()
        binding.tvNoData.visibility = View.GONE
        binding.recyclerview1.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerAdapter = SelectLocationAdapter(this, mainlist)
        binding.recyclerview1.adapter = recyclerAdapter
        recyclerAdapter.setItemListener(object : LocationSelectListener {
            override fun onLocationClick(
                selectedList: MutableList<ModelSelectedLocation>,
                position: Int,
                productId: String
            ) {
                // selectedList is the adapter's own mutable list, so this field and the adapter
                // share one list that later clicks keep changing.
                selectedProductslist = selectedList
            }
        })

        btnSave.visibility = View.VISIBLE
        btnSave.setOnClickListener {
            // If no box was ever clicked, the extra carries the empty list set at the top of
            // setRecyclerData.
            val resultIntent = Intent()
            // Add extras to the intent
            resultIntent.putParcelableArrayListExtra(
                "selectedLoclist",
                selectedProductslist as ArrayList<out Parcelable?>
            )
            setResult(444, resultIntent)
            finish()

        }
    }

    override fun setNoData() {
        binding.tvNoData.visibility = View.VISIBLE
    }
}
