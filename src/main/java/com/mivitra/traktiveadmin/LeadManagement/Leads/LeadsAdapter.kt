/*
 * Binds ModelLeads rows into party_items cards that show the name, status, code and a round image.
 * Tapping a card opens LeadDetailsActivity with that row's lead_id. LeadsActivity creates it with
 * the full list and later swaps in filtered lists through filterList.
 */
package com.mivitra.traktiveadmin.LeadManagement.Leads

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.mivitra.traktiveadmin.LeadManagement.Leads.LeadDetails.LeadDetailsActivity
import com.mivitra.traktiveadmin.R

/**
 * The items list is replaced as a whole by filterList; the adapter never edits the list it holds.
 */
class LeadsAdapter(internal var context: Context, private var items: List<ModelLeads>) :
    RecyclerView.Adapter<LeadsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeadsAdapter.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.party_items, null)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]

        holder.tvName.text = item.lead_name
        holder.tvStatus.text = item.lead_status
        holder.tvCode.text = item.lead_code

        // The launcher icon shows while lead_image loads, and the loaded image is cropped to a
        // circle.
        Glide.with(context).load(item.lead_image)
            .placeholder(R.mipmap.ic_launcher)
            .circleCrop()
            .into(holder.logo)

        // The click listener captures this row's item, so the lead_id sent is the one bound at
        // this position.
        holder.rootLayout.setOnClickListener(View.OnClickListener { v: View? ->
            val intent = Intent(context, LeadDetailsActivity::class.java)
            intent.putExtra("lead_id", item.lead_id)
            context.startActivity(intent)
        })
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rootLayout: MaterialCardView = itemView.findViewById(R.id.root_layout)
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val tvStatus: TextView = itemView.findViewById(R.id.tvStatus)
        val tvCode: TextView = itemView.findViewById(R.id.tvCode)
        val logo: ImageView = itemView.findViewById(R.id.logo)
    }

    /**
     * Swaps in the new list and redraws every row, because notifyDataSetChanged reports no finer
     * detail about what changed.
     */
    fun filterList(filterlist: ArrayList<ModelLeads>) {
        items = filterlist
        notifyDataSetChanged()
    }
}
