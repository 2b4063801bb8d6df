/*
 * Shows one return and lets the user approve, reject, edit or delete it. onCreate reads the
 * "return_id" extra and asks the presenter to load it, and the presenter calls back into the view
 * methods here to toggle the loader, report errors or fill the form. setDetails fills the fields,
 * builds the product list from a JSON string, picks which controls are visible from user_type and
 * status, and ties each button to the model it was given. A successful approve, reject or delete
 * returns result code 123 to the caller and closes the screen.
 */
package com.mivitra.traktiveadmin.PartyManagement.Returns.ReturnDetail

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.PartyManagement.Orders.OrderProductDetailAdapter
import com.mivitra.traktiveadmin.PartyManagement.Orders.SelectProduct.ModelSelectedProduct
import com.mivitra.traktiveadmin.PartyManagement.Returns.EditReturn.EditReturnActivity
import com.mivitra.traktiveadmin.PartyManagement.Returns.ModelReturn
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.databinding.ActivityReturnDetailsBinding
import java.lang.reflect.Type

class ReturnDetailsActivity : AppCompatActivity(), ReturnDetailsContract.View {
    /**
     * Holds this activity as its view, so every callback lands back in the methods below.
     */
    lateinit var mPresenter: ReturnDetailsPresenter
    lateinit var binding: ActivityReturnDetailsBinding
    var return_id = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReturnDetailsBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        mPresenter = ReturnDetailsPresenter(this)
        setUpToolbar()


        // If the extra is absent, toString() on the null turns it into the text "null", and that
        // text is sent as the id.
        return_id = intent.getStringExtra("return_id").toString()
        // Must come after binding is set, because the presenter calls showLoader at once and that
        // touches binding.
        mPresenter.getReturnDetails(return_id)

    }

    private fun setUpToolbar() {
        // The toolbar is an included layout, so its title and back button are looked up inside it.
        val toolbar = findViewById<View>(R.id.layout_toolbar)
        val title = toolbar.findViewById<TextView>(R.id.toolbar_title)
        val backbtn = toolbar.findViewById<ImageView>(R.id.toolbar_back_btn)
        title.text = getString(R.string.return_details)
        backbtn.setOnClickListener { finish() }
    }

    override fun showLoader() {
        binding.centerLoader.visibility = View.VISIBLE
    }
    override fun hideLoader() {
        binding.centerLoader.visibility = View.GONE
    }

    override fun showError(resId: Int) {
        Constants.showAlert(this, getString(resId))
    }

    override fun setDetails(model: ModelReturn) {
        model.also {
            binding.etParty.setText(it.party_name)
            binding.etSubtotal.setText(it.subtotal)
            binding.etStatus.setText(it.status)
            binding.etDate.setText(it.return_date)
            binding.etEmpName.setText(it.emp_name)
            binding.scroll1.visibility = View.VISIBLE
            setProductsRecycler(it.products)

            // Exact, case-sensitive match: "Admin" hides the employee name and the action buttons,
            // and any other value shows the buttons.
            if (it.user_type.equals("Admin")) {
                binding.empNameTil.visibility = View.GONE
                binding.leaveButtonLayout.visibility = View.GONE
            } else {
                binding.leaveButtonLayout.visibility = View.VISIBLE
            }
            // Runs after the user_type check, so it wins. With user_type "Employee" and status
            // "Approved", the buttons are shown by the else branch and then hidden here.
            if (it.status.equals("Approved")) {
                binding.leaveButtonLayout.visibility = View.GONE
            }

            // The listeners capture this model, so each call to setDetails replaces them and they
            // act on the latest return.
            binding.btApprove.setOnClickListener {
                mPresenter.approveOrRejectApi(model.return_id, "Approved", model.emp_id)
            }
            binding.btReject.setOnClickListener {
                mPresenter.approveOrRejectApi(model.return_id, "Rejected", model.emp_id)
            }
            // Passes the whole model to the edit screen and finishes this one, so the user never
            // comes back to details that may be stale.
            binding.btEdit.setOnClickListener {
                startActivity(Intent(
                    this@ReturnDetailsActivity,
                    EditReturnActivity::class.java
                ).apply {
                    putExtra("return_id", model.return_id)
                    putExtra("model", model)
                })
                finish()
            }
            binding.btDelete.setOnClickListener {
                // The delete request is sent only when the user taps Ok. Cancel or tapping outside
                // just dismisses the dialog.
                AlertDialog.Builder(this).setTitle("Delete")
                    .setMessage("Are you sure you want to delete?.")
                    .setPositiveButton(
                        "Ok"
                    ) { dialog, which ->
                        mPresenter.deleteReturn(model.return_id)
                        dialog.dismiss()
                    }.setNegativeButton(
                        "Cancel"
                    ) { dialog, which -> dialog.dismiss() }.setIcon(R.mipmap.ic_launcher)
                    .setCancelable(true).show()
            }
        }
    }

    override fun setDeleteSuccessMsg(s: String) {
        // The caller receives result code 123 with an empty Intent. finish() only schedules the
        // close, so the toast after it still shows.
        setResult(123, Intent())
        finish()
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show()
    }

    /**
     * products is the raw JSON string from the server. A null or empty string makes fromJson
     * return null, and the recycler is then left without an adapter. Malformed JSON throws back
     * into setDetails and on to the presenter's catch, which shows the server error.
     */
    private fun setProductsRecycler(products: String?) {
        val gson = Gson()
        // A TypeToken subclass keeps the generic list type, which erasure would otherwise lose
        // when Gson deserializes.
        val type: Type = object : TypeToken<MutableList<ModelSelectedProduct?>?>() {}.type
        val sp_list =
            gson.fromJson<List<ModelSelectedProduct>>(products, type)

        if (sp_list != null) {
            binding.rvProducts.setLayoutManager(
                LinearLayoutManager(
                    this, LinearLayoutManager.VERTICAL, false
                )
            )
            val adapter = OrderProductDetailAdapter(this, sp_list)
            binding.rvProducts.setAdapter(adapter)
        }
    }

    override fun setSuccessMsg(s: String) {
        // Same exit as a delete, used after an approve or reject.
        setResult(123, Intent())
        finish()
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show()
    }
}
