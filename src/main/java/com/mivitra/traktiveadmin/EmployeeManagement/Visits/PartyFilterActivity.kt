/*
 * Lets the user narrow a list of visits handed in by the caller to those whose party name contains
 * typed or picked text, and sends the matches back as the activity result. onCreate reads the
 * caller's "rlist" parcelable list into mlist, then getPartiesArray fills the autocomplete field
 * with saved party names and wires the apply button. On apply, setFilterData checks the field,
 * filters mlist through setFilters, and returns the subset under "list" with RESULT_OK.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Visits

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView.OnItemClickListener
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.PartyManagement.Parties.CreateParty.ModelParty
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.databinding.ActivityEmptyFilterBinding
import java.lang.reflect.Type
import java.util.ArrayList

class PartyFilterActivity : AppCompatActivity() {

    lateinit var binding: ActivityEmptyFilterBinding
    /**
     * Visits received from the caller; the filter only ever narrows this list.
     */
    var mlist: List<ModelVisit> = ArrayList<ModelVisit>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= ActivityEmptyFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpToolbar()
        var extras=intent.extras
        val rlist = extras?.getParcelableArrayList<ModelVisit>("rlist")
        // Throws if the launching intent has no extras or no "rlist" entry, so callers must always
        // pass one.
        mlist = rlist!!

       getPartiesArray()
    }

    private fun setUpToolbar() {
        val toolbarView = findViewById<View>(R.id.layout_toolbar)
        val tvToolbarTittle = toolbarView.findViewById<TextView>(R.id.toolbar_title)
        val ivToolbarBackBtn = toolbarView.findViewById<ImageView>(R.id.toolbar_back_btn)
        tvToolbarTittle.text=getString(R.string.filter_by_party_name)
        ivToolbarBackBtn.setOnClickListener {
           finish()
        }
    }

    private fun getPartiesArray() {
        val gsonParties = Gson()
        val typeParties: Type? =
            object : TypeToken<List<ModelParty?>?>() {}.type
        // When no party list is saved, getString yields null, Gson returns null for it, and the
        // elvis falls back to an empty list, leaving the dropdown empty.
        val partList: List<ModelParty> = gsonParties.fromJson<List<ModelParty>>(
        Constants.getPrefs(this)
                ?.getString(Constants.PARTIES_LIST, null), typeParties
        ) ?: emptyList()
        setPartyNameDropdown(partList)

        binding.btApply.setOnClickListener {
            setFilterData()
        }
    }

    private fun setFilterData() {
        val etPartyStrig=binding.etParty.text.toString()
        // Blank or whitespace-only input shows an alert and keeps the screen open with no result
        // set.
        if (etPartyStrig.trim().isEmpty())Constants.showAlert(this,"Please Select Start Location")
        else {
            val list = setFilters(etPartyStrig)
            val data = Intent()
            data.putParcelableArrayListExtra("list", list)
            setResult(RESULT_OK, data);
            finish()
        }

    }

    // Keeps the visits whose party name contains the given text, ignoring case
    private fun setFilters(visitCode : String): ArrayList<ModelVisit> {
        val list= arrayListOf<ModelVisit>()

        mlist.forEach {
            // The untrimmed field text is matched, so "abc" keeps a visit for "ABC Traders", but "
            // abc" with a leading space does not.
            if (it.party_name.contains(visitCode,true))list.add(it)

        }
        if (list.isNullOrEmpty()){
        }
        // May be empty, and is still returned with RESULT_OK.
        return list
    }

    private fun setPartyNameDropdown(locList: List<ModelParty>){

        val locArrayList= arrayListOf<String?>()
        locList.forEach {
            locArrayList.add(it.party_name)
        }
        var adapter = ArrayAdapter(this, R.layout.dropdown_items,R.id.textview, locArrayList)
        binding!!.etParty
                .setAdapter(adapter)
        binding!!.etParty.setOnItemClickListener(OnItemClickListener {
                parent, view, position, id ->
            val selectedItem = binding!!.etParty.text.toString()
        })

    }
}
