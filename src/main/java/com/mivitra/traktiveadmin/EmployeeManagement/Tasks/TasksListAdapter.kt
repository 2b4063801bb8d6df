/*
 * Binds a list of ModelTasks to task_items rows in a RecyclerView, showing each task's name,
 * status and start date beside a fixed circle-cropped drawable loaded through Glide. Taps are not
 * handled here: a whole-card click is forwarded to the TaskClickListener registered through
 * setItemListener, with the task id and the model. Rows read items by position at bind time, and
 * filterList replaces the backing list outright and redraws every row.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Tasks

import android.app.Dialog
import android.content.Context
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
import com.mivitra.traktiveadmin.R

class TasksListAdapter(internal var context: Context, var items: List<ModelTasks>) :
    RecyclerView.Adapter<TasksListAdapter.ViewHolder>() {
    /**
     * Stays null until setItemListener is called; the safe calls in the click handlers mean taps
     * before then do nothing.
     */
    private var listener: TaskClickListener? = null

    fun setItemListener(listener: TaskClickListener) {
        this.listener = listener
    }

    /**
     * Looks up the row's views once per inflated row, so rebinding a recycled row skips the
     * findViewById calls; the layout must contain all five ids or construction fails.
     */
    class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val tvDate: TextView = itemView.findViewById(R.id.tvDate)
        val tvStatus: TextView = itemView.findViewById(R.id.tvStatus)
        val logo: ImageView = itemView.findViewById(R.id.logo)
        val rootLayout: MaterialCardView = itemView.findViewById(R.id.root_layout)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.task_items, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = items[position]
        holder.tvName.text = model.task_name
        holder.tvStatus.text = model.status
        holder.tvDate.text = model.start_date
        // The logo is the same drawable for every row and does not depend on the task.
        Glide.with(context).load(R.drawable.parties).circleCrop().into(holder.logo)
        // A new listener is attached on each bind so a recycled card reports the task it currently
        // shows, not the one it was first bound to.
        holder.rootLayout.setOnClickListener {
            listener?.onItemEditClick(model.task_id, model)
        }
    }

    private fun showCustomDialog(position: Int, holder: ViewHolder, model: ModelTasks) {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.custom_list_dialog)
        val cancelButton = dialog.findViewById<View>(R.id.cancel_button) as Button
        val tvHeading = dialog.findViewById<View>(R.id.tv_heading) as TextView
        val tv1 = dialog.findViewById<View>(R.id.tv1) as TextView
        val tv2 = dialog.findViewById<View>(R.id.tv2) as TextView
        val tv3 = dialog.findViewById<View>(R.id.tv3) as TextView
        val tv4 = dialog.findViewById<View>(R.id.tv4) as TextView
        tvHeading.text = context.getString(R.string.options)
        tv1.text = context.getString(R.string._view)
        tv2.text = context.getString(R.string.edit)
        tv3.text = context.getString(R.string.delete)
        tv4.visibility = View.GONE
        tv1.setOnClickListener {
            dialog.dismiss()
            listener?.onItemDetailClick(model.task_id)
        }
        tv2.setOnClickListener {
            dialog.dismiss()
            listener?.onItemEditClick(model.task_id, model)
        }
        tv3.setOnClickListener {
            AlertDialog.Builder(context)
                .setTitle("Delete")
                .setMessage("Are you sure you want to delete?.")
                .setPositiveButton("Ok") { dialogInterface, i ->
                    listener?.onItemRemoveClick(model.task_id, position)
                    dialogInterface.dismiss()
                }
                .setNegativeButton("Cancel") { dialogInterface, i ->
                    dialogInterface.dismiss()
                }
                .setIcon(R.mipmap.ic_launcher)
                .setCancelable(true)
                .show()
            dialog.dismiss()
        }
        cancelButton.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Keeps the caller's list reference instead of copying it; notifyDataSetChanged rebinds all
     * visible rows because no per-item change is computed.
     */
    fun filterList(filterlist: MutableList<ModelTasks>) {
        this.items = filterlist
        notifyDataSetChanged()
    }
}
