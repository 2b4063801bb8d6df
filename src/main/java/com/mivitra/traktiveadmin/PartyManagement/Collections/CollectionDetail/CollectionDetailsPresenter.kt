/*
 * Loads one collection record, approves or rejects it, or deletes it, and reports each result to
 * the view. Each public method shows the loader, builds its own OkHttp client and Retrofit service
 * against Constants.BASE_URL, and enqueues one asynchronous call. Every callback hides the loader
 * before doing anything else, so the loader is balanced on every path. A request succeeds only
 * when the HTTP status is successful and the body's "response" field reads "true". A transport
 * failure maps to the no-internet message, and every other failure maps to the server error.
 */
package com.mivitra.traktiveadmin.PartyManagement.Collections.CollectionDetail

import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.PartyManagement.Collections.ModelCollection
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
 * The view is the only state held. Each request builds its own client and service, so concurrent
 * calls share nothing but this reference.
 */
class CollectionDetailsPresenter(val view: CollectionDetailsContract.View){
    /**
     * Only the first array element becomes the model, so with data [{...},{...}] the second record
     * is ignored. The caller checks that the array is non-empty. If the first element is not an
     * object, optJSONObject returns null and the next call throws, which getDetails catches as a
     * server error.
     */
    private fun parseResponse(product_list: JSONArray): ModelCollection{
        val json = product_list.optJSONObject(0)

        // optString does not throw on a missing key; it falls back to its default, so absent
        // fields reach the model as blanks.
        val collectionId: String = json.optString("collection_id")
        val adminId: String = json.optString("admin_id")
        val empId: String = json.optString("emp_id")
        val empName: String = json.optString("emp_name")
        val amount: String = json.optString("amount")
        val partyId: String = json.optString("party_id")
        val partyName: String = json.optString("party_name")
        val date: String = json.optString("date")
        val mode: String = json.optString("mode")
        val note: String = json.optString("note")
        val image: String = json.optString("image")
        val randomPicCode: String = json.optString("randomPicCode")
        val status: String = json.optString("status")
        val createdOn: String = json.optString("created_on")
        val userType: String = json.optString("user_type")
        val companyCode: String = json.optString("company_code")
        // Arguments are positional and all are Strings, so this order must match ModelCollection's
        // constructor exactly; a swap would still compile.
        return ModelCollection(collectionId, adminId, empId, empName, amount, partyId, partyName,date, mode, note, image, randomPicCode, status, createdOn, userType, companyCode)
    }


    /**
     * Fetches one collection by id. The endpoint path from Constants is passed as the first
     * argument of the service method.
     */
    fun getDetails(collection_id: String) {
        val get_COLLECTION_DETAILS = Constants.GET_COLLECTION_DETAILS
        view.showLoader()

        val client = OkHttpClient.Builder()
            .build()

        val service = Retrofit.Builder()
            .client(client)
            .baseUrl(Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ServicesContract.Service::class.java)

        service.getCollectionDetails(get_COLLECTION_DETAILS, collection_id)
            .enqueue((object: Callback<ResponseBody>{
                // Only transport-level failures reach here, where no HTTP response arrived. Any
                // cause is shown as the no-internet message.
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    view.hideLoader()
                    view.showError(R.string.no_internet_connection)
                }

                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    view.hideLoader()
                    // isSuccessful covers 2xx codes only. For example, a 500 goes to the else
                    // branch and the server error.
                    if(response.isSuccessful){
                        // string() consumes the body stream, so the body can be read only once.
                        val body = response.body()!!.string()
                        try {
                            val json = JSONObject(body)
                            val responseStatus = json.optString("response")
                            val message = json.optString("message")

                            // optString also turns a JSON boolean into text, so both
                            // {"response":true} and {"response":"true"} pass this check.
                            if (responseStatus == "true"){
                                val array = json.optJSONArray("data")
                                // If the flag is not "true", the data array is missing or empty,
                                // or the body fails to parse, the view is shown the server error
                                // instead of details.
                                if (array != null){
                                    if (array.length() > 0) {
                                        val productvalues: ModelCollection = parseResponse(array)
                                        view.setDetails(productvalues)
                                        // Returning here skips the shared server-error call below,
                                        // which every non-success path falls through to.
                                        return
                                    }
                                }
                            }
                            view.showError(R.string.server_error)
                        }catch (e: Exception){
                            e.printStackTrace()
                            view.showError(R.string.server_error)
                        }
                    }else{
                        view.showError(R.string.server_error)
                    }
                }
            }))
    }

    /**
     * Sends the new status for a collection. The status value is forwarded exactly as the caller
     * gives it.
     */
    fun approveOrRejectApi(collection_id: String, status: String, empId: String){
        view.showLoader()
        val APPROVE_REJECT_COLLECTION = Constants.APPROVE_REJECT_COLLECTION

        val client = OkHttpClient.Builder()
            .build()

        val service = Retrofit.Builder()
            .client(client)
            .baseUrl(Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ServicesContract.Service::class.java)

        service.approveOrRejectCollection(APPROVE_REJECT_COLLECTION, collection_id, status, empId)
            .enqueue((object: Callback<ResponseBody>{
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    view.hideLoader()
                    view.showError(R.string.no_internet_connection)
                }

                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    view.hideLoader()
                    if(response.isSuccessful){
                        val body = response.body()!!.string()
                        try {
                            val json = JSONObject(body)
                            val responseStatus = json.optString("response")
                            val message = json.optString("message")
                            // Any other flag value, or a body that fails to parse, is reported
                            // to the view as a server error.
                            if (responseStatus == "true"){
                                // The success text is a fixed literal, not taken from the server
                                // reply.
                                view.setSuccessMsg("Updated Successfully")
                            }else{
                                view.showError(R.string.server_error)
                            }
                        }catch (e: Exception){
                            e.printStackTrace()
                            view.showError(R.string.server_error)
                        }
                    }else{
                        view.showError(R.string.server_error)
                    }
                }
            }))
    }

    /**
     * Deletes a collection by id and follows the same loader, flag and error handling as the other
     * requests.
     */
    fun deleteCollection(id: String){
        val DEL_COLLECTION = Constants.DEL_COLLECTION
        view.showLoader()

        val client = OkHttpClient.Builder()
            .build()

        val service = Retrofit.Builder()
            .client(client)
            .baseUrl(Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ServicesContract.Service::class.java)


        service.deleteCollection(DEL_COLLECTION, id)
            .enqueue((object: Callback<ResponseBody>{
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    view.hideLoader()
                    view.showError(R.string.no_internet_connection)
                }

                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    view.hideLoader()
                    if(response.isSuccessful){
                        val body = response.body()!!.string()
                        try {
                            val json = JSONObject(body)
                            val responseStatus = json.optString("response")
                            val message = json.optString("message")
                            if (responseStatus == "true"){
                                // A separate view callback from setSuccessMsg lets the view react
                                // to deletion differently from a status update.
                                view.setDeleteSuccessMsg("Deleted Successfully.")
                            }else{
                                view.showError(R.string.server_error)
                            }
                        }catch (e: Exception){
                            e.printStackTrace()
                            view.showError(R.string.server_error)
                        }
                    }else{
                        view.showError(R.string.server_error)
                    }
                }
            }))
    }
}
