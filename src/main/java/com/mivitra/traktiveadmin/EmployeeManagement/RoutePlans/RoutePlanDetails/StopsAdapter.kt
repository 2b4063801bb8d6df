/*
 * Binds the decoded stop list to the detail screen's RecyclerView, one stop_items row per
 * ModelLocation showing its location text. The holder looks up its views once when the row is
 * inflated, so each bind only sets text.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.RoutePlans.RoutePlanDetails

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView
import com.mivitra.traktiveadmin.PartyManagement.Locations.ModelLocation
import com.mivitra.traktiveadmin.R

class StopsAdapter(  internal var context: Context, private var dataList: List<ModelLocation>) :
    RecyclerView.Adapter<StopsAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.stop_items, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // position always lies in 0 until dataList.size, because getItemCount reports that size.
        holder.tvName.text = dataList[position].location

            }

    override fun getItemCount(): Int = dataList.size

    /**
     * Each holder is created once per inflated row and reused as RecyclerView recycles rows.
     */
    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val rootLayout: MaterialCardView = itemView.findViewById(R.id.root_layout)



    }

}
