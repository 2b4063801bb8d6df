/*
 * Shows one follow-up record and lets the user approve, reject or delete it. onCreate reads the
 * follow_up_id extra and passes it to FollowUpDetailsPresenter, which was given this activity as
 * its view. The View contract methods here toggle the progress bar, show alerts and fill the
 * screen in setDetails. After an approve, reject or delete succeeds, they return to
 * DashboardActivity. The buttons are wired only inside setDetails, so they act on the model most
 * recently bound there.
 */
package com.mivitra.traktive.LeadManagement.Followups.FollowUpDetail

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.mivitra.traktive.LeadManagement.Followups.ModelFollowUp
import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.Dashboard.DashboardActivity
import com.mivitra.traktiveadmin.LeadManagement.Followups.FollowUpDetail.FollowUpDetailsContract
import com.mivitra.traktiveadmin.LeadManagement.Followups.FollowUpDetail.FollowUpDetailsPresenter
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.databinding.ActivityFollowupDetailsBinding

class FollowUpDetailsActivity : AppCompatActivity(),
    FollowUpDetailsContract.View {
    lateinit var mPresenter: FollowUpDetailsPresenter
    lateinit var binding: ActivityFollowupDetailsBinding
    var follow_up_id = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFollowupDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The presenter is created after the binding is inflated, because view methods it may
        // call, such as showLoader, use binding.
        mPresenter = FollowUpDetailsPresenter(this)
        setUpToolbar()
        // When the extra is missing, getStringExtra gives null and toString turns it into the text
        // "null", which is still passed to the presenter.
        follow_up_id = intent.getStringExtra("follow_up_id").toString()
        mPresenter.getPartyDetails(follow_up_id)
    }

    private fun setUpToolbar() {
        val toolbar = findViewById<View>(R.id.layout_toolbar)
        val tvTitle = toolbar.findViewById<TextView>(R.id.toolbar_title)
        val tvBackBtn = toolbar.findViewById<ImageView>(R.id.toolbar_back_btn)
        tvTitle.text = getString(R.string.followup_details)
        tvBackBtn.setOnClickListener {
            finish()
        }
    }

    override fun showLoader() {
        binding.progressbar.visibility= View.VISIBLE
    }

    override fun hideLoader() {
        binding.progressbar.visibility= View.GONE
    }

    override fun showError(resId: Int) {
        Constants.showAlert(this,getString(resId))
    }

    override fun setDetails(model: ModelFollowUp) {
        binding.tvMode.setText(model.follow_up_mode)
        binding.tvLeadName.setText(model.lead_name)
        binding.tvdate.setText(model.follow_up_date)
        binding.tvTime.setText(model.time)
        binding.tvStatus.setText(model.follow_up_status)
        binding.tvComment.setText(model.comments)
    // Approve and reject send the model's own follow_up_id and emp_id, not the id read from the
    // intent, together with a fixed status string.
    binding.btApprove.setOnClickListener({
        mPresenter.approveOrRejectApi("Approved",model.follow_up_id,model.emp_id)
    })
        binding.btReject.setOnClickListener({
            mPresenter.approveOrRejectApi("Rejected",model.follow_up_id,model.emp_id)
        })
        // Only these two exact values hide the buttons; any other status, including null, leaves
        // approve and reject available.
        if(model.follow_up_status == "Approved" || model.follow_up_status == "Rejected")
        {
            binding.leaveButtonLayout.visibility  = View.GONE
        }
        // Deletion runs only after the user taps Ok; Cancel, or dismissing the cancelable dialog,
        // leaves the record untouched.
        binding.btDelete.setOnClickListener({

            AlertDialog.Builder(this).setTitle("Delete").setMessage("Are you sure you want to delete?.").setPositiveButton("Ok", { dialogInterface, i ->
                mPresenter.deleteApi(model.follow_up_id)
                dialogInterface.dismiss()
            }).setNegativeButton("Cancel",{dialogInterface, i ->
                dialogInterface.dismiss()
            }).setIcon(R.mipmap.ic_launcher).setCancelable(true).show()
        })
        // The content stays hidden until a model has been bound here.
        binding.scroll1.visibility = View.VISIBLE
    }

    override fun setSuccessMsg() {
        Toast.makeText(this, "Updated Successfully.", Toast.LENGTH_SHORT).show()
        val intent = Intent(this, DashboardActivity::class.java)
        // With CLEAR_TOP and SINGLE_TOP, an existing DashboardActivity in the task is brought
        // forward and the activities above it, this one included, are finished, instead of a new
        // dashboard being created.
        intent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP

        startActivity(intent)
    }

    /**
     * Uses the same navigation as setSuccessMsg, with its own toast.
     */
    override fun setDeleteSuccessMsg(s: String) {
        Toast.makeText(this, "Deleted Successfully.", Toast.LENGTH_SHORT).show()
        val intent = Intent(this, DashboardActivity::class.java)
        intent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(intent)
    }
}
