/*
 * Shows route plans as cards with the plan name, status and start date next to a fixed
 * round-cropped drawable. A tap on a card passes the plan's route_plan_id to the listener that
 * setItemListener stored. filterList swaps in a new list and redraws every row. A private options
 * dialog offers View and Delete: View opens RoutePlanDetailActivity with the id as an extra, and
 * Delete asks for confirmation before it passes the id and position to the listener.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.RoutePlans

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.mivitra.traktiveadmin.EmployeeManagement.RoutePlans.RoutePlanDetails.RoutePlanDetailActivity
import com.mivitra.traktiveadmin.R

/**
 * context is used for Glide, the dialogs and starting the detail activity, and items is the list
 * that the bind and count methods read.
 */
class RoutePlansAdapter(internal var context: Context, var items: List<ModelRoutePlans>) :
    RecyclerView.Adapter<RoutePlansAdapter.ViewHolder>() {

    /**
     * Stays null until setItemListener is called, so taps before then do nothing.
     */
    private var listener: PlanClickListener? = null

    fun setItemListener(listener: PlanClickListener) {
        this.listener = listener
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.route_plan_items, parent, false)
        return ViewHolder(view)
    }

    /**
     * The click lambda captures plans, so a tap reports the id of the plan that was bound to this
     * holder.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val plans: ModelRoutePlans = items[position]

        holder.tvName.text = plans.route_plan_name
        // The field named tvEmpName shows the plan's status, not an employee name.
        holder.tvEmpName.text = plans.status
        holder.tvDate.text = plans.start_date

        // Every row loads the same drawable, so the logo never differs between plans.
        Glide.with(context).load(R.drawable.routeplan).circleCrop().into(holder.logo)

        holder.rootLayout.setOnClickListener {
            if (listener != null) {
                listener!!.onItemClick(plans.route_plan_id)
            }
        }
    }

    /**
     * The dialog is not cancelable, so only the cancel button or an option closes it. position is
     * handed unchanged to onItemRemoveClick.
     */
    private fun showCustomDialog(position: Int, holder: ViewHolder, model: ModelRoutePlans) {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.custom_list_dialog)

        val cancel = dialog.findViewById<Button>(R.id.cancel_button)
        val tv0 = dialog.findViewById<TextView>(R.id.tv_heading)
        val tv1 = dialog.findViewById<TextView>(R.id.tv1)
        val tv2 = dialog.findViewById<TextView>(R.id.tv2)
        val tv3 = dialog.findViewById<TextView>(R.id.tv3)
        val tv4 = dialog.findViewById<TextView>(R.id.tv4)

        tv0.text = context.getString(R.string.options)
        tv1.text = context.getString(R.string._view)
        tv2.text = context.getString(R.string.edit)
        tv3.text = context.getString(R.string.delete)

        // Hiding tv4 and tv2 (Edit) leaves only View and Delete visible.
        tv4.visibility = View.GONE
        tv2.visibility = View.GONE
        tv1.setOnClickListener {
            dialog.dismiss()
            val i = Intent(context,RoutePlanDetailActivity::class.java)
            i.putExtra("route_plan_id",model.route_plan_id)
            context.startActivity(i)
        }
        tv3.setOnClickListener {
            // Only the OK button calls onItemRemoveClick. The adapter does not change items
            // itself, so the row stays until a new list arrives.
            AlertDialog.Builder(context)
                .setTitle("Delete")
                .setMessage("Are you sure you want to delete?.")
                .setPositiveButton("Ok") { dialogInterface, _ ->
                    listener?.onItemRemoveClick(model.route_plan_id, position)
                    dialogInterface.dismiss()
                }
                .setNegativeButton("Cancel") { dialogInterface, _ ->
                    dialogInterface.dismiss()
                }
                .setIcon(R.mipmap.ic_launcher)
                .setCancelable(true)
                .show()
            // The options dialog closes as soon as the confirmation is shown, without waiting for
            // the answer, because the alert is a separate window.
            dialog.dismiss()
        }
        cancel.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()

    }

    /**
     * Counts the current list, so after filterList goes from 10 plans to 3, this returns 3.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Looks up the row's views once per holder, so rebinding does not search the layout again.
     */
    class ViewHolder(itemview: View) : RecyclerView.ViewHolder(itemview) {
        val tvName: TextView = itemview.findViewById(R.id.tvName)
        val tvDate: TextView = itemview.findViewById(R.id.tvDate)
        val tvEmpName: TextView = itemview.findViewById(R.id.tvEmpName)
        val logo: ImageView = itemview.findViewById(R.id.logo)
        val rootLayout: MaterialCardView = itemview.findViewById(R.id.root_layout)
    }

    /**
     * Keeps a reference to the passed list instead of a copy, and notifyDataSetChanged rebinds all
     * rows instead of animating the differences.
     */
    fun filterList(filterlist: MutableList<ModelRoutePlans>) {
        items = filterlist
        notifyDataSetChanged()
    }
}
