/*
 * Checks an entered PIN against the one stored in preferences and opens the dashboard when they
 * match. The login button drives the check, and the toolbar's back button just closes the screen.
 */
package com.mivitra.traktiveadmin

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.mivitra.traktiveadmin.Constants.Companion.KEY_PIN
import com.mivitra.traktiveadmin.Constants.Companion.getPrefs
import com.mivitra.traktiveadmin.Constants.Companion.showAlert
import com.mivitra.traktiveadmin.Dashboard.DashboardActivity
import com.mivitra.traktiveadmin.databinding.ActivityPinBinding

class PinActivity : AppCompatActivity() {
    lateinit var binding: ActivityPinBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPinBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpToolbar()
        binding.btLogin.setOnClickListener { matchPinMethod() }
    }

    /**
     * A blank or whitespace-only entry is rejected first; otherwise the raw, untrimmed text must
     * equal the stored value exactly, so " 1234" does not match 1234.
     */
    private fun matchPinMethod() {
        val preferences = getPrefs(this)
        // If no preferences are available, pin is null and every non-blank entry is reported as
        // wrong.
        val pin = preferences?.getString(KEY_PIN, "")
        val et = binding.etPin.text.toString()
        if (et.trim().isEmpty()) {
            showAlert(this@PinActivity,"Please enter pin")
        } else {
            if (et == pin) {
                val intent = Intent(applicationContext, DashboardActivity::class.java)
                startActivity(intent)
                // Finishing removes the PIN screen, so going back from the dashboard does not
                // return here.
                finish()
            }else{
                showAlert(this@PinActivity,"Wrong Pin Number!")
            }
        }
    }

    private fun setUpToolbar() {
        val relativeLayout = findViewById<View>(R.id.layout_toolbar)
        val tv_title = relativeLayout.findViewById<TextView>(R.id.toolbar_title)
        val backBtn = relativeLayout.findViewById<ImageView>(R.id.toolbar_back_btn)
        tv_title.text = getString(R.string.enter_pin)
        backBtn.setOnClickListener { finish() }
    }
}
