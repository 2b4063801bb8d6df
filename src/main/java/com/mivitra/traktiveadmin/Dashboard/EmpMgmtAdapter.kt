/*
 * Shows the employee management tiles in a RecyclerView and opens a screen when a tile is tapped.
 * Each row is bound from a DashboardModel's title and image, but the tap target is chosen by the
 * row's position, not by its data. The caller must therefore pass the tiles in the order the when
 * block expects. Four of the positions open the same employee picker and differ only in the action
 * extra they send.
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
import com.mivitra.traktiveadmin.EmployeeManagement.Admins.AdminsListActivity
import com.mivitra.traktiveadmin.EmployeeManagement.Employees.EmployeeListActivity
import com.mivitra.traktiveadmin.EmployeeManagement.Expenses.ExpensesMainActivity
import com.mivitra.traktiveadmin.EmployeeManagement.SelectEmployeeScreen.SelectEmployeeScreen
import com.mivitra.traktiveadmin.R
import java.util.ArrayList

class EmpMgmtAdapter(internal var context: Context, private var items:ArrayList<DashboardModel>) : RecyclerView.Adapter<EmpMgmtAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemLayoutView = LayoutInflater.from(parent.context)
            .inflate(R.layout.dashboard_recycler_items, null)
        return ViewHolder(itemLayoutView)
    }

    /**
     * The listener captures the position given at bind time; for example, a tap on the fourth row
     * (position 3) opens SelectEmployeeScreen with action set to leave.
     */
    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        holder.item_text.text = items[position].title
        holder.imageView.setImageResource(items[position].image)
        holder.root_layout.setOnClickListener {
            // Positions above 6 fall to the else branch, which only prints to standard output and
            // opens no screen.
            when (position) {
                0 -> {
                    val intent = Intent(context, EmployeeListActivity::class.java)
                    context.startActivity(intent)
                }
                1 -> {
                    val intent = Intent(context, AdminsListActivity::class.java)
                    context.startActivity(intent)
                }
                // Positions 2 through 5 all open SelectEmployeeScreen; only the action string
                // (attendance, leave, task, route_plan) tells them apart.
                2 -> {
                    val intent = Intent(context, SelectEmployeeScreen::class.java)
                    intent.putExtra("action", "attendance")
                    context.startActivity(intent)
                }
                3 -> {
                    val intent = Intent(context, SelectEmployeeScreen::class.java)
                    intent.putExtra("action", "leave")
                    context.startActivity(intent)
                }
                4 -> {
                    val intent = Intent(context, SelectEmployeeScreen::class.java)
                    intent.putExtra("action", "task")
                    context.startActivity(intent)
                }
                5 -> {
                    val intent = Intent(context, SelectEmployeeScreen::class.java)
                    intent.putExtra("action", "route_plan")
                    context.startActivity(intent)
                }
                6 -> {
                    val intent = Intent(context, ExpensesMainActivity::class.java)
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
     * Looks up the three views once per holder, so binding only sets the text, the image and the
     * listener.
     */
    class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val item_text: TextView = itemView.findViewById(R.id.textView)
        val root_layout: ConstraintLayout = itemView.findViewById(R.id.root_layout)
        val imageView: ImageView = itemView.findViewById(R.id.imageView)
    }
}
