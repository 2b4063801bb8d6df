/*
 * Shows one row per ModelSelectedProduct with a checkbox, editable price and minimum rate, and
 * quantity steppers, and writes user changes back into the same model objects held in items.
 * Checking a row reveals its controls, sets the quantity (to "1" outside edit mode), computes
 * subtotal as price times quantity and reports the click through onProductClick. Stepper and price
 * changes update quantity, min_rate, price and subtotal on the model, and quantity or price
 * changes pass the whole list to updateQuantity or updatePrice. Each bind detaches the holder's
 * previous price watcher before filling the row and attaches a new one afterwards.
 */
package com.mivitra.traktiveadmin.PartyManagement.Orders.SelectProduct

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.SelectEmpList.ProductSelectListener

/**
 * When edit is true, toggling the checkbox keeps the stored quantity instead of resetting it to
 * "1" or "0", and the stored quantity is shown on every bind.
 */
class SelectProductAdapter (internal var context: Activity, var items: MutableList<ModelSelectedProduct>, private val edit: Boolean): RecyclerView.Adapter<SelectProductAdapter.ViewHolder>() {

    /**
     * Callbacks are skipped while this is null.
     */
    var listener: ProductSelectListener? = null

    fun setItemListener(listener: ProductSelectListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.select_product_items, null))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val product = items[position]
        // Without this, the setText calls below would fire the watcher left from the product this
        // recycled holder showed before, writing that product's price.
        holder.priceWatcher?.let { holder.tvPrice.removeTextChangedListener(it) }

        holder.tvName.text = product.name
        // The model stores the bare number; every reader strips the rupee sign again before
        // parsing.
        holder.tvPrice.setText("\u20B9" + product.price)
        holder.tvMinRate.setText("\u20B9" + product.min_rate)

        if (edit || product.checked) {
            // In edit mode, or for a checked product, the stored quantity is shown; otherwise the
            // view keeps whatever text it already holds.
            holder.tvQuantity.text = product.quantity
        }

        // Both branches set every control, because a recycled view keeps the visibility and
        // enabled state of the row it showed before.
        if (!product.checked) {
            holder.cb.isChecked = false
            holder.cl.visibility = View.INVISIBLE
            holder.cl2.visibility = View.INVISIBLE
            holder.tvPrice.isEnabled = false
            holder.tvMinRate.isEnabled = false
        } else {
            holder.cb.isChecked = true
            holder.cl.visibility = View.VISIBLE
            holder.cl2.visibility = View.VISIBLE
            holder.tvPrice.isEnabled = true
            holder.tvMinRate.isEnabled = true
        }

        // The handler checks product.checked at click time, so one listener both selects and
        // deselects.
        holder.cb.setOnClickListener {
            if (!product.checked) {//select
                holder.cl.visibility = View.VISIBLE
                holder.cl2.visibility = View.VISIBLE
                holder.tvPrice.isEnabled = true
                holder.tvMinRate.isEnabled = true

                if(!edit) {
                    product.quantity = "1"
                }
                holder.tvQuantity.text = product.quantity
                holder.cb.isChecked = true

                // Price and quantity must parse as Double and Int; for example price "250" and
                // quantity "1" give subtotal "250.0".
                val subTotal = (product.price!!.toDouble() * product!!.quantity!!.toInt()).toString()
                product!!.subtotal = subTotal
                items[position].checked = true
            } else {
                holder.cl.visibility = View.INVISIBLE
                holder.cl2.visibility = View.INVISIBLE
                holder.tvPrice.isEnabled = false
                holder.tvMinRate.isEnabled = false
                if(!edit) {
                    product.quantity = "0"
                }
                holder.cb.isChecked = false
                items[position].checked = false
            }

            if (listener != null) {
                // The listener gets the full list and the clicked position, not only the product.
                listener!!.onProductClick(items, position, product.product_id!!)
            }
        }

        holder.ivPlus2.setOnClickListener {
            if (product.checked) {
                // The current rate is read from the field text, not the model; "₹100.0" becomes
                // 101.0 and is stored as "101.0". Minus has no lower bound.
                val minRate = holder.tvMinRate.text.toString().replace("\u20B9","").toDouble()+1
                product!!.min_rate=minRate.toString()
                holder.tvMinRate.setText("\u20B9" + minRate)
            }
        }


        holder.ivMinus2.setOnClickListener {
            if (product.checked) {
                val minRate = holder.tvMinRate.text.toString().replace("\u20B9","").toDouble()-1
                product!!.min_rate=minRate.toString()
                holder.tvMinRate.setText("\u20B9" + minRate)
            }

        }

        holder.ivPlus.setOnClickListener {
            if (product.checked) {
                // This local shadows the adapter's items list, hence this.items below.
                val items = holder.tvQuantity.text.toString().toInt() + 1

                holder.tvQuantity.setText(items.toString())

                // For example, price "250" and a new quantity of 3 give subtotal 750.0.
                val subTotal = product.price!!.toDouble()*items

                product!!.quantity = items.toString()
                product!!.subtotal = subTotal.toString()

                this.items[position] = product

                listener?.updateQuantity(this.items)
            }
        }

        holder.ivMinus.setOnClickListener {
            if (product.checked) {
                var items = holder.tvQuantity.text.toString().toInt()

                // The quantity stops at 1; only unchecking the row sets it to "0".
                if (items > 1) {
                    items = holder.tvQuantity.text.toString().toInt() - 1

                    holder.tvQuantity.setText(items.toString())

                    val subTotal = product.price!!.toDouble()*items


                    product!!.quantity = items.toString()
                    product!!.subtotal = subTotal.toString()

                    this.items[position] = product
                    listener?.updateQuantity(this.items)
                }
            }
        }

        val priceWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Empty text and unchecked rows are ignored; the watcher is detached while
                // onBindViewHolder sets the text, so binding itself does not trigger this.
                if (s != null && s.length > 0 && product.checked) {
                    val price = holder.tvPrice.text.toString().replace("\u20B9","")
                    if (price.trim().isNotEmpty()) {
                        val newPrice = price.toDouble()

                        val minRate = holder.tvMinRate.text.toString().replace("\u20B9","")
                        val minimumRate = minRate.toDouble()

                        // A lower price shows an alert and leaves the model's price and subtotal
                        // unchanged; with a minimum rate of 100, typing "150" alerts at "1" and
                        // "15" before accepting "150".
                        if (newPrice < minimumRate) {
                            Constants.showAlert(context, "Price should be more than minimum rate which is  \u20B9" + minRate)
                        } else {
                            product.price = newPrice.toString()
                            // The subtotal uses the model's quantity, not the quantity field text.
                            val subTotal = (product.price!!.toDouble() * product!!.quantity!!.toInt()).toString()
                            product.subtotal = subTotal

                            items[position] = product

                            if (listener != null) {
                                listener!!.updatePrice(items)
                            }
                        }

                    }
                }
            }
        }
        // Kept so the next bind of this holder can remove it first.
        holder.priceWatcher = priceWatcher
        holder.tvPrice.addTextChangedListener(priceWatcher)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun filterList(filterlist: ArrayList<ModelSelectedProduct>) {
        // The adapter now holds the caller's list itself, so later position writes and model
        // changes show up in that list.
        items = filterlist
        notifyDataSetChanged()
    }

    /**
     * Views are looked up once per holder, and priceWatcher is the watcher currently attached to
     * tvPrice.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName = itemView.findViewById<TextView>(R.id.tvName)
        val tvPrice = itemView.findViewById<TextInputEditText>(R.id.tvPrice)
        val tvMinRate = itemView.findViewById<TextInputEditText>(R.id.tvMinRate)
        val cb = itemView.findViewById<CheckBox>(R.id.cb)
        val rootLayout = itemView.findViewById<MaterialCardView>(R.id.root_layout)
        val tvQuantity = itemView.findViewById<TextView>(R.id.tvQuantity)
        val ivPlus = itemView.findViewById<ImageView>(R.id.ivPlus)
        val ivMinus = itemView.findViewById<ImageView>(R.id.ivMinus)
        val cl = itemView.findViewById<LinearLayout>(R.id.cl)
        val ivMinus2 = itemView.findViewById<ImageView>(R.id.ivMinus2)
        val ivPlus2 = itemView.findViewById<ImageView>(R.id.ivPlus2)
        val cl2 = itemView.findViewById<LinearLayout>(R.id.cl2)
        var priceWatcher: TextWatcher? = null
    }
}
