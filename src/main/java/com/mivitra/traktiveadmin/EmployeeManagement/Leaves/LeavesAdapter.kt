/*
 * Binds leave rows to leaves_items cards showing employee name, start and end dates, status and a
 * circle-cropped profile picture loaded by Glide. items starts as the list the activity passes in,
 * so rows appended to that list appear once the activity reports an insert. filterList swaps in
 * another list and redraws everything. A tap on a card passes that row's leave_id to the listener
 * set through setItemListener.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Leaves

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.mivitra.traktiveadmin.R

class LeavesAdapter(internal var context: Activity, private var items: List<ModelLeave>) : RecyclerView.Adapter<LeavesAdapter.ViewHolder>() {


    /**
     * Null until setItemListener runs; taps before then do nothing.
     */
    private var listener: LeaveClickListener? = null

    fun setItemListener(listener: LeaveClickListener) {
        this.listener = listener
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.name)
        val tvStatus: TextView = itemView.findViewById(R.id.tvStatus)
        val tvStartDate: TextView = itemView.findViewById(R.id.tvStartDate)
        val tvEndDate: TextView = itemView.findViewById(R.id.tvEndDate)
        val usr_icon: ImageView = itemView.findViewById(R.id.usr_icon)
        val rootLayout: MaterialCardView = itemView.findViewById(R.id.root_layout)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val adapterLayout = LayoutInflater.from(parent.context).inflate(R.layout.leaves_items, parent, false)
        return ViewHolder(adapterLayout)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data: ModelLeave = items[position]

        holder.name.text = data.emp_name
        holder.tvStartDate.text = "Start Date :\n" + data.leave_start_date
        holder.tvEndDate.text = "End Date :\n" + data.leave_end_date
        holder.tvStatus.text = data.leave_status

        // The launcher icon shows while the picture loads.
        Glide.with(context)
            .load(data.emp_profile_pic)
            .circleCrop()
            .placeholder(R.mipmap.ic_launcher)
            .into(holder.usr_icon)

        holder.rootLayout.setOnClickListener {
            listener?.onItemClick(data.leave_id)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Keeps the given list itself rather than a copy; notifyDataSetChanged rebinds every row
     * because no per-item change is known.
     */
    fun filterList(filterlist: ArrayList<ModelLeave>) {
        this.items = filterlist
        notifyDataSetChanged()
    }

}
