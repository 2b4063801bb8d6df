/*
 * Shows the party-management tiles from a list of DashboardModel entries and starts a different
 * list screen for each tapped tile. It follows the same pattern as the lead tiles: one shared row
 * layout, a holder that caches its views, and a click handler chosen by the row's position. The
 * six destinations are fixed to positions 0 to 5, so items must be supplied in that order, and
 * adding or reordering a tile means changing the when-branches too.
 */
package com.mivitra.traktiveadmin.Dashboard

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.mivitra.traktiveadmin.PartyManagement.Collections.CollectionsMainActivity
import com.mivitra.traktiveadmin.PartyManagement.Locations.LocationList.LocationListActivity
import com.mivitra.traktiveadmin.PartyManagement.Orders.OrderListActivity
import com.mivitra.traktiveadmin.PartyManagement.Parties.PartyListActivity
import com.mivitra.traktiveadmin.PartyManagement.Products.ProductListActivity
import com.mivitra.traktiveadmin.PartyManagement.Returns.ReturnsListActivity
import com.mivitra.traktiveadmin.R

class PartyMgmtAdapter(internal var context: Context, private val items: ArrayList<DashboardModel>) : RecyclerView.Adapter<PartyMgmtAdapter.ViewHolder>() {

    /**
     * Views are looked up in property initialisers when each row is inflated, so every id must
     * exist in dashboard_recycler_items or construction fails.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val item_text: TextView = itemView.findViewById(R.id.textView)
        val root_layout: ConstraintLayout = itemView.findViewById(R.id.root_layout)
        val imageView: ImageView = itemView.findViewById(R.id.imageView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.dashboard_recycler_items, null)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.item_text.text = items[position].title
        holder.imageView.setImageResource(items[position].image)

        // The listener is set again on each bind, replacing the one from the row's previous use.
        holder.root_layout.setOnClickListener {

            // Position 0 opens locations, 1 parties, 2 products, 3 orders, 4 returns and 5
            // collections; none of these intents carries extras.
            when (position) {
                0 -> {
                    val intent = Intent(context, LocationListActivity::class.java)
                    context.startActivity(intent)
                }
                1 -> {
                    val intent = Intent(context, PartyListActivity::class.java)
                    context.startActivity(intent)
                }
                2 -> {
                    val intent = Intent(context, ProductListActivity::class.java)
                    context.startActivity(intent)
                }
                3 -> {
                    val intent = Intent(context, OrderListActivity::class.java)
                    context.startActivity(intent)
                }
                4 -> {
                    val intent = Intent(context, ReturnsListActivity::class.java)
                    context.startActivity(intent)
                }
                5 -> {
                    val intent = Intent(context, CollectionsMainActivity::class.java)
                    context.startActivity(intent)
                }
                else -> print("I don't know anything about it")
            }

        }


    }

    /**
     * The tile count comes straight from items.
     */
    override fun getItemCount(): Int {
        return items.size
    }
}
