/*
 * Builds a new order from a party picked in a dropdown, a date and products returned by the
 * product-selection screen, plus an optional discount. Each change to product_list reruns
 * calculateSubTotal, which keeps the undiscounted total in subtotal1 and writes the discounted
 * figure into the subtotal field. The discount watcher recomputes from subtotal1. Saving checks
 * the fields in order and passes the products as JSON to mPresenter, which was built with this
 * activity as its View. On success the screen sets result 123 and finishes.
 */
package com.mivitra.traktiveadmin.PartyManagement.Orders.AddOrder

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
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.PartyManagement.Orders.OrderProductListAdapter
import com.mivitra.traktiveadmin.PartyManagement.Orders.ProductRemoveListener
import com.mivitra.traktiveadmin.PartyManagement.Orders.SelectProduct.ModelSelectedProduct
import com.mivitra.traktiveadmin.PartyManagement.Orders.SelectProduct.SelectProductActivity
import com.mivitra.traktiveadmin.PartyManagement.Parties.CreateParty.CreatePartyActivity
import com.mivitra.traktiveadmin.PartyManagement.Parties.CreateParty.ModelParty
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.SignUp.ModelSignup
import com.mivitra.traktiveadmin.databinding.ActivityAddOrderBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class AddOrderActivity: AppCompatActivity(), AddOrderContract.View {
    lateinit var binding: ActivityAddOrderBinding
    private lateinit var mPresenter: AddOrderPresenter
    /**
     * party_name, party_id and party_mobile stay empty until a dropdown item is clicked, and
     * getData refuses to save while party_name is blank.
     */
    var party_name: String = ""
    var party_id : String= ""
    var party_mobile: String= ""
    /**
     * Undiscounted product total as a Double string, for example "270.0"; while it is empty the
     * discount watcher changes nothing.
     */
    var subtotal1: String= ""
    private lateinit var obj : ModelSignup
    var product_list: MutableList<ModelSelectedProduct> = ArrayList()
    /**
     * Set just before each launch of SelectProductActivity; resultLauncher reads it to decide
     * whether the returned list replaces product_list (true) or is appended to it (false).
     */
    var editOnlyProductsList: Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddOrderBinding.inflate(layoutInflater)
        mPresenter = AddOrderPresenter(this)
        setContentView(binding.root)
        val objJson = Constants.getPrefs(this)!!.getString("login_user_data", "")!!
        // obj supplies admin_id and company_code, which are sent with every created order.
        obj = Gson().fromJson(objJson, ModelSignup::class.java)
        setUpToolbar()
        setDatePicker()
        clickListeners()
        getPartiesArray()
    }



    private fun clickListeners() {
        binding.btAddParty.setOnClickListener{
            val i = Intent(this, CreatePartyActivity::class.java)
            // Only result code 123 from the party screen makes partyLauncher reload the dropdown.
            partyLauncher.launch(i)
        }
        binding.btSave.setOnClickListener{
            getData()
        }
        binding.btAddProduct.setOnClickListener{
            editOnlyProductsList= false
            val i = Intent(this, SelectProductActivity::class.java)
            resultLauncher.launch(i)
        }
        binding.etDiscount.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(it: Editable) {
                // An empty field, including the clear on rejection, shows the undiscounted total
                // again.
                if (it.isNotEmpty()){
                    if (subtotal1.isNotEmpty()){
                        // The rupee sign is stripped defensively, though calculateSubTotal stores
                        // subtotal1 without it; for example, with subtotal1 "500.0" and discount
                        // "100" the subtotal field becomes 400.0.
                        val totalval = subtotal1.replace("₹","").toDouble()
                        // Partial input such as "." does not parse, so the watcher returns and
                        // leaves the subtotal field unchanged.
                        val discountval= binding.etDiscount.text.toString().toDoubleOrNull() ?: return
                        if (discountval< totalval){
                            binding.etSubtotal.setText((totalval- discountval).toString())
                        }else{
                            Constants.showAlert(this@AddOrderActivity, "Discount should be less than total")
                            // Clearing the field re-enters this watcher with empty text, which
                            // already restores subtotal1; the next line sets the same value again.
                            binding.etDiscount.setText("")
                            binding.etSubtotal.setText(subtotal1)
                        }
                    }
                }else if (subtotal1.isNotEmpty()){
                    binding.etSubtotal.setText(subtotal1)
                }
            }
        })
    }
    private fun getPartiesArray(){
        val gson = Gson()
        // The TypeToken lets Gson build ModelParty objects instead of generic maps.
        val typee = object : TypeToken<List<ModelParty?>?>() {}.type
        val locList: List<ModelParty>? = gson.fromJson(
            Constants.getPrefs(this)?.getString(Constants.PARTIES_LIST, null),
            typee
        )
        // When no party list is saved, the lookup yields null and the dropdown gets no adapter.
        if(locList!=null) {
            setPartyNameDropdown(locList)
        }
    }


    /**
     * Both launchers are created in field initializers, so they are registered before the activity
     * starts, as the result API requires.
     */
    var partyLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        if (result.resultCode == 123) {
            getPartiesArray()
        }
    }
    var resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == 444) {
            val value = result.data
            val selectedProduct: ArrayList<ModelSelectedProduct>
            // API 33 and later use the class-typed getParcelableArrayListExtra. Older versions use
            // the untyped overload. On either path, a missing extra throws through !!.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (editOnlyProductsList){
                    selectedProduct = value?.getParcelableArrayListExtra("selectedProductslist", ModelSelectedProduct::class.java)!!
                    // In the edit flow, the returned list fully replaces the current one, so
                    // products deselected on that screen drop out.
                    product_list=selectedProduct
                }else{
                    selectedProduct = value?.getParcelableArrayListExtra("selectedProductslist", ModelSelectedProduct::class.java)!!
                    if (product_list.isNotEmpty()){
                        // In the add flow, the new picks are appended without merging, so a
                        // product chosen again shows up twice.
                        product_list.addAll(selectedProduct)
                    }else{
                        product_list=selectedProduct
                    }
                }
            } else {
                if (editOnlyProductsList){
                    selectedProduct = value?.getParcelableArrayListExtra("selectedProductslist")!!
                    product_list=selectedProduct
                }else{
                    selectedProduct =  value?.getParcelableArrayListExtra("selectedProductslist")!!
                    if (product_list.isNotEmpty()){
                        product_list.addAll(selectedProduct)
                    }else{
                        product_list=selectedProduct
                    }
                }
            }
            // The subtotal is recomputed before the list is redrawn, and a new adapter is built on
            // every return.
            calculateSubTotal()
            setProductsRecycler()
        }
    }
    private fun setProductsRecycler() {
        if (product_list.size > 0){
            // The edit link is shown once products exist; nothing here hides it again after every
            // product is removed.
            binding.tvEditProducts.visibility = View.VISIBLE
        }
        binding.rvProducts.layoutManager=LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        val mAdapter = OrderProductListAdapter(this, (product_list))
        binding.rvProducts.adapter = mAdapter
        mAdapter.setItemListener(object : ProductRemoveListener{
            override fun onRemove(position: Int) {
                // The adapter was given this same list object, so removing the item here and
                // notifying the adapter refreshes the rows; the subtotal is then recomputed.
                product_list.removeAt(position)
                mAdapter.notifyDataSetChanged()
                calculateSubTotal()
            }
        })
        if (product_list.isNotEmpty()){
            binding.tvEditProducts.setOnClickListener{
                editOnlyProductsList = true
                val i = Intent(this, SelectProductActivity::class.java)
                val bundle = Bundle()
                // The cast holds because product_list starts as an ArrayList and is only ever
                // replaced by ArrayLists returned from the result intent.
                bundle.putParcelableArrayList("editList",  product_list as java.util.ArrayList<out Parcelable>)
                i.putExtras(bundle)
                resultLauncher.launch(i)
            }
        }
    }

    /**
     * Sums price times quantity over all products. For example, "₹120" × 2 plus "₹30" × 1 gives
     * 270.0; with discount "50" the field shows 220.0.
     */
    private fun calculateSubTotal() {
        var subtotal=0.0
        for(i in product_list.indices){
            val price = (product_list[i].price).replace("₹","")
            val qty= product_list[i].quantity.toDouble()
            subtotal+=(price.toDouble()*qty)
        }
        // subtotal1 is kept undiscounted so that later discount edits are applied to the full
        // total.
        subtotal1=subtotal.toString()
        val discount= binding.etDiscount.text.toString()
        if (discount.toDoubleOrNull() != null){
            // When the discount is not below the new subtotal, it is dropped and the undiscounted
            // subtotal is shown.
            if (discount.toDouble()<subtotal){
                binding.etSubtotal.setText((subtotal- discount.toDouble()).toString())
            }else{
                // Clearing the discount fires the watcher, which restores subtotal1 (equal to
                // subtotal here) before the next line writes it again.
                binding.etDiscount.setText("")
                binding.etSubtotal.setText(subtotal.toString())
            }
        }else{
            binding.etSubtotal.setText(subtotal.toString())
        }
    }


    private fun setPartyNameDropdown(locList: List<ModelParty>) {
        val partyNameList= ArrayList<String>()
        for (i in locList){
            partyNameList.add(i.party_name)
        }
        val adapter = ArrayAdapter(this, R.layout.dropdown_items, R.id.textview, partyNameList)
        binding.etParty.setAdapter(adapter)
        binding.etParty.setOnItemClickListener { adapterView, view, position, l ->
            party_name= binding.etParty.text.toString()
            val picked = adapterView.getItemAtPosition(position)
            // The clicked position may refer to the filtered suggestion list, so the picked string
            // is matched by identity in partyNameList, whose indexes line up with locList.
            val index = partyNameList.indexOfFirst { it === picked }
            party_id= locList[index].party_id
            party_mobile= locList[index].party_mobile
            binding.etPartyMobile.setText(party_mobile)
        }
    }
    private fun getData() {
        // The value sent is the field's text, which holds the total after the discount.
        val subtotal= binding.etSubtotal.text.toString()
        val discount= binding.etDiscount.text.toString()
        val date= binding.tvDatePicker.text.toString()
        // Only the first failed check is reported on each save attempt.
        if (party_name.trim().isEmpty()){
            binding.partyTil.error= getString(R.string.select_party)
        }else if (date.trim().isEmpty()){
            binding.tvDatePicker.error= getString(R.string.select_date)
        }else if (product_list.size==0){
            Constants.showAlert(this, "Please add products")
        }else if (subtotal.trim().isEmpty()){
            binding.subtotalTil.error= getString(R.string.enter_sub_total)
        }else{
            val jsonProductList= Gson().toJson(product_list)
            // The order is always created with the literal "Admin" role.
            mPresenter.createOrder(party_id, party_name, date, jsonProductList, subtotal, obj.admin_id, "Admin", obj.company_code, discount, party_mobile)
        }
    }

    private fun setUpToolbar() {
        val toolbar = findViewById<View>(R.id.layout_toolbar)
        val toolbarTitle = toolbar.findViewById<TextView>(R.id.toolbar_title)
        val backButton = toolbar.findViewById<ImageView>(R.id.toolbar_back_btn)
        toolbarTitle.text = getString(R.string.add_order)

        backButton.setOnClickListener {
            this.finish()
        }
    }

    override fun showLoader() {
        binding.centerLoader.visibility=View.VISIBLE
    }

    override fun hideLoader() {
        binding.centerLoader.visibility=View.GONE
    }

    override fun showError(msg: Int) {
        Constants.showAlert(this, getString(msg))
    }

    override fun showSuccessMsg(s: String) {
        // Sets result code 123 before finishing.
        setResult(123, Intent())
        this.finish()
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show()
    }

    private fun setDatePicker() {
        binding.tvDatePicker.setOnClickListener{
            // A new picker is built and shown on every tap.
            val materialDatePicker = MaterialDatePicker.Builder.datePicker().build()
            materialDatePicker.show(supportFragmentManager, "DatePicker")

            // Setting up the event for when ok is clicked
            materialDatePicker.addOnPositiveButtonClickListener {
                // the selected date arrives in milliseconds and
                // is shown formatted as dd-MM-yyyy
                val date: String = SimpleDateFormat("dd-MM-yyyy").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(it))
                // Formatting in UTC matches the picker, which returns the selected day as UTC
                // midnight in milliseconds; a local zone west of UTC would show the previous day.
                binding.tvDatePicker.text = date.toString()
            }

            // Setting up the event for when cancelled is clicked
            materialDatePicker.addOnNegativeButtonClickListener {
                // if cancelled is clicked don't do anything
            }

            // Setting up the event for when back button is pressed
            materialDatePicker.addOnCancelListener {
                // if back button is pressed don't do anything
            }
        }
    }
}
