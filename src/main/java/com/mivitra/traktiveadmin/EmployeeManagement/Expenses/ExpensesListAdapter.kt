/*
 * Shows expense records as cards in a RecyclerView. Each card shows the admin name when user_type
 * is exactly "Admin" and the employee name otherwise, plus status, category, note, date and
 * amount, with the record's image loaded by Glide as a circle. filterList swaps in a whole new
 * list and redraws every row. A tap on a card sends the expense id and its model to whatever
 * ExpensesClickListener was given through setItemListener.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Expenses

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

internal class ExpensesListAdapter(internal var context: Context, var items: List<ModelExpenses>) :
    RecyclerView.Adapter<ExpensesListAdapter.ViewHolder>() {

    /**
     * Stays null until setItemListener is called, so taps before that are silently dropped by the
     * safe calls below.
     */
    private var listener: ExpensesClickListener? = null

    /**
     * Keeps the passed list itself as the data. notifyDataSetChanged redraws every visible row,
     * because no per-item change is reported.
     */
    fun filterList(filterlist: ArrayList<ModelExpenses>) {
        items = filterlist
        // below line is to notify our adapter
        // as change in recycler view data.
        notifyDataSetChanged()
    }

    fun setItemListener(listener: ExpensesClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.expenses_items, parent, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Despite its name, index is the ModelExpenses at this position, not a number.
        val index = items[position]

        // The comparison is case-sensitive, so a user_type of "admin" or "ADMIN" falls through to
        // emp_name.
        if (index.user_type.equals("Admin")) {
            holder.tvName.text = index.admin_name
        } else holder.tvName.text = index.emp_name
        holder.tvStatus.text = index.status
        holder.tvType.text = index.category
        holder.tvNote.text = index.note
        holder.tvDate.text = index.exp_date
        // The amount string is shown exactly as parsed after a fixed prefix character, so
        // "1200.50" appears unformatted.
        holder.tvAmount.text = "\u20b9" + index.amount

        // The placeholder shows until the image loads. Glide is tied to the adapter's context, not
        // to the row.
        Glide.with(context)
            .load(index.image)
            .circleCrop()
            .placeholder(R.mipmap.ic_launcher)
            .into(holder.logo);

        // The listener is reattached on every bind so that a recycled card reports the item it now
        // shows, not the one it showed before.
        holder.rootLayout.setOnClickListener {
            listener?.onItemEditClick(index.expense_id, index)
        }
    }

    private fun showCustomDialog(position: Int, holder: ViewHolder, model1: ModelExpenses) {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.custom_list_dialog)
        val cancelBtn = dialog.findViewById<Button>(R.id.cancel_button)
        val tvHeading = dialog.findViewById<TextView>(R.id.tv_heading)
        val tv1 = dialog.findViewById<TextView>(R.id.tv1)
        val tv2 = dialog.findViewById<TextView>(R.id.tv2)
        val tv3 = dialog.findViewById<TextView>(R.id.tv3)
        val tv4 = dialog.findViewById<TextView>(R.id.tv4)

        tvHeading.text = context.getString(R.string.options)
        tv1.text = context.getString(R.string._view)
        tv2.text = context.getString(R.string.edit)
        tv3.text = context.getString(R.string.delete)
        tv4.visibility = View.GONE

        tv1.setOnClickListener {
            dialog.dismiss()
            listener?.onItemDetailClick(model1.expense_id)
        }

        tv2.setOnClickListener {
            dialog.dismiss()
            listener?.onItemEditClick(model1.expense_id, model1)
        }


        tv3.setOnClickListener {

            AlertDialog.Builder(context).setTitle(
                "Delete"
            ).setMessage("Are you sure you want to delete?.").setPositiveButton("Ok") { dialog, which ->
                listener?.onItemRemoveClick(model1.expense_id, position)
                dialog.dismiss()
            }.setNegativeButton("Cancel") { dialog, which -> dialog.dismiss() }
                .setIcon(R.mipmap.ic_launcher)
                .setCancelable(true).show()

            dialog.dismiss()
        }


        cancelBtn.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Follows the current list, so the count changes right after filterList swaps it.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Looks up each child view once per created row, so onBindViewHolder only assigns values.
     */
    internal class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val tvNote: TextView = itemView.findViewById(R.id.tvNote)
        val tvType: TextView = itemView.findViewById(R.id.tvType)
        val tvDate: TextView = itemView.findViewById(R.id.tvDate)
        val tvStatus: TextView = itemView.findViewById(R.id.tvStatus)
        val tvAmount: TextView = itemView.findViewById(R.id.tvAmount)
        val logo: ImageView = itemView.findViewById(R.id.logo)

        val rootLayout: MaterialCardView = itemView.findViewById(R.id.root_layout)
    }
}
