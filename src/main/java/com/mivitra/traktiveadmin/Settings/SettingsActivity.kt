/*
 * Shows the settings menu as a fixed vertical list of seven entries, each made of a title string
 * and an icon, handed to SettingsAdapter for display. The entries are built in code on every
 * onCreate. The order in which they are added is the order in which they appear on screen.
 */
package com.mivitra.traktiveadmin.Settings

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.databinding.ActivitySettingsBinding

class SettingsActivity : AppCompatActivity() {

    lateinit var binding: ActivitySettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setUpToolbar()
        setDataInRecycler()
    }

    private fun setUpToolbar() {
        val toolbar = findViewById<View>(R.id.layout_toolbar)
        val toolbar_title = toolbar.findViewById<TextView>(R.id.toolbar_title)
        val toolbar_back_btn = toolbar.findViewById<ImageView>(R.id.toolbar_back_btn)
        toolbar_title.text = getString(R.string.settings)
        toolbar_back_btn.setOnClickListener { finish() }
    }

    private fun setDataInRecycler() {
        val arrayList = ArrayList<SettingsModel>()

        var model = SettingsModel()

        // Each entry gets its own SettingsModel because the list stores references; reusing one
        // object would make every row show the last title and icon.
        model = SettingsModel()
        model.title = getString(R.string.view_profile)
        model.image = R.drawable.ic_person
        arrayList.add(model)

        model = SettingsModel()
        model.title = getString(R.string.privacy_policy)
        model.image = R.drawable.ic_privacy
        arrayList.add(model)

        model = SettingsModel()
        model.title = getString(R.string.help)
        model.image = R.drawable.ic_call
        arrayList.add(model)

        model = SettingsModel()
        model.title = getString(R.string.notification_settings)
        model.image = R.drawable.notification_settings
        arrayList.add(model)

        model = SettingsModel()
        model.title = getString(R.string.manage_login_pin)
        model.image = R.drawable.baseline_pin_24
        arrayList.add(model)

        model = SettingsModel()
        model.title = getString(R.string.request_data_deletion)
        model.image = R.drawable.delete
        arrayList.add(model)

        // Logout is added last, so it is the bottom row.
        model = SettingsModel()
        model.title = getString(R.string.logout)
        model.image = R.drawable.ic_logout
        arrayList.add(model)

        with(binding.recyclerview) {
            layoutManager = LinearLayoutManager(this@SettingsActivity, LinearLayoutManager.VERTICAL, false)
            // The list's size does not change after creation, so RecyclerView may skip
            // re-measuring itself when item content changes.
            setHasFixedSize(true)
            // The list is complete before the adapter is attached, so all seven rows are present
            // on the first layout.
            adapter = SettingsAdapter(this@SettingsActivity, arrayList)
        }
    }
}
