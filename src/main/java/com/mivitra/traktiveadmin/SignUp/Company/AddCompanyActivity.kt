/*
 * Collects company details, checks the required fields in order, and hands them to
 * AddCompanyPresenter, which reports back through the AddCompanyContract.View methods this
 * activity implements. A company result is turned straight into an admin update call that adds the
 * email passed in by the starting intent. A sign-up result is saved as JSON in preferences before
 * the dashboard opens. countryCode is kept in a field because the picker updates it through its
 * listener, not at submit time.
 */
package com.mivitra.traktiveadmin.SignUp.Company

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.Dashboard.DashboardActivity
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.SignUp.ModelSignup
import com.mivitra.traktiveadmin.databinding.ActivityAddCompanyBinding

class AddCompanyActivity : AppCompatActivity(), AddCompanyContract.View {

    lateinit var binding: ActivityAddCompanyBinding
    var email: String = ""
    private lateinit var mPresenter: AddCompanyPresenter
    /**
     * Starts as "91" and is replaced only when the picker's change listener fires.
     */
    var countryCode: String = "91"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddCompanyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mPresenter = AddCompanyPresenter(this@AddCompanyActivity)
        // If the intent has no "email" extra, toString on the null turns it into the text "null",
        // which is later sent to updateAdminData.
        email = intent.getStringExtra("email").toString()
        setUpToolbar()
        setclickListeners()
    }


    private fun setclickListeners() {
        binding.btSignup.setOnClickListener {
            signup()
        }
        binding.countyCodePicker.setOnCountryChangeListener {
            countryCode = binding.countyCodePicker.selectedCountryCode
        }
    }

    private fun signup() {
        //get values from view
        val companyName = binding.etName.text.toString()
        val userEmail = binding.etEmail.text.toString()
        val mobile = binding.etMobile.text.toString()
        val countryCode = this.countryCode
        val address = binding.etAddress.text.toString()
        val gst = binding.etGst.text.toString()
        // Checks stop at the first empty value: name, email and address errors go on their input
        // layouts, while mobile and country code go to an alert; gst is optional and passed as
        // typed.
        if (companyName.trim().isEmpty()) {
            binding.nameTil.error = getString(R.string.enter_name)
            return
        }
        if (userEmail.trim().isEmpty()) {
            binding.emailTil.error = getString(R.string.enter_email)
            return
        }
        if (mobile.trim().isEmpty()) {
            Constants.showAlert(this, getString(R.string.enter_mobile))
            return
        }
        if (countryCode.trim().isEmpty()) {
            Constants.showAlert(this, "Please select country code")
            return
        }
        if (address.trim().isEmpty()) {
            binding.addressTil.error = getString(R.string.enter_address)
            return
        }
        mPresenter.setData(companyName, userEmail, mobile, countryCode, address, gst)
    }

    private fun setUpToolbar() {
        val lToolbar = findViewById<View>(R.id.layout_toolbar)
        val toolbarTitle = lToolbar.findViewById<TextView>(R.id.toolbar_title)
        val toolbarBack = lToolbar.findViewById<ImageView>(R.id.toolbar_back_btn)
        toolbarTitle.text = getString(R.string.company_details)
        toolbarBack.setOnClickListener {
            finish()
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

    /**
     * Forwards the company code and name from the response together with the email taken from the
     * intent in onCreate.
     */
    override fun updateAdminSignUpTable(parseResponse: ModelCompany) {
        mPresenter.updateAdminData(parseResponse.company_code, parseResponse.company_name, email)
    }

    override fun setSignupData(parseSignupResponse: ModelSignup) {
        val gson = Gson()
        val json: String = gson.toJson(parseSignupResponse)
        val prefs = Constants.getPrefs(this)!!
        // Stored under "login_user_data"; apply saves asynchronously, so the dashboard starts
        // without waiting for the write.
        prefs.edit().putString("login_user_data", json).apply()
        startActivity(Intent(this@AddCompanyActivity, DashboardActivity::class.java))
        // finish removes this screen so Back from the dashboard does not return to the form.
        finish()


    }

}
