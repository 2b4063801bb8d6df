/*
 * Lets the user set or clear the login PIN kept in shared preferences under Constants.KEY_PIN.
 * Save checks the typed text before storing it, clear removes the key, and both close the screen
 * afterwards.
 */
package com.mivitra.traktiveadmin.Settings

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.databinding.ActivitySetLoginPinBinding

class SetLoginPinActivity : AppCompatActivity() {

    lateinit var binding: ActivitySetLoginPinBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySetLoginPinBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setUpToolbar()
        binding.btSave.setOnClickListener {
            saveLoginPin()
        }

        binding.btClearPin.setOnClickListener {
            val prefs = Constants.getPrefs(this)
            // Removing the key does nothing when no PIN is stored, and the null-safe calls skip
            // the edit entirely if getPrefs returns null.
            prefs?.edit()?.remove(Constants.KEY_PIN)?.apply()
            Toast.makeText(this, "Pin removed", Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    private fun saveLoginPin() {
        val pin = binding.etPin.text.toString()

        // Whitespace-only input counts as empty; the length check then counts the raw text, so
        // "1234" passes and "123" is rejected.
        if(pin.trim().isEmpty()) {
            Constants.showAlert(this, "Please enter pin")
        }else if(!(pin.length >= 4)) {
            Constants.showAlert(this, "Please should be at-least four digit long.")
        }else {
            val prefs = Constants.getPrefs(this)
            // apply writes in the background, so the screen can finish right away.
            prefs?.edit()?.putString(Constants.KEY_PIN, pin)?.apply()
            finish()
        }
    }

    private fun setUpToolbar() {
        val toolbar = findViewById<View>(R.id.layout_toolbar)
        val toolbar_title = toolbar.findViewById<TextView>(R.id.toolbar_title)
        val toolbar_back_btn = toolbar.findViewById<ImageView>(R.id.toolbar_back_btn)
        toolbar_title.text = getString(R.string.set_login_pin)
        toolbar_back_btn.setOnClickListener { finish() }
    }
}
