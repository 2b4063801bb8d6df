/*
 * Shows return records in a RecyclerView, one card per record with party name, subtotal, return
 * date, status and who added it. onCreateViewHolder inflates return_items, and onBindViewHolder
 * fills the cached views from the model at that position. A tap on a card passes the return's id
 * and model to the listener set through setItemListener. filterList swaps the whole list and
 * redraws every row. The listener is optional, so taps do nothing until one is registered.
 */
package com.mivitra.traktiveadmin.PartyManagement.Returns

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

class ReturnListAdapter(internal var context: Context, var items: List<ModelReturn>) :
    RecyclerView.Adapter<ReturnListAdapter.ViewHolder>() {

    /**
     * Stays null until setItemListener is called, and the safe call in the click handler turns
     * taps into no-ops until then.
     */
    private var listener: ReturnClickListener? = null

    fun setItemListener(listener: ReturnClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.return_items, parent, false)
    )

    /**
     * The click handler captures this position's model, so a recycled holder gets a fresh handler
     * for its new item on every bind.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val mr = items[position]
        holder.tvName.text = mr.party_name
        // Subtotal is shown as received, with a rupee sign in front and no number formatting, e.g.
        // "450.00" becomes "₹450.00".
        holder.tvPrice.text = "₹" + mr.subtotal
        holder.tvDate.text = mr.return_date
        holder.tvStatus.text = mr.status
        // Only an exact, case-sensitive "Admin" gives "Added by you". Any other user_type,
        // including an empty one, gives "Added by " followed by emp_name.
        if (mr.user_type == "Admin") holder.tvUser.text = "Added by you" else holder.tvUser.text =
            "Added by " + mr.emp_name
        // Every row loads the same drawable, cropped to a circle by Glide.
        Glide.with(context).load(R.drawable.returns).circleCrop().into(holder.logo)
        holder.rootLayout.setOnClickListener {
            listener?.onItemEditClick(mr.return_id, mr)
        }
    }

    private fun showCustomDialog(position: Int, holder: ViewHolder, model: ModelReturn) {

        val dialog: Dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.custom_list_dialog)
        val cancelButton = dialog.findViewById(R.id.cancel_button) as Button
        val tv_heading = dialog.findViewById(R.id.tv_heading) as TextView
        val tv1 = dialog.findViewById(R.id.tv1) as TextView
        val tv2 = dialog.findViewById(R.id.tv2) as TextView
        val tv3 = dialog.findViewById(R.id.tv3) as TextView
        val tv4 = dialog.findViewById(R.id.tv4) as TextView

        tv_heading.text = context.getString(R.string.options)
        tv1.text = context.getString(R.string._view)
        tv2.text = context.getString(R.string.edit)
        tv3.text = context.getString(R.string.delete)
        tv4.visibility = View.GONE

        tv1.setOnClickListener {
            dialog.dismiss()
            listener?.onItemDetailClick(model.return_id)
        }

        tv2.setOnClickListener {
            dialog.dismiss()
            listener?.onItemEditClick(model.return_id, model)

        }

        tv3.setOnClickListener {
            AlertDialog.Builder(context)
                .setTitle("Delete")
                .setMessage("Are you sure you want to delete?.")
                .setPositiveButton("Ok") { dialogInterface, _ ->
                    listener?.onItemRemoveClick(model.return_id, position)
                    dialogInterface.dismiss()
                }
                .setNegativeButton("Cancel") { dialogInterface, _ ->
                    dialogInterface.dismiss()
                }
                .setIcon(R.mipmap.ic_launcher)
                .setCancelable(true)
                .show()

            dialog.dismiss()
        }
        cancelButton.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()

    }

    override fun getItemCount(): Int = items.size

    /**
     * Keeps a reference to the given list rather than copying it. notifyDataSetChanged rebinds all
     * visible rows instead of animating individual changes.
     */
    fun filterList(filterlist: ArrayList<ModelReturn>) {
        items = filterlist
        notifyDataSetChanged()
    }

    /**
     * Each row's views are looked up once, when the holder is created. The !! makes a missing id
     * in return_items throw at creation rather than at bind.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName = itemView.findViewById<TextView>(R.id.tvName)!!
        val tvUser = itemView.findViewById<TextView>(R.id.tvUser)!!
        val tvDate = itemView.findViewById<TextView>(R.id.tvDate)!!
        val tvPrice = itemView.findViewById<TextView>(R.id.tvPrice)!!
        val tvStatus = itemView.findViewById<TextView>(R.id.tvStatus)!!
        val logo = itemView.findViewById<ImageView>(R.id.logo)!!
        val rootLayout = itemView.findViewById<MaterialCardView>(R.id.root_layout)!!
    }
}
