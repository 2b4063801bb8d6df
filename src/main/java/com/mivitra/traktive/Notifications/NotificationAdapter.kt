/*
 * Shows notification bodies and timestamps in a RecyclerView hosted by NotificationActivity and
 * routes taps to detail screens. Tapping a card compares the notification title with fixed strings
 * and starts the matching detail activity, passing the notification id under that screen's extra
 * key. It then finishes the host activity and reports the item through the optional
 * NotificationClickListener. The delete icon only forwards the position and the item to the
 * listener. The adapter never changes its own list, so removing rows and refreshing are left to
 * the listener. setItemListener must be called before a tap for either callback to fire.
 */
package com.mivitra.traktive.Notifications

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView
import com.mivitra.traktive.LeadManagement.Followups.FollowUpDetail.FollowUpDetailsActivity
import com.mivitra.traktiveadmin.EmpPerformance.EOD.EodDetails.EodDetailsActivity
import com.mivitra.traktiveadmin.EmployeeManagement.Attendance.AttendanceActivity
import com.mivitra.traktiveadmin.EmployeeManagement.Employees.EmpDetail.EmpDetailsActivity
import com.mivitra.traktiveadmin.EmployeeManagement.Expenses.ExpenseDetails.ExpenseDetailsActivity
import com.mivitra.traktiveadmin.EmployeeManagement.Leaves.LeaveDetail.LeaveDetailActivity
import com.mivitra.traktiveadmin.EmployeeManagement.RoutePlans.RoutePlanDetails.RoutePlanDetailActivity
import com.mivitra.traktiveadmin.EmployeeManagement.Tasks.TaskDetail.TaskDetailActivity
import com.mivitra.traktiveadmin.EmployeeManagement.Visits.VisitDetail.VisitDetailsActivity
import com.mivitra.traktiveadmin.LeadManagement.Leads.LeadDetails.LeadDetailsActivity
import com.mivitra.traktiveadmin.Notifications.ModelNotifications
import com.mivitra.traktiveadmin.Notifications.NotificationActivity
import com.mivitra.traktiveadmin.PartyManagement.Collections.CollectionDetail.CollectionDetailsActivity
import com.mivitra.traktiveadmin.PartyManagement.Orders.OrderDetails.OrderDetailsActivity
import com.mivitra.traktiveadmin.PartyManagement.Returns.ReturnDetail.ReturnDetailsActivity
import com.mivitra.traktiveadmin.R

/**
 * The host is typed as NotificationActivity rather than a plain Context because the click handler
 * calls finish() on it after starting a detail screen.
 */
