/*
 * Shows one attendance record, fetched by the id passed in the launching Intent, and lets an admin
 * approve, reject or delete it. onCreate hands the id to AttendancePresenter, which calls back
 * into this activity as AttendanceContract.View. The loader methods toggle the progress bar,
 * setDetails fills the views and wires the buttons, and the two success callbacks set result code
 * 123 and close the screen. The content scroll view appears only once setDetails has run.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Attendance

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
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.databinding.ActivityAttendanceBinding
import java.text.ParseException
import java.text.SimpleDateFormat

class AttendanceActivity : AppCompatActivity(), AttendanceContract.View {
    lateinit var binding: ActivityAttendanceBinding
    lateinit var mPresenter: AttendancePresenter
    /**
     * Stays empty until onCreate reads the Intent extra.
     */
    var attendance_id = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAttendanceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mPresenter = AttendancePresenter(this)
        setUpToolbar()

        // A missing extra gives null, and toString turns it into the text "null", which is then
        // sent to the presenter.
        attendance_id = intent.getStringExtra("attendance_id").toString()
        // Must run after binding and mPresenter are set, because its callbacks touch both.
        mPresenter.getAttendanceDetails(attendance_id)
    }

    private fun setUpToolbar() {
        val toolbar = findViewById<View>(R.id.layout_toolbar)
        val textView = toolbar.findViewById<TextView>(R.id.toolbar_title)
        val imageView = toolbar.findViewById<ImageView>(R.id.toolbar_back_btn)
        textView.text = getString(R.string.attendance)
        imageView.setOnClickListener { finish() }
    }

    override fun showLoader() {
        binding.progressbar.visibility = View.VISIBLE
    }

    override fun hideLoader() {
        binding.progressbar.visibility = View.GONE
    }

    /**
     * Receives a string resource id rather than text and shows the resolved string in an alert.
     */
    override fun showError(resId: Int) {
        Constants.showAlert(this, getString(resId))
    }

    /**
     * A non-blank punch time that does not match yyyy-MM-dd HH:mm:ss makes parse throw
     * ParseException out of this method.
     */
    @Throws(ParseException::class)
    override fun setDetails(model: ModelAttendance) {
        binding.tvName.text = model.emp_name
        binding.tvStatus.text = model.status
        binding.tvpunchinremarks.text = model.punch_in_remarks
        binding.tvpunchoutremarks.text = model.punch_out_remarks
        Glide.with(this).load(model.emp_profile_pic).circleCrop()
            .placeholder(R.mipmap.ic_launcher).into(binding.imageView)

        // These formats use the device's default locale, so the AM/PM marker follows it. For
        // example, a punch value ending in 14:30:00 shows 02:30 PM as the time and its leading
        // yyyy-MM-dd part as the date.
        val format1 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val format2 = SimpleDateFormat("yyyy-MM-dd")
        val format3 = SimpleDateFormat("hh:mm aa")

        // Blank or whitespace-only times show NA in both fields instead of being parsed.
        if (model.punch_in_datetime.trim().isEmpty()){
            binding.tvTimePunchin.text = "NA"
            binding.tvDatePunchin.text = "NA"
        }else{
            val date_1 = format1.parse(model.punch_in_datetime)
            binding.tvTimePunchin.text = format3.format(date_1)
            binding.tvDatePunchin.text = format2.format(date_1)
        }

        if (model.punch_out_datetime.trim().isEmpty()){
            binding.tvTimePunchout.text = "NA"
            binding.tvDatePunchout.text = "NA"
        }else{
            val date_1 = format1.parse(model.punch_out_datetime)
            binding.tvTimePunchout.text = format3.format(date_1)
            binding.tvDatePunchout.text = format2.format(date_1)
        }

        // Only "Approved" hides the buttons, so a Rejected record keeps both and can still be
        // approved.
        if (model.status == "Approved") {
            binding.btApprove.visibility = View.GONE
            binding.btReject.visibility = View.GONE
        }
        // Listeners are attached even when the buttons are hidden. Each one sends the record's own
        // attendance id and employee id with the chosen status.
        binding.btApprove.setOnClickListener {
            mPresenter.approveOrRejectApi(model.attendance_id, "Approved", model.emp_id)
        }
        binding.btReject.setOnClickListener {
            mPresenter.approveOrRejectApi(model.attendance_id, "Rejected", model.emp_id)
        }
        // Deletion needs confirmation; choosing Cancel or backing out of the dialog leaves the
        // record untouched.
        binding.btDelete.setOnClickListener {
            AlertDialog.Builder(this).setTitle("Delete")
                .setMessage("Are you sure you want to delete?.").setPositiveButton("Ok") { di, i ->
                    mPresenter.deleteAttendance(model.attendance_id)
                    di.dismiss()
                }.setNegativeButton("Cancel") { d, w ->
                    d.dismiss()
                }.setIcon(R.mipmap.ic_launcher).setCancelable(true).show()
        }

        binding.scroll1.visibility = View.VISIBLE
    }

    override fun showSuccessMsg(s: String) {
        // Result code 123 is set before finish so that the calling screen receives it.
        setResult(123, Intent())
        finish()
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show()
    }

    /**
     * Uses the same result code as showSuccessMsg, so the code alone does not tell the caller
     * whether the record was deleted or approved.
     */
    override fun setDeleteSuccessMsg(s: String) {
        setResult(123, Intent())
        finish()
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show()
    }
}
