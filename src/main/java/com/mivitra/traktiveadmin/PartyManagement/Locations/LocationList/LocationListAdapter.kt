/*
 * Shows a list of locations in a RecyclerView. Each row shows the location name and a circular
 * location icon. A tap on a row is passed to the optional listener as an edit request with that
 * row's location. The caller supplies the list at construction and can swap it later through
 * filterList, which redraws every row.
 */
package com.mivitra.traktiveadmin.PartyManagement.Locations.LocationList

import android.app.Activity
import android.app.Dialog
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
import com.mivitra.traktiveadmin.PartyManagement.Locations.ModelLocation
import com.mivitra.traktiveadmin.R

class LocationListAdapter(
    internal var context: Activity,
    var items: List<ModelLocation>
) : RecyclerView.Adapter<LocationListAdapter.ViewHolder>() {

    /**
     * Stays null until setItemListener is called, and the safe calls below ignore taps until then.
     */
    private var listener: LocationClickListener? = null
    fun setItemListener(listener: LocationClickListener) {
        this.listener = listener
    }

    /**
     * Looks up the row's three views once, when the holder is created, so binding a row does not
     * search the layout again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvLocation: TextView = itemView.findViewById(R.id.tvLocation)
        val logo: ImageView = itemView.findViewById(R.id.logo)
        val rootLayout: MaterialCardView = itemView.findViewById(R.id.root_layout)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Uses attachToRoot false because RecyclerView attaches the row itself, while the parent
        // still supplies the layout params.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.location_items, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = items[position]
        holder.tvLocation.text = data.location

        // Every row loads the same drawable, cropped to a circle. Glide is given the Activity, so
        // the load follows that activity's lifecycle.
        Glide.with(context).load(R.drawable.location).circleCrop().into(holder.logo)

        // Sets the listener again on every bind, so a recycled row reports the location it shows
        // now and not the one it showed before.
        holder.rootLayout.setOnClickListener {
            listener?.onItemEditClick(data.loc_id, data)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    private fun showCustomDialog(position: Int, holder: ViewHolder, model: ModelLocation) {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.custom_list_dialog)
        val cancelButton = dialog.findViewById<View>(R.id.cancel_button) as Button
        val tvHeading = dialog.findViewById<View>(R.id.tv_heading) as TextView
        val tv1 = dialog.findViewById<View>(R.id.tv1) as TextView
        val tv2 = dialog.findViewById<View>(R.id.tv2) as TextView
        val tv3 = dialog.findViewById<View>(R.id.tv3) as TextView
        val tv4 = dialog.findViewById<View>(R.id.tv4) as TextView

        tvHeading.text = context.getString(R.string.options)
        tv1.text = context.getString(R.string._view)
        tv2.text = context.getString(R.string.edit)
        tv3.text = context.getString(R.string.delete)
        tv4.visibility = View.GONE
        tv1.visibility = View.GONE

        tv2.setOnClickListener {
            dialog.dismiss()
            listener?.onItemEditClick(model.loc_id, model)
        }

        tv3.setOnClickListener {
            AlertDialog.Builder(context)
                .setTitle("Delete")
                .setMessage("Are you sure you want to delete?.")
                .setPositiveButton("Ok") { di, _ ->
                    listener?.onItemRemoveClick(model.loc_id, position)
                    di.dismiss()
                }
                .setNegativeButton("Cancel") { di, _ -> di.dismiss() }
                .setIcon(R.mipmap.ic_launcher)
                .setCancelable(true)
                .show()
            dialog.dismiss()
        }
        cancelButton.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()

    }

    /**
     * Keeps a reference to the list it is given instead of a copy. notifyDataSetChanged redraws
     * all rows because no difference between the old and new lists is worked out.
     */
    fun filterList(filterlist: MutableList<ModelLocation>) {
        items = filterlist
        notifyDataSetChanged()
    }
}
