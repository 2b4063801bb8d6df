/*
 * Shows a filterable list of employees and turns a tap into navigation. The action string fixed at
 * construction picks one of eight target screens, and each one receives the tapped employee's
 * emp_id and emp_name as extras. The host screen narrows the list by passing a new list to
 * filterList, which replaces the backing reference and redraws every row. Rows are always bound by
 * position from whichever list is current.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.SelectEmployeeScreen

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.mivitra.traktiveadmin.EmpPerformance.EOD.EodListActivity
import com.mivitra.traktiveadmin.EmployeeManagement.Attendance.AttendanceList.AttendanceListActivity
import com.mivitra.traktiveadmin.EmployeeManagement.Employees.ModelEmp
import com.mivitra.traktiveadmin.EmployeeManagement.Expenses.ExpensesListActivity
import com.mivitra.traktiveadmin.EmployeeManagement.Leaves.LeavesActivity
import com.mivitra.traktiveadmin.EmployeeManagement.RoutePlans.RoutePlanMainActivity
import com.mivitra.traktiveadmin.EmployeeManagement.Tasks.TasksListActivity
import com.mivitra.traktiveadmin.LeadManagement.Followups.FollowUpList.FollowUpListActivity
import com.mivitra.traktiveadmin.LeadManagement.Leads.LeadsActivity
import com.mivitra.traktiveadmin.R

/**
 * Lists employees; tapping a row opens the screen named by action and passes emp_id and emp_name.
 * An action matching no branch leaves the tap doing nothing.
 */
class SelectEmpScreenAdapter(
    internal var context: Context,
    private var items: List<ModelEmp>,
    private var action: String
) :
    RecyclerView.Adapter<SelectEmpScreenAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Inflating with a null parent drops the layout params of the row's root, so RecyclerView
        // supplies default ones.
        val view = inflater.inflate(R.layout.emp_items_two, null)
        return ViewHolder(view)
    }

    /**
     * The click listener is set again on every bind and captures the model bound this time. A
     * recycled row therefore always opens the employee it now shows, not the one it showed before.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.apply {
            val list = items[position]
            // Name and email are copied straight from the model, so an empty field leaves that
            // line blank.
            tvName.text = list.emp_name
            tvEmail.text = list.email
            // Every row shows the same drawable, whatever the employee.
            Glide.with(context).load(R.drawable.parties).circleCrop().into(logo)
            // Each branch builds an explicit Intent with the same two extras, and only the target
            // Activity class differs. startActivity runs on the adapter's context, and from a
            // non-Activity context Android requires FLAG_ACTIVITY_NEW_TASK, which these intents do
            // not set.
            rootLayout.setOnClickListener {
                // These strings must match the "action" extra exactly. A missing extra arrives as
                // "null", which matches no branch.
                when (action) {
                    "route_plan" -> {
                        val intent = Intent(context, RoutePlanMainActivity::class.java)
                        intent.putExtra("emp_id", list.emp_id)
                        intent.putExtra("emp_name", list.emp_name)
                        context.startActivity(intent)
                    }
                    "expense" -> {
                        val intent = Intent(context, ExpensesListActivity::class.java)
                        intent.putExtra("emp_id", list.emp_id)
                        intent.putExtra("emp_name", list.emp_name)
                        context.startActivity(intent)
                    }
                    "leave" -> {
                        // For example, action "leave" and a tapped row with emp_id "17" and
                        // emp_name "Ravi" start LeavesActivity with exactly those two extras.
                        val intent = Intent(context, LeavesActivity::class.java)
                        intent.putExtra("emp_id", list.emp_id)
                        intent.putExtra("emp_name", list.emp_name)
                        context.startActivity(intent)
                    }
                    "leads" -> {
                        val intent = Intent(context, LeadsActivity::class.java)
                        intent.putExtra("emp_id", list.emp_id)
                        intent.putExtra("emp_name", list.emp_name)
                        context.startActivity(intent)
                    }
                    "followups" -> {
                        val intent = Intent(context, FollowUpListActivity::class.java)
                        intent.putExtra("emp_id", list.emp_id)
                        intent.putExtra("emp_name", list.emp_name)
                        context.startActivity(intent)
                    }
                    "attendance" -> {
                        val intent = Intent(context, AttendanceListActivity::class.java)
                        intent.putExtra("emp_id", list.emp_id)
                        intent.putExtra("emp_name", list.emp_name)
                        context.startActivity(intent)
                    }
                    "task" -> {
                        val intent = Intent(context, TasksListActivity::class.java)
                        intent.putExtra("emp_id", list.emp_id)
                        intent.putExtra("emp_name", list.emp_name)
                        context.startActivity(intent)
                    }
                    "eod" -> {
                        val intent = Intent(context, EodListActivity::class.java)
                        intent.putExtra("emp_id", list.emp_id)
                        intent.putExtra("emp_name", list.emp_name)
                        context.startActivity(intent)
                    }
                }
            }
        }
    }

    /**
     * Counts the current list. After filterList the count and every bound position follow the
     * filtered list.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Swaps the list reference and redraws every row with no item animations. The filtered list
     * replaces the one the adapter was built with.
     */
    fun filterList(filterlist: ArrayList<ModelEmp>) {
        // Only the reference changes; the list is not copied. An empty list leaves zero rows, and
        // a later change to the passed ArrayList shows up at the next bind without any notify
        // call.
        items = filterlist
        notifyDataSetChanged()
    }

    /**
     * Looks up the four child views once per row, so binding does no view lookups.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! makes holder creation crash if the row layout lacks any of these ids.
         */
        val tvName = itemView.findViewById<TextView>(R.id.tvName)!!
        val tvEmail = itemView.findViewById<TextView>(R.id.tvEmail)!!
        val logo = itemView.findViewById<ImageView>(R.id.logo)!!
        val rootLayout = itemView.findViewById<MaterialCardView>(R.id.root_layout)!!
    }
}
