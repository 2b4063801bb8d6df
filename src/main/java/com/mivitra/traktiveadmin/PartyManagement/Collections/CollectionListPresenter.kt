/*
 * Fetches pages of collection records and deletes single collections through a Retrofit service,
 * reporting every result to a CollectionListContract.View. Each public method shows the view's
 * loader, builds its own OkHttp client and Retrofit instance against Constants.BASE_URL, and
 * enqueues the request asynchronously. Both callbacks hide the loader before anything else. A
 * successful body is parsed as JSON whose "response" field is checked against the text "true", and
 * list rows in "data" are turned into ModelCollection objects by parseResponse. Transport failures
 * map to the no-connection message, while non-2xx replies and parse errors map to the server-error
 * message.
 */
package com.mivitra.traktiveadmin.PartyManagement.Collections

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

/**
 * The presenter keeps only the view it reports to and holds no state between calls, so calls can
 * be issued in any order.
 */
class CollectionListPresenter(val view: CollectionListContract.View) {

    /**
     * pageNo is sent as text, for example 3 becomes "3". The loader value picks how parsed rows
     * reach the view: 1 replaces the list through setRecyclerData, and any other value, such as 2
     * for a later page, goes to setPagingData.
     */
    fun getCollections(companyCode: String, user_type: String, pageNo: Int, loader: Int) {

        val view_COLLECTIONS = Constants.VIEW_COLLECTIONS
        view.showLoader()
        val mClient = OkHttpClient.Builder().build()
        val retrofit = Retrofit.Builder()
            .client(mClient)
            .baseUrl(Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        val service = retrofit.create(ServicesContract.Service::class.java)
        val call = service.getCollectionsList(view_COLLECTIONS, companyCode, user_type, pageNo.toString())
        // enqueue returns at once, and results arrive only through the two callbacks below.
        call.enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                view.hideLoader()
                view.showError(R.string.no_internet_connection)
            }

            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                view.hideLoader()
                if (response.isSuccessful) {

                    // The body can be consumed only once, so it is read into a string before
                    // parsing.
                    val responseString = response.body()!!.string()
                    try {
                        val responseObject = JSONObject(responseString)
                        val status = responseObject.optString("response")
                        val msg = responseObject.optString("message")

                        // optString turns a JSON boolean true into the text "true", so both a
                        // boolean and a string status pass this check.
                        if(status == "true") {
                            val data = responseObject.optJSONArray("data")

                            if(loader == 1) view.setRecyclerData(parseResponse(data))
                            else view.setPagingData(parseResponse(data))
                        }
                    }
                    catch (e: Exception) {
                        // Malformed JSON is logged and reported to the view as a server error.
                        e.printStackTrace()
                        view.showError(R.string.server_error)
                    }

                }
                else view.showError(R.string.server_error)
            }
        })
    }

    /**
     * Builds one ModelCollection per array element, in array order, so an empty array gives an
     * empty list. optString returns an empty string for a missing key, so absent fields become
     * empty strings instead of raising an error.
     */
    private fun parseResponse(data: JSONArray): List<ModelCollection> {
        val collectionList = ArrayList<ModelCollection>()
        for(a in 0 until data.length()) {
            val row = data.optJSONObject(a)

            val collectionId: String = row.optString("collection_id")
            val adminId: String = row.optString("admin_id")
            val empId: String = row.optString("emp_id")
            val empName: String = row.optString("emp_name")
            val amount: String = row.optString("amount")
            val partyId: String = row.optString("party_id")
            val partyName: String = row.optString("party_name")
            val date: String = row.optString("date")
            val mode: String = row.optString("mode")
            val note: String = row.optString("note")
            val image: String = row.optString("image")
            val randomPicCode: String = row.optString("randomPicCode")
            val status: String = row.optString("status")
            val createdOn: String = row.optString("created_on")
            val userType: String = row.optString("user_type")
            val companyCode: String = row.optString("company_code")

            run {
                // The argument order must match the ModelCollection constructor, because every
                // field is a String and a swap would still compile.
                val modelCollection = ModelCollection(collectionId, adminId, empId, empName, amount, partyId,
                    partyName, date, mode, note, image, randomPicCode, status, createdOn, userType, companyCode)

                collectionList.add(modelCollection)
            }

        }
        return collectionList
    }

    /**
     * Sends the collection id to the delete endpoint. If the status is "true", the view gets a
     * fixed success text. Any other outcome becomes an error message.
     */
    fun deleteCollection(id: String) {

        val del_COLLECTION = Constants.DEL_COLLECTION
        view.showLoader()
        val mClient = OkHttpClient.Builder().build()
        val retrofit = Retrofit.Builder()
            .client(mClient)
            .baseUrl(Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()


        val service = retrofit.create(ServicesContract.Service::class.java)
        val call = service.deleteCollection(del_COLLECTION, id)
        call.enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                view.hideLoader()
                view.showError(R.string.no_internet_connection)
            }

            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                // The loader is hidden before the response is checked, so it closes on every path,
                // including a thrown parse error.
                view.hideLoader()
                if (response.isSuccessful) {

                    val responseString = response.body()!!.string()
                    try {
                        val responseObject = JSONObject(responseString)
                        val status = responseObject.optString("response")
                        val msg = responseObject.optString("message")

                        // Any status other than "true" is reported to the user as a server error.
                        if(status == "true") {
                            view.setDeleteSuccessMsg("Deleted Successfully.")
                        }
                        else view.showError(R.string.server_error)
                    }
                    catch (e: Exception) {
                        e.printStackTrace()
                        view.showError(R.string.server_error)
                    }

                }
                else view.showError(R.string.server_error)
            }
        })
    }
}
