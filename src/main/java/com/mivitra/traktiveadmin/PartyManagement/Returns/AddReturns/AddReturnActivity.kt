/*
 * Records a product return against a party: the user picks a party from a cached list and a date,
 * adds products through SelectProductActivity, and gets a subtotal computed from those products.
 * onCreate loads the signed-in user from preferences and wires the toolbar, buttons, date picker
 * and party dropdown. Picked products come back through resultLauncher, which updates
 * product_list, recomputes the subtotal and rebuilds the list view. Save checks the fields and
 * hands the products as JSON to AddReturnPresenter. The presenter answers through showLoader,
 * hideLoader, showError and showSuccessMsg.
 */
package com.mivitra.traktiveadmin.PartyManagement.Returns.AddReturns

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.PartyManagement.Orders.OrderProductListAdapter
import com.mivitra.traktiveadmin.PartyManagement.Orders.ProductRemoveListener
import com.mivitra.traktiveadmin.PartyManagement.Orders.SelectProduct.ModelSelectedProduct
import com.mivitra.traktiveadmin.PartyManagement.Orders.SelectProduct.SelectProductActivity
import com.mivitra.traktiveadmin.PartyManagement.Parties.CreateParty.ModelParty
import com.mivitra.traktiveadmin.PartyManagement.Returns.ModelReturn
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.SignUp.ModelSignup
import com.mivitra.traktiveadmin.databinding.ActivityAddReturnBinding
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.TimeZone

class AddReturnActivity : AppCompatActivity(), AddreturnContract.View {

    lateinit var binding: ActivityAddReturnBinding
    private lateinit var obj: ModelSignup
    private lateinit var mPresenter: AddReturnPresenter
    /**
     * The launcher callback and setEditData can replace this reference, not only change its
     * contents, so setProductsRecycler builds a new adapter over whichever list is current.
     */
    var product_list: MutableList<ModelSelectedProduct> = ArrayList()
    /**
     * True only while the edit link's picker is open. The callback then replaces product_list
     * instead of appending to it.
     */
    var editOnlyProductsList = false
    var return_date = ""
    var party_name = ""
    /**
     * party_name and party_id are set together only by a dropdown click or setEditData. Typing in
     * the party field alone leaves both unchanged.
     */
    var party_id = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddReturnBinding.inflate(layoutInflater)
        mPresenter = AddReturnPresenter(this)
        setContentView(binding.root)
        val pref = Constants.getPrefs(this)
        // Expects the login JSON under login_user_data. Its admin_id and company_code are sent
        // with every save.
        val prefData = pref!!.getString("login_user_data", "")!!
        obj = Gson().fromJson(prefData, ModelSignup::class.java)


