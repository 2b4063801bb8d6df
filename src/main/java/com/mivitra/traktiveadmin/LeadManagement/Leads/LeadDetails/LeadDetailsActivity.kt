/*
 * Shows one lead's details, then loads the parties of the employee assigned to that lead so the
 * lead can be converted into a party. onCreate reads the lead id from the intent and the logged-in
 * admin from shared preferences, then asks the presenter for the lead. setDetails fills the views,
 * sets up the dial and WhatsApp buttons, and starts the employee-parties request. When that
 * request succeeds, the scroll area is shown and the convert button is armed. The button sends the
 * lead, admin fields, employee id and parties to the presenter, and showSuccessMsg then returns to
 * the dashboard.
 */
package com.mivitra.traktiveadmin.LeadManagement.Leads.LeadDetails

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.Dashboard.DashboardActivity
import com.mivitra.traktiveadmin.EmployeeManagement.Employees.Selectparty.ModelSelectedParty
import com.mivitra.traktiveadmin.LeadManagement.Leads.ModelLeads
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.ServicesContract
import com.mivitra.traktiveadmin.SignUp.ModelSignup
import com.mivitra.traktiveadmin.databinding.ActivityLeadDetailsBinding

import java.lang.reflect.Type

import okhttp3.OkHttpClient
import okhttp3.ResponseBody

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class LeadDetailsActivity : AppCompatActivity(), LeadDetailsContract.View {
    lateinit var binding: ActivityLeadDetailsBinding
    lateinit var mPresenter: LeadDetailsPresenter
    /**
     * Logged-in admin parsed in onCreate; the convert click reads admin_id, company_code and
     * admin_name from it, and it is set before the details request starts.
     */
    private lateinit var obj: ModelSignup
    /**
     * getStringExtra gives null when the extra is absent, and toString() turns that into the text
     * "null", which is what the presenter then receives.
     */
    var lead_id: String = ""
    /**
     * Replaced by each successful parties response; stays empty until then.
     */
    var empPartiesList: MutableList<ModelSelectedParty> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLeadDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mPresenter = LeadDetailsPresenter(this)
        setUpToolbar()
        lead_id = intent.getStringExtra("lead_id").toString()
        val prefs: SharedPreferences = Constants.getPrefs(this)!!
        val user = prefs.getString("login_user_data", "")!!
        obj = Gson().fromJson(user, ModelSignup::class.java)
        // Issued last so the toolbar and obj are ready before any result comes back.
        mPresenter.getPartyDetails(lead_id)
    }

    private fun setUpToolbar() {
        val layout_toolbar: View = findViewById(R.id.layout_toolbar)
        val tvToolbarTitle = layout_toolbar.findViewById<TextView>(R.id.toolbar_title)
        val ivBack = layout_toolbar.findViewById<ImageView>(R.id.toolbar_back_btn)
        tvToolbarTitle.text = getString(R.string.lead_details)
        ivBack.setOnClickListener {
            finish()
        }
    }

    override fun showLoader() {
        binding.progressbar.visibility = View.VISIBLE
        // Touch stays disabled until hideLoader runs, so every showLoader needs a matching
        // hideLoader; both request callbacks call it first.
        Constants.disableTouch(this)
    }

    override fun hideLoader() {
        binding.progressbar.visibility = View.GONE
        Constants.enableTouch(this)
    }

    override fun showError(resId: Int) {
        Constants.showAlert(this, getString(resId))
    }

    override fun setDetails(model: ModelLeads) {
        binding.tvName.text = model.lead_name
        binding.tvCode.text = model.lead_code
        // Parts are joined as they are, so a country_code of "+91" and a number of "9876543210"
        // display as "+919876543210".
        binding.tvMobile.text = model.country_code + model.lead_mobile
        binding.tvEmail.text = model.lead_email
        binding.tvBusType.text = model.business_type
        binding.tvPincode.text = model.lead_pincode
        binding.tvGst.text = model.lead_gst
        binding.tvPerson.text = model.contact_person_name
        binding.tvRoute.text = model.route_location
        binding.tvEmp.text = model.emp_name

        Glide.with(this@LeadDetailsActivity).load(model.lead_image).circleCrop()
            .placeholder(R.mipmap.ic_launcher).into(binding.imageView)

        // Bring the number into the "91XXXXXXXXXX" form expected by WhatsApp
        var mobile: String = model.country_code + model.lead_mobile
        // Example: "+919876543210" becomes "919876543210", "09876543210" becomes "919876543210"
        // and "9876543210" becomes "919876543210"; replace removes every plus sign, not only the
        // leading one.
        if (mobile.startsWith("+91")) {
            mobile = mobile.replace("+", "")
        } else if (mobile.startsWith("91")) {
            // Numbers already starting with 91 are kept unchanged.
            mobile = mobile
        } else if (mobile.startsWith("0")) {
            mobile = mobile.replaceFirst("0", "91")
        } else {
            mobile = "91" + mobile
        }
        binding.ivCall1.setOnClickListener {
            // Dials lead_mobile without the country code, unlike the WhatsApp link; ACTION_DIAL
            // only opens the dialer, so no call permission is involved.
            val number = model.lead_mobile
            val callIntent = Intent(Intent.ACTION_DIAL)
            callIntent.data = Uri.parse("tel:$number")
            startActivity(callIntent)
        }
        binding.ivWhatsapp.setOnClickListener {
            val url = "https://api.whatsapp.com/send?phone=$mobile"
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(url)
            startActivity(i)
        }
        // The convert button gets its listener only from this request, so it does nothing until
        // the parties load.
        empPartiesApi(model)
    }

    private fun empPartiesApi(model: ModelLeads) {
        val viewEmpParties: String = Constants.VIEW_EMP_PARTIES
        showLoader()
        // A new client and Retrofit instance are built on every call instead of going through the
        // presenter.
        val client = OkHttpClient.Builder().build()
        val restAdapter: Retrofit = Retrofit.Builder().client(client).baseUrl(Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create()).build();
        val service: ServicesContract.Service = restAdapter.create(ServicesContract.Service::class.java);

        service.getEmpParties(viewEmpParties, model.emp_id)
            .enqueue(object : Callback<ResponseBody?> {
                override fun onResponse(
                    call: Call<ResponseBody?>, response: Response<ResponseBody?>
                ) {
                    hideLoader()
                    if (response.isSuccessful) {
                        // string() consumes the body, so it can be read only once.
                        val string = response.body()!!.string()
                        val jsonObject: JSONObject
                        try {
                            jsonObject = JSONObject(string)
                            val response1 = jsonObject.optString("response")
                            val message = jsonObject.optString("message")
                            // optString returns "" for a missing key, so anything but the text
                            // "true" falls through silently: no error shown, scroll area
                            // unchanged, button not armed.
                            if (response1 == "true") {
                                val jsonArray: JSONArray? = jsonObject.optJSONArray("data")
                                if (jsonArray != null) {
                                    if (jsonArray.length() > 0) {
                                        // Only the first element of data is used; optString hands
                                        // back the parties value as JSON text even when it is an
                                        // array, and Gson returns null for an empty string, hence
                                        // the empty-list fallback.
                                        val jsonObject2 = jsonArray.optJSONObject(0);
                                        val jsonArrayEmp: String? = jsonObject2.optString("parties")

                                        val gson = Gson();
                                        val listType: Type =
                                            object : TypeToken<List<ModelSelectedParty?>?>() {}.getType();
                                        empPartiesList = gson.fromJson<MutableList<ModelSelectedParty>?>(jsonArrayEmp, listType) ?: ArrayList();
                                        binding.scroll1.visibility = View.VISIBLE

                                        // The lambda reads the empPartiesList property at click
                                        // time, not a copy taken here.
                                        binding.btConvertToParty.setOnClickListener {
                                            mPresenter.convertToPartyApi(
                                                model,
                                                obj.admin_id,
                                                obj.company_code,
                                                obj.admin_name,
                                                model.emp_id,
                                                empPartiesList
                                            )
                                        }
                                    }
                                }

                            }
                        } catch (e: Exception) {
                            // Parse errors are reported as a server error; the loader is already
                            // hidden at this point.
                            e.printStackTrace();
                            showError(R.string.server_error)
                        }
                    } else {
                        showError(R.string.server_error)
                    }
                }

                override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                    hideLoader()
                    // Any transport failure, such as a timeout or no connection, is reported as no
                    // internet.
                    showError(R.string.no_internet_connection)
                }
            })
    }

    override fun showSuccessMsg(s: String) {
        // The message is fixed text; the s argument is not shown.
        Toast.makeText(this, "Added to Parties.", Toast.LENGTH_SHORT).show()
        val i = Intent(this@LeadDetailsActivity, DashboardActivity::class.java)
        // CLEAR_TOP with SINGLE_TOP reuses an existing dashboard and removes the activities above
        // it, this one included, instead of stacking a new dashboard.
        i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(i)

    }


}
