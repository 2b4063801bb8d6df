/*
 * Takes an announcement message and passes it on to employee selection, leaving this screen after
 * the hand-off. onCreate inflates the view binding, sets up the toolbar and wires the save button.
 */
package com.mivitra.traktiveadmin.EmpPerformance.Announcements.CreateAnnouncement

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.SelectEmpList.SelectEmployeeActivity
import com.mivitra.traktiveadmin.databinding.ActivityCreateAnnouncementBinding

class CreateAnnouncementActivity : AppCompatActivity() {

    lateinit var binding: ActivityCreateAnnouncementBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreateAnnouncementBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpToolbar()

        binding.btSave.setOnClickListener {
            val msg = binding.etMsg.text.toString()

            // A message of only whitespace is rejected, and the error appears on the text-input
            // layout.
            if (msg.trim().isEmpty()){
                binding.msgTil.error = getString(R.string.enter_message)
                return@setOnClickListener
            }

            val intent = Intent(this, SelectEmployeeActivity::class.java)
            // The untrimmed text is passed on as the "msg" extra.
            intent.putExtra("msg", msg)
            startActivity(intent)
            // Finishing here means back from the next screen skips this form.
            finish()
        }
    }

    /**
     * Sets the toolbar title and makes its back button close this screen.
     */
    private fun setUpToolbar() {
        val layoutToolbar = findViewById<View>(R.id.layout_toolbar)
        val toolbarTitleTv = layoutToolbar.findViewById<TextView>(R.id.toolbar_title)
        val backBtn = layoutToolbar.findViewById<ImageView>(R.id.toolbar_back_btn)
        toolbarTitleTv.text = getString(R.string.create_announcement)

        backBtn.setOnClickListener {
            finish()
        }
    }
}
