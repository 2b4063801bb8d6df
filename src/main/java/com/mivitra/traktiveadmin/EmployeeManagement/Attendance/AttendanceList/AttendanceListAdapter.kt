/*
 * Binds attendance rows to attendance_items cards showing name, approval status, date and a
 * circular profile picture that Glide loads with the launcher icon as placeholder. A click on a
 * card passes its attendance_id to the listener given to setItemListener. filterList swaps the
 * displayed list and redraws every row.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Attendance.AttendanceList

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.mivitra.traktiveadmin.EmployeeManagement.Attendance.AttendanceClickListener
import com.mivitra.traktiveadmin.EmployeeManagement.Attendance.ModelAttendance
import com.mivitra.traktiveadmin.R

/**
 * items may be the caller's own mutable list, so its size can grow from outside. The caller then
 * has to send the insert notification itself.
 */
class AttendanceListAdapter(internal var context: Context,
                            private var items: List<ModelAttendance>) :
        RecyclerView.Adapter<AttendanceListAdapter.ViewHolder>() {
    /**
     * Stays null until setItemListener runs; card clicks before that are ignored.
     */
    private var listener: AttendanceClickListener? = null

    fun setItemListener(listener: AttendanceClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.attendance_items, null)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = items[position]
        holder.name.text = model.emp_name
        holder.status.text = "Approval: " + model.status
        holder.attendance_date.setText(model.attendance_date)
        Glide.with(context)
            .load(model.emp_profile_pic)
            .circleCrop()
            .placeholder(R.mipmap.ic_launcher)
            .into(holder.usr_icon)

        // Set on every bind so that a recycled card reports the id of the row it now shows.
        holder.rootLayout.setOnClickListener {
            listener?.onItemClick(model.attendance_id)
        }
    }

    override fun getItemCount(): Int {
        // Follows whichever list is shown, so after filterList it is the filtered size; the
        // activity compares it with its full list size to tell whether a filter is active.
        return items.size
    }

    /**
     * method for filtering our recyclerview items.
     */
    fun filterList(filterlist: ArrayList<ModelAttendance>) {
        // below line is to replace the shown
        // items with our filtered list.
        items = filterlist
        // below line is to notify our adapter
        // as change in recycler view data.
        notifyDataSetChanged()
    }

    /**
     * Looks up the card's views once per inflated item so that binds reuse them.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val name: TextView = itemView.findViewById(R.id.name)
        val attendance_date: TextView = itemView.findViewById(R.id.attendance_date)
        val status: TextView = itemView.findViewById(R.id.tvPunch_in_status)
        val usr_icon: ImageView = itemView.findViewById(R.id.usr_icon)
        val rootLayout: MaterialCardView = itemView.findViewById(R.id.root_layout)
    }
}
