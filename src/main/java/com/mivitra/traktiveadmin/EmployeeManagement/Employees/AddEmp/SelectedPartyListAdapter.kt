/*
 * Shows the selected parties in a RecyclerView, each row with the party name, a shared circular
 * party icon and a delete icon. The delete icon is made visible only when fromAddEmp is true. A
 * short tap on it shows a hint toast, and a long press passes the row position to the
 * PartyRemoveListener registered through setItemListener. The adapter itself never changes items
 * or notifies the RecyclerView.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Employees.AddEmp

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.mivitra.traktiveadmin.EmployeeManagement.Employees.PartyRemoveListener
import com.mivitra.traktiveadmin.EmployeeManagement.Employees.Selectparty.ModelSelectedParty
import com.mivitra.traktiveadmin.R

class SelectedPartyListAdapter(
    internal var context: Context,
    private val items: List<ModelSelectedParty>,
    private val fromAddEmp: Boolean

) : RecyclerView.Adapter<SelectedPartyListAdapter.ViewHolder>() {


    /**
     * This is optional; while it is unset, long presses are still consumed but remove nothing.
     */
    private var listener: PartyRemoveListener? = null
    fun setItemListener(listener: PartyRemoveListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v =
            LayoutInflater.from(parent.context).inflate(R.layout.selected_party_items, parent, false)
        return ViewHolder(v)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val party = items[position]

        holder.tvName.text = party.party_name
        // Every row loads the same drawable, circle-cropped by Glide, whatever the party is.
        Glide.with(context).load(R.drawable.parties).circleCrop()
            .into(holder.logo)
        if (fromAddEmp) {
            holder.ivdelete.visibility = View.VISIBLE
        }
        // Returning true marks the long press as handled, so the click listener below does not
        // also fire.
        holder.ivdelete.setOnLongClickListener {


            if (listener != null) {
                // position is the index passed to this bind, and the lambda keeps that value.
                listener!!.onRemove(position)
            }

            true

        }
        holder.ivdelete.setOnClickListener {
            Toast.makeText(context, "Long Press to delete", Toast.LENGTH_SHORT).show()

        }

    }

    override fun getItemCount(): Int {
        return items.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val logo: ImageView = itemView.findViewById(R.id.logo)
        val ivdelete: ImageView = itemView.findViewById(R.id.ivdelete)
        val rootLayout: MaterialCardView = itemView.findViewById(R.id.root_layout)
    }
}
