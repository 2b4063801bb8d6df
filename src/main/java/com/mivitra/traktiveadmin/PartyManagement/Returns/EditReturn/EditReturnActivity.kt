/*
 * Lets a user edit an existing return. onCreate reads the logged-in user and the ModelReturn from
 * the intent, fills the form from it, then wires the toolbar, buttons, date picker and party
 * dropdown. Products live in product_list, which the recycler adapter shares. Results from
 * SelectProductActivity replace or extend that list, depending on editOnlyProductsList, which is
 * set just before each launch. Adding, replacing or removing products recomputes the subtotal
 * field. On save, getData validates the form and hands the fields to EditReturnPresenter, which
 * calls back through the View methods to show a loader or an error, or to finish with result code
 * 123.
 */
package com.mivitra.traktiveadmin.PartyManagement.Returns.EditReturn

import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.AdapterView.OnItemClickListener
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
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
import java.util.Date
import java.util.TimeZone

class EditReturnActivity : AppCompatActivity(), EditReturnContract.View {
    lateinit var binding: ActivityAddReturnBinding
    lateinit var model: ModelReturn
    /**
     * Replaced by setEditData with the return's decoded products. The adapter built in
     * setProductsRecycler holds this same list object, so any reassignment must be followed by
     * setProductsRecycler.
     */
    var product_list: MutableList<ModelSelectedProduct> = ArrayList()
    private lateinit var mPresenter: EditReturnPresenter
    private lateinit var obj: ModelSignup
    /**
     * toString turns a missing extra into the text "null".
     */
    var return_id: String = ""
    var return_date: String = ""
    var party_name: String = ""
    /**
     * Starts as the model's party_id and changes only when a dropdown item is picked.
     */
    var party_id: String = ""
    /**
     * True when the picker was opened from the edit link with the current list, so its result
     * replaces product_list. False for "Add more products", whose result is appended.
     */
    var editOnlyProductsList = false
    var resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            // Products picked in SelectProductActivity either replace the list or are appended to it
            if (result.resultCode == 444) {
                val data: Intent? = result.data
                // From API 33 the typed getter is used. In both branches !! throws if the extra is
                // absent.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (editOnlyProductsList) {
                        // This assigns a new list object. The adapter keeps the old one until
                        // setProductsRecycler rebuilds it below.
                        product_list =
                            data?.getParcelableArrayListExtra<ModelSelectedProduct>(
                                "selectedProductslist",
                                ModelSelectedProduct::class.java
                            )!!
                    } else {
                        product_list.addAll(
                            data?.getParcelableArrayListExtra<ModelSelectedProduct>(
                                "selectedProductslist",
                                ModelSelectedProduct::class.java
                            )!!
                        )
                    }
                } else {
                    if (editOnlyProductsList) {
                        product_list =
                            data?.getParcelableArrayListExtra<ModelSelectedProduct>("selectedProductslist")!!
                    } else {
                        product_list.addAll(data?.getParcelableArrayListExtra<ModelSelectedProduct>("selectedProductslist")!!)
                    }
                }
                // The subtotal is recomputed from the new list before the recycler is rebuilt on
                // it.
                calculateSubTotal()
                setProductsRecycler()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddReturnBinding.inflate(layoutInflater)
        mPresenter = EditReturnPresenter(this)
        setContentView(binding.root)
        val userObject = Constants.getPrefs(this)!!.getString("login_user_data", "")!!
        obj = Gson().fromJson(userObject, ModelSignup::class.java)
        return_id = intent.getStringExtra("return_id").toString()
        // The "model" extra is required; !! ends the activity with an exception if it is missing.
        if (Build.VERSION.SDK_INT >= 33) {
            model = intent.getParcelableExtra("model", ModelReturn::class.java)!!
        } else {
            model = intent.getParcelableExtra<ModelReturn>("model")!!
        }
        // setEditData runs before getPartiesArray, so the party text is already filled when the
        // dropdown adapter is attached.
        setEditData(model)
        setUpToolbar()
        clickListeners()
        setDatePicker()
        getPartiesArray()
    }

    private fun getPartiesArray() {
        val gson = Gson()
        val json: String? = Constants.getPrefs(this)?.getString(Constants.PARTIES_LIST, null)
        val type = object : TypeToken<List<ModelParty?>?>() {}.type
        // The party list should already be cached under PARTIES_LIST. With no cached value, Gson
        // yields null and the dropdown is left empty.
        val locList: List<ModelParty> = gson.fromJson<List<ModelParty>>(json, type) ?: emptyList()
        setPartyNameDropdown(locList)
    }


    private fun clickListeners() {
        binding.btSave.setOnClickListener { view: View? ->
            getData()
        }
        binding.btAddProduct.text = "Add more products"
        binding.btAddProduct.setOnClickListener { view: View? ->
            editOnlyProductsList = false
            val intent = Intent(this, SelectProductActivity::class.java)
            resultLauncher.launch(intent)
        }
    }

    private fun setProductsRecycler() {
        // The edit link is only ever made visible here, so it stays shown even if removals later
        // empty the list.
        if (product_list.size > 0) {
            binding.tvEditProducts.visibility = View.VISIBLE
        }
        binding.rvProducts.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // The adapter gets the product_list reference, so removeAt below changes what it displays.
        val cartListAdapter = OrderProductListAdapter(this, product_list)
        binding.rvProducts.adapter = cartListAdapter
        cartListAdapter.setItemListener(object : ProductRemoveListener {
            override fun onRemove(position: Int) {
                product_list.removeAt(position)
                cartListAdapter.notifyDataSetChanged()
                // For example, removing the only product sets the subtotal to 0.0.
                calculateSubTotal()
            }

        })
        if (product_list.isNotEmpty()) {
            // The listener is attached only if products exist when the recycler is built.
            binding.tvEditProducts.setOnClickListener {
                editOnlyProductsList = true
                val intent = Intent(this, SelectProductActivity::class.java)
                val bundle = Bundle()
                bundle.putParcelableArrayList(
                    "editList",
                    product_list as ArrayList<ModelSelectedProduct?>
                )
                intent.putExtras(bundle)
                resultLauncher.launch(intent)
            }
        }
    }

    private fun setPartyNameDropdown(locList: List<ModelParty>) {
        // Names are added in locList order, so an index into partyList is also an index into
        // locList.
        var partyList: MutableList<String?> = ArrayList()
        for (l in locList) {
            partyList.add(l.party_name)
        }
        val arrayAdapter =
            ArrayAdapter(this, R.layout.dropdown_items, R.id.textview, partyList)
        binding.etParty.setAdapter(arrayAdapter)
        binding.etParty.setOnItemClickListener(OnItemClickListener { parent, _, position, _ ->
            party_name = binding.etParty.text.toString()
            val picked = parent.getItemAtPosition(position)
            // The position may refer to a filtered view of the list, so the picked item is looked
            // up again by identity (===) to get its index in the full list.
            party_id = locList.get(partyList.indexOfFirst { it === picked }).party_id
        })
    }

    private fun setEditData(model: ModelReturn) {
        binding.etParty.setText(model.party_name)
        // The stored subtotal is shown as is; it is recomputed only when products change.
        binding.etSubtotal.setText(model.subtotal)
        binding.tvDatePicker.setText(model.return_date)
        return_date = model.return_date
        party_name = model.party_name
        party_id = model.party_id
        val gson = Gson()
        val listType = object : TypeToken<MutableList<ModelSelectedProduct?>?>() {}.type
        // Products are stored as a JSON string. A null value decodes to an empty list.
        val list: MutableList<ModelSelectedProduct> = gson.fromJson<MutableList<ModelSelectedProduct>>(model.products, listType) ?: mutableListOf()
        product_list = list
        setProductsRecycler()
    }

    private fun getData() {
        val subtotal = binding.etSubtotal.text.toString()

        // The date is read back from the label, which setEditData or the date picker fills.
        return_date = binding.tvDatePicker.text.toString()

        // The checks run in order and stop at the first failure. trim { it <= ' ' } also strips
        // control characters, so such input counts as empty.
        if (party_name.trim { it <= ' ' }.isEmpty()) {
            binding.partyTil.error = getString(R.string.select_party)
            return
        } else if (return_date.trim { it <= ' ' }.isEmpty()) {
            binding.tvDatePicker.error = getString(R.string.select_date)
            return
        } else if (product_list.size == 0) {
            Constants.showAlert(this, "Please add products")
            return
        } else if (subtotal.trim { it <= ' ' }.isEmpty()) {
            binding.subtotalTil.error = getString(R.string.enter_sub_total)
            return
        } else {
            // The list is encoded in the same JSON form that setEditData decodes.
            val products = Gson().toJson(product_list)
            // Returns created by an admin are saved as approved, others keep their status
            val status = if (model.user_type.equals("Admin")) "Approved" else model.status
            // user_type is always sent as "Admin". The admin id and employee name are carried over
            // unchanged from the loaded model.
            mPresenter.editApi(
                party_id,party_name,return_date,products,subtotal, model.return_id, "Admin", model.admin_id, model.emp_name,status);
        }
    }

    private fun setUpToolbar() {
        val toolbarRl = findViewById<View>(R.id.layout_toolbar)
        val tvTitle = toolbarRl.findViewById<TextView>(R.id.toolbar_title)
        val toolbarBackBtn = toolbarRl.findViewById<ImageView>(R.id.toolbar_back_btn)
        tvTitle.text = getString(R.string.edit_return)
        toolbarBackBtn.setOnClickListener(View.OnClickListener { view: View? ->
            finish()
        })
    }

    override fun showLoader() {
        binding.centerLoader.visibility = View.VISIBLE
    }

    override fun hideLoader() {
        binding.centerLoader.visibility = View.GONE
    }

    override fun showError(msg: Int) {
        Constants.showAlert(this, getString(msg))
    }

    override fun showSuccessMsg(s: String) {
        // Sets the refreshReturn flag in shared preferences before returning result code 123 to
        // the caller.
        Constants.getPrefs(this)?.edit()?.putBoolean("refreshReturn", true)?.apply()
        val resultIntent: Intent = Intent()
        setResult(123, resultIntent)
        finish()
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show()
    }


    private fun setDatePicker() {
        binding.tvDatePicker.setOnClickListener { view: View? ->
            val builder = MaterialDatePicker.Builder.datePicker().build()
            builder.show(supportFragmentManager, "DatePicker")
            builder.addOnPositiveButtonClickListener { selection: Long? ->
                val sdf = SimpleDateFormat("dd-MM-yyyy")
                sdf.timeZone = TimeZone.getTimeZone("UTC")
                val currentDate = sdf.format(Date(selection!!))
                binding.tvDatePicker.text = currentDate.toString()
            }
            // The negative and cancel listeners do nothing, so the label keeps its previous date.
            builder.addOnNegativeButtonClickListener { view: View? -> }
            builder.addOnCancelListener { view: DialogInterface? -> }
        }
    }

    private fun calculateSubTotal() {
        var subTotal: Double = 0.0
        // Each line adds price × quantity. For example, price "₹50" with quantity "2" adds 100.0.
        // A value that is not numeric after the rupee sign is stripped throws
        // NumberFormatException.
        for (i in 0..product_list.size - 1) {
            // Prices carry a rupee sign that has to be stripped before parsing
            val price = product_list.get(i).price.replace("₹", "")
            val qty = product_list.get(i).quantity.toDouble()
            subTotal += price.toDouble() * qty
        }
        // Double's toString is used, so 150 appears as "150.0".
        binding.etSubtotal.setText("" + subTotal)
    }
}
