/*
 * Shows every location with a checkbox and tracks which ones are ticked. Each click flips the
 * item's checked flag and adds or removes the item in selectedList. It then reports the whole
 * list, the position and the loc_id to a LocationSelectListener. Because checked lives on the
 * model, a ticked row stays ticked when its view is rebound.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.SelectLocation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.SelectEmpList.LocationSelectListener

class SelectLocationAdapter(
    internal var context: Context,
    private val items: List<ModelSelectedLocation>
) : RecyclerView.Adapter<SelectLocationAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val cb: CheckBox = itemView.findViewById(R.id.cb)
        val rootLayout: MaterialCardView = itemView.findViewById(R.id.root_layout)
    }

    private var listener: LocationSelectListener? = null
    /**
     * Starts empty even if some items arrive already checked. Only clicks on this adapter add to
     * it.
     */
    var selectedList: MutableList<ModelSelectedLocation> = ArrayList()

    fun setItemListener(listener: LocationSelectListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.select_loc_items, null)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.tvName.text = item.name
        // Sets the box on every bind, since a recycled view still shows its previous row's state.
        if (!item.checked) {
            holder.cb.isChecked = false

        } else {
            holder.cb.isChecked = true
        }

        holder.cb.setOnClickListener {
            // Decides from the model flag rather than the box's own state. Tapping an unchecked
            // item A gives selectedList [A], and tapping it again leaves [].
            if (!item.checked) {
                holder.cb.isChecked = true
                selectedList.add(item)
                items[position].checked = true
            } else {
                holder.cb.isChecked = false
                selectedList.remove(item)
                items[position].checked = false
            }
            listener?.onLocationClick(selectedList, position, item.loc_id)

        }

    }

    override fun getItemCount(): Int {
        return items.size
    }


}
