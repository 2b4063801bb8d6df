/*
 * Shows the employee performance tiles in a RecyclerView and routes each tap to a screen chosen by
 * the row's position. Rows take their title and icon from DashboardModel, while the click handler
 * ignores the data. It maps positions 0 to 3 to the employee picker with action eod, the report
 * employee selection, the tracking employee selection and the announcement creator, so the list
 * must be built in that order.
 */
package com.mivitra.traktiveadmin.Dashboard

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.mivitra.traktiveadmin.EmpPerformance.Announcements.CreateAnnouncement.CreateAnnouncementActivity
import com.mivitra.traktiveadmin.EmpPerformance.Reports.EmpSelectionActivity
import com.mivitra.traktiveadmin.EmpPerformance.Tracking.SelectEmpForTrackingActivity
import com.mivitra.traktiveadmin.EmployeeManagement.SelectEmployeeScreen.SelectEmployeeScreen
import com.mivitra.traktiveadmin.R
import java.util.ArrayList

class EmpPerformaceAdapter(internal var context: Context, private var items:ArrayList<DashboardModel>) : RecyclerView.Adapter<EmpPerformaceAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemLayoutView = LayoutInflater.from(parent.context)
            .inflate(R.layout.dashboard_recycler_items, null)
        return ViewHolder(itemLayoutView)
    }

    /**
     * The when block uses the position captured at bind time; a fifth tile or later (position 4
     * and up) only prints a message and opens nothing.
     */
    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        holder.item_text.text = items[position].title
        holder.imageView.setImageResource(items[position].image)
        holder.root_layout.setOnClickListener {
            when (position) {
                0 -> {
                    val intent = Intent(context, SelectEmployeeScreen::class.java)
                    intent.putExtra("action", "eod")
                    context.startActivity(intent)
                }
                1 -> {
                    val intent = Intent(context, EmpSelectionActivity::class.java)
                    context.startActivity(intent)
                }
                2 -> {
                    val intent = Intent(context, SelectEmpForTrackingActivity::class.java)
                    context.startActivity(intent)
                }
                3 -> {
                    val intent = Intent(context, CreateAnnouncementActivity::class.java)
                    context.startActivity(intent)
                }
                else -> System.out.print("I don't know anything about it")
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Holds the text, image and clickable root views, found once when the holder is created, so
     * rebinding does not search the layout again.
     */
    class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val item_text: TextView = itemView.findViewById(R.id.textView)
        val root_layout: ConstraintLayout = itemView.findViewById(R.id.root_layout)
        val imageView: ImageView = itemView.findViewById(R.id.imageView)
    }
}
