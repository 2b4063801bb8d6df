/*
 * Edits an existing order passed in as the "model" extra: its fields fill the form and the
 * activity's party, date and product state, and its products are parsed from JSON into
 * product_list. Products are added or replaced through SelectProductActivity, whose result comes
 * back through resultLauncher. The shown subtotal is recomputed from product_list minus the
 * discount field. On save, getData validates the form and passes everything to
 * EditOrderPresenter.editApi. The EditOrderContract.View callbacks then show the loader, errors or
 * success, and success returns result 123.
 */
package com.mivitra.traktiveadmin.PartyManagement.Orders.EditOrder

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.PartyManagement.Orders.ModelOrder
import com.mivitra.traktiveadmin.PartyManagement.Orders.OrderProductListAdapter
import com.mivitra.traktiveadmin.PartyManagement.Orders.ProductRemoveListener
import com.mivitra.traktiveadmin.PartyManagement.Orders.SelectProduct.ModelSelectedProduct
import com.mivitra.traktiveadmin.PartyManagement.Orders.SelectProduct.SelectProductActivity
import com.mivitra.traktiveadmin.PartyManagement.Parties.CreateParty.ModelParty
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.SignUp.ModelSignup
import com.mivitra.traktiveadmin.databinding.ActivityEditOrderBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * Covers the untyped getParcelableExtra calls used below API 33.
 */
@Suppress("DEPRECATION")
class EditOrderActivity : AppCompatActivity(), EditOrderContract.View{

