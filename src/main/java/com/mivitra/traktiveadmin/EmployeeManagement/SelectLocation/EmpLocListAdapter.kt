/*
 * Shows a list of chosen locations by name in cards, each with a delete icon. The icon appears
 * only when the adapter is built with fromAddEmp set. A long press on it passes the row position
 * to the LocRemoveListener given to setItemListener, while a short tap only shows a toast. The
 * adapter reads items but never changes it, so any removal after onRemove is left to the
 * listener's owner.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.SelectLocation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView
import com.mivitra.traktiveadmin.EmployeeManagement.Employees.LocRemoveListener
import com.mivitra.traktiveadmin.R

class EmpLocListAdapter(
    internal var context: Context,
    private val items: List<ModelSelectedLocation>,
    private val fromAddEmp: Boolean
) : RecyclerView.Adapter<EmpLocListAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val ivdelete: ImageView = itemView.findViewById(R.id.ivdelete)
        val rootLayout: MaterialCardView = itemView.findViewById(R.id.root_layout)
    }

    /**
     * Stays null until setItemListener is called, so a long press before then removes nothing.
     */
    private var listener: LocRemoveListener? = null

    fun setItemListener(listener: LocRemoveListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.emp_locs_items, null)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.tvName.text = item.name
        if (fromAddEmp)
            holder.ivdelete.visibility = View.VISIBLE

        holder.ivdelete.setOnLongClickListener {
            listener?.onRemove(position)
            true
        }
        holder.ivdelete.setOnClickListener {
            Toast.makeText(context, "Long Press to delete", Toast.LENGTH_SHORT).show()
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }


}
