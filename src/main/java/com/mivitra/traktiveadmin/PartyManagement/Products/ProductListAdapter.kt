/*
 * Shows a list of ModelProduct rows as product_items cards in a RecyclerView, with name, status, a
 * rupee-prefixed price and a round image loaded through Glide. A tap on a card goes to the
 * ProductClickListener given to setItemListener, along with the product id and its model. With no
 * listener set, taps do nothing. filterList swaps in a whole new list and rebinds every row.
 * ViewHolder looks up a row's views once, so binding only assigns text and images.
 */
package com.mivitra.traktiveadmin.PartyManagement.Products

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
import com.mivitra.traktiveadmin.PartyManagement.Products.ProductDetails.ProductDetailsActivity
import com.mivitra.traktiveadmin.R

/**
 * context is the Context passed to Glide. items is a public var that getItemCount and
 * onBindViewHolder read on each call, so whatever list it holds is what gets shown.
 */
class ProductListAdapter(
        internal var context: Context,
        var items: List<ModelProduct>) : RecyclerView.Adapter<ProductListAdapter.ViewHolder>() {

    /**
     * Stays null until setItemListener runs, so taps before then are dropped by the ?. calls.
     */
    private var listener: ProductClickListener? = null

    fun setItemListener(listener: ProductClickListener) {
        this.listener = listener
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductListAdapter.ViewHolder {
        // attachToRoot is false because the RecyclerView adds the row view itself. Passing parent
        // still lets the layout params of product_items apply.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.product_items, parent, false)
        return ProductListAdapter.ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ProductListAdapter.ViewHolder, position: Int) {
        // position falls in 0 until items.size because getItemCount reports items.size.
        val model = items[position]
        holder.tvName.text = model.name
        holder.tvStatus.text = model.status
        // price is a String joined as is, with no number formatting: "250" shows as "₹250" and an
        // empty price shows as "₹".
        holder.tvPrice.text="₹"+model.price
        // ic_launcher shows while the image loads, and circleCrop trims the loaded image to a
        // circle. Because a recycled holder's ImageView gets a new load here, the old row's image
        // is replaced.
        Glide.with(context).load(model.product_image).placeholder(R.mipmap.ic_launcher)
                .circleCrop()
                .into(holder.logo)

        // listener is read when the tap happens, not at bind time, so setting the listener after
        // rows are bound still reaches those rows.
        holder.rootLayout.setOnClickListener {
            listener?.onItemEditClick(model.product_id, model)

        }
    }

    private fun showCustomDialog(position: Int, holder: ProductListAdapter.ViewHolder, model: ModelProduct) {
        val customDialog = Dialog(context)
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        customDialog.setCancelable(false)

        // set content view to the dialog
        customDialog.setContentView(R.layout.custom_list_dialog)

        val btnCancel = customDialog.findViewById<View>(R.id.cancel_button) as Button
        val tv_heading = customDialog.findViewById<View>(R.id.tv_heading) as TextView
        val tv1 = customDialog.findViewById<View>(R.id.tv1) as TextView
        val tv2 = customDialog.findViewById<View>(R.id.tv2) as TextView
        val tv3 = customDialog.findViewById<View>(R.id.tv3) as TextView
        val tv4 = customDialog.findViewById<View>(R.id.tv4) as TextView
        tv_heading.text = context.getString(R.string.options)
        tv1.text = context.getString(R.string._view)
        tv2.text = context.getString(R.string.edit)
        tv3.text = context.getString(R.string.delete)
        tv4.visibility = View.GONE
        tv1.setOnClickListener {
            customDialog.dismiss()


            val intent = Intent(context, ProductDetailsActivity::class.java)
            intent.putExtra("product_id", model.product_id)
            context.startActivity(intent)
        }

        tv2.setOnClickListener {
            customDialog.dismiss()
            listener?.onItemEditClick(model.product_id, model)
        }

        tv3.setOnClickListener {
            AlertDialog.Builder(context)
                    .setTitle("Delete")
                    .setMessage("Are you sure you want to delete?.")
                    .setPositiveButton("Ok"
                    ) { arg0, arg1 ->
                        listener?.onItemRemoveClick(model.product_id, position)
                        arg0.dismiss()
                    }.setNegativeButton("Cancel"
                    ) { dialog, which -> dialog.dismiss() }.setIcon(R.mipmap.ic_launcher)
                    .setCancelable(true).show()

            customDialog.dismiss()
        }
        btnCancel.setOnClickListener {
            customDialog.dismiss()
        }

        customDialog.show()
    }

    /**
     * This count has to match the list that onBindViewHolder indexes, which is why filterList
     * changes items and then notifies.
     */
    override  fun getItemCount(): Int {
        return items.size
    }

    fun filterList(filterlist: MutableList<ModelProduct>)
    {
        // The caller's list is kept by reference, not copied. Later changes the caller makes to
        // filterlist change what the adapter reads.
        items=filterlist

        // No diff is computed, so every visible row is rebound, whatever changed.
        notifyDataSetChanged()
    }


    /**
     * Each field is looked up once when the holder is created, so the ids in product_items must
     * match these.
     */
    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val tvPrice: TextView = itemView.findViewById(R.id.tvPrice)

        val tvStatus: TextView = itemView.findViewById(R.id.tvStatus)

        val logo: ImageView = itemView.findViewById(R.id.logo)
        val rootLayout: MaterialCardView = itemView.findViewById(R.id.root_layout)
    }
}
