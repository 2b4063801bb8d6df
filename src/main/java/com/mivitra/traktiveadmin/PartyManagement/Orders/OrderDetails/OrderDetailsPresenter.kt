/*
 * Loads, approves or rejects, and deletes a single order against the backend, reporting each
 * outcome to the order-details view. Every public method follows the same path: show the loader,
 * build a new OkHttp client and Retrofit service, enqueue the request, then hide the loader first
 * in both callbacks before any other view call. The reply body is read as raw text and parsed with
 * org.json, and a "response" field equal to "true" marks success. Transport failures map to
 * no_internet_connection, while non-2xx replies and unparsable bodies map to server_error.
 */
package com.mivitra.traktiveadmin.PartyManagement.Orders.OrderDetails

import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.PartyManagement.Orders.ModelOrder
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

class OrderDetailsPresenter(val view: OrderDetailsContract.View){
    /**
     * Only the first element of the array is read. Each field uses optString, so a missing key
     * becomes an empty string instead of throwing. If element 0 is not an object, obj is null and
     * the first optString throws; the caller's try block then turns that into server_error. The
     * arguments to ModelOrder are positional, so their order must match its constructor.
     */
    private fun parseResponse(product_list: JSONArray): ModelOrder
    {
        val obj = product_list.optJSONObject(0)
        val order_id = obj.optString("order_id")
        val party_id = obj.optString("party_id")
        val party_name = obj.optString("party_name")
        val order_date = obj.optString("order_date")
        val products = obj.optString("products")
        val subtotal = obj.optString("subtotal")
        val status = obj.optString("status")
        val emp_id = obj.optString("emp_id")
        val emp_name = obj.optString("emp_name")
        val admin_id = obj.optString("admin_id")
        val created_on = obj.optString("created_on")
        val user_type = obj.optString("user_type")
        val company_code = obj.optString("company_code")
        val discount = obj.optString("discount")
        val party_mobile = obj.optString("party_mobile")
        return ModelOrder(order_id,party_id,party_name,order_date,products,subtotal,
                          status,emp_id,emp_name,admin_id,created_on,user_type,company_code,discount,party_mobile)
    }
    fun getOrderDetails(order_id:String)
    {
        val url = Constants.GET_ORDER_DETAILS
        // The loader is shown before the request starts, and each callback path hides it.
        view.showLoader()
        val client = OkHttpClient.Builder()
                .build()
        val service = Retrofit.Builder().client(client).baseUrl(Constants.BASE_URL).addConverterFactory(GsonConverterFactory.create()).build().create(ServicesContract.Service::class.java)
        // enqueue runs the call asynchronously, so this method returns before any view update. On
        // Android, Retrofit delivers these callbacks on the main thread, which is why they can
        // touch the view directly.
        service.getOrderDetails(url,order_id).enqueue(object : Callback<ResponseBody>{
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                view.hideLoader()
                view.showError(R.string.no_internet_connection)
            }
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                view.hideLoader()
                // isSuccessful covers HTTP codes 200 to 299; any other code skips parsing and
                // shows server_error.
                if(response.isSuccessful)
                {
                    val data = response.body()!!.string()
                    try{
                        val obj = JSONObject(data)
                        val resp = obj.optString("response")
                        val resp_msg = obj.optString("message")
                        // optString turns a JSON boolean into text, so both {"response":true} and
                        // {"response":"true"} pass this check. Any other value in this method
                        // shows nothing, and the loader is already hidden.
                        if(resp=="true")
                        {
                            val data_obj = obj.optJSONArray("data")
                            // A missing or empty "data" array leaves the view untouched, so the
                            // screen keeps whatever it showed before.
                            if(data_obj!=null && data_obj.length() > 0) {
                                val data = parseResponse(data_obj)
                                view.setDetails(data)
                            }
                        }
                    }
                    catch (e:Exception)
                    {
                        // Malformed JSON is logged and reported to the user as a server error.
                        e.printStackTrace()
                        view.showError(R.string.server_error)
                    }
                }
                else {
                    view.showError(R.string.server_error)
                }
            }
        })
    }

    /**
     * orderId, status and empId are passed to the service unchanged. The same status value serves
     * for both approve and reject.
     */
    fun approveOrRejectApi(orderId:String,status:String,empId:String)
    {
        val url = Constants.APPROVE_REJECT_ORDER
        view.showLoader()
        val client = OkHttpClient.Builder()
                .build()
        val service = Retrofit.Builder().client(client).baseUrl(Constants.BASE_URL).addConverterFactory(GsonConverterFactory.create()).build().create(ServicesContract.Service::class.java)
        service.approveOrRejectOrder(url,orderId,status,empId).enqueue(object : Callback<ResponseBody>{
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                view.hideLoader()
                view.showError(R.string.no_internet_connection)
            }
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                view.hideLoader()
                if(response.isSuccessful)
                {
                    val data = response.body()!!.string()
                    try{
                        val obj = JSONObject(data)
                        val resp = obj.optString("response")
                        val resp_msg = obj.optString("message")
                        if(resp=="true")
                        {
                            // On success this path calls setSuccessMsg with fixed text, while
                            // deleteOrder uses showSuccessMsg. The two view methods are distinct.
                            view.setSuccessMsg("Updated Successfully")
                        }
                        else {
                            // A well-formed reply whose "response" is not "true" is reported the
                            // same way as an HTTP error.
                            view.showError(R.string.server_error)
                        }
                    }
                    catch (e:Exception)
                    {
                        e.printStackTrace()
                        view.showError(R.string.server_error)
                    }
                }
                else {
                    view.showError(R.string.server_error)
                }
            }
        })
    }

    /**
     * The id goes to the delete endpoint unchanged. The outcome handling mirrors
     * approveOrRejectApi, apart from the success message and the view method that receives it.
     */
    fun deleteOrder(id:String)
    {
        val url = Constants.DEL_ORDER
        view.showLoader()
        val client = OkHttpClient.Builder()
                .build()
        val service = Retrofit.Builder().client(client).baseUrl(Constants.BASE_URL).addConverterFactory(GsonConverterFactory.create()).build().create(ServicesContract.Service::class.java)
        service.deleteOrder(url,id).enqueue(object : Callback<ResponseBody>{
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                view.hideLoader()
                view.showError(R.string.no_internet_connection)
            }
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                view.hideLoader()
                if(response.isSuccessful)
                {
                    val data = response.body()!!.string()
                    try{
                        val obj = JSONObject(data)
                        val resp = obj.optString("response")
                        val resp_msg = obj.optString("message")
                        if(resp=="true")
                        {
                            view.showSuccessMsg("Deleted Successfully.")
                        }
                        else {
                            view.showError(R.string.server_error)
                        }
                    }
                    catch (e:Exception)
                    {
                        e.printStackTrace()
                        view.showError(R.string.server_error)
                    }
                }
                else {
                    view.showError(R.string.server_error)
                }
            }
        })
    }
}
