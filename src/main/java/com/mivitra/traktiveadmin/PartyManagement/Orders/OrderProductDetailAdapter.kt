/*
 * Shows the products of one order as order_productdetail_items cards, one per
 * ModelSelectedProduct. Each card shows the name, quantity and unit price as given, plus a
 * subtotal computed here from price and quantity. The list is fixed when the adapter is
 * constructed, because nothing here replaces it or notifies the RecyclerView.
 */
package com.mivitra.traktiveadmin.PartyManagement.Orders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView
import com.mivitra.traktiveadmin.PartyManagement.Orders.SelectProduct.ModelSelectedProduct
import com.mivitra.traktiveadmin.R

class OrderProductDetailAdapter(internal var context:Context, private var items: List<ModelSelectedProduct>) : RecyclerView.Adapter<OrderProductDetailAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderProductDetailAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.order_productdetail_items, null)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: OrderProductDetailAdapter.ViewHolder, position: Int) {
        val model =  items[position]
        holder.tvName.text = model.name
        // Quantity and price are shown as their raw text, so "" displays as "Qty: ", even though
        // the subtotal below treats it as 0.
        holder.tvQuantity.text = "Qty: " + model.quantity
        holder.tvPrice.text = "Price: ₹" + model.price
        // Price and quantity are parsed as Doubles. For example, "12.5" × "3" gives
        // 37.5, shown as "Subtotal: ₹37.5". A whole price such as "10" × "2" shows "20.0". Text
        // that does not parse, including an empty value, counts as 0.
        val v = (model.price.toDoubleOrNull() ?: 0.0) * (model.quantity.toDoubleOrNull() ?: 0.0)
        holder.tvSubtotal.text = "Subtotal: ₹" + v
    }

    override fun getItemCount(): Int {
        return items.size
    }
    /**
     * Caches the card's views once per holder. rootLayout is looked up but gets no listener in
     * this adapter.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName         = itemView.findViewById<TextView>(R.id.tvName)
        val tvSubtotal         = itemView.findViewById<TextView>(R.id.tvSubtotal)
        val tvPrice        = itemView.findViewById<TextView>(R.id.tvPrice)
        val tvQuantity        = itemView.findViewById<TextView>(R.id.tvQuantity)
        val rootLayout = itemView.findViewById<MaterialCardView>(R.id.root_layout)
    }
}
