/*
 * Fetches the company's products over HTTP with Retrofit, parses the JSON reply into
 * ModelSelectedProduct objects and drives the screen through SelectProductContract.View.
 * getProducts shows the loader and enqueues the call. When the call completes, it hides the loader
 * and then calls exactly one of setRecyclerData, setNoData or showError. parseResponse creates
 * every product unchecked, whatever the server sends.
 */
package com.mivitra.traktiveadmin.PartyManagement.Orders.SelectProduct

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

class SelectProductPresenter(val view: SelectProductContract.View) {

    fun getProducts(companyCode: String) {
        val VIEW_PRODUCTS = Constants.VIEW_PRODUCTS

        view.showLoader()

        // A new client and Retrofit service are built on every call rather than shared.
        val client = OkHttpClient.Builder()
                .build()

        val apiInterface = Retrofit.Builder()
                .client(client)
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ServicesContract.Service::class.java)

        val call = apiInterface.getproductList(VIEW_PRODUCTS,companyCode,"1")

        // The request runs asynchronously; Retrofit on Android delivers these callbacks on the
        // main thread.
        call.enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                view.hideLoader()
                // Any transport failure is shown as the no-connection message.
                view.showError(R.string.no_internet_connection)
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                view.hideLoader()
                if (response.isSuccessful) {
                    // The body is read fully as a string before parsing.
                    val result = response.body()!!.string()

                    try {
                        val jsonObject = JSONObject(result)

                        // optString gives "" for a missing key, so a reply without the flag ends
                        // in the empty state.
                        val isSuccess = jsonObject.optString("response")
                        val message = jsonObject.optString("message")

                        // The flag is compared as the string "true"; for any other value the view
                        // is shown the empty state.
                        if (isSuccess == "true") {
                            // A missing or non-array data field also leads to setNoData.
                            val dataArray = jsonObject.optJSONArray("data")
                            if (dataArray != null) {
                                if (dataArray.length() > 0) {
                                    view.setRecyclerData(parseResponse(dataArray))
                                } else {
                                    view.setNoData()
                                }
                            } else {
                                view.setNoData()
                            }
                        } else {
                            view.setNoData()
                        }
                    } catch (e: Exception) {
                        // Parse errors are logged and reported as a server error.
                        e.printStackTrace()
                        view.showError(R.string.server_error)
                    }
                } else {
                    // Non-2xx HTTP responses are reported as a server error.
                    view.showError(R.string.server_error)
                }
            }
        })
    }

    /**
     * Missing fields become empty strings through optString. A non-object element makes obj null,
     * and the resulting exception is caught in onResponse and reported as a server error.
     */
    private fun parseResponse(dataArray: JSONArray): MutableList<ModelSelectedProduct> {
        val products = mutableListOf<ModelSelectedProduct>()
        val length = dataArray.length()

        for (i in 0 until length) {
            val obj = dataArray.optJSONObject(i)
            val productModel = ModelSelectedProduct.CREATOR

            products.add(
                    ModelSelectedProduct(
                            obj.optString("product_id"),
                            obj.optString("name"),
                            obj.optString("quantity"),
                            obj.optString("product_code"),
                            obj.optString("price"),
                            false, obj.optString("subtotal"), obj.optString("min_rate")))
        }

        return products
    }
}
