/*
 * Shows each collection as a card with party name, rupee amount, date, status and a circular icon,
 * and reports user actions to a CollectionClickListener set through setItemListener. Tapping a
 * card reports an edit with the row's collection id and model. showCustomDialog builds an options
 * dialog whose view, edit and delete entries forward to the same listener; delete does so only
 * after a confirmation. filterList swaps in a new list and redraws every row.
 */
package com.mivitra.traktiveadmin.PartyManagement.Collections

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

class CollectionListAdapter(
    internal var context:Context,
    var items: List<ModelCollection>

):RecyclerView.Adapter<CollectionListAdapter.ViewHolder>() {

    /**
     * Stays null until setItemListener is called; every callback goes through ?., so actions
     * before then do nothing.
     */
    private var listener:CollectionClickListener? = null

    /**
     * Looks up the row views once per inflated item, so binding only assigns values.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val tvName : TextView = itemView.findViewById(R.id.tvName)
        val tvDate : TextView = itemView.findViewById(R.id.tvDate)
        val tvPrice: TextView = itemView.findViewById(R.id.tvPrice)
        val tvStatus: TextView = itemView.findViewById(R.id.tvStatus)
        val logo: ImageView = itemView.findViewById(R.id.logo)
        val rootLayout:MaterialCardView = itemView.findViewById(R.id.root_layout)
    }

    fun setItemListener(listener:CollectionClickListener){
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.collection_items,null)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // items is read at bind time, so after filterList the position indexes into the new list.
        val model = items[position]

        holder.tvName.text = model.party_name
        // The amount appears in its plain toString form after the rupee sign, with no grouping or
        // fixed decimals.
        holder.tvPrice.text = "₹" + model.amount.toString()
        holder.tvDate.text = model.date
        holder.tvStatus.text = model.status


        // Every row loads the same drawable, which Glide crops to a circle.
        Glide.with(context).load(R.drawable.collections).circleCrop()
            .into(holder.logo)

        // A new click handler is set on each bind, so a recycled holder reports the model it was
        // last bound to.
        holder.rootLayout.setOnClickListener {
            listener?.onItemEditClick(model.collection_id,model)
        }
    }

    /**
     * Custom Dialog for MoreOptions
     */

    private  fun showCustomDialog(pos:Int,holder: ViewHolder, model: ModelCollection) {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The dialog is not cancelable, so back presses and outside touches do not close it; only
        // an entry or the cancel button does.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.custom_list_dialog)
        val btCancel = dialog.findViewById<Button>(R.id.cancel_button)
        val heading = dialog.findViewById<TextView>(R.id.tv_heading)
        val tv1 = dialog.findViewById<TextView>(R.id.tv1)
        val tv2 = dialog.findViewById<TextView>(R.id.tv2)
        val tv3 = dialog.findViewById<TextView>(R.id.tv3)
        val tv4 = dialog.findViewById<TextView>(R.id.tv4)

        heading.text = context.getString(R.string.options)

        tv1.text = context.getString(R.string._view)
        tv2.text = context.getString(R.string.edit)
        tv3.text = context.getString(R.string.delete)
        // Only three entries are used, so the fourth row is hidden.
        tv4.visibility = View.GONE

        tv1.setOnClickListener {
            dialog.dismiss()
            listener?.onItemDetailClick(model.collection_id)
        }

        tv2.setOnClickListener {
            dialog.dismiss()
            listener?.onItemEditClick(model.collection_id, model)
        }

        tv3.setOnClickListener {
            // Delete opens a second confirmation. The listener hears about the removal only if Ok
            // is pressed, and it receives the pos given when this dialog was built.
            val builder = AlertDialog.Builder(context)
                .setTitle("Delete")
                .setMessage("Are you sure you want to delete?.")
                .setPositiveButton(
                    "Ok"
                ) { dialogInterface, i ->
                    listener?.onItemRemoveClick(
                        model.collection_id,
                        pos
                    )
                    dialogInterface.dismiss()
                }
                .setNegativeButton(
                    "Cancel"
                ) { dialogInterface, i -> dialogInterface.dismiss() }
                .setIcon(R.mipmap.ic_launcher)
                .setCancelable(true)
                .show()

            // The options dialog closes at once, while the confirmation, which is a separate
            // window, stays open.
            dialog.dismiss()
        }

        btCancel.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The passed list itself becomes items, not a copy. notifyDataSetChanged rebinds every row
     * because no per-item difference is computed.
     */
    fun filterList(filterlist: ArrayList<ModelCollection>) {
        // replace the items with the filtered list
        items = filterlist
        // below line is to notify our adapter
        // as change in recycler view data.
        notifyDataSetChanged()
    }
}
