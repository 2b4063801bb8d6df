/*
 * Shows dashboard tiles in a RecyclerView, each with a title and an image taken from a
 * DashboardModel entry, and opens the employee-selection screen when one is tapped.
 * onCreateViewHolder inflates the shared tile layout and onBindViewHolder fills it and attaches
 * the click handler. The destination is picked by the row's position, so the order of entries in
 * items must match the order the click branches expect.
 */
package com.mivitra.traktiveadmin.Dashboard

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.mivitra.traktiveadmin.EmployeeManagement.SelectEmployeeScreen.SelectEmployeeScreen
import com.mivitra.traktiveadmin.R

class LeadMgmtAdapter(internal var context: Context, private val items: ArrayList<DashboardModel>) : RecyclerView.Adapter<LeadMgmtAdapter.ViewHolder>() {

    /**
     * Looks up the three views once per inflated row, so binding only sets values; these ids must
     * exist in dashboard_recycler_items.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val item_text: TextView
        val root_layout: ConstraintLayout
        val imageView: ImageView

        init {
            item_text = itemView.findViewById(R.id.textView)
            root_layout = itemView.findViewById(R.id.root_layout)
            imageView = itemView.findViewById(R.id.imageView)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.dashboard_recycler_items, null)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.item_text.text = items[position].title
        // image is used as a drawable resource id.
        holder.imageView.setImageResource(items[position].image)

        holder.root_layout.setOnClickListener {

            // Positions 0 and 1 open the same screen and differ only in the "action" extra
            // ("leads" or "followups"); any other position prints a message and opens nothing.
            when (position) {
                0 -> {
                    val intent = Intent(context, SelectEmployeeScreen::class.java)
                    intent.putExtra("action", "leads")
                    context.startActivity(intent)
                }
                1 -> {
                    val intent = Intent(context, SelectEmployeeScreen::class.java)
                    intent.putExtra("action", "followups")
                    context.startActivity(intent)
                }


                else -> print("I don't know anything about it")
            }

        }


    }

    /**
     * Every entry in items becomes one tile, so an empty list shows no tiles.
     */
    override fun getItemCount(): Int {
        return items.size
    }
}
