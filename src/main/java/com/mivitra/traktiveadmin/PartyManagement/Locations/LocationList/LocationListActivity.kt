/*
 * Shows the admin's saved locations in a searchable list and passes create, edit and delete
 * actions on to other screens or to the presenter. On creation it reads the logged-in user from
 * preferences and asks the presenter for that user's locations. The presenter answers through the
 * View callbacks, and each time data arrives setRecyclerData rebuilds the adapter, the map
 * markers, the search handling and the row listeners. Returning from the create or edit screen
 * with result code 123 clears the list and loads it again.
 */
package com.mivitra.traktiveadmin.PartyManagement.Locations.LocationList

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
import com.mivitra.traktiveadmin.EmpPerformance.Tracking.MarkerData
import com.mivitra.traktiveadmin.EmpPerformance.Tracking.TrackingActivity
import com.mivitra.traktiveadmin.PartyManagement.Locations.CreateLocationActivity
import com.mivitra.traktiveadmin.PartyManagement.Locations.EditLocation.EditLocationActivity
import com.mivitra.traktiveadmin.PartyManagement.Locations.ModelLocation
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.SignUp.ModelSignup
import com.mivitra.traktiveadmin.databinding.ActivityLocationListBinding

class LocationListActivity : AppCompatActivity(), LocationListContract.View {
    lateinit var binding: ActivityLocationListBinding
    lateinit var recyclerAdapter: LocationListAdapter
    private lateinit var actionSearch: SearchView
    private lateinit var ivMap: ImageView
    private lateinit var obj: ModelSignup
    /**
     * The full, unfiltered list that search works from; after each load it is the very object
     * passed to setRecyclerData.
     */
    var mainlist: MutableList<ModelLocation> =
        mutableListOf()
    lateinit var mPresenter: LocationListPresenter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLocationListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mPresenter = LocationListPresenter(this)
        setUpToolbar()
        val prefs = Constants.getPrefs(this)
        // The stored login JSON supplies the admin_id used for every locations request.
        var data: String = prefs!!.getString("login_user_data", "")!!
        obj = Gson().fromJson(data, ModelSignup::class.java)
        mPresenter.getLocations(obj.admin_id.toString())

