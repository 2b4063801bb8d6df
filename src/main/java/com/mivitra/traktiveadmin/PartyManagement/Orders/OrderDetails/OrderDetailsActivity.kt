/*
 * Shows one order, looked up by the id in the launching intent, and lets the user approve, reject,
 * edit or delete it. onCreate creates the presenter with this view before the fetch, so the
 * presenter's callbacks have a target. setDetails fills the fields, parses the products JSON into
 * a list, decides which buttons show and wires their clicks to the loaded model. The two success
 * callbacks set result code 123 and close the screen.
 */
package com.mivitra.traktiveadmin.PartyManagement.Orders.OrderDetails

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.PartyManagement.Orders.EditOrder.EditOrderActivity
import com.mivitra.traktiveadmin.PartyManagement.Orders.ModelOrder
import com.mivitra.traktiveadmin.PartyManagement.Orders.OrderProductDetailAdapter
import com.mivitra.traktiveadmin.PartyManagement.Orders.SelectProduct.ModelSelectedProduct
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.databinding.ActivityOrderDetailsBinding
import java.lang.reflect.Type

class OrderDetailsActivity : AppCompatActivity(), OrderDetailsContract.View {
    lateinit var binding: ActivityOrderDetailsBinding
    lateinit var mPresenter: OrderDetailsPresenter
    var order_id = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOrderDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mPresenter = OrderDetailsPresenter(this)
        setUpToolbar()
        // If the extra is missing, toString() on null gives the text "null", and that text is then
        // sent as the id.
        order_id = intent.getStringExtra("order_id").toString()
        mPresenter.getOrderDetails(order_id)
    }

    private fun setUpToolbar() {
        val my_toolbar = findViewById<View>(R.id.layout_toolbar)
        val txtTitle = my_toolbar.findViewById<TextView>(R.id.toolbar_title)
        val btn_back = my_toolbar.findViewById<ImageView>(R.id.toolbar_back_btn)
        txtTitle.text = getString(R.string.order_details)
        btn_back.setOnClickListener { finish() }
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

    override fun setDetails(model: ModelOrder) {

        binding.etParty.setText(model.party_name)
        binding.etSubtotal.setText(model.subtotal)
        binding.etOrderDate.setText(model.order_date)
        binding.etDiscount.setText(model.discount)
        binding.etEmpName.setText(model.emp_name)
        binding.etPartyMobile.setText(model.party_mobile)
        binding.etStatus.setText(model.status)
        binding.scroll1.visibility = View.VISIBLE
        setProductsRecycler(model.products)

        // Admin hides the employee field and the buttons. Any other user type shows the buttons,
        // but the Approved check below runs afterwards. So a non-admin order with status Approved
        // ends with no buttons.
        if (model.user_type == "Admin") {
            binding.empNameTil.visibility = View.GONE
            binding.leaveButtonLayout.visibility = View.GONE
        } else {
            binding.leaveButtonLayout.visibility = View.VISIBLE
        }
        if (model.status == "Approved") {
            binding.leaveButtonLayout.visibility = View.GONE
        }

        // Approve and reject take the order id and employee id from the loaded model, not from the
        // intent extra.
        binding.btApprove.setOnClickListener {
            mPresenter.approveOrRejectApi(model.order_id, "Approved", model.emp_id)
        }
        binding.btReject.setOnClickListener {
            mPresenter.approveOrRejectApi(model.order_id, "Rejected", model.emp_id)
        }
        binding.btEdit.setOnClickListener {
            val intent = Intent(this, EditOrderActivity::class.java)
            intent.putExtra("order_id", model.order_id)
            // The model goes to the edit screen as a Parcelable extra, and this screen finishes so
            // it is not left behind the editor.
            intent.putExtra("model", model as Parcelable)
            startActivity(intent)
            finish()
        }
        // Delete asks for confirmation first and then sends the order_id field read from the
        // intent.
        binding.btDelete.setOnClickListener {
            AlertDialog.Builder(this)
                .setTitle("Delete")
                .setMessage("Are you sure you want to delete?.")
                .setPositiveButton("Ok") { dialog: DialogInterface, _: Int ->
                    mPresenter.deleteOrder(order_id)
                    dialog.dismiss()
                }.setNegativeButton(
                    "Cancel"
                ) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
                .setIcon(R.mipmap.ic_launcher).setCancelable(true).show()
        }
    }

    override fun setSuccessMsg(message: String) {
        // This method and showSuccessMsg behave the same: each sets result code 123 with an empty
        // intent, finishes and shows a toast.
        setResult(123, Intent())
        finish()
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Gson returns null for a null string and throws JsonParseException for malformed JSON. Both
     * cases fall back to an empty list, so the recycler still gets an adapter.
     */
    private fun setProductsRecycler(products: String?) {
        val gson = Gson()
        val type: Type = object : TypeToken<List<ModelSelectedProduct?>?>() {}.type
        val list: MutableList<ModelSelectedProduct> = try {
            gson.fromJson<MutableList<ModelSelectedProduct>>(products, type) ?: mutableListOf()
        } catch (e: JsonParseException) {
            mutableListOf()
        }
        binding.rvProducts.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val adapter = OrderProductDetailAdapter(this, list)
        binding.rvProducts.adapter = adapter
    }

    override fun showSuccessMsg(msg: String) {
       setResult(123, Intent())
        finish()
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }
}
