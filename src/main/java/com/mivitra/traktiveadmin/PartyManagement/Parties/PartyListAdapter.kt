/*
 * Shows parties as RecyclerView cards with name, status, code and a circular image, and passes
 * card taps to a PartyClickListener. Taps do nothing until setItemListener is called, because the
 * click handler reaches the listener through a safe call. filterList swaps the whole backing list
 * and redraws every row. showCustomDialog builds an options dialog with view, edit and delete
 * entries, and delete asks for confirmation before handing the id and position to the listener.
 */
package com.mivitra.traktiveadmin.PartyManagement.Parties

import android.annotation.SuppressLint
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
import com.mivitra.traktiveadmin.PartyManagement.Parties.CreateParty.ModelParty
import com.mivitra.traktiveadmin.PartyManagement.Parties.PartyDetails.PartyDetailsActivity
import com.mivitra.traktiveadmin.R

/**
 * The context loads images through Glide, builds dialogs and starts the details activity; items is
 * the list that rows are read from, and filterList replaces it.
 */
class PartyListAdapter(internal var context: Context, var items: List<ModelParty>) : RecyclerView.Adapter<PartyListAdapter.ViewHolder>() {

    /**
     * Stays null until setItemListener is called.
     */
    private var listener: PartyClickListener? = null

    fun setItemListener(listener: PartyClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ViewHolder(inflater.inflate(R.layout.party_items, null))
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // position indexes the current items, which after filterList is the filtered list rather
        // than the one passed to the constructor.
        val model = items[position]
        holder.tvName.text = model.party_name
        holder.tvStatus.text = model.party_status
        holder.tvCode.text = model.party_code

        //Load the party image, showing the launcher icon as placeholder
        Glide.with(context).load(model.party_image).placeholder(R.mipmap.ic_launcher).circleCrop().into(holder.logo)

        // The lambda captures this bind's model, so a recycled view reports the row it now shows
        // because each bind replaces the previous listener.
        holder.rootLayout.setOnClickListener {
            listener?.onItemEditClick(model.party_id, model)
        }
    }


    /**
     * setCancelable(false) stops back presses and outside taps from closing the dialog, so it
     * closes only through its own entries or the cancel button.
     */
    private fun showCustomDialog(position: Int, holder: ViewHolder, model: ModelParty) {

        val customDialog = Dialog(context)
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        customDialog.setCancelable(false)
        customDialog.setContentView(R.layout.custom_list_dialog)

        val cancelButton = customDialog.findViewById<Button>(R.id.cancel_button)
        val tvHeading = customDialog.findViewById<TextView>(R.id.tv_heading)
        val tv1 = customDialog.findViewById<TextView>(R.id.tv1)
        val tv2 = customDialog.findViewById<TextView>(R.id.tv2)

        val tv3 = customDialog.findViewById<TextView>(R.id.tv3)
        val tv4 = customDialog.findViewById<TextView>(R.id.tv4)

        tvHeading.text = context.getString(R.string.options)
        tv1.text = context.getString(R.string._view)
        tv2.text = context.getString(R.string.edit)
        tv3.text = context.getString(R.string.delete)



        // Only three options are offered, so the fourth slot of the shared layout is hidden.
        tv4.visibility = View.GONE

        tv1.setOnClickListener {
            customDialog.dismiss()
            // The details screen gets only party_id, under the "party_id" key, and not the whole
            // model.
            val intent = Intent(context, PartyDetailsActivity::class.java)
            intent.putExtra("party_id", model.party_id)
            context.startActivity(intent)
        }

        // Edit only closes the dialog; it starts nothing.
        tv2.setOnClickListener {
            customDialog.dismiss()
        }


        // The listener does the delete itself and gets the position, so the caller can remove that
        // row from its list.
        tv3.setOnClickListener {
            AlertDialog.Builder(context)
                .setTitle("Delete")
                .setMessage("Are you sure you want to delete?.")
                .setPositiveButton(
                    "Ok"
                ) { dialog, _ ->
                    listener?.onItemRemoveClick(model.party_id, position)
                    dialog.dismiss()
                }
                .setNegativeButton(
                    "Cancel"
                ) { dialog, _ -> dialog.dismiss() }
                .setIcon(R.mipmap.ic_launcher).setCancelable(true).show()
            // The options dialog closes at once while the confirmation stays open, so Ok and
            // Cancel act on the confirmation alone.
            customDialog.dismiss()
        }


        cancelButton.setOnClickListener { customDialog.dismiss() }
        customDialog.show()


    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Each view is looked up once when the holder is created, and binds reuse it after that.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val tvCode: TextView = itemView.findViewById(R.id.tvCode)
        val tvStatus: TextView = itemView.findViewById(R.id.tvStatus)
        val logo: ImageView = itemView.findViewById(R.id.logo)
        val rootLayout: MaterialCardView = itemView.findViewById(R.id.root_layout)
    }

    fun filterList(filterlist: ArrayList<ModelParty>) {
        // The given list is kept as the same reference, so later changes the caller makes to it
        // show up on the next redraw.
        this.items = filterlist
        notifyDataSetChanged()
    }
}
