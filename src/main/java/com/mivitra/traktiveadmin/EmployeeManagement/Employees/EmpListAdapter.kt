/*
 * Shows employees in a RecyclerView, one user_items card per ModelEmp with name, status and code.
 * Tapping a card reports an edit through the EmpClickListener set with setItemListener.
 * showCustomDialog offers view, edit and delete, with delete behind a confirmation dialog.
 * filterList swaps in a new list and redraws every row.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Employees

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
import com.mivitra.traktiveadmin.EmployeeManagement.Employees.EmpDetail.EmpDetailsActivity
import com.mivitra.traktiveadmin.R

class EmpListAdapter(
    internal var context: Context,
    var items: MutableList<ModelEmp>,

) : RecyclerView.Adapter<EmpListAdapter.ViewHolder>() {
    /**
     * Stays null until setItemListener is called. Every use goes through ?., so clicks before that
     * do nothing.
     */
    private var listener: EmpClickListener? = null
    fun setItemListener(listener: EmpClickListener) {
        this.listener = listener
    }
    /**
     * Looks up the row views once per inflated row, so binding only assigns values.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val tvCode: TextView = itemView.findViewById(R.id.tvCode)
        val tvStatus: TextView = itemView.findViewById(R.id.tvStatus)
        val logo: ImageView = itemView.findViewById(R.id.logo)
        val rootLayout: MaterialCardView = itemView.findViewById(R.id.root_layout)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.user_items, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        var model: ModelEmp = items[position]
        holder.tvName.text = model.emp_name
        holder.tvStatus.text = model.emp_status
        holder.tvCode.text = model.code


        // Every row gets the same circle-cropped drawable, and no ModelEmp field selects the
        // image.
        Glide.with(context)
            .load(R.drawable.parties)
            .circleCrop()
            .into(holder.logo)

        // The lambda captures this row's model. A recycled holder gets a new listener on each
        // bind, so it reports the employee it now shows.
        holder.rootLayout.setOnClickListener {
            listener?.onItemEditClick(model.emp_id,model)
        }

    }

    /**
     * Builds a non-cancelable options dialog from custom_list_dialog with tv4 hidden, which leaves
     * view, edit and delete. position is the adapter index when the dialog is built and is passed
     * unchanged to onItemRemoveClick.
     */
    private fun showCustomDialog(position: Int, holder: ViewHolder, model: ModelEmp) {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false) // Make the dialog not cancelable by clicking outside
        dialog.setContentView(R.layout.custom_list_dialog)

        val closeButton: Button = dialog.findViewById(R.id.cancel_button)
        val tvTitle: TextView = dialog.findViewById(R.id.tv_heading)
        val tv1: TextView = dialog.findViewById(R.id.tv1)
        val tv2: TextView = dialog.findViewById(R.id.tv2)
        val tv3: TextView = dialog.findViewById(R.id.tv3)
        val tv4: TextView = dialog.findViewById(R.id.tv4)
        tvTitle.text = context.getString(R.string.options)
        tv1.text = context.getString(R.string._view)
        tv2.text=context.getString(R.string.edit)
        tv3.text = context.getString(R.string.delete)
        tv4.visibility = View.GONE

        // View opens EmpDetailsActivity with the employee's id under the "emp_id" extra.
        tv1.setOnClickListener {
            dialog.dismiss()
            val intent = Intent(context, EmpDetailsActivity::class.java)
            intent.putExtra("emp_id", model.emp_id)
            context.startActivity(intent)
        }

        tv2.setOnClickListener {
            dialog.dismiss()
            listener?.onItemEditClick(model.emp_id,model)
        }
        // Delete opens a separate confirmation, and only its Ok button calls onItemRemoveClick.
        // The adapter itself never removes the entry from items.
        tv3.setOnClickListener {
            AlertDialog.Builder(context)
                .setTitle("Delete")
                .setMessage("Are you sure you want to delete?.")
                .setPositiveButton("Ok") { dialogInterface, _ ->
                    listener?.onItemRemoveClick(model.emp_id,position)
                    dialogInterface.dismiss()
                }
                .setNegativeButton(
                    "Cancel"
                ) { dialogInterface, _ -> dialogInterface.dismiss() }
                .setIcon(
                    R.mipmap.ic_launcher
                ).setCancelable(true).show()

            // The options dialog closes at once while the confirmation stays on screen.
            dialog.dismiss()

        }
        closeButton.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }


    /**
     * Counts whatever list items currently refers to, which filterList may replace.
     */
    override fun getItemCount(): Int {


        return items.size
    }


    /**
     * Keeps the given list object itself as items. notifyDataSetChanged then rebinds all rows,
     * since no per-item change is worked out.
     */
    fun filterList(filterlist: MutableList<ModelEmp>) {
        this.items = filterlist
        notifyDataSetChanged()
    }




}
