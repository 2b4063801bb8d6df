/*
 * Shows the notifications saved in shared preferences as a JSON list under
 * "notification_data_list", newest at the top, and lets the user delete them. onCreate inflates
 * the binding and sets up the toolbar, then reads and parses the list once. recyclerList holds the
 * parsed list and is shared by the adapter and both delete callbacks. Each delete edits
 * recyclerList and writes the whole list back as JSON.
 */
package com.mivitra.traktiveadmin.Notifications

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivitra.traktive.Notifications.NotificationAdapter
import com.mivitra.traktive.Notifications.NotificationClickListener
import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.databinding.ActivityNotificationBinding
import java.lang.reflect.Type

class NotificationActivity : AppCompatActivity() {

    lateinit var binding: ActivityNotificationBinding
    /**
     * Replaced by the parsed list; the adapter is given this same list object.
     */
    var recyclerList: MutableList<ModelNotifications> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotificationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setUpToolbar()
        setRecyclerView()
    }

    private fun setRecyclerView() {
        val gson = Gson()
        // The TypeToken keeps the generic List type at runtime, so Gson builds ModelNotifications
        // items instead of maps.
        val type: Type = object : TypeToken<List<ModelNotifications?>?>() {}.type
        // Null when prefs are unavailable or nothing was ever stored; that case shows the
        // empty-state text.
        val list = Constants.getPrefs(this)?.getString("notification_data_list", null)
            ?.let { gson.fromJson<List<ModelNotifications>>(it, type) }
        // The service appends each message, so the list is laid out from its end: newest first.
        binding.recyclerview1.layoutManager = LinearLayoutManager(
            this, RecyclerView.VERTICAL, true).apply { stackFromEnd = true }
        if (list != null) {
            binding.tvNoData.visibility = View.GONE
            // Gson builds List values as ArrayList, so the cast yields a list that can be trimmed
            // and edited in place.
            val listNew = list as MutableList<ModelNotifications>
            // Trim the stored list once it grows beyond 50 entries
            if (listNew.size > 50) {
                // With 60 stored entries, indices 0–9 go, leaving the newest 50.
                listNew.subList(0, listNew.size - 50).clear()
                recyclerList = listNew
                // Only a trimmed list is written back; shorter lists stay as stored.
                saveNotificationListToPrefs(listNew)
            }else{
                recyclerList = listNew
            }

            val adapter = NotificationAdapter(this, recyclerList)
            binding.recyclerview1.adapter = adapter

            adapter.setItemListener(object : NotificationClickListener {
                // Removes by equality, and data class equals compares every field, so the first
                // identical entry goes.
                override fun onItemRemoveClick(model: ModelNotifications) {
                    recyclerList.remove(model)
                    saveNotificationListToPrefs(recyclerList)
                }

                // Removes by index, which must match recyclerList's order; notifyDataSetChanged
                // then redraws the whole list.
                override fun onRemove(position: Int, model: ModelNotifications) {
                    recyclerList.removeAt(position)
                    saveNotificationListToPrefs(recyclerList)
                    adapter.notifyDataSetChanged()
                }

            })
        }
        else{
            binding.tvNoData.visibility = View.VISIBLE
        }
    }

    private fun setUpToolbar() {
        val mainToolbar = findViewById<View>(R.id.layout_toolbar)
        val toolbarTitle = mainToolbar.findViewById<TextView>(R.id.toolbar_title)
        val toolbarBackBtn = mainToolbar.findViewById<ImageView>(R.id.toolbar_back_btn)

        toolbarTitle.text = getString(R.string.notifications_title)

        toolbarBackBtn.setOnClickListener {
            finish()
        }
    }

    /**
     * Replaces the stored JSON with the whole list; apply writes asynchronously, and nothing is
     * saved when getPrefs returns null.
     */
    private fun saveNotificationListToPrefs(list : MutableList<ModelNotifications>) {

        val gson = Gson()
        val jsonString: String = gson.toJson(list)

        Constants.getPrefs(this)?.edit()
            ?.putString("notification_data_list", jsonString)
            ?.apply()
    }
}
