/*
 * Shows and edits the company record for the company code passed in the launching intent. onCreate
 * asks CompanyProfilePresenter for the company, and setData fills the form, reveals it and arms
 * the save button with the loaded company_id. Saving checks the form in getData and passes it to
 * updateCompanyData. updateAdminSignUpTable forwards the returned code and name, with admin_email,
 * to updateAdminData, and setSignupData stores the admin record it receives as JSON in preferences
 * and closes the screen. countryCode is shared state: the picker listener and setData change it,
 * and saving reads it.
 */
package com.mivitra.traktiveadmin.Profile.CompanyProfile

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.SignUp.Company.ModelCompany
import com.mivitra.traktiveadmin.SignUp.ModelSignup
import com.mivitra.traktiveadmin.databinding.ActivityCompanyProfileBinding

class CompanyProfileActivity : AppCompatActivity(),CompanyProfileContract.View {

    lateinit var binding: ActivityCompanyProfileBinding
    private lateinit var mPresenter : CompanyProfilePresenter
    var company_code: String = ""

    var admin_email: String = ""
    /**
     * Dialing code sent on save; it stays "91" until the picker changes or setData overwrites it.
     */
    var countryCode: String = "91"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityCompanyProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        mPresenter = CompanyProfilePresenter(this)
        setUpToolbar()
        // An absent extra becomes the text "null" through toString, not an empty string, and that
        // value is what the presenter receives.
        company_code = intent.getStringExtra("company_code").toString()
        admin_email = intent.getStringExtra("admin_email").toString()


        binding.countyCodePicker.setOnCountryChangeListener {

           countryCode =  binding.countyCodePicker.selectedCountryCode

        }


        mPresenter.getCompanyData(company_code)




    }


    /**
     * Fields are checked in a fixed order, and the first empty one (blank after trimming) stops
     * the save. Name, email, address and GST show an error on their input layout, while mobile and
     * country code raise an alert dialog. The update is sent only when all six pass, together with
     * company_code from the intent.
     */
    private fun getData(company_id : String) {
        val name = binding.etName.text.toString()
        val email = binding.etEmail.text.toString()
        val mobile = binding.etMobile.text.toString()
        val country_code = countryCode
        val address = binding.etAddress.text.toString()
        val gst_no = binding.etGst.text.toString()

        if (name.trim().isEmpty()) {
            binding.nameTil.error = getString(R.string.enter_name)
            return
        }

        if (email.trim().isEmpty()) {
            binding.emailTil.error = getString(R.string.enter_email)
            return
        }

        if (mobile.trim().isEmpty()) {
            Constants.showAlert(this, getString(R.string.enter_mobile))
            return
        }

        if (country_code.trim().isEmpty()) {
            Constants.showAlert(this, "Please select country code")
            return
        }

        if (address.trim().isEmpty()) {
            binding.addressTil.error = getString(R.string.enter_address)
            return
        }
        if (gst_no.trim().isEmpty()) {
            binding.gstTil.error = getString(R.string.enter_gst_no)
            return
        }


        mPresenter.updateCompanyData(name,email,mobile,country_code,address,gst_no,company_id,company_code)


    }


    private fun setUpToolbar(){
        val layoutToolbar : View = findViewById(R.id.layout_toolbar)
        val toolbar_title = layoutToolbar.findViewById<TextView>(R.id.toolbar_title)
        val toobar_back = layoutToolbar.findViewById<ImageView>(R.id.toolbar_back_btn)
        toolbar_title.text  =   getString(R.string.company_details)
        toobar_back.setOnClickListener { finish() }
    }

    override fun showLoader() {
        binding.centerLoader.visibility = View.VISIBLE
    }

    override fun hideLoader() {
        binding.centerLoader.visibility = View.GONE
    }

    override fun showError(msg: Int) {
        val message = getString(msg)
        Constants.showAlert(this@CompanyProfileActivity, message)
    }

    override fun setData(modelCompany: ModelCompany) {

        binding.etName.setText(modelCompany.company_name)
        binding.etEmail.setText(modelCompany.email)
        binding.etMobile.setText(modelCompany.mobile)
        // The picker's label is written directly on the next line, so countryCode is assigned here
        // rather than through the change listener.
        countryCode = modelCompany.country_code
        binding.countyCodePicker.textView_selectedCountry.text = modelCompany.country_code
        binding.etAddress.setText(modelCompany.address)
        binding.etGst.setText(modelCompany.gst_no)

        // The form stays hidden until company data arrives.
        binding.scroll.visibility = View.VISIBLE

        // Registered here so the click captures this record's company_id; a later setData call
        // replaces the listener with the newer id.
        binding.btSignup.setOnClickListener {

            getData(modelCompany.company_id)
        }


    }

    override fun updateAdminSignUpTable(parseResponse: ModelCompany) {

        val company_code = parseResponse.company_code
        val company_name = parseResponse.company_name

        // The admin record is matched by the email taken from the launching intent.
        mPresenter.updateAdminData(company_code,company_name,admin_email)

    }

    override fun setSignupData(parseSignupResponse: ModelSignup) {


        val gson = Gson()
        val json = gson.toJson(parseSignupResponse)
        val prefs = Constants.getPrefs(this@CompanyProfileActivity)
        // The !! throws if Constants.getPrefs returns null; the new JSON replaces whatever was
        // stored under login_user_data.
        prefs!!.edit().putString("login_user_data",json).apply()

        finish()


    }


}
