/*
 * Binds a list of ModelSignup admins to card rows. Tapping a row builds a dialog that offers edit
 * and delete for that admin. Edit goes straight to the AdminClickListener. Delete first asks for
 * confirmation in an AlertDialog, then passes the admin_id and the bound position. setItemListener
 * must be called before any tap for either action to reach anything. filterList swaps the backing
 * list and redraws every row.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Admins

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.NonNull
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.google.gson.Gson
import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.SignUp.ModelSignup

/**
 * Shows one row per admin; tapping a row opens the options dialog for that admin.
 */
class AdminsListAdapter(internal var context: Context, private var items: List<ModelSignup>) :
    RecyclerView.Adapter<AdminsListAdapter.ViewHolder>() {
    /**
     * Null until setItemListener is called; both dialog actions check it and do nothing beyond
     * closing dialogs while it is unset.
     */
    private var listener: AdminClickListener? = null

    fun setItemListener(listener: AdminClickListener) {
        this.listener = listener
    }

    @NonNull
    override fun onCreateViewHolder(@NonNull parent: ViewGroup, viewType: Int): ViewHolder {
        // The row is inflated with a null parent, so the layout_ attributes on the root of
        // user_items are not applied against the RecyclerView.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.user_items, null)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(@NonNull holder: ViewHolder, position: Int) {
        val dataModel = items[position]
        holder.tvName.text = dataModel.admin_name
        holder.tvStatus.text = dataModel.admin_status
        // A code that is empty or only whitespace, such as "  ", shows as "NA"; any other code is
        // shown as stored, untrimmed.
        if (dataModel.code.trim().length == 0) {
            holder.tvCode.text = "NA"
        } else {
            holder.tvCode.text = dataModel.code
        }
        // Every row loads the same bundled drawable, cropped to a circle; the model's
        // profile_pic_url is not used here.
        Glide.with(context).load(R.drawable.parties).circleCrop().into(holder.logo)
        // Tapping a row opens its options dialog, which hands edit and delete to the listener.
        holder.rootLayout.setOnClickListener {
            // position is captured when the row is bound, and that value is what onItemRemoveClick
            // later receives.
            showCustomDialog(position, holder, dataModel)
        }
    }

    private fun showCustomDialog(
        position: Int,
        @NonNull holder: ViewHolder,
        model: ModelSignup
    ) {
        // Reads the logged-in admin, stored as JSON under "login_user_data", to compare against
        // the tapped row.
        val prf = Constants.getPrefs(context)
        val jsonUser = prf!!.getString("login_user_data", "")!!
        val data: ModelSignup = Gson().fromJson(jsonUser, ModelSignup::class.java)
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Back press and outside taps do not close this dialog; only Cancel, Edit or Delete
        // dismiss it.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.custom_list_dialog)
        val dialogButton: Button = dialog.findViewById<Button>(R.id.cancel_button)
        val tvHeading: TextView = dialog.findViewById<TextView>(R.id.tv_heading)
        val tv1: TextView = dialog.findViewById<TextView>(R.id.tv1)
        val tv2: TextView = dialog.findViewById<TextView>(R.id.tv2)
        val tv3: TextView = dialog.findViewById<TextView>(R.id.tv3)
        val tv4: TextView = dialog.findViewById<TextView>(R.id.tv4)
        tvHeading.text = context.getString(R.string.options)
        tv1.text = "Edit"
        // The logged-in admin is not offered the delete option for their own entry
        if (data.admin_id == model.admin_id) {
            tv3.visibility = View.GONE
        }
        tv3.text = context.getString(R.string.delete)
        // Of the four option rows in custom_list_dialog, only tv1 (Edit) and tv3 (Delete) stay in
        // use.
        tv4.visibility = View.GONE
        tv2.visibility = View.GONE
        tv1.setOnClickListener { v: View? ->
            dialog.dismiss()
            if (listener != null) {
                // The options dialog is already dismissed when the listener receives the id and
                // the full model.
                listener!!.onItemEditClick(model.admin_id, model)
            }
        }
        tv3.setOnClickListener { v: View? ->
            AlertDialog.Builder(context)
                .setTitle("Delete")
                .setMessage("Are you sure you want to delete?.")
                .setPositiveButton("Ok") { dialogInterface, i ->
                    if (listener != null) {
                        // Removal is left to the listener; this adapter's own list is not changed
                        // here.
                        listener!!.onItemRemoveClick(model.admin_id, position)
                    }
                    dialogInterface.dismiss()
                }
                .setNegativeButton("Cancel") { dialogInterface, i -> dialogInterface.dismiss() }
                .setIcon(R.mipmap.ic_launcher)
                .setCancelable(true)
                .show()
            // The options dialog closes as soon as the confirmation appears, so Cancel in the
            // confirmation returns to the list rather than to the options.
            dialog.dismiss()
        }
        dialogButton.setOnClickListener { v: View? -> dialog.dismiss() }
        dialog.show()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Keeps the given list reference rather than copying it, and notifyDataSetChanged rebinds
     * every row.
     */
    fun filterList(filterlist: ArrayList<ModelSignup>) {
        items = filterlist
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView
        val tvCode: TextView
        val tvStatus: TextView
        val logo: ImageView
        val rootLayout: MaterialCardView

        /**
         * Views are looked up once per holder so binding does not repeat findViewById; the casts
         * throw if an id refers to another view type.
         */
        init {
            tvName = itemView.findViewById<View>(R.id.tvName) as TextView
            tvCode = itemView.findViewById<View>(R.id.tvCode) as TextView
            tvStatus = itemView.findViewById<View>(R.id.tvStatus) as TextView
            logo = itemView.findViewById<View>(R.id.logo) as ImageView
            rootLayout = itemView.findViewById<View>(R.id.root_layout) as MaterialCardView
        }
    }
}