        // Setup is done after setContentView so the toolbar lookup by id finds the inflated
        // layout.
        setUpToolbar()
        clickListeners()
        setDatePicker()
        getPartiesArray()
    }

    // Result code 444 carries the products picked in SelectProductActivity. From the edit link
    // they replace product_list; otherwise they are appended to it.
    var resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == 444) {
            val data: Intent? = result.data
            // From TIRAMISU the typed getParcelableArrayListExtra is used; older versions use the
            // untyped overload. Both branches apply the same append-or-replace rule.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Example: with 2 products already listed, picking 3 through Add gives 5. Picking
                // through the edit link leaves exactly what the picker returned. An empty list is
                // also replaced.
                if (product_list.isNotEmpty() && !editOnlyProductsList) {
                    val list: ArrayList<ModelSelectedProduct> =
                        data?.getParcelableArrayListExtra(
                            "selectedProductslist",
                            ModelSelectedProduct::class.java
                        )!!
                    product_list.addAll(list)
                } else {
                    product_list =
                        data?.getParcelableArrayListExtra(
                            "selectedProductslist",
                            ModelSelectedProduct::class.java
                        )!!
                }
            } else {
                if (product_list.isNotEmpty() && !editOnlyProductsList) {
                    product_list.addAll(data?.getParcelableArrayListExtra("selectedProductslist")!!)

                } else {
                    product_list =
                        data?.getParcelableArrayListExtra("selectedProductslist")!!

                }
            }
            // The subtotal is refreshed before the list is rebuilt, so both reflect the new
            // products.
            calculateSubTotal()
            setProductsRecycler()

        }

    }

    private fun getPartiesArray() {
        val gson = Gson()
        val type = object : TypeToken<List<ModelParty?>?>() {}.type
        val prefs = Constants.getPrefs(this)
        // The party list is read from the JSON cached under Constants.PARTIES_LIST.
        val list = gson.fromJson<List<ModelParty>>(
            prefs?.getString(Constants.PARTIES_LIST, null), type
        )

        setPartyNameDropdown(list)
    }

    private fun clickListeners() {
        binding.btSave.setOnClickListener { getData() }
        binding.btAddProduct.setOnClickListener {
            // Clears the edit flag so the products returned are appended to the current list.
            editOnlyProductsList = false
            resultLauncher.launch(Intent(this, SelectProductActivity::class.java))
        }
    }

    private fun setProductsRecycler() {

        // The edit link appears once any product exists. Nothing here hides it again after all
        // products are removed.
        if (product_list.size > 0) {
            binding.tvEditProducts.visibility = View.VISIBLE
        }
        binding.rvProducts.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val recyclerAdapter = OrderProductListAdapter(this, product_list)
        binding.rvProducts.adapter = recyclerAdapter
        recyclerAdapter.setItemListener(object : ProductRemoveListener {

            override fun onRemove(position: Int) {
                // Removes by adapter position, redraws the whole list and recomputes the subtotal
                // so the field matches the remaining products.
                product_list.removeAt(position)
                recyclerAdapter.notifyDataSetChanged()
                calculateSubTotal()
            }
        })
        if (product_list.isNotEmpty()) {
            binding.tvEditProducts.setOnClickListener {
                editOnlyProductsList = true
                val intent = Intent(this, SelectProductActivity::class.java)
                val bundle = Bundle()
                // The current selection goes to the picker under the key editList. The cast holds
                // because every assignment here stores an ArrayList.
                bundle.putParcelableArrayList("editList", product_list as ArrayList)
                intent.putExtras(bundle)
                resultLauncher.launch(intent)
            }
        }
    }

    private fun setPartyNameDropdown(locList: List<ModelParty>) {
        val array = java.util.ArrayList<String?>()
        for (model in locList) {
            array.add(model.party_name)
        }
        // The dropdown holds only names. The party is found again from its name in the click
        // listener.
        val adapter = ArrayAdapter(this, R.layout.dropdown_items, R.id.textview, array)
        binding.etParty.setAdapter(adapter)
        binding.etParty.onItemClickListener =
            AdapterView.OnItemClickListener { parent, _, position, _ ->
                party_name = binding.etParty.text.toString()
                // party_id comes from the first party whose name is the same String instance (===)
                // as the one selected. That works because the adapter's strings are taken from
                // these same models. With duplicate names, the first match wins.
                val selected = parent.getItemAtPosition(position) as String?
                party_id = locList.first { it.party_name === selected }.party_id
            }

    }

    /**
     * Fills the form from an existing return and decodes its products JSON into product_list
     * before rebuilding the list.
     */
    private fun setEditData(model: ModelReturn) {
        binding.etParty.setText(model.party_name)
        binding.etSubtotal.setText(model.subtotal)
        binding.tvDatePicker.setText(model.return_date)
        return_date = model.return_date
        party_name = model.party_name
        party_id = model.party_id
        val gson = Gson()
        val type = object : TypeToken<MutableList<ModelSelectedProduct?>?>() {}.type
        product_list = gson.fromJson(model.products, type)
        setProductsRecycler()
    }

    private fun getData() {
        val sub_total = binding.etSubtotal.text.toString()
        return_date = binding.tvDatePicker.text.toString()

        // Checks run in this order: party, date, products, subtotal. The first failure shows its
        // message and stops the save.
        if (party_name.trim().isEmpty()) {
            binding.partyTil.error = resources.getString(R.string.select_party)
            return
        }

        if (return_date.trim().isEmpty()) {
            binding.tvDatePicker.error = resources.getString(R.string.select_date)
            return
        }
        if (product_list.size == 0) {
            Constants.showAlert(this, "Please add products")
            return
        }

        if (sub_total.trim().isEmpty()) {
            binding.subtotalTil.error = resources.getString(R.string.enter_sub_total)
            return
        }
        // Products are sent as one JSON string, the same form setEditData decodes.
        val productListJson = Gson().toJson(product_list)
        // The fixed string "Admin" is passed along with the signed-in user's admin_id and
        // company_code.
        mPresenter.createApi(
            party_id,
            party_name,
            return_date,
            productListJson,
            sub_total,
            obj.admin_id,
            "Admin",
            obj.company_code
        )
    }

    private fun setUpToolbar() {
        val toolbarLayout = findViewById<View>(R.id.layout_toolbar)
        val title = toolbarLayout.findViewById<TextView>(R.id.toolbar_title)
        val image = toolbarLayout.findViewById<ImageView>(R.id.toolbar_back_btn)
        title.text = resources.getString(R.string.add_a_return)
        image.setOnClickListener { finish() }
    }

    override fun showLoader() {
        binding.centerLoader.visibility = View.VISIBLE
    }

    override fun hideLoader() {
        binding.centerLoader.visibility = View.GONE
    }

    override fun showError(msg: Int) {
        Constants.showAlert(this, resources.getString(msg))
    }

    override fun showSuccessMsg(s: String) {
        // The caller receives result code 123 with an empty Intent.
        setResult(123, Intent())
        finish()

        Toast.makeText(this, s, Toast.LENGTH_SHORT).show()
    }

    private fun setDatePicker() {
        binding.tvDatePicker.setOnClickListener {
            val picker = MaterialDatePicker.Builder.datePicker().build()
            picker.show(supportFragmentManager, "DatePicker")

            picker.addOnPositiveButtonClickListener {
                // The picker gives a UTC epoch-millis selection. Formatting it in UTC keeps the
                // chosen calendar day, written as dd-MM-yyyy.
                val sdf = SimpleDateFormat("dd-MM-yyyy")
                sdf.timeZone = TimeZone.getTimeZone("UTC")
                val date = Date(it)
                val dateFormatted = sdf.format(date)
                binding.tvDatePicker.setText(dateFormatted.toString())
            }
            picker.addOnNegativeButtonClickListener {

            }
            picker.addOnCancelListener {

            }

        }
    }


    /**
     * Removes the ₹ sign from each price and adds up price times quantity. Example: "₹120" × "3"
     * plus "50" × "2" gives 460.0.
     */
    private fun calculateSubTotal() {
        var subtotal = 0.0
        for (i in product_list.indices) {
            val price = product_list[i].price.replace("₹", "")
            val qty = product_list[i].quantity.toDouble()
            subtotal += price.toDouble() * qty

        }
        // The result is written as Double.toString, such as "460.0". The user can still change it
        // before saving, and getData sends whatever the field holds.
        binding.etSubtotal.setText(subtotal.toString())
    }
}