class NotificationAdapter(
    internal var context: NotificationActivity,
    private var items: List<ModelNotifications>
) : RecyclerView.Adapter<NotificationAdapter.ViewHolder>() {

    /**
     * Optional. While it is null, card taps still navigate but no callback runs, and the delete
     * icon does nothing.
     */
    private var listener: NotificationClickListener? = null

    /**
     * Replaces any earlier listener, since only one is held at a time.
     */
    fun setItemListener(listener: NotificationClickListener) {
        this.listener = listener
    }

    /**
     * Holds the views found once per inflated row: the body text, the timestamp, the tappable card
     * and the delete icon.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.name)
        val rootLayout: MaterialCardView = itemView.findViewById(R.id.root_layout)
        val datetime: TextView = itemView.findViewById(R.id.datetime)
        val ivdelete: ImageView = itemView.findViewById(R.id.ivdelete)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemLayoutView: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.notification_list_items, null)
        return ViewHolder(itemLayoutView)
    }

    /**
     * Both click listeners are set again on every bind, replacing those left by the row's previous
     * item. They close over this bind's item and position.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val notifications = items.get(position)
        holder.name.setText(notifications.body)
        holder.datetime.setText(notifications.current_datetime)

        // Titles are matched exactly and case-sensitively. For example, title "New Order" with id
        // X starts OrderDetailsActivity with order_id = X and finishes the notification screen. A
        // title that matches no branch starts nothing and leaves the screen open, but the listener
        // callback below still runs.
        holder.rootLayout.setOnClickListener {
            if (notifications.title == "New Order") {
                val intent = Intent(context, OrderDetailsActivity::class.java)
                intent.putExtra("order_id", notifications.id)
                context.startActivity(intent)
                context.finish()
            } else if (notifications.title == "New Return") {
                val intent = Intent(context, ReturnDetailsActivity::class.java)
                intent.putExtra("return_id", notifications.id)
                context.startActivity(intent)
                context.finish()
            } else if (notifications.title == "New Collection") {
                val intent = Intent(context, CollectionDetailsActivity::class.java)
                intent.putExtra("collection_id", notifications.id)
                context.startActivity(intent)
                context.finish()
            } else if (notifications.title == "New Route Plan") {
                val intent = Intent(context, RoutePlanDetailActivity::class.java)
                intent.putExtra("route_plan_id", notifications.id)
                context.startActivity(intent)
                context.finish()
            } else if (notifications.title == "New Attendance") {
                val intent = Intent(context, AttendanceActivity::class.java)
                intent.putExtra("attendance_id", notifications.id)
                context.startActivity(intent)
                context.finish()
            } else if (notifications.title == "Punch-out Attendance") {
                val intent = Intent(context, AttendanceActivity::class.java)
                intent.putExtra("attendance_id", notifications.id)
                context.startActivity(intent)
                context.finish()
            } else if (notifications.title == "New Leave") {
                val intent = Intent(context, LeaveDetailActivity::class.java)
                intent.putExtra("leave_id", notifications.id)
                context.startActivity(intent)
                context.finish()
            } else if (notifications.title == "Task Done") {
                val intent = Intent(context, TaskDetailActivity::class.java)
                intent.putExtra("task_id", notifications.id)
                context.startActivity(intent)
                context.finish()
            } else if (notifications.title == "New Expense") {
                val intent = Intent(context, ExpenseDetailsActivity::class.java)
                intent.putExtra("expense_id", notifications.id)
                context.startActivity(intent)
                context.finish()
            } else if (notifications.title == "New Eod") {
                val intent = Intent(context, EodDetailsActivity::class.java)
                intent.putExtra("eod_id", notifications.id)
                context.startActivity(intent)
                context.finish()
            } else if (notifications.title == "New Lead") {
                val intent = Intent(context, LeadDetailsActivity::class.java)
                intent.putExtra("lead_id", notifications.id)
                context.startActivity(intent)
                context.finish()
            } else if (notifications.title == "New FollowUp") {
                val intent = Intent(context, FollowUpDetailsActivity::class.java)
                intent.putExtra("follow_up_id", notifications.id)
                context.startActivity(intent)
                context.finish()
            } else if (notifications.title == "New Visit") {
                val intent = Intent(context, VisitDetailsActivity::class.java)
                intent.putExtra("visit_id", notifications.id)
                context.startActivity(intent)
                context.finish()
            } else if (notifications.title == "Updated Order") {
                val intent = Intent(context, OrderDetailsActivity::class.java)
                intent.putExtra("order_id", notifications.id)
                context.startActivity(intent)
                context.finish()
            } else if (notifications.title == "Updated Return") {
                val intent = Intent(context, ReturnDetailsActivity::class.java)
                intent.putExtra("return_id", notifications.id)
                context.startActivity(intent)
                context.finish()
            } else if (notifications.title == "Updated Collection") {
                val intent = Intent(context, CollectionDetailsActivity::class.java)
                intent.putExtra("collection_id", notifications.id)
                context.startActivity(intent)
                context.finish()
            } else if (notifications.title == "Updated Route Plan") {
                val intent = Intent(context, RoutePlanDetailActivity::class.java)
                intent.putExtra("route_plan_id", notifications.id)
                context.startActivity(intent)
                context.finish()
            } else if (notifications.title == "Updated Leave") {
                val intent = Intent(context, LeaveDetailActivity::class.java)
                intent.putExtra("leave_id", notifications.id)
                context.startActivity(intent)
                context.finish()
            } else if (notifications.title == "Updated Expense") {
                val intent = Intent(context, ExpenseDetailsActivity::class.java)
                intent.putExtra("expense_id", notifications.id)
                context.startActivity(intent)
                context.finish()
            } else if (notifications.title == "Eod Updated") {
                val intent = Intent(context, EodDetailsActivity::class.java)
                intent.putExtra("eod_id", notifications.id)
                context.startActivity(intent)
                context.finish()
            } else if (notifications.title == "Updated Lead") {
                val intent = Intent(context, LeadDetailsActivity::class.java)
                intent.putExtra("lead_id", notifications.id)
                context.startActivity(intent)
                context.finish()
            } else if (notifications.title == "Updated FollowUp") {
                val intent = Intent(context, FollowUpDetailsActivity::class.java)
                intent.putExtra("follow_up_id", notifications.id)
                context.startActivity(intent)
                context.finish()
            } else if (notifications.title == "Data Delete Request") {
                val intent = Intent(context, EmpDetailsActivity::class.java)
                intent.putExtra("emp_id", notifications.id)
                context.startActivity(intent)
                context.finish()
            }


            // Runs after any navigation and finish(), so the listener hears about the tapped item
            // even when no title matched. finish() only asks for the activity to close, so this
            // callback still runs inside the same handler.
            if (listener != null) {
                listener!!.onItemRemoveClick(items.get(position))
            }
        }

        // The delete icon has its own listener, separate from the card's. It reports onRemove
        // without navigating or finishing the activity, passing the bind-time position and the
        // item at that index.
        holder.ivdelete.setOnClickListener {
            if (listener != null) {
                listener!!.onRemove(position, items.get(position))
            }

        }
    }

    /**
     * Counts the list given at construction, because the adapter has no method that replaces or
     * changes it.
     */
    override fun getItemCount(): Int {
        return items.size
    }

}
