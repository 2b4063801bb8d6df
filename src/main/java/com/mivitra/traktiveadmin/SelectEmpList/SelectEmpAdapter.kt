/*
 * Shows employees in a RecyclerView with a checkbox on each row and tracks which rows are ticked.
 * A tap on a checkbox flips that row's checked flag, adds or removes the employee's firebase_id in
 * a shared selection list, and then hands the whole list to the registered ClickListener. Each row
 * is drawn from its checked flag, so the flag and the selection list are changed together.
 */
package com.mivitra.traktiveadmin.SelectEmpList

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.mivitra.traktiveadmin.EmployeeManagement.Employees.ModelEmp
import com.mivitra.traktiveadmin.R

class SelectEmpAdapter(
    internal var context: Context,
    private var items: List<ModelEmp>,
    private var fromTask: Boolean
) : RecyclerView.Adapter<SelectEmpAdapter.ViewHolder>() {
    private var listener: ClickListener? = null
    /**
     * Firebase ids of ticked rows, in tap order; getSelectedList returns this same list object, so
     * it shows later taps as well.
     */
    private val selectedList: MutableList<String> = ArrayList()

    fun getSelectedList(): List<String> {
        return selectedList
    }

    fun setItemListener(listener: ClickListener) {
        this.listener = listener
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val logo: ImageView = itemView.findViewById(R.id.logo)
        val cb: CheckBox = itemView.findViewById(R.id.cb)
        val rootLayout: MaterialCardView = itemView.findViewById(R.id.root_layout)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.emp_items_multiple,
            null
        )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.tvName.text = item.emp_name
        // When fromTask is true the checkbox is hidden, so the row shows only the name and logo.
        if (fromTask) {
            holder.cb.visibility = View.GONE
        }
        // The box is set from the model flag on every bind, because a recycled view still holds
        // the previous row's checkbox state.
        if (!item.checked) {
            holder.cb.isChecked = false
        } else {
            holder.cb.isChecked = true
        }
        Glide.with(context).load(R.drawable.parties).circleCrop().into(holder.logo)
        holder.cb.setOnClickListener {
            // The model flag decides the toggle, not the box's own state; for example, an unticked
            // row becomes ticked, its id is appended, and its flag is set to true.
            if (!item.checked) {
                holder.cb.isChecked = true
                selectedList.add(item.firebase_id)
                items[position].checked = true
            } else {
                holder.cb.isChecked = false
                selectedList.remove(item.firebase_id)
                items[position].checked = false
            }
            // The listener gets the selection list after every tap, including when the list has
            // just become empty.
            listener?.onItemClick(selectedList)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }


}
