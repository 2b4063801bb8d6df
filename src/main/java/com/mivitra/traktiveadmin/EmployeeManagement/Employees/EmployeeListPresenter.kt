/*
 * Loads pages of a company's employees and deletes single employees over HTTP, reporting every
 * outcome to the view passed in at construction. Both public methods show the loader, build a
 * fresh Retrofit service on Constants.BASE_URL and enqueue the call. Their callbacks hide the
 * loader first and then choose what the view receives. A reply counts as success only when the
 * HTTP status is successful and the JSON field "response" is the text "true". Parse errors and
 * other replies become server_error, transport failures become no_internet_connection, and
 * parseResponse turns listing rows into ModelEmp objects.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Employees

import com.mivitra.traktiveadmin.Constants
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

class EmployeeListPresenter(val view: EmployeeListContract.View) {

    /**
     * companyCode and pageNo go straight to getEmpList, with the page number sent as text, so page
     * 3 is sent as "3".
     */
    fun getEmployees(companyCode: String, pageNo: Int, loader:Int) {
        val url = Constants.VIEW_ALL_EMP
        this.view.showLoader()
        // A new OkHttpClient and Retrofit instance are built on every call, so the presenter keeps
        // no state between requests beyond the view.
        val client = OkHttpClient.Builder().build()
        val retrofit = Retrofit.Builder()
                .client(client)
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        val service = retrofit.create<ServicesContract.Service>(ServicesContract.Service::class.java!!)
        service.getEmpList(url,companyCode,pageNo.toString())
                .enqueue(object : Callback<ResponseBody> {
                    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                        // The loader is hidden before any branch, so it is cleared on success, on
                        // an empty result and on every error path alike.
                        this@EmployeeListPresenter.view.hideLoader()
                        if (response.isSuccessful) {
                            // The body is read before the try, so the catch below covers only JSON
                            // parsing and list building.
                            val responseString = response.body()!!.string()
                            try {
                                val root = JSONObject(responseString)
                                // A missing "response" field, "false" or any text other than
                                // "true" takes the else branch.
                                val status = root.optString("response")
                                val message = root.optString("message")
                                when (status) {
                                    "true" -> {
                                        val dataArray = root.optJSONArray("data")
                                        // Rows are read from "data2", and each element becomes one
                                        // ModelEmp in the same order.
                                        val data2Array = root.optJSONArray("data2")
                                       // loader 1 fills the list from scratch, anything else appends a page
                                       if (loader==1){
                                           this@EmployeeListPresenter.view.setRecyclerData(parseResponse(data2Array))
                                       }else{
                                           this@EmployeeListPresenter.view.setPagingData(parseResponse(data2Array))
                                       }

                                    }
                                    // Any other status on the first page means there is nothing to list.
                                    else -> if (loader == 1) this@EmployeeListPresenter.view.setNoData()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                // Malformed JSON or any other exception while building the list
                                // reaches the user only as the generic server_error message.
                                this@EmployeeListPresenter.view.showError(R.string.server_error)
                            }

                        } else {
                            // A non-2xx HTTP response shows the same server_error message as bad
                            // JSON, so the two cases look identical to the user.
                            this@EmployeeListPresenter.view.showError(R.string.server_error)
                        }
                    }

                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        this@EmployeeListPresenter.view.hideLoader()
                        // Failures to reach the server, such as no connectivity or a timeout, end
                        // here rather than in onResponse.
                        this@EmployeeListPresenter.view.showError(R.string.no_internet_connection)
                    }
                })
    }




    /**
     * Copies each listed key from every object into a new ModelEmp under the same name. optString
     * gives an empty string for an absent key, so a row without "email" still yields a model whose
     * email is "". The returned list has exactly data2Array.length() entries.
     */
    private fun parseResponse(data2Array: JSONArray): List<ModelEmp> {
        val list = ArrayList<ModelEmp>()
        for (i in 0 until data2Array.length()) {
            val jsonObject = data2Array.optJSONObject(i)
            val modelEmp = ModelEmp()
            modelEmp.emp_id = jsonObject.optString("emp_id")
            modelEmp.emp_status = jsonObject.optString("emp_status")
            modelEmp.emp_name = jsonObject.optString("emp_name")
            modelEmp.emp_rights = jsonObject.optString("emp_rights")
            modelEmp.designation = jsonObject.optString("designation")
            modelEmp.locations = jsonObject.optString("locations")
            modelEmp.profile_pic_url = jsonObject.optString("profile_pic_url")
            modelEmp.randomProfilePicCode = jsonObject.optString("randomProfilePicCode")
            modelEmp.code = jsonObject.optString("code")
            modelEmp.firebase_id = jsonObject.optString("firebase_id")
            modelEmp.email = jsonObject.optString("email")
            modelEmp.mobile = jsonObject.optString("mobile")
            modelEmp.country_code = jsonObject.optString("country_code")
            modelEmp.address = jsonObject.optString("address")
            modelEmp.device_info = jsonObject.optString("device_info")
            modelEmp.device_id = jsonObject.optString("device_id")
            modelEmp.user_plan_name = jsonObject.optString("user_plan_name")
            modelEmp.user_plan_start_date = jsonObject.optString("user_plan_start_date")
            modelEmp.user_plan_end_date = jsonObject.optString("user_plan_end_date")
            modelEmp.entry_date = jsonObject.optString("entry_date")
            modelEmp.entry_time = jsonObject.optString("entry_time")
            modelEmp.username = jsonObject.optString("username")
            modelEmp.password = jsonObject.optString("password")
            modelEmp.company_code = jsonObject.optString("company_code")
            modelEmp.company_name = jsonObject.optString("company_name")
            modelEmp.parties = jsonObject.optString("parties")
            list.add(modelEmp)
        }
        return list
    }

    /**
     * Deletes one employee by id. Success goes to setDeleteSuccessMsg, failures go to showError,
     * and the presenter does not reload the list itself.
     */
    fun deleteEmp(emp_id: String) {
        val url = Constants.DELETE_EMP
        this.view.showLoader()
        val client = OkHttpClient.Builder().build()
        val retrofit = Retrofit.Builder()
                .client(client)
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        val service = retrofit.create<ServicesContract.Service>(ServicesContract.Service::class.java!!)
        service.deleteEmp(url,emp_id)
                .enqueue(object : Callback<ResponseBody> {
                    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                        this@EmployeeListPresenter.view.hideLoader()
                        if (response.isSuccessful) {
                            val responseString = response.body()!!.string()
                            try {
                                val root = JSONObject(responseString)
                                val status = root.optString("response")
                                val message = root.optString("message")
                                when (status) {
                                    "true" -> {
                                        // The success text is a literal string, while every error
                                        // path here passes a string resource id.
                                        this@EmployeeListPresenter.view.setDeleteSuccessMsg("Deleted Successfully.")
                                    }
                                    else -> {
                                        // Unlike getEmployees, a reply that is not "true" counts
                                        // as an error here, not as an empty state.
                                        this@EmployeeListPresenter.view.showError(R.string.server_error)
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                this@EmployeeListPresenter.view.showError(R.string.server_error)
                            }

                        } else {
                            this@EmployeeListPresenter.view.showError(R.string.server_error)
                        }
                    }

                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        this@EmployeeListPresenter.view.hideLoader()
                        this@EmployeeListPresenter.view.showError(R.string.no_internet_connection)
                    }
                })
    }


}
