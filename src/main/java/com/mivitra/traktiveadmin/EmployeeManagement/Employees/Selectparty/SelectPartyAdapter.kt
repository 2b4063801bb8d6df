/*
 * Binds each party's name, and a checkbox taken from its checked flag, and toggles both on click.
 * Ticked models are kept in selectedList, and the whole list is handed to the listener after every
 * click. The adapter reads from the list it was given by reference, so rows the activity appends
 * to that list appear once it is notified.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Employees.Selectparty

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.mivitra.traktiveadmin.EmployeeManagement.Employees.SelectPartyListener
import com.mivitra.traktiveadmin.R

class SelectPartyAdapter(
    internal var context: Context,
    private var items: List<ModelSelectedParty>,

) : RecyclerView.Adapter<SelectPartyAdapter.ViewHolder?>() {

    private var listener: SelectPartyListener? = null
    /**
     * Starts empty for each adapter and is not filled from models whose checked flag is already
     * true; only clicks add or remove entries.
     */
    var selectedList:MutableList<ModelSelectedParty> = mutableListOf()

    fun setItemListener(listener: SelectPartyListener) {
        this.listener = listener
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val cb: CheckBox = itemView.findViewById(R.id.cb)
        val rootLayout: MaterialCardView = itemView.findViewById(R.id.root_layout)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.select_party_items, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = items[position]

        holder.tvName.text = model.party_name


        if (!model.checked)
        {
            holder.cb.isChecked = false
        }
        else
        {
            holder.cb.isChecked = true
        }

        // Decides from model.checked rather than from the box's own state, then sets the box to
        // match; model and items[position] are the same object.
        holder.cb.setOnClickListener {

            if(!model.checked)
            {
                holder.cb.isChecked = true
                selectedList.add(model)
                items[position].checked = true
            }
            else
            {
                holder.cb.isChecked = false
                selectedList.remove(model)
                items[position].checked = false
            }

            if (listener != null){
                listener?.onPartyClick(selectedList,position,model.party_id)
            }
        }


    }

    override fun getItemCount(): Int {
        return items.size
    }

}
