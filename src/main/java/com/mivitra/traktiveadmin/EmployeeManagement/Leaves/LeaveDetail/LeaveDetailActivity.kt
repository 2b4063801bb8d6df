/*
 * Shows the details of one leave request and lets the user approve, reject or delete it. onCreate
 * inflates the binding, sets up the toolbar and reads the leave ID from the intent. It then passes
 * that ID to a LeaveDetailPresenter built with this activity as its view. The other overridden
 * methods implement LeaveDetailContract.View. setData fills the screen and wires the action
 * buttons, and both success callbacks end the screen with result code 123.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Leaves.LeaveDetail

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.EmployeeManagement.Leaves.ModelLeave
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.WebViewActivity
import com.mivitra.traktiveadmin.databinding.ActivityLeaveDetailBinding

class LeaveDetailActivity : AppCompatActivity(), LeaveDetailContract.View {
    /**
     * Assigned first thing in onCreate; any view access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityLeaveDetailBinding
    private lateinit var mPresenter: LeaveDetailPresenter

    /**
     * The ID from the launching intent; approve and reject send this value, while delete sends
     * model.leave_id instead.
     */
    var leave_id = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLeaveDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setUpToolbar()

        // If the extra is missing, getStringExtra returns null and toString() turns it into the
        // text "null", so leave_id is never null.
        leave_id = intent.getStringExtra("leave_id").toString()

        // The presenter must exist before getApiData, and every button listener set later in
        // setData calls it.
        mPresenter = LeaveDetailPresenter(this)
        mPresenter.getApiData(leave_id)
    }

    /**
     * The back button only finishes, so no result is set on that path.
     */
    private fun setUpToolbar(){
        val view = findViewById<View>(R.id.layout_toolbar)
        val title = view.findViewById<TextView>(R.id.toolbar_title)
        title.text = getString(R.string.details)
        val backBtn = view.findViewById<ImageView>(R.id.toolbar_back_btn)
        backBtn.setOnClickListener { finish() }
    }

    /**
     * showLoader and hideLoader toggle the progress bar and touch handling together, so they are
     * meant to be called in pairs.
     */
    override fun showLoader() {
        binding.progressbar.visibility = View.VISIBLE
        Constants.disableTouch(this)
    }

    override fun hideLoader() {
        binding.progressbar.visibility = View.GONE
        Constants.enableTouch(this)
    }

    /**
     * resId is a string resource ID, resolved to text before it is shown.
     */
    override fun showError(resId: Int) {
        val error = getString(resId)
        Constants.showAlert(this, error)
    }

    /**
     * Each call replaces the earlier click listeners, and they capture this model, so the buttons
     * always act on the latest data.
     */
    override fun setData(model: ModelLeave) {
        binding.tvName.text = model.emp_name
        binding.tvleaveStatus.text = model.leave_status
        binding.tvStartDate.text = model.leave_start_date
        binding.tvEndDate.text = model.leave_end_date
        binding.tvRemarks.text = model.leave_remarks

        Glide.with(this)
            .load(model.emp_profile_pic)
            .placeholder(R.mipmap.ic_launcher)
            .circleCrop()
            .into(binding.logo)

        binding.logo.setOnClickListener{
            // trim() makes a whitespace-only URL such as " " count as missing, so the alert is
            // shown instead of opening the web view.
            if (model.emp_profile_pic.trim().isEmpty()){
                Constants.showAlert(this, "Profile picture not uploaded")
            }
            else{
                val intent = Intent(this, WebViewActivity::class.java)
                intent.putExtra("url", model.emp_profile_pic)
                startActivity(intent)
            }
        }

        // The match is exact and case-sensitive: "Approved" hides the buttons, while "Rejected" or
        // "approved" leaves them visible.
        if (model.leave_status == "Approved") binding.leaveButtonLayout.visibility = View.GONE
        else binding.leaveButtonLayout.visibility = View.VISIBLE

        binding.btApprove.setOnClickListener{
            mPresenter.approveOrRejectApi("Approved", leave_id, model.emp_id)
        }

        binding.btReject.setOnClickListener{
            mPresenter.approveOrRejectApi("Rejected", leave_id, model.emp_id)
        }

        // Delete needs a confirmation first; only "Ok" calls deleteApi, and "Cancel" or dismissing
        // the dialog does nothing.
        binding.btDelete.setOnClickListener {
            val builder = AlertDialog.Builder(this)
            builder.setTitle("Delete")
                .setMessage("Are you sure you want to delete?.")
                .setPositiveButton("Ok") { dialog: DialogInterface, _: Int ->
                    mPresenter.deleteApi(model.leave_id)
                    dialog.dismiss()
                }
                .setNegativeButton("Cancel") { dialog: DialogInterface, _: Int ->
                    dialog.dismiss()
                }
                .setIcon(R.mipmap.ic_launcher)
                .setCancelable(true)

            builder.show()
        }

        // The content is revealed only after every field and listener is set.
        binding.scroll.visibility = View.VISIBLE
    }

    override fun refreshScreenAfterSuccess() {
        // setResult must come before finish so the caller receives code 123 with an empty Intent.
        setResult(123, Intent())
        finish()
        Toast.makeText(this, "Updated Successfully", Toast.LENGTH_SHORT).show()
    }

    override fun setDeleteSuccessMsg(s: String) {
        setResult(123, Intent())
        finish()
        Toast.makeText(this, "Updated Successfully", Toast.LENGTH_SHORT).show()
    }

}
