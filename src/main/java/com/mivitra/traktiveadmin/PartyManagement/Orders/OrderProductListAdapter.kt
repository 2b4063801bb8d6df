/*
 * Binds ModelSelectedProduct rows as text labels and shows quantity, price and subtotal exactly as
 * received, with a rupee sign on the money values. Removal is left to the host: the adapter only
 * reports a position through the listener set with setItemListener and never changes its own list.
 */
package com.mivitra.traktiveadmin.PartyManagement.Orders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView
import com.mivitra.traktiveadmin.PartyManagement.Orders.SelectProduct.ModelSelectedProduct
import com.mivitra.traktiveadmin.R

/**
 * Lists the products chosen for an order or a return, each with its quantity, price and
 * subtotal. The delete icon hands the row's position to the ProductRemoveListener.
 */
class OrderProductListAdapter(internal var context: Context, private var items: List<ModelSelectedProduct>) :
    RecyclerView.Adapter<OrderProductListAdapter.ViewHolder>() {

    /**
     * Null until setItemListener is called, so taps on delete do nothing until then.
     */
    private var listener: ProductRemoveListener? = null
    fun setItemListener(listener: ProductRemoveListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.order_product_items, null)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = items[position]
        holder.tvName.text = model.name
        holder.tvQuantity.text = "Qty: " + model.quantity
        holder.tvPrice.text = "Price: ₹" + model.price
        // No arithmetic or formatting happens here; a subtotal stored as "250" shows as "Subtotal:
        // ₹250".
        holder.tvSubtotal.text = "Subtotal: ₹" + model.subtotal
        holder.ivdelete.setOnClickListener {
            // adapterPosition is read at tap time rather than the position captured at bind time,
            // so it stays correct after earlier rows are removed. It is NO_POSITION (-1) while the
            // row is being removed.
            listener?.onRemove(holder.adapterPosition)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val tvQuantity: TextView = itemView.findViewById(R.id.tvQuantity)
        val tvPrice: TextView = itemView.findViewById(R.id.tvPrice)
        val tvSubtotal: TextView = itemView.findViewById(R.id.tvSubtotal)
        val ivdelete: ImageView = itemView.findViewById(R.id.ivdelete)
        val rootLayout: MaterialCardView = itemView.findViewById(R.id.root_layout)
    }
}