    lateinit var binding: ActivityEditOrderBinding
    private lateinit var mPresenter: EditOrderPresenter
    private lateinit var obj : ModelSignup
    /**
     * The order being edited; its status, user_type, order_id, admin_id and emp_name are reused
     * when saving.
     */
    lateinit var model:ModelOrder
    var order_id = ""
    var orderDate = ""
    var party_name = ""
    var party_id = ""
    var party_mobile=""
    /**
     * The undiscounted products total as text, kept so the discount watcher can subtract from it.
     */
    var subtotal1 = ""
    var product_list = mutableListOf<ModelSelectedProduct>()
    /**
     * True when the selection screen was opened to edit the current list, so its result replaces
     * product_list; false when products are added, so the result is appended.
     */
    var editOnlyProductsList : Boolean = false
    /**
     * Registered as a field initializer so registration happens before the activity starts, as the
     * Activity Result API requires. Only result code 444 is handled, and a missing list throws on
     * the !! below.
     */
    var resultLauncher : ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultCallback { result ->
        if (result.resultCode == 444) {
            // Handle the returned Intent
            val data = result.data
           if(Build.VERSION.SDK_INT >= 33) {
               if (editOnlyProductsList) {
                   // Replacing gives product_list a new list object, so the adapter must be
                   // rebuilt afterwards.
                   product_list = data?.getParcelableArrayListExtra<ModelSelectedProduct>("selectedProductslist", ModelSelectedProduct::class.java)!!
               } else {
                   val list = data?.getParcelableArrayListExtra<ModelSelectedProduct>("selectedProductslist", ModelSelectedProduct::class.java)
                   product_list.addAll(list!!)
               }
           } else {
               if (editOnlyProductsList) {
                   product_list = data?.getParcelableArrayListExtra<ModelSelectedProduct>("selectedProductslist")!!
               } else {
                   val list = data?.getParcelableArrayListExtra<ModelSelectedProduct>("selectedProductslist")
                   product_list.addAll(list!!)
               }
           }
            // Recompute the total first, then rebuild the recycler over the current product_list
            // reference.
            calculateSubTotal()
            setProductsRecycler()
        }
    })
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditOrderBinding.inflate(layoutInflater)
        mPresenter = EditOrderPresenter(this)
        setContentView(binding.root)
        val prefs = Constants.getPrefs(this)
        // Throws if prefs are unavailable.
        val userJson:String = prefs!!.getString("login_user_data","")!!
        obj = Gson().fromJson(userJson,ModelSignup::class.java)
        // An absent extra becomes the text "null" here.
        order_id = intent.getStringExtra("order_id").toString()
        if(Build.VERSION.SDK_INT >= 33) {
            // The order extra is required; a missing one throws.
            model=intent.getParcelableExtra("model",ModelOrder::class.java)!!
        } else {
            model=intent.getParcelableExtra("model")!!
        }
        // setEditData runs before clickListeners attaches the discount watcher, so loading the
        // stored discount does not trigger the discount check.
        setEditData(model)
        setUpToolbar()
        setDatePicker()
        clickListeners()
        getPartiesArray()
    }

    private fun clickListeners() {
        // Orders whose user_type is Admin hide the employee name field.
        if (model.user_type == "Admin") {
            binding.empNameTil.visibility = View.GONE
        }
        binding.btSave.setOnClickListener { getData()}
        binding.btAddProduct.text="Add more products"
        binding.btAddProduct.setOnClickListener {
            editOnlyProductsList = false
            val intent = Intent(this, SelectProductActivity::class.java)
            resultLauncher.launch(intent)
        }
        binding.etDiscount.addTextChangedListener(object  : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
            override fun afterTextChanged(p0: Editable?) {
                // Example: subtotal1 "500.0" and discount "50" show "450.0". Discount "600" shows
                // the alert, and clearing the field re-fires this watcher with empty text, which
                // recalculates the full total.
                if(p0!!.isNotEmpty()){
                    if(subtotal1.isNotEmpty()){
                        // subtotal1 is the undiscounted total; any "₹" is stripped first. A
                        // non-numeric value throws here.
                        var sub = subtotal1.replace("₹","").toDouble()
                        // Text that is not a number, such as ".", leaves the subtotal unchanged.
                        val discount = binding.etDiscount.text.toString().toDoubleOrNull() ?: return
                        if(discount < sub){
                            sub = sub .minus(discount)
                            binding.etSubtotal.setText(sub.toString())
                        } else {
                            Constants.showAlert(this@EditOrderActivity,"Discount should be less than total")
                            binding.etDiscount.setText("")
                            binding.etSubtotal.setText(subtotal1)
                        }
                    }
                } else {
                    calculateSubTotal()
                }

            }

        })
    }
    private fun getPartiesArray() {
        val gson = Gson()
        val type = object : TypeToken<List<ModelParty?>?>() {}.type
        val prefs = Constants.getPrefs(this)
        // A missing key passes null to Gson, which returns null, so no dropdown is set.
        val locList = gson.fromJson<List<ModelParty>>(prefs?.getString(Constants.PARTIES_LIST, null), type)
        locList?.let { setPartyNameDropdown(it) }
    }

    private fun setProductsRecycler() {
        // Once shown, the edit link is not hidden again by this method, even if the list later
        // empties.
        if (product_list.size > 0) {
            binding.tvEditProducts.visibility = View.VISIBLE
        }
        binding.rvProducts.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false)
        // A new adapter is made on every call but shares the same product_list object.
        val adapter = OrderProductListAdapter(this, product_list)
        binding.rvProducts.adapter = adapter
        adapter.setItemListener(object : ProductRemoveListener {
            override fun onRemove(position: Int) {
                // Removal changes the shared list, so the total is recomputed right away.
                product_list.removeAt(position)
                adapter.notifyDataSetChanged()
                calculateSubTotal()
            }

        })
        // The edit listener is attached only if products exist at the time of this call.
        if(product_list.isNotEmpty()){
            binding.tvEditProducts.setOnClickListener{
                editOnlyProductsList = true
                val intent = Intent(this, SelectProductActivity::class.java)
                val bundle = Bundle()
                // Sends the current list so the selection screen can edit it. Its returned list
                // replaces product_list because editOnlyProductsList is true.
                bundle.putParcelableArrayList("editList", product_list as java.util.ArrayList<out Parcelable>)
                intent.putExtras(bundle)
                resultLauncher.launch(intent)
            }
        }
    }

    /** The undiscounted total of product_list. */
    private fun productsTotal(): Double {
        // Example: price "₹100" with quantity 2 and price "50" with quantity 1 give 200.0 + 50.0 =
        // 250.0.
        var subT = 0.0
        for (i in 0 until product_list.size) {
            val amount = product_list[i].price.replace("₹", "")
            val qty = product_list[i].quantity.toDouble()
            subT += (amount.toDouble()) * qty
        }
        return subT
    }

    private fun calculateSubTotal() {
        var subT = productsTotal()
        subtotal1 = subT.toString()
        val discount = binding.etDiscount.text.toString()
        // A blank or non-numeric discount shows the undiscounted total.
        if (discount.toDoubleOrNull() != null) {
            // When the discount is not below the total, it is cleared and the full total is shown.
            if (discount.toDouble() < subT) {
                subT = subT.minus(discount.toDouble())
                binding.etSubtotal.setText(subT.toString())
            } else {
                Constants.showAlert(this@EditOrderActivity,"Discount should be less than total")
                // Clearing the field fires the discount watcher, which calls this method again
                // with an empty discount.
                binding.etDiscount.setText("")
                binding.etSubtotal.setText(subT.toString())
            }
        } else {
            binding.etSubtotal.setText(subT.toString())
        }
    }

    private fun setPartyNameDropdown(locList: List<ModelParty>) {
        // Names keep locList order, so an index into names is also an index into locList.
        val names = mutableListOf<String?>()
        for(i in locList){
            names.add(i.party_name)
        }
        val adapter = ArrayAdapter(this, R.layout.dropdown_items, R.id.textview, names)
        binding.etParty.setAdapter(adapter)
        // Picking a party copies its id and mobile into the state sent on save.
        binding.etParty.setOnItemClickListener { parent, _, position, _ ->
            party_name = binding.etParty.text.toString()
            // position indexes the shown suggestions, so the picked name is looked up in names,
            // which is built in the same order as locList.
            val index = names.indexOf(parent.getItemAtPosition(position) as String?)
            party_id = locList[index].party_id
            party_mobile = locList[index].party_mobile
            binding.etPartyMobile.setText(party_mobile)
        }
    }

    /**
     * Copies the stored order into the form and the party state. The products are stored as a JSON
     * string in model.products.
     */
    private fun setEditData(model: ModelOrder) {
        binding.etParty.setText(model.party_name)
        binding.etSubtotal.setText(model.subtotal)
        binding.tvDatePicker.setText(model.order_date)
        binding.etDiscount.setText(model.discount)
        binding.etEmpName.setText(model.emp_name)
        orderDate = model.order_date
        party_name = model.party_name
        party_id = model.party_id
        party_mobile = model.party_mobile
        binding.etPartyMobile.setText(model.party_mobile)
        var gson = Gson()
        var type = object : TypeToken<MutableList<ModelSelectedProduct?>?>() {}.type
        var productList = gson.fromJson<MutableList<ModelSelectedProduct>>(model.products, type)
        if (productList != null) {
            product_list  = productList
            // subtotal1 comes from product prices, not model.subtotal, so later discount math
            // starts from the undiscounted total while the field still shows the stored subtotal.
            subtotal1 = productsTotal().toString()
            setProductsRecycler()
        }
    }

    /**
     * Checks run in order, and the first failure marks its field or shows an alert and stops the
     * save.
     */
    private fun getData() {
        val subtotal = binding.etSubtotal.text.toString()
        val discount = binding.etDiscount.text.toString()
        val date= binding.tvDatePicker.text.toString()

        if (party_name.trim().isEmpty()) {
            binding.partyTil.error = getString(R.string.select_party)
            return
        }
        if (date.trim().isEmpty()) {
            binding.tvDatePicker.error = getString(R.string.select_date)
            return
        }
        if(product_list.size ==0){
            Constants.showAlert(this, "Please add products")
            return
        }
        if (subtotal.trim().isEmpty()) {
            binding.subtotalTil.error = getString(R.string.enter_sub_total)
            return
        }
        var products = Gson().toJson(product_list)
        // Orders whose user_type is Admin are saved as Approved; other orders keep their current
        // status.
        var status = model.status
        if(model.user_type == "Admin") {
            status = "Approved"
        }
        // subtotal is the discounted value shown in the field. The stored admin_id and emp_name
        // are passed along with the literal "Admin".
        mPresenter.editApi(party_id,party_name,date,products,subtotal,model.order_id,model.admin_id,model.emp_name,"Admin",discount,party_mobile,status)
    }

    private fun setUpToolbar() {
        val toolbar = findViewById<View>(R.id.layout_toolbar)
        val title = toolbar.findViewById<TextView>(R.id.toolbar_title)
        val back = toolbar.findViewById<ImageView>(R.id.toolbar_back_btn)
        title.text = getString(R.string.edit_order)
        back.setOnClickListener {
            this.finish()
        }
    }

    override fun showLoader() {
        binding.centerLoader.visibility = View.VISIBLE
    }

    override fun hideLoader() {
        binding.centerLoader.visibility = View.GONE
    }

    override fun showError(msg: Int) {
        Constants.showAlert(this,getString(msg))
    }

    override fun showSuccessMsg(s: String) {
        val prefs = Constants.getPrefs(this)
        // The stored flag and result code 123 signal that the order list needs reloading.
        prefs?.edit()?.putBoolean("refreshOrder",true)?.apply()
        setResult(123, Intent())
        finish()
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show()
    }

    private fun setDatePicker() {
        binding.tvDatePicker.setOnClickListener {
            val datePicker =
                MaterialDatePicker.Builder.datePicker()
                    .build()
            datePicker.show(supportFragmentManager, "DatePicker")
            datePicker.addOnPositiveButtonClickListener {
                val myFormat = "dd-MM-yyyy"
                val simpleDateFormat = SimpleDateFormat(myFormat)
                // MaterialDatePicker returns the selection as milliseconds at UTC midnight, so
                // formatting in UTC keeps the picked day.
                simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
                val date = simpleDateFormat.format(Date(it))
                binding.tvDatePicker.setText(date)
            }
            datePicker.addOnNegativeButtonClickListener {
            }
            datePicker.addOnCancelListener {
            }
        }
    }
}
