/*
 * Shows one EOD record, loaded by the id passed in the launching intent, and lets the user
 * approve, reject or delete it. The activity is the View for EodDetailsPresenter. onCreate builds
 * the presenter and asks it for the details, and the presenter then calls back the loader, error
 * and setDetails methods. Either success callback closes the screen with result code 123.
 */
package com.mivitra.traktiveadmin.EmpPerformance.EOD.EodDetails

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.EmpPerformance.EOD.ModelEOD
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.databinding.ActivityEodDetailsBinding

class EodDetailsActivity : AppCompatActivity(), EodDetailsContract.View {

    lateinit var binding:ActivityEodDetailsBinding
    lateinit var mPresenter:EodDetailsPresenter
    /**
     * Holds the id read from the intent in onCreate, and is empty until then.
     */
    var eod_id = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= ActivityEodDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The presenter must exist before getEodDetails is called below, because it reports back
        // through this activity.
        mPresenter= EodDetailsPresenter(this)
        setUpToolbar()
        // If the "eod_id" extra is absent, toString turns the null into the text "null", and that
        // text is sent to the presenter as the id.
        eod_id=intent.getStringExtra("eod_id").toString()
        mPresenter.getEodDetails(eod_id)
    }

    private fun setUpToolbar(){
        val toolbar = findViewById<View>(R.id.layout_toolbar)
        val toolbar_title : TextView = toolbar.findViewById(R.id.toolbar_title)
        val toolbar_back_btn : ImageView = toolbar.findViewById(R.id.toolbar_back_btn)
        toolbar_title.text=getString(R.string.eod_detail)

        toolbar_back_btn.setOnClickListener {
            finish()
        }
    }

    override fun showLoader() {
        binding.progressbar.visibility = View.VISIBLE
    }

    override fun hideLoader() {
        binding.progressbar.visibility = View.GONE
    }

    override fun showError(resId: Int) {
        Constants.showAlert(this,getString(resId))
    }

    @SuppressLint("SetTextI18n")
    override fun setDetails(model: ModelEOD) {
        binding.tvEmpName.setText(model.emp_name)
        binding.tvdate.setText(model.eod_date)
        binding.tvStatus.setText(model.status)
        binding.tvComment.setText(model.remarks)
        // The scroll content becomes visible only after the details have been bound.
        binding.scroll1.visibility= View.VISIBLE

        // The listeners are set again on each call to setDetails, so they always act on the ids of
        // the latest model passed in.
        binding.btApprove.setOnClickListener {
            mPresenter.approveOrRejectApi("Approved",model.eod_id,model.emp_id)
        }
        binding.btReject.setOnClickListener {
            mPresenter.approveOrRejectApi("Rejected",model.eod_id,model.emp_id)
        }

        // An already decided record hides the approve and reject buttons. Any other status,
        // including an empty one, leaves them shown.
        if(model.status=="Approved" || model.status=="Rejected"){
            binding.leaveButtonLayout.visibility=View.GONE
        }

        binding.btDelete.setOnClickListener{
            AlertDialog.Builder(this)
                .setTitle("Delete")
                .setMessage("Are you sure you want to delete?.")
                .setPositiveButton(
                    "Ok"
                ) { dialogInterface, i ->
                    mPresenter.deleteEod(model.eod_id)
                    dialogInterface.dismiss()
                }
                .setNegativeButton(
                    "Cancel"
                ) { dialogInterface, i -> dialogInterface.dismiss() }.setIcon(R.mipmap.ic_launcher).setCancelable(true)
                .show()
        }

    }

    override fun setMessage(s: String) {
        // The empty Intent with code 123 is what the caller receives in its result. It is set
        // before finish so that it is delivered.
        setResult(123, Intent())
        finish()
        Toast.makeText(this,s, Toast.LENGTH_SHORT).show()
    }

    /**
     * Behaves exactly like setMessage: it sets the same result, finishes and shows the toast.
     */
    override fun setDeleteSuccessMsg(s: String) {
        setResult(123, Intent())
        finish()
        Toast.makeText(this,s, Toast.LENGTH_SHORT).show()
    }


}
