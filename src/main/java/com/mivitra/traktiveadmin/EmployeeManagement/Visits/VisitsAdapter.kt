/*
 * Binds a list of ModelVisit rows into visit_items cards, showing party name, status and creation
 * date beside a circle-cropped routeplan image. A tap on a card sends that visit's id to the
 * VisitClickListener registered through setItemListener; if none is registered, the tap does
 * nothing. filterList replaces the whole backing list and redraws every row, and the adapter keeps
 * a reference to the list it is given.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Visits

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.mivitra.traktiveadmin.EmployeeManagement.Visits.VisitDetail.VisitDetailsActivity
import com.mivitra.traktiveadmin.R

class VisitsAdapter(
    internal var context: Context,
    var items: List<ModelVisit>,
) : RecyclerView.Adapter<VisitsAdapter.ViewHolder>() {

    /**
     * Stays null until setItemListener is called. The click lambda reads it at tap time, so a
     * listener set after rows are bound still receives their clicks.
     */
    private var listener: VisitClickListener? = null

    fun setItemListener(listener: VisitClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.visit_items, parent, false)
        return ViewHolder(view)
    }

    /**
     * Reads the model by position from the current items list, which filterList may have swapped
     * since the last bind.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = items[position]

        holder.tvName.text = model.party_name
        // The view named tvEmpName shows the visit status.
        holder.tvEmpName.text = model.status
        holder.tvDate.text = model.created_on

        // Every row gets the same drawable, and Glide circle-crops it before setting it on logo.
        Glide.with(context)
            .load(R.drawable.routeplan)
            .circleCrop()
            .into(holder.logo);

        // The lambda captures this row's model, so the id sent is the one bound here and is not
        // looked up again by position at click time.
        holder.rootLayout.setOnClickListener {
            listener?.onItemClick(
                model.visit_id
            )

        }
    }

    private fun showCustomDialog(position: Int, holder: ViewHolder, model: ModelVisit) {
        // Initializing a new Dialog object
        val dialog = Dialog(context)
        // No tittle for the dialog
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Setting cancelable false for not closing the dialog
        dialog.setCancelable(false)

        // Setting content view to dialog
        dialog.setContentView(R.layout.custom_list_dialog)
        val dialogButton = dialog.findViewById<Button>(R.id.cancel_button)
        var tvheading = dialog.findViewById<TextView>(R.id.tv_heading)
        var tv1 = dialog.findViewById<TextView>(R.id.tv1)
        var tv2 = dialog.findViewById<TextView>(R.id.tv2)
        var tv3 = dialog.findViewById<TextView>(R.id.tv3)
        var tv4 = dialog.findViewById<TextView>(R.id.tv4)

        tvheading.setText(context.getString(R.string.options))
        tv1.setText(context.getString(R.string._view))
        tv2.setText(context.getString(R.string.edit))
        tv3.setText(context.getString(R.string.delete))

        tv4.isVisible = false
        tv2.isVisible = false

        tv1.setOnClickListener {
            dialog.dismiss()

            val intent = Intent(context, VisitDetailsActivity::class.java)
            intent.putExtra("visit_id", model.visit_id)
            context.startActivity(intent)

        }

        tv3.setOnClickListener {

            AlertDialog.Builder(context)
                .setTitle("Delete")
                .setMessage("Are you sure you want to delete?.")
                .setPositiveButton("Ok",
                    DialogInterface.OnClickListener { dialog, which ->
                        listener?.onItemRemoveClick(
                            model.visit_id,
                            position
                        )
                        dialog.dismiss()
                    })
                .setNegativeButton("Cancel",
                    DialogInterface.OnClickListener { dialog, which ->
                        dialog.dismiss()
                    })
                .setIcon(R.mipmap.ic_launcher)
                .setCancelable(true)
                .show()

            dialog.dismiss()
        }

        // Click listener for dialog button
        dialogButton.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Looks up the row's views once for each inflated item, so onBindViewHolder can reuse them
     * when the row is recycled.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val tvDate: TextView = itemView.findViewById(R.id.tvDate)
        val tvEmpName: TextView = itemView.findViewById(R.id.tvEmpName)
        val logo: ImageView = itemView.findViewById(R.id.logo)
        val rootLayout: MaterialCardView = itemView.findViewById(R.id.root_layout)
    }


    /**
     * Assigns the given list as items without copying it, so later changes the caller makes to it
     * show on the next bind. notifyDataSetChanged makes every visible row rebind.
     */
    fun filterList(filterlist: ArrayList<ModelVisit>) {
        this.items = filterlist
        notifyDataSetChanged()
    }
}
