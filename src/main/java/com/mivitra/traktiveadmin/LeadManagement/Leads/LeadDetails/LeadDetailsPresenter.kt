/*
 * Drives a lead's detail screen: it loads one lead from the server and turns that lead into a
 * party through three chained requests. The chain first creates the party, then adds it to the
 * employee's party list, then deletes the lead. Each step starts only after the previous one
 * returns a "response" flag of "true". Any failure ends the chain with an error on the view. Each
 * request builds its own Retrofit service and wraps the call with the view's loader. The map
 * createdPartyIds lets a repeat conversion of the same lead reuse the party id the server already
 * returned.
 */
package com.mivitra.traktiveadmin.LeadManagement.Leads.LeadDetails

import com.google.gson.Gson
import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.EmployeeManagement.Employees.Selectparty.ModelSelectedParty
import com.mivitra.traktiveadmin.LeadManagement.Leads.ModelLeads
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.ServicesContract
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Holds the view for its whole life and calls back into it from Retrofit callbacks.
 */
class LeadDetailsPresenter(val view: LeadDetailsContract.View) {
    /**
     * Maps a lead id to the party id returned by a successful conversion. It only lives as long as
     * this presenter, so a new presenter will create the party again.
     */
    private val createdPartyIds = mutableMapOf<String, String>()

