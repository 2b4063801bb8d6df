/*
 * Shows one product's details, loaded by the id from the launching intent, and offers edit and
 * delete. onCreate inflates the binding, creates the presenter with this activity as its view and
 * requests the details. setDetails, called with the loaded model, fills the fields, reveals the
 * content and wires both buttons. Delete goes back through the presenter after confirmation and
 * ends in setDeleteSuccessMsg, which returns result code 123 to the caller and closes the screen.
 */
package com.mivitra.traktiveadmin.PartyManagement.Products.ProductDetails

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.PartyManagement.Products.EditProduct.EditProductActivity
import com.mivitra.traktiveadmin.PartyManagement.Products.ModelProduct
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.databinding.ActivityProductDetailsBinding

class ProductDetailsActivity : AppCompatActivity(), ProductDetailsContract.View {
    lateinit var binding: ActivityProductDetailsBinding
    lateinit var mPresenter: ProductDetailsPresenter
    /**
     * Kept from the launching intent so the edit screen receives the same id.
     */
    var product_id = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProductDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mPresenter = ProductDetailsPresenter(this)
        setUpToolbar()
        // If the extra is missing, toString() on null yields the text "null" instead of failing,
        // and that text is what gets requested.
        product_id = intent.getStringExtra("product_id").toString()
        mPresenter.getProductDetails(product_id)
    }

    private fun setUpToolbar() {
        val toolbar = findViewById<View>(R.id.layout_toolbar)
        val toolbarTitle = toolbar.findViewById<TextView>(R.id.toolbar_title)
        val toolbarBackBtn = toolbar.findViewById<ImageView>(R.id.toolbar_back_btn)

        toolbarTitle.text = getString(R.string.product_details)
        toolbarBackBtn.setOnClickListener {
            finish()
        }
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

    override fun setDetails(model: ModelProduct) {
        binding.etName.setText(model.name)
        binding.etProductCode.setText(model.product_code)
        // The rupee sign is prefixed to the raw value, so a price of "250" displays as ₹250.
        binding.etPrice.setText("\u20B9"+model.price)
        binding.etMinRate.setText("\u20B9"+model.min_rate)
        binding.etBrand.setText(model.brand_name)
        binding.etCategory.setText(model.category)
        binding.etPacksize.setText(model.packsize)
        binding.etStatus.setText(model.status)

        // The image is cropped to a circle, and the launcher icon shows while it loads.
        Glide.with(this).load(model.product_image)
            .circleCrop()
            .placeholder(R.mipmap.ic_launcher)
            .into(binding.imageView)

        // The content container is made visible only here, once a model is available to fill it
        // and back the buttons.
        binding.scroll1.visibility = View.VISIBLE
        // The whole model travels as an extra, so ModelProduct must be Parcelable or Serializable;
        // finishing here means back navigation from the edit screen skips this one.
        binding.btEdit.setOnClickListener {
            val intent = Intent(this, EditProductActivity::class.java)
            intent.putExtra("product_id", product_id)
            intent.putExtra("model", model)
            startActivity(intent)
            finish()
        }

        binding.btDelete.setOnClickListener {
            // Delete sends model.product_id rather than the id from the intent, and only after Ok;
            // Cancel or tapping outside just dismisses the dialog.
            AlertDialog.Builder(this)
                .setTitle("Delete")
                .setMessage("Are you sure you want to delete?.")
                .setPositiveButton("Ok") { dialog, _ ->
                    mPresenter.deleteProduct(model.product_id)
                    dialog.dismiss()
                }
                .setNegativeButton("Cancel"){ dialogInterface, i ->
                    dialogInterface.dismiss()
                }
                .setIcon(R.mipmap.ic_launcher)
                .setCancelable(true)
                .show()

        }
    }

    /**
     * Sets result 123 with an empty intent before finishing so the launching screen can react to
     * the deletion, and the toast appears as the screen closes.
     */
    override fun setDeleteSuccessMsg(s: String) {
        setResult(123, Intent())
        finish()
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show()
    }
}
