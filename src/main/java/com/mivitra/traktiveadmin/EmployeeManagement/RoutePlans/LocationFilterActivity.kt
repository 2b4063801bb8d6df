/*
 * Lets the user narrow a list of route plans by start and destination location, then returns the
 * matching plans to the calling screen. The plans arrive as a parcelable list under "rlist" and
 * are stored in mlist before the Apply button is wired. Because of that order, filtering always
 * runs over the received list. Both autocomplete fields are filled from a location list cached as
 * JSON in preferences. Apply checks the fields, filters by substring and finishes with RESULT_OK
 * and the matches under "list"; the back button just finishes.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.RoutePlans

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.PartyManagement.Locations.ModelLocation
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.databinding.ActivityLocationDateFilterBinding

class LocationFilterActivity : AppCompatActivity() {
    lateinit var binding: ActivityLocationDateFilterBinding
    /**
     * Holds the plans to filter. The empty default is replaced in onCreate.
     */
    var mlist: List<ModelRoutePlans> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLocationDateFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpToolbar()
        // The caller must put "rlist" in the intent extras. If the extras are absent, the !!
        // throws in onCreate.
        mlist = intent.extras?.getParcelableArrayList("rlist")!!

        getLocationsArray()

    }

    private fun setUpToolbar() {
        val toolbar = findViewById<View>(R.id.layout_toolbar)
        val toolbarTitle = toolbar.findViewById<TextView>(R.id.toolbar_title)
        val toolbarBackbutton = toolbar.findViewById<ImageView>(R.id.toolbar_back_btn)
        toolbarTitle.text = getString(R.string.filter_by_location)
        toolbarBackbutton.setOnClickListener {
            finish()
        }
    }

    private fun getLocationsArray() {
        val gson = Gson()
        val type = object : TypeToken<List<ModelLocation?>?>() {}.type
        // Locations come from the JSON list cached in prefs under ROUTE_LOCATIONS_LIST. Both
        // dropdowns offer the same entries, none while nothing is cached.
        val locArray = Constants.getPrefs(this)?.getString(Constants.ROUTE_LOCATIONS_LIST, null)
        // Gson returns null for a null JSON string, so an uncached list falls back to empty here.
        val locList = gson.fromJson<List<ModelLocation>>(locArray, type) ?: emptyList()

        setStartLocationDropdown(locList)
        setDestLocationDropdown(locList)

        binding.btApply.setOnClickListener { setFilterData() }

    }

    private fun setFilterData() {
        val startText = binding.etStartFrom.text.toString()
        val endText = binding.etDestination.text.toString()
        // Because the text is trimmed for this check, input made only of spaces counts as empty.
        if (startText.trim().isEmpty()) {
            Constants.showAlert(this, "Please Select Start Location")
        } else if (endText.trim().isEmpty()) {
            Constants.showAlert(this, "Please Select Destination")
        } else {
            // The untrimmed text is passed on, so any surrounding spaces stay part of the
            // substring to match.
            val returnList = setLocFilters(binding.etStartFrom.text.toString(),binding.etDestination.text.toString())
            val returnIntent = Intent()
            // The list may be empty when nothing matches, and the result is still RESULT_OK.
            returnIntent.putParcelableArrayListExtra("list",returnList)
            setResult(RESULT_OK, returnIntent)
            finish()
        }
    }

    /**
     * Matches keep mlist's order. Any typed text is accepted, not just a dropdown entry, since the
     * test is containment.
     */
    private fun setLocFilters(startFrom: String, destination: String): ArrayList<ModelRoutePlans> {
        val returnList = ArrayList<ModelRoutePlans>()
        for (i in 0 until mlist.size) {
            // A plan is kept if both fields contain their text, ignoring case. For example, start
            // "del" keeps a plan from "New Delhi" only if its destination matches too.
            if(mlist[i].startFrom.contains(startFrom, ignoreCase = true) && mlist[i].destination.contains(destination, ignoreCase = true)) {
                returnList.add(mlist[i])
            }
        }
        if(returnList.isEmpty()) {

        }
        return returnList
    }

    /**
     * Each location's name becomes one dropdown entry in list order, and duplicate names stay in.
     */
    private fun setStartLocationDropdown(locList: List<ModelLocation>) {
        val arr = ArrayList<String>()
        for (i in locList) {
            arr.add(i.location)
        }
        val adapter =
            ArrayAdapter(this, R.layout.dropdown_items, R.id.textview, arr)
        binding.etStartFrom.setAdapter(adapter)
        binding.etStartFrom.onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id ->
                binding.etStartFrom.text.toString()
            }
    }

    /**
     * Same entries and layout as the start field, bound to the destination field.
     */
    private fun setDestLocationDropdown(locList: List<ModelLocation>) {
        val arr = ArrayList<String>()
        for (i in locList) {
            arr.add(i.location)
        }
        val adapter =
            ArrayAdapter(this, R.layout.dropdown_items, R.id.textview, arr)
        binding.etDestination.setAdapter(adapter)
        binding.etDestination.onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id ->
                binding.etDestination.text.toString()
            }
    }
}
