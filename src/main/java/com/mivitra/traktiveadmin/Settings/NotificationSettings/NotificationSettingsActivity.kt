/*
 * Shows the stored notification settings as a list of switches and writes every change straight
 * back to preferences. onCreate inflates the binding, sets up the toolbar and then builds the
 * list. The list is decoded once from the JSON under NOTI_SETTINGS_LIST and kept in recyclerList,
 * which the adapter also reads. Flipping a model's enabled flag and saving the whole list again
 * keeps the screen and storage in step.
 */
package com.mivitra.traktiveadmin.Settings.NotificationSettings

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.databinding.ActivityNotificationSettingsBinding

import java.lang.reflect.Type

class NotificationSettingsActivity : AppCompatActivity() {

    lateinit var binding : ActivityNotificationSettingsBinding

    /**
     * This is the same list instance handed to the adapter, so a position indexes both alike.
     */
    private var recyclerList: List<NotificationSettingsModel>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityNotificationSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setUpToolbar()
        setDataInRecycler()
    }

    private fun setUpToolbar() {
        val toolbar = findViewById<View>(R.id.layout_toolbar)
        val toolbarTitle = toolbar.findViewById<TextView>(R.id.toolbar_title)
        val backBtn = toolbar.findViewById<ImageView>(R.id.toolbar_back_btn)

        toolbarTitle.text = getString(R.string.notification_settings)
        backBtn.setOnClickListener { finish() }
    }

    private fun setDataInRecycler() {
        val gson = Gson()
        val type1: Type = object : TypeToken<List<NotificationSettingsModel>>() {}.type

        val json: String? = Constants.getPrefs(this)?.getString(Constants.NOTI_SETTINGS_LIST, null)
        val dt: List<NotificationSettingsModel>? = gson.fromJson(json, type1)
        recyclerList = gson.fromJson(json, type1)

        binding.recyclerview.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL,
            false
        )
        // The row count stays fixed after loading, since nothing adds or removes items.
        binding.recyclerview.setHasFixedSize(true)

        val adapter = NotificationSettingsAdapter(
            this,
            recyclerList!!
        )

        binding.recyclerview.adapter = adapter

        // Both branches set enabled to isChecked and save the full list. For example, turning off
        // position 2 (collections in the seeded order) stores that model as false and leaves every
        // other row as it was.
        adapter.setItemListener(object : NotiSettingsClickListener{
            override fun onSwitchButtonClick(position: Int, isChecked: Boolean) {
                if (isChecked) {
                    recyclerList?.get(position)?.enabled = true
                    saveToPrefs(recyclerList!!)
                } else {
                    recyclerList?.get(position)?.enabled = false
                    saveToPrefs(recyclerList!!)
                }
            }

        })
    }

    /**
     * Serializes the whole list, not just the changed row, and replaces the previous JSON under
     * the key that NotificationConstants seeds.
     */
    private fun saveToPrefs(list: List<NotificationSettingsModel>) {
        val json = Gson().toJson(list)
        Constants.getPrefs(this)?.edit()?.putString(Constants.NOTI_SETTINGS_LIST, json)?.apply()
    }

}
