/*
 * Shows follow-up records as RecyclerView cards with the lead name, follow-up mode and date, and
 * the same fixed image cropped to a circle. Tapping a card opens the detail screen for that
 * record. The adapter holds a list reference that can be swapped. filterList replaces it and
 * redraws every row, so filtering happens in the caller and only the result is passed in.
 */
package com.mivitra.traktive.LeadManagement.Followups.FollowUpList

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
import com.mivitra.traktive.LeadManagement.Followups.FollowUpDetail.FollowUpDetailsActivity
import com.mivitra.traktive.LeadManagement.Followups.ModelFollowUp
import com.mivitra.traktiveadmin.R

import java.util.ArrayList

class FollowUpsAdapter(
    internal var context: Context,
    private var items: List<ModelFollowUp>
) : RecyclerView.Adapter<FollowUpsAdapter.ViewHolder>() {

    /**
     * Finds the card's views once per inflated row, so each bind only has to set values.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val tvCode: TextView = itemView.findViewById(R.id.tvCode)
        val tvStatus: TextView = itemView.findViewById(R.id.tvStatus)
        val logo: ImageView = itemView.findViewById(R.id.logo)
        val rootLayout: MaterialCardView = itemView.findViewById(R.id.root_layout)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemLayoutView: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.followup_items, parent, false)
        return ViewHolder(itemLayoutView)
    }

    /**
     * The click listener captures this bind's record, so the detail screen gets the follow_up_id
     * of the item the row showed when it was bound.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val up = items.get(position)
        holder.tvName.setText(up.lead_name)
        holder.tvStatus.setText(up.follow_up_mode)
        // The follow-up date is the value shown in tvCode.
        holder.tvCode.setText(up.follow_up_date)
        Glide.with(context)
            .load(R.drawable.parties)
            .circleCrop()
            .into(holder.logo)

        holder.rootLayout.setOnClickListener {
            val intent = Intent(context, FollowUpDetailsActivity::class.java)
            intent.putExtra("follow_up_id", up.follow_up_id)
            context.startActivity(intent)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Stores the given list itself instead of copying it, then reports a full data change because
     * no per-item inserts or removals are worked out. An empty list simply gives zero rows.
     */
    fun filterList(filterlist: ArrayList<ModelFollowUp>) {
        this.items = filterlist
        notifyDataSetChanged()
    }

}