        binding.addLayout.setOnClickListener {
            var intent: Intent = Intent(this, CreateLocationActivity::class.java)
            resultLauncher.launch(intent)
        }
    }

    private fun setUpToolbar() {
        val toolbar: View = findViewById(R.id.layout_toolbar)
        val title: TextView = toolbar.findViewById(R.id.toolbar_title)
        val back: ImageView = toolbar.findViewById(R.id.toolbar_back_btn)
        ivMap = toolbar.findViewById(R.id.ivMap)
        ivMap.visibility = View.VISIBLE
        title.text = "Manage Locations";
        back.setOnClickListener {
            finish()
        }
        actionSearch = toolbar.findViewById(R.id.actionSearch)
        // The search field's edit frame is found by an id from the com.hbb20 library's R class,
        // and its left margin is set to 100 pixels.
        val searchEditFrame: LinearLayout =
            actionSearch.findViewById(com.hbb20.R.id.search_edit_frame);
        val params = searchEditFrame.layoutParams as LinearLayout.LayoutParams
        params.leftMargin = 100;
        actionSearch.visibility = View.VISIBLE
    }

    override fun showLoader() {
        binding.centerLoader.visibility = View.VISIBLE
    }

    override fun hideLoader() {
        binding.centerLoader.visibility = View.GONE
    }

    override fun showError(resId: Int) {
        val msg = getString(resId)
        Constants.showAlert(this, msg)

    }

    /**
     * Runs on each successful load: it caches the list as JSON under ROUTE_LOCATIONS_LIST,
     * converts it into map markers and builds a new adapter.
     */
    override fun setRecyclerData(list: MutableList<ModelLocation>) {
        binding.tvNoData.visibility = View.GONE
        val gson = Gson()
        val json = gson.toJson(list)
        Constants.getPrefs(this)?.edit()?.putString(Constants.ROUTE_LOCATIONS_LIST, json)?.apply()
        var markerlist: MutableList<MarkerData> = mutableListOf()

        for (i in list.indices) {
            var markerData = MarkerData()
            markerData.latitude = list.get(i).latitude.toDouble()
            markerData.longitude = list.get(i).longitude.toDouble()
            markerData.title = list.get(i).location
            markerData.imgUrl =
                "https://firebasestorage.googleapis.com/v0/b/your-project-id.appspot.com/o/icons%2Fplaceholder.png?alt=media&token=YOUR_DOWNLOAD_TOKEN"
            markerlist.add(markerData)
        }
        mainlist = list
        var mLayoutManager: RecyclerView.LayoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL,
            false
        )
        binding.recyclerview1.layoutManager = mLayoutManager
        recyclerAdapter = LocationListAdapter(this, mainlist)
        binding.recyclerview1.adapter = recyclerAdapter
        recyclerAdapter.setItemListener(object : LocationClickListener {
            override fun onItemRemoveClick(loc_id: String, position: Int) {
                // The row shown at position is removed locally, from the full list too, before
                // the delete request is sent, without waiting for the server's answer.
                val item = (recyclerAdapter.items as MutableList).removeAt(position)
                // If the adapter's items are not the very list passed in, the item is also removed
                // from list, and so from mainlist, keeping it out of later searches; when both are
                // the same object, one removal is enough.
                if (recyclerAdapter.items !== list) list.remove(item)
                recyclerAdapter.notifyDataSetChanged()
                mPresenter.deleteLocation(loc_id)
            }

            // Launched through resultLauncher, so a 123 result from the edit screen reloads the
            // list.
            override fun onItemEditClick(loc_id: String, model: ModelLocation) {
                var intent: Intent = Intent(this@LocationListActivity, EditLocationActivity::class.java)
                intent.putExtra("id", loc_id)
                intent.putExtra("model", model)
                resultLauncher.launch(intent)
            }
        })
        // The markers captured here come from this load only; later deletes and searches do not
        // change them.
        ivMap.setOnClickListener {
            val intent = Intent(this, TrackingActivity::class.java)
            intent.putExtra("single", false)
            // The cast holds because mutableListOf creates a java.util.ArrayList on the JVM.
            intent.putParcelableArrayListExtra("markerlist", markerlist as java.util.ArrayList<out Parcelable?>?)
            startActivity(intent)
        }
        setSearchView()
    }

    private fun setSearchView() {
        // The object implements both the AndroidX and the framework query-listener interfaces, but
        // only the AndroidX SearchView uses it; the filter runs on every keystroke, and returning
        // false leaves default handling in place.
        actionSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener,
            android.widget.SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            override fun onQueryTextChange(msg: String): Boolean {
                filter(msg);
                return false
            }
        })
    }

    /**
     * Case-insensitive substring match on the location name alone, so "dep" keeps "Main Depot" and
     * an empty query keeps every item; when nothing matches, the list is hidden and the adapter's
     * rows are left unchanged.
     */
    private fun filter(text: String) {
        val filteredlist: MutableList<ModelLocation> =
            mutableListOf()
        for (item in mainlist) {
            if (item.location.contains(text, ignoreCase = true)) {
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
     * Registered during construction, before onCreate, as registerForActivityResult requires; any
     * result code other than 123, a back press included, keeps the current list.
     */
    var resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == 123){
            mainlist = mutableListOf()
            mPresenter.getLocations(obj.admin_id)
        }

    }

    /**
     * Only reveals the empty message; the list view's visibility is left as it is.
     */
    override fun setNoData() {
        binding.tvNoData.visibility = View.VISIBLE
    }

    override fun setDeleteSuccessMsg(s: String) {
        Toast.makeText(this,s, Toast.LENGTH_SHORT).show()
    }
}
