/*
 * Shows one visit fetched from the server and lets the admin delete it. onCreate inflates the view
 * binding, reads the stored login JSON into a ModelSignup, takes the visit id from the launching
 * intent and requests the details. The first entry of the response's data array becomes a
 * ModelVisit, which is bound to the text views and reveals the bottom layout. That layout's delete
 * button asks for confirmation, calls the delete endpoint, and on success returns result code 123
 * and closes the screen. Each request builds its own Retrofit client and shows the shared progress
 * bar until its callback runs.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Visits.VisitDetail

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.EmployeeManagement.Visits.ModelVisit
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.ServicesContract
import com.mivitra.traktiveadmin.SignUp.ModelSignup
import com.mivitra.traktiveadmin.databinding.ActivityVisitDetailsBinding
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class VisitDetailsActivity : AppCompatActivity() {
    lateinit var binding : ActivityVisitDetailsBinding
    /**
     * Filled in onCreate from the "login_user_data" preference; none of the other methods here
     * read it.
     */
    private lateinit var obj: ModelSignup
    var visit_id = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVisitDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpToolbar()

        val sharedPreferences = Constants.getPrefs(this)!!
        sharedPreferences.getString("login_user_data", "")!!.let { pString ->
            obj = Gson().fromJson(pString, ModelSignup::class.java)
        }

        // If the extra is absent, calling toString on the null gives the text "null", and that
        // text is sent as the id.
        visit_id = intent.getStringExtra("visit_id").toString()

        // The request starts at once; the bottom layout stays hidden until a visit has been parsed
        // and bound.
        getVisitDetails(visit_id)
    }

    private fun setUpToolbar() {
        val header = findViewById<View>(R.id.layout_toolbar)
        val lblTitle = header.findViewById<TextView>(R.id.toolbar_title)
        val ivBack = header.findViewById<ImageView>(R.id.toolbar_back_btn)

        lblTitle.text = getString(R.string.visit_details)

        ivBack.setOnClickListener { finish() }
    }

    private fun getVisitDetails(visit_id: String) {
        val visit_details = Constants.VISIT_DETAILS

        showLoader()

        // A fresh client is built on every call, with Constants.BASE_URL as the base and Gson as
        // the converter; the VISIT_DETAILS constant and the id are passed to getVisitDetail.
        val okHttpClient = OkHttpClient.Builder().build()
        val retrofitClient = Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        val service: ServicesContract.Service  =  retrofitClient.create(
            ServicesContract.Service::class.java)

        (service.getVisitDetail(visit_details, visit_id)).enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                hideLoader()
                showError(R.string.no_internet_connection)
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // The loader is hidden first, so it clears on every path: success, non-success
                // status or parse error.
                hideLoader()
                if(response.isSuccessful) {
                    val responseString = response.body()!!.string()
                    val singleVisit: ModelVisit?
                    try {
                        val jsonObject = JSONObject(responseString)
                        // Only the exact string "true" counts. Any other value, or a missing or
                        // empty data array, leaves the screen unchanged and shows no message.
                        if (jsonObject.optString("response") == "true") {
                            val data = jsonObject.optJSONArray("data")

                            if (data != null && data.length() > 0) {
                                singleVisit = parseResponse(data)
                                setData(singleVisit)
                            }

                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Malformed JSON ends up here, as does a null element from parseResponse.
                        showError(R.string.server_error)
                    }
                }else{
                    showError(R.string.server_error)
                }

            }
        })
    }

    private fun setData(visit: ModelVisit) {

        binding.tvName.text = visit.party_name
        binding.tvDate.text = visit.created_on
        binding.tvRemarks.text = visit.remarks
        binding.tvEmpName.text = visit.emp_name
        binding.tvStatus.text = visit.status

        // The delete button can only be reached once data is bound. The id it sends therefore
        // comes from the server payload, not from the intent extra.
        binding.bottomLayoutLayout.visibility = View.VISIBLE
        binding.btDelete.setOnClickListener {

            AlertDialog.Builder(this).setTitle("Delete")
                .setMessage("Are you sure you want to delete?.").setPositiveButton("Ok") { dialog, _ ->
                    deleteVisit(visit.visit_id)
                    // deleteVisit only enqueues the request, so the dialog closes before the
                    // server answers.
                    dialog.dismiss()
                }
                .setNegativeButton("Cancel") { dialog, _ ->
                    dialog.dismiss()
                }
                .setIcon(R.mipmap.ic_launcher)
                .setCancelable(true)
                .show()
        }
    }

    private fun deleteVisit(visit_id: String) {

        val del_visit = Constants.DEL_VISIT

        showLoader()

        val okHttpClient = OkHttpClient.Builder().build()
        val retrofitClient = Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        val service: ServicesContract.Service  =  retrofitClient.create(
            ServicesContract.Service::class.java)

        (service.deleteVisit(del_visit, visit_id)).enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                hideLoader()
                showError(R.string.no_internet_connection)
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                hideLoader()
                if(response.isSuccessful) {
                    val responseString = response.body()!!.string()

                    try {
                        val jsonObject = JSONObject(responseString)
                        // As with the details call, any value other than "true" gives no feedback
                        // and keeps the screen open.
                        if (jsonObject.optString("response") == "true") {
                            setDeleteSuccessMsg("Deleted Successfully.")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        showError(R.string.server_error)
                    }
                }else{
                    showError(R.string.server_error)
                }
            }
        })
    }

    private fun setDeleteSuccessMsg(message: String) {
        // Result code 123 with an empty intent tells the launching screen that a delete happened.
        // It is set before finish so that it is delivered.
        setResult(123, Intent())
        finish()
        // finish only schedules the close, so a toast made afterwards is still shown.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    fun showLoader() {
        binding.progressbar.visibility = View.VISIBLE
    }

    fun hideLoader() {
        binding.progressbar.visibility = View.GONE
    }

    fun showError(resId: Int) {
        // Resolves the string resource and hands the text to Constants.showAlert with this
        // activity as the context.
        Constants.showAlert(this@VisitDetailsActivity, getString(resId))
    }

    private fun parseResponse(data: JSONArray): ModelVisit {

        val visit: ModelVisit
        // Only the first element is read, and any further entries are ignored. If element 0 is not
        // an object, this is null and the next line throws; the caller's catch then shows
        // server_error.
        val jsonObject = data.optJSONObject(0)

        // optString returns "" for a missing key, so absent fields show as empty text rather than
        // failing. The order of the arguments must match ModelVisit's constructor.
        visit = ModelVisit(jsonObject.optString("visit_id"), jsonObject.optString("party_name"),
            jsonObject.optString("party_id"), jsonObject.optString("emp_id"), jsonObject.optString("emp_name"),
            jsonObject.optString("admin_id"), jsonObject.optString("status"),
            jsonObject.optString("remarks"), jsonObject.optString("created_on"),
            jsonObject.optString("latitude"), jsonObject.optString("longitude"),
            jsonObject.optString("route_plan_id"), jsonObject.optString("company_code"))

        return visit
    }
}
