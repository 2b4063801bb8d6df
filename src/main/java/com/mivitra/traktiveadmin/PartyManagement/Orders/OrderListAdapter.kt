/*
 * Binds a list of ModelOrder records to order_items cards in a RecyclerView and reports taps to an
 * OrderClickListener. The host registers that listener with setItemListener. Until it does, taps
 * do nothing, because every call goes through a null-safe listener reference. Tapping a card hands
 * the order id and the whole model to onItemEditClick. filterList swaps the backing list for
 * another one and redraws every row.
 */
package com.mivitra.traktiveadmin.PartyManagement.Orders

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

/**
 * items is read by position on every bind and sized by getItemCount, so it should be replaced
 * through filterList, which also notifies the RecyclerView.
 */
class OrderListAdapter(internal var context:Context, var items: List<ModelOrder>) : RecyclerView.Adapter<OrderListAdapter.ViewHolder>() {
    private var listener: OrderClickListener?=null
    fun setItemListener(listener: OrderClickListener) {
        this.listener = listener
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderListAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.order_items, null)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: OrderListAdapter.ViewHolder, position: Int) {

        val model =  items[position]
        holder.tvName.text = model.party_name
        // The rupee sign is put in front of subtotal exactly as the server sent it, with no
        // formatting or rounding, e.g. "1200" shows "₹1200".
        holder.tvPrice.text = "₹" + model.subtotal
        holder.tvDate.text = model.order_date
        holder.tvStatus.text = model.status
        // Only the exact string "Admin" counts as the signed-in user's own order. Any other
        // user_type, including an empty one, shows emp_name, e.g. "Added by " followed by an empty
        // name.
        if(model.user_type == "Admin")
        {
            holder.tvUser.text = "Added by you"
        }else
        {
            holder.tvUser.text = "Added by "+ model.emp_name
        }

        // Every row loads the same bundled drawable, cropped to a circle, so the logo does not
        // depend on the order.
        Glide.with(context)
            .load(R.drawable.orders1)
            .circleCrop()
            .into(holder.logo)


        // The click handler is set again on each bind, so a recycled holder reports the order now
        // bound to it and not the one it showed before.
        holder.rootLayout.setOnClickListener {

            listener?.onItemEditClick(model.order_id,model)

        }



    }

    private fun showCustomDialog(position: Int,holder: ViewHolder, model: ModelOrder) {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.custom_list_dialog)
        val cancelButton = dialog.findViewById<Button>(R.id.cancel_button)
        val title = dialog.findViewById<TextView>(R.id.tv_heading)
        val view = dialog.findViewById<TextView>(R.id.tv1)
        val edit = dialog.findViewById<TextView>(R.id.tv2)
        val delete = dialog.findViewById<TextView>(R.id.tv3)
        val temp = dialog.findViewById<TextView>(R.id.tv4)



        title.text = context.getString(R.string.options)
        view.text = context.getString(R.string._view)
        edit.text = context.getString(R.string.edit)
        delete.text = context.getString(R.string.delete)
        temp.visibility = View.GONE




        view.setOnClickListener {
            dialog.dismiss()
            listener?.onItemDetailClick(model.order_id)

        }
        edit.setOnClickListener {
            dialog.dismiss()
            listener?.onItemEditClick(model.order_id,model)
        }
        delete.setOnClickListener {

            AlertDialog.Builder(context)
                .setTitle("Delete").setMessage("Are you sure you want to delete?.")
                .setPositiveButton("Ok") { dialog, which->
                    listener?.onItemRemoveClick(model.order_id,position)

                    dialog.dismiss()
                }
                .setNegativeButton("Cancel") { dialog, which ->
                    dialog.dismiss()
                }.setIcon(R.mipmap.ic_launcher).setCancelable(true)
                .show()



            dialog.dismiss()
        }
        cancelButton.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }


    override fun getItemCount(): Int {
        return items.size
    }
    /**
     * Looks up the card's views once per holder, so each bind only assigns values. Each id must
     * exist in order_items, or findViewById returns null for that view.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName         = itemView.findViewById<TextView>(R.id.tvName)
        val tvUser         = itemView.findViewById<TextView>(R.id.tvUser)
        val tvDate         = itemView.findViewById<TextView>(R.id.tvDate)
        val tvPrice        = itemView.findViewById<TextView>(R.id.tvPrice)
        val logo        = itemView.findViewById<ImageView>(R.id.logo)
        val tvStatus        = itemView.findViewById<TextView>(R.id.tvStatus)
        val rootLayout = itemView.findViewById<MaterialCardView>(R.id.root_layout)
    }
    /**
     * Keeps a reference to the passed list rather than a copy, then redraws all rows. Later
     * changes to that list appear on the next bind or notify.
     */
    fun filterList(filterlist: MutableList<ModelOrder>) {
        items = filterlist
        notifyDataSetChanged()
    }

}
