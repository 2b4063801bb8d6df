/*
 * Sends product create, update and delete requests to the server and reports each outcome to the
 * bound view. Each method follows the same path: show the loader, build an OkHttp client and a
 * Retrofit instance on Constants.BASE_URL with Gson conversion, pick the endpoint path from
 * Constants, enqueue the call, and hide the loader in whichever callback runs. A transport failure
 * becomes the no-internet string resource, while a non-2xx status or an unparseable body becomes
 * the server-error resource. The calls are asynchronous, so each method returns before its result
 * reaches the view.
 */
package com.mivitra.traktiveadmin.PartyManagement.Products.EditProduct

import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.ServicesContract
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Holds only the view and keeps no request state between calls, so overlapping calls each show and
 * hide the same loader on their own.
 */
class EditProductPresenter (
    val view: EditProductContract.View
) {

    /**
     * The service call below takes name before profilePicUrl and randomPicCode, so map arguments
     * to createProductApi by position rather than copying this declaration order.
     */
    fun createProduct (
        profilePicUrl: String,
        randomPicCode: String,
        name: String,
        product_code: String,
        price: String,
        brand: String,
        adminId: String,
        adminName: String,
        category: String,
        packsize: String,
        companyCode: String,
        min_rate: String,
    ) {
        // The endpoint path is passed as the first argument of the service call, not folded into
        // the base URL.
        val url = Constants.INSERT_PRODUCT
        // The loader is shown before the call is built, and every callback branch below hides it
        // first.
        view.showLoader()
        // A new client and Retrofit instance are built on every call, so nothing is reused between
        // requests.
        val okHttpClient = OkHttpClient.Builder().build()
        val retrofit: Retrofit = Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        val api = retrofit.create(ServicesContract.Service::class.java)
        val call = api.createProductApi(
            url,
            name,
            profilePicUrl,
            randomPicCode,
            product_code,
            price,
            brand,
            adminId,
            adminName,
            category,
            packsize,
            companyCode,
            min_rate
        )
        // enqueue runs the request off the calling thread and invokes exactly one of the two
        // callbacks; on Android, Retrofit delivers them on the main thread, so the view can be
        // touched directly.
        call.enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                view.hideLoader()
                // Any Throwable from the transport, not only lost connectivity, is shown as the
                // no-internet message.
                view.showError(R.string.no_internet_connection)
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                view.hideLoader()
                // isSuccessful covers HTTP 200–299, and any other status skips body parsing
                // entirely.
                if (response.isSuccessful) {
                    // string() reads and closes the body, so it can be consumed only once.
                    val body = response.body()!!.string()
                    try {
                        val json = JSONObject(body)
                        val result = json.optString("response")
                        val message = json.optString("message")

                        // Success is only a response field equal to the string "true"; any other
                        // value, or a body that is not JSON, is reported as a server error.
                        if (result=="true") {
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

    /**
     * Update identifies the record by productId and adds status, and unlike create it sends no
     * random picture code, admin or company fields.
     */
    fun editApi (
        profilePicUrl: String,
        name: String,
        product_code: String,
        price: String,
        brand: String,
        productId: String,
        category: String,
        packsize: String,
        min_rate: String,
        status: String,
    ) {
        val url = Constants.UPDATE_PRODUCT
        view.showLoader()
        val okHttpClient = OkHttpClient.Builder().build()
        val retrofit: Retrofit = Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        val api = retrofit.create(ServicesContract.Service::class.java)
        // productId goes right after the path and ahead of name and picture URL, which follows the
        // service method's order rather than this method's.
        val call = api.updateProductApi(
            url,
            productId,
            name,
            profilePicUrl,
            product_code,
            price,
            brand,
            category,
            packsize,
            min_rate,
            status
        )
        call.enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                view.hideLoader()
                view.showError(R.string.no_internet_connection)
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                view.hideLoader()
                if (response.isSuccessful) {
                    val body = response.body()!!.string()
                    try {
                        val json = JSONObject(body)
                        val result = json.optString("response")
                        val message = json.optString("message")

                        // The same rule as create applies: only a response value of exactly "true"
                        // counts, so "1" or "True" shows the server-error message.
                        if (result=="true") {
                            view.showSuccessMsg("Updated Successfully. ")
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
     * Deletes by product_id alone and reports success through showSuccessMsg with a fixed text.
     */
    fun deleteProduct (
        product_id: String
    ) {
        val url = Constants.DEL_PRODUCT
        view.showLoader()
        val okHttpClient = OkHttpClient.Builder().build()
        val retrofit: Retrofit = Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        val api = retrofit.create(ServicesContract.Service::class.java)
        val call = api.deleteProduct(
            url,
            product_id
        )
        call.enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                view.hideLoader()
                view.showError(R.string.no_internet_connection)
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                view.hideLoader()
                if (response.isSuccessful) {
                    val body = response.body()!!.string()
                    try {
                        val json = JSONObject(body)
                        val result = json.optString("response")
                        val message = json.optString("message")

                        if (result=="true") {
                            view.showSuccessMsg("Deleted Successfully.")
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
