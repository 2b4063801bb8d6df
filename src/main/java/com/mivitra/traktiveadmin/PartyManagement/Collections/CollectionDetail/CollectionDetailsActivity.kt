/*
 * Shows one collection record, fetched by the id passed in the launching Intent, and lets the user
 * approve, reject, edit or delete it. onCreate hands the id to a CollectionDetailsPresenter that
 * was constructed with this activity as its view. setDetails fills the fields, hides buttons based
 * on the record's user_type and status, and binds each button to the loaded model. Approve, reject
 * and delete go through the presenter, while edit opens EditCollectionActivity and closes this
 * screen. On success the activity sets result code 123 and finishes.
 */
package com.mivitra.traktiveadmin.PartyManagement.Collections.CollectionDetail

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.PartyManagement.Collections.EditCollection.EditCollectionActivity
import com.mivitra.traktiveadmin.PartyManagement.Collections.ModelCollection
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.databinding.ActivityCollectionDetailsBinding

class CollectionDetailsActivity : AppCompatActivity(), CollectionDetailsContract.View {
    lateinit var binding: ActivityCollectionDetailsBinding
    lateinit var mPresenter: CollectionDetailsPresenter
    /**
     * Stays empty until onCreate reads the extra. The buttons use model.collection_id instead.
     */
    var collection_id: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCollectionDetailsBinding.inflate(layoutInflater)
        // The content view must be set before setUpToolbar, because findViewById there searches
        // inside it.
        setContentView(binding.root)
        // The presenter must exist before getDetails below, or the lateinit access would throw.
        mPresenter = CollectionDetailsPresenter(this)
        setUpToolbar()
        // If the extra is missing, toString() on null gives the text "null", which is then sent as
        // the id.
        collection_id = intent.getStringExtra("collection_id").toString()
        mPresenter.getDetails(collection_id)
    }

    private fun setUpToolbar() {
        val toolbar = findViewById<View>(R.id.layout_toolbar)
        val toolbar_title = toolbar.findViewById<TextView>(R.id.toolbar_title)
        val toolbar_back_btn = toolbar.findViewById<ImageView>(R.id.toolbar_back_btn)
        toolbar_title.setText(getString(R.string.collection_details))
        toolbar_back_btn.setOnClickListener {
            finish()
        }
    }

    override fun showLoader() {
        binding.centerLoader.visibility= View.VISIBLE
    }

    override fun hideLoader() {
        binding.centerLoader.visibility= View.GONE
    }

    override fun showError(resId: Int) {
        Constants.showAlert(this@CollectionDetailsActivity, getString(resId))
    }

    override fun setDetails(model: ModelCollection) {
        binding.etParty.setText(model.party_name)
        binding.etAmount.setText(model.amount)
        binding.etDate.setText(model.date)
        binding.etMode.setText(model.mode)
        binding.etNote.setText(model.note)
        binding.etEmpName.setText(model.emp_name)
        binding.etStatus.setText(model.status)
        // The scroll area is revealed only here, once the fields are filled.
        binding.scroll1.visibility=View.VISIBLE


        // Glide loads the image asynchronously, showing the launcher icon until it arrives, and
        // crops it to a circle.
        Glide
            .with(this)
            .load(model.image)
            .placeholder(R.mipmap.ic_launcher)
            .circleCrop()
            .into(binding.imageView);

        // The two checks are independent: an Admin record loses the employee name field and the
        // approve/reject buttons, and an Approved record loses those buttons and Edit. For
        // example, user_type "Admin" with status "Rejected" keeps Edit. Nothing here makes views
        // visible again, so other cases keep the layout's own visibility.
        if (model.user_type == "Admin") {
            binding.empNameTil.visibility = View.GONE
            binding.leaveButtonLayout.visibility = View.GONE
        }
        if (model.status == "Approved") {
            binding.leaveButtonLayout.visibility = View.GONE
            binding.btEdit.visibility = View.GONE
        }

        // These listeners capture this model, so another setDetails call replaces them with
        // listeners bound to the new record.
        binding.btApprove.setOnClickListener {
            mPresenter.approveOrRejectApi(model.collection_id, "Approved", model.emp_id)
        }
        binding.btReject.setOnClickListener {
            mPresenter.approveOrRejectApi(model.collection_id, "Rejected", model.emp_id)
        }
        binding.btEdit.setOnClickListener {
            val intent = Intent(this, EditCollectionActivity::class.java)
            intent.putExtra("collection_id", model.collection_id)
            // The cast requires ModelCollection to be Parcelable, or it throws when Edit is
            // tapped. finish() below removes this screen from the back stack.
            intent.putExtra("model", model as Parcelable)
            startActivity(intent)
            finish()
        }

        // Deletion runs only on Ok. Cancel, back or tapping outside just dismisses, since the
        // dialog is cancelable.
        binding.btDelete.setOnClickListener {
            AlertDialog.Builder(this)
                .setTitle("Delete")
                .setMessage("Are you sure you want to delete?.")
                .setPositiveButton("Ok") { dialog, _ ->
                    mPresenter.deleteCollection(model.collection_id)
                    dialog.dismiss()
                }
                .setNegativeButton("Cancel") { dialog, _ ->
                    dialog.dismiss()
                }
                .setIcon(R.mipmap.ic_launcher)
                .setCancelable(true)
                .show()
        }
    }

    /**
     * Result code 123 with an empty Intent tells a caller that started this screen for a result
     * that something changed. finish() only schedules closing, so the Toast made just after still
     * appears.
     */
    override fun setSuccessMsg(s: String) {
        val i = Intent()
        setResult(123,i)
        finish()
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show()
    }

    /**
     * Takes the same steps and result code as setSuccessMsg, so the caller cannot tell the two
     * apart by the code.
     */
    override fun setDeleteSuccessMsg(s: String) {
        val i = Intent()
        setResult(123,i)
        finish()
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show()
    }
}