    /**
     * Shows the loader before the request, and each callback branch hides it before reporting the
     * outcome.
     */
    fun getPartyDetails(lead_id: String) {
        val url = Constants.GET_LEAD_DETAILS
        view.showLoader()
        val okHttpClient = OkHttpClient.Builder().build()
        val retrofit = Retrofit.Builder().client(okHttpClient).baseUrl(Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create()).build()
            .create(ServicesContract.Service::class.java)
        retrofit.getLeadDetails(url, lead_id).enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                view.hideLoader()
                view.showError(R.string.no_internet_connection)
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                view.hideLoader()
                if (response.isSuccessful) {
                    // string() reads the body in full, so the body is read once here and the text
                    // is then parsed inside the try.
                    val resBody = response.body()!!.string()
                    try {
                        val jsonObject = JSONObject(resBody)
                        val success = jsonObject.optString("response")
                        jsonObject.optString("message")
                        // The server sends its success flag as a field; optString makes a missing
                        // or non-"true" flag fall through silently with no error shown.
                        if (success == "true") {
                            val product_list = jsonObject.optJSONArray("data")
                            // A missing or empty data array leaves the view unchanged with no
                            // message, unlike the error branches.
                            if (product_list != null && product_list.length() > 0) {
                                view.setDetails(parseResponse(product_list))
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        view.showError(R.string.server_error)
                    }

                } else {
                    view.showError(R.string.server_error)
                }
            }

        })

    }

    /**
     * Maps the first record of the data array field-by-field into ModelLeads, in the constructor's
     * positional order, so reordering either side shifts values into the wrong properties.
     */
    private fun parseResponse(product_list: JSONArray): ModelLeads {
        // Only index 0 is read; extra records are ignored. If that element is not a JSON object,
        // any is null, and the exception thrown below is caught by getPartyDetails' try block and
        // shown as a server error.
        val any = product_list.optJSONObject(0)
        return run {
            ModelLeads(
                any.optString("lead_id"),
                any.optString("lead_name"),
                any.optString("lead_code"),
                any.optString("lead_mobile"),
                any.optString("country_code"),
                any.optString("lead_email"),
                any.optString("contact_person_name"),
                any.optString("lead_latitude"),
                any.optString("lead_longitude"),
                any.optString("lead_address"),
                any.optString("lead_pincode"),
                any.optString("lead_gst"),
                any.optString("business_type"),
                any.optString("route_location"),
                any.optString("lead_status"),
                any.optString("lead_image"),
                any.optString("randomPicCode"),
                any.optString("admin_id"),
                any.optString("admin_name"),
                any.optString("created_on"),
                any.optString("company_code"),
                any.optString("emp_id"),
                any.optString("emp_name")
            )
        }
    }


    // Converts the lead to a party, then assigns it to the employee and deletes the lead.
    fun convertToPartyApi(
        model: ModelLeads,
        adminId: String,
        companyCode: String,
        adminName: String,
        empId: String,
        empPartiesList: MutableList<ModelSelectedParty>
    ) {
        // Lets a repeat call skip party creation. For example, if lead "12" was converted to party
        // "57" but a later step failed, calling again with lead "12" goes straight to updating the
        // employee list with "57".
        val createdId = createdPartyIds[model.lead_id]
        if (createdId != null) {
            updateEmpPartiesInEmpTable(model, empPartiesList, createdId)
            return
        }
        val url = Constants.CONVERT_LEAD_TO_PARTY
        view.showLoader()
        val okHttpClient = OkHttpClient.Builder().build()
        val retrofit = Retrofit.Builder().client(okHttpClient).baseUrl(Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create()).build()
            .create(ServicesContract.Service::class.java)
        // The arguments are positional and must match the order declared in
        // ServicesContract.Service.convertLeadToParty; the lead's own id and status are not sent.
        retrofit.convertLeadToParty(
            url,
            model.lead_name,
            model.lead_code,
            model.lead_mobile,
            model.lead_email,
            model.contact_person_name,
            model.lead_latitude,
            model.lead_longitude,
            model.lead_address,
            model.lead_pincode,
            model.lead_gst,
            model.business_type,
            model.route_location,
            model.lead_image,
            model.randomPicCode,
            adminId,
            adminName,
            model.country_code,
            companyCode,
            empId
        ).enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                view.hideLoader()
                view.showError(R.string.no_internet_connection)
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                view.hideLoader()
                if (response.isSuccessful) {
                    val resBody = response.body()!!.string()
                    try {
                        val jsonObject = JSONObject(resBody)
                        val success = jsonObject.optString("response")
                        val message = jsonObject.optString("message")
                        val lastId = jsonObject.optString("lastid")
                        // The id is cached only on success, and before the next step runs, so a
                        // failure further down does not lose it.
                        if (success == "true") {
                            createdPartyIds[model.lead_id] = lastId
                            updateEmpPartiesInEmpTable(model, empPartiesList, lastId)
                        } else {
                            view.showError(R.string.server_error)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        view.showError(R.string.server_error)
                    }

                } else {
                    view.showError(R.string.server_error)
                }
            }

        })

    }

    /**
     * Adds the new party, marked as checked, to the caller's list in place. It then sends the
     * whole list for the lead's employee, and on success moves on to delete the lead.
     */
    private fun updateEmpPartiesInEmpTable(
        selectParty: ModelLeads,
        empPartiesList: MutableList<ModelSelectedParty>,
        lastId: String
    ) {
        val modelSelectedParty = ModelSelectedParty()
        modelSelectedParty.party_id = lastId
        modelSelectedParty.party_name = selectParty.lead_name
        modelSelectedParty.checked = true
        // The duplicate check keeps repeat calls from adding the same party twice. If party "57"
        // is already in the list, the list is sent unchanged.
        if (empPartiesList.none { it.party_id == lastId }) {
            empPartiesList.add(modelSelectedParty)
        }
        // The whole list is serialized, so the request carries every party already in
        // empPartiesList plus the new one, not just the addition.
        val party_list_json = Gson().toJson(empPartiesList)
        val url = Constants.UPDATE_EMP_PARTIES
        view.showLoader()
        val okHttpClient = OkHttpClient.Builder().build()
        val retrofit = Retrofit.Builder().client(okHttpClient).baseUrl(Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create()).build()
            .create(ServicesContract.Service::class.java)
        // The employee id here comes from the lead model; the empId passed to convertToPartyApi
        // only goes into the conversion request.
        retrofit.updateEmpParties(url, selectParty.emp_id, party_list_json)
            .enqueue(object : Callback<ResponseBody> {
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    view.hideLoader()
                    view.showError(R.string.no_internet_connection)
                }

                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    view.hideLoader()
                    if (response.isSuccessful) {
                        val resBody = response.body()!!.string()
                        try {
                            val jsonObject = JSONObject(resBody)
                            val success = jsonObject.optString("response")
                            val message = jsonObject.optString("message")
                            if (success == "true") {
                                // The lead is deleted only after the party exists and the employee
                                // list update has succeeded.
                                deletefromLeadTable(selectParty.lead_id)
                            } else {
                                view.showError(R.string.server_error)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            view.showError(R.string.server_error)
                        }

                    } else {
                        view.showError(R.string.server_error)
                    }
                }

            })

    }

    /**
     * Final step of the conversion chain. Its success message is the only one the chain shows, so
     * the view hears of success only after all three requests pass.
     */
    private fun deletefromLeadTable(lead_id: String) {
        val url = Constants.DELETE_LEAD
        view.showLoader()
        val okHttpClient = OkHttpClient.Builder().build()
        val retrofit = Retrofit.Builder().client(okHttpClient).baseUrl(Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create()).build()
            .create(ServicesContract.Service::class.java)
        retrofit.deleteLead(url, lead_id).enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                view.hideLoader()
                view.showError(R.string.no_internet_connection)
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                view.hideLoader()
                if (response.isSuccessful) {
                    val resBody = response.body()!!.string()
                    try {
                        val jsonObject = JSONObject(resBody)
                        val success = jsonObject.optString("response")
                        val message = jsonObject.optString("message")
                        if (success == "true") {
                            // Reaching here means creation, assignment and deletion all returned
                            // "true"; the message text is fixed rather than taken from the
                            // server's message field.
                            view.showSuccessMsg("Created Successfully")
                        } else {
                            view.showError(R.string.server_error)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        view.showError(R.string.server_error)
                    }

                } else {
                    view.showError(R.string.server_error)
                }
            }

        })

    }


}
