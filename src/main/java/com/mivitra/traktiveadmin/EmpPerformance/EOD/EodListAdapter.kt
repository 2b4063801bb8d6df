/*
 * Binds a list of ModelEOD records to cards that show the employee name, status and date, with the
 * same circular-cropped icon on every card. Tapping a card reports the record's eod_id to an
 * EodClickListener, which is set separately and may be absent, in which case taps do nothing.
 * filterList replaces the whole backing list and redraws every row.
 */
package com.mivitra.traktiveadmin.EmpPerformance.EOD

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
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

class EodListAdapter (internal var context: Context, var items:List<ModelEOD>)  : RecyclerView.Adapter<EodListAdapter.ViewHolder>(){

    /**
     * Stays null until setItemListener is called; every callback uses a safe call, so taps made
     * before then are ignored.
     */
    private var listener: EodClickListener?=null
    fun setItemListener(listener: EodClickListener){
        this.listener=listener
    }


    /**
     * Looks up the five child views once per inflated row, so binding a recycled row does not
     * search the view hierarchy again.
     */
    class ViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView){
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val tvDate: TextView = itemView.findViewById(R.id.tvDate)
        val tvStatus: TextView = itemView.findViewById(R.id.tvStatus)
        val logo: ImageView = itemView.findViewById(R.id.logo)
        val rootLayout: MaterialCardView = itemView.findViewById(R.id.root_layout)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
       return  ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.eod_items,null))
    }

    /**
     * Each bind sets a fresh click listener that captures this position's model, so a recycled
     * holder reports the eod_id of the record it now shows, not the one it showed before.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = items[position]
        holder.tvName.text = model.emp_name
        holder.tvStatus.text = model.status
        holder.tvDate.text = model.eod_date
        // The drawable is the same for every row; reloading it through Glide replaces whatever
        // image the recycled ImageView held.
        Glide.with(context).load(R.drawable.eod).circleCrop().into(holder.logo)
        holder.rootLayout.setOnClickListener {
            listener?.onItemDetailClick(model.eod_id)
        }
    }

    /**
     * Builds an options dialog from custom_list_dialog that shows only the View and Delete
     * entries, because tv2 and tv4 are hidden; setCancelable(false) means it closes only through
     * one of its own buttons.
     */
    private fun showCustomDialog(position: Int,holder: ViewHolder,model:ModelEOD){
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.custom_list_dialog)
        val cancelButton= dialog.findViewById(R.id.cancel_button) as Button
        val heading = dialog.findViewById(R.id.tv_heading) as TextView
        val tv1=dialog.findViewById(R.id.tv1) as TextView
        val tv2=dialog.findViewById(R.id.tv2) as TextView
        val tv3=dialog.findViewById(R.id.tv3) as TextView
        val tv4=dialog.findViewById(R.id.tv4) as TextView
        heading.text=context.getString(R.string.options)
        tv1.text=context.getString(R.string._view)
        tv2.text=context.getString(R.string.edit)
        tv3.text=context.getString(R.string.delete)
        tv4.visibility=View.GONE
        tv2.visibility=View.GONE

        tv1.setOnClickListener {
            dialog.dismiss()
            listener?.onItemDetailClick(model.eod_id)
        }


        // Delete opens a second, confirming dialog and closes the options dialog straight away;
        // onItemRemoveClick fires only on Ok, with the eod_id and the position captured when the
        // options dialog was built.
        tv3.setOnClickListener {
            AlertDialog.Builder(context)
                .setTitle("Delete")
                .setMessage("Are you sure you want to delete?.")
                .setPositiveButton("Ok", DialogInterface.OnClickListener { dialogInterface, i ->
                    listener?.onItemRemoveClick(model.eod_id,position)
                    dialogInterface.dismiss()
                })
                .setNegativeButton("Cancel",
                    DialogInterface.OnClickListener { dialogInterface, i ->
                        // Cancel the Dialog
                        dialogInterface.dismiss()
                    })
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
     * The count follows whichever list filterList last installed.
     */
    override fun getItemCount(): Int {
       return items.size
    }

    /**
     * Keeps a reference to the given list rather than a copy; notifyDataSetChanged rebinds every
     * visible row because no per-item difference is computed.
     */
    fun filterList(filterlist: ArrayList<ModelEOD>) {
        // replace the shown items with the filtered list
        items = filterlist
        // below line is to notify our adapter
        // as change in recycler view data.
        notifyDataSetChanged()
    }

}
