/*
 * Binds each settings model to a row holding its title and a switch. Switch changes go to the
 * listener set through setItemListener, together with the row's position. The adapter itself never
 * changes the models; the listener's owner updates and saves them.
 */
package com.mivitra.traktiveadmin.Settings.NotificationSettings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.switchmaterial.SwitchMaterial
import com.mivitra.traktiveadmin.R

class NotificationSettingsAdapter (
    internal var context: FragmentActivity?,
    private var items: List<NotificationSettingsModel>
) : RecyclerView.Adapter<NotificationSettingsAdapter.ViewHolder>() {

    /**
     * Null until setItemListener is called; the safe call drops any toggle made before then.
     */
    private var listener: NotiSettingsClickListener? = null

    fun setItemListener(listener: NotiSettingsClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.notification_settings_list_items, null)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.item_text.text = item.title
        // A reused holder still has its last row's listener; it must not hear this row's state.
        holder.bswitch.setOnCheckedChangeListener(null)
        holder.bswitch.isChecked = item.enabled
        // The lambda captures the position at bind time, which stays accurate because the list
        // never changes size.
        holder.bswitch.setOnCheckedChangeListener { buttonView, isChecked -> listener?.onSwitchButtonClick(position,isChecked) }
    }

    override fun getItemCount(): Int {
        return items.size }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val item_text: TextView = itemView.findViewById<TextView>(R.id.name)
        val bswitch: SwitchMaterial = itemView.findViewById(R.id.bswitch)
    }
}
