/*
 * Shows one route plan's details and lets an admin approve, reject or delete it. onCreate reads
 * the plan id from the launching intent and asks RoutePlanDetailPresenter to fetch the plan. The
 * presenter calls back into this activity through the RoutePlanDetailContract.View methods:
 * showLoader and hideLoader around each request, then setData, an error, or a success message. The
 * content scroll view is made visible only in setData. Each successful change finishes the
 * activity with result code 123.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.RoutePlans.RoutePlanDetails

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.EmployeeManagement.RoutePlans.ModelRoutePlans
import com.mivitra.traktiveadmin.PartyManagement.Locations.ModelLocation
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.databinding.ActivityRoutePlanDetailBinding

class RoutePlanDetailActivity : AppCompatActivity(), RoutePlanDetailContract.View {

    lateinit var binding: ActivityRoutePlanDetailBinding
    var route_plan_id: String = ""
    private lateinit var mPresenter: RoutePlanDetailPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRoutePlanDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpToolbar()
        // If the extra is absent, toString on the null gives the text "null", and that text is
        // sent as the id.
        route_plan_id = intent.getStringExtra("route_plan_id").toString()

        // The presenter holds this activity as its view, so it must exist before any request; the
        // fetch starts at once.
        mPresenter = RoutePlanDetailPresenter(this)
        mPresenter.getApiData(route_plan_id)

    }

    private fun setUpToolbar() {
        val toolbar = findViewById<View>(R.id.layout_toolbar)
        val toolbar_title: TextView = toolbar.findViewById(R.id.toolbar_title)
        val toolbar_back_btn: ImageView = toolbar.findViewById(R.id.toolbar_back_btn)

        toolbar_title.text = getString(R.string.details)

        toolbar_back_btn.setOnClickListener { finish() }

    }

    /**
     * Paired with hideLoader. The presenter calls hideLoader first in every callback, so the
     * progress bar and touch state end with each request whether it succeeds or fails.
     */
    override fun showLoader() {
        binding.progressbar.visibility = View.VISIBLE
        Constants.disableTouch(this)
    }

    override fun hideLoader() {
        binding.progressbar.visibility = View.GONE
        Constants.enableTouch(this)
    }

    override fun showError(resId: Int) {
        Constants.showAlert(this, getString(resId))
    }

    /**
     * Called only when the server returned a non-empty data array. The button listeners capture
     * this model, so approve, reject and delete act on the ids of the plan that was loaded.
     */
    override fun setData(model: ModelRoutePlans) {
        binding.tvName.text = model.route_plan_name
        binding.tvDate.text = model.start_date
        binding.tvStatus.text = model.status
        binding.tvStartLoc.text = model.startFrom
        binding.tvDestination.text = model.destination
        binding.tvDistance.text = model.total_distance

        binding.btApprove.setOnClickListener {
            mPresenter.approveOrRejectApi("Approved", model.route_plan_id, model.emp_id)
        }

        binding.btReject.setOnClickListener {
            mPresenter.approveOrRejectApi("Rejected", model.route_plan_id, model.emp_id)
        }

        // The match is exact and case-sensitive; any other status string keeps the approve and
        // reject buttons visible.
        if (model.status == "Approved" || model.status == "Rejected") {
            binding.leaveButtonLayout.visibility = View.GONE
        }


        setStopsRecycler(model.stops)



        binding.btDelete.setOnClickListener {

            // The plan is deleted only after Ok is pressed. Cancel, or tapping outside because the
            // dialog is cancelable, just closes it.
            AlertDialog.Builder(this)
                .setTitle("Delete")
                .setMessage("Are you sure you want to delete?.")
                .setPositiveButton(
                    "Ok"
                ) { di, i ->
                    mPresenter.deleteRoutePlan(model.route_plan_id)
                    di.dismiss()
                }
                .setNegativeButton("Cancel") { di, i ->
                    di.dismiss()
                }
                .setIcon(R.mipmap.ic_launcher)
                .setCancelable(true)
                .show()

        }


        // Visibility is set here only after every field and the stops list are filled.
        binding.scroll.visibility = View.VISIBLE

    }

    /**
     * stops holds the JSON array text from the plan's "stops" field. Gson decodes it through the
     * TypeToken, because a plain List class would lose the element type.
     */
    private fun setStopsRecycler(stops: String) {


        val listType = object : TypeToken<List<ModelLocation?>?>() {}.type
        val dataList = Gson().fromJson<MutableList<ModelLocation>>(stops, listType)

        binding.rvStops.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        val adapter = StopsAdapter(this, dataList)
        binding.rvStops.adapter = adapter

    }

    /**
     * setResult must come before finish so that the caller receives 123. The toast still shows
     * because finish does not destroy the activity immediately.
     */
    override fun setSuccessMsg(s: String) {
        setResult(123, Intent())
        finish()

        Toast.makeText(this, s, Toast.LENGTH_SHORT).show()
    }

    /**
     * This uses the same result code as approve and reject, so the caller cannot tell a delete
     * from a status change by the code alone.
     */
    override fun setDeleteSuccessMsg(s: String) {
        setResult(123, Intent())
        finish()

        Toast.makeText(this, s, Toast.LENGTH_SHORT).show()

    }


}
