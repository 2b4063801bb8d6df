/*
 * Sends a new product's fields to the backend's insert-product endpoint and reports the outcome to
 * an AddProductContract.View. The view's loader is shown before the request is queued, and each
 * callback path hides it before showing a success message or an error. A success message appears
 * only for a 2xx reply whose JSON body has "response" set to "true".
 */
package com.mivitra.traktiveadmin.PartyManagement.Products.AddProduct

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

class AddProductPresenter (val view:AddProductContract.View) {

    fun createProduct(profilePicUrl: String, name: String, product_code: String, price: String,
                      brand: String, adminId: String, adminName: String,category : String,packsize : String,
                      companyCode: String,min_rate : String) {

        // The endpoint path is passed as the first argument of createProductApi instead of being
        // fixed in the service interface.
        val insert_PRODUCT = Constants.INSERT_PRODUCT

        view.showLoader()


        // A new OkHttpClient and Retrofit instance are built on every call, so nothing is shared
        // between requests.
        val httpclient = OkHttpClient.Builder()
            .build()


        val service = Retrofit.Builder()
            .client(httpclient)
            .baseUrl(Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ServicesContract.Service::class.java)

        // The third argument is always an empty string, and enqueue returns at once, so the result
        // reaches the view only through the callbacks below.
        service.createProductApi(insert_PRODUCT, name, profilePicUrl,"", product_code,
                price, brand, adminId, adminName,category,packsize,companyCode, min_rate)
            .enqueue(object : Callback<ResponseBody> {
                // Any transport or conversion failure is shown as a missing internet connection,
                // whatever the actual cause.
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    view.hideLoader()
                    view.showError(R.string.no_internet_connection)
                }

                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {

                    view.hideLoader()

                    if (response.isSuccessful) {

                        // string() consumes the body stream, so the body is read exactly once
                        // here.
                        val responseString = response.body()!!.string()

                        // A body that is not JSON is logged and reported to the view as a server error.
                        try {
                            val json = JSONObject(responseString)
                            val successString = json.optString("response")
                            val message = json.optString("message")

                            // Success is shown only when "response" is the string "true". A
                            // missing key reads as an empty string, so it shows an error, as does
                            // any other value.
                            if (successString == "true") {
                                view.showSuccessMsg("Created Successfully")
                            } else {
                                view.showError(R.string.server_error)
                            }


                        } catch (e: Exception) {
                            e.printStackTrace()
                            view.showError(R.string.server_error)
                        }


                    } else {
                        // A non-2xx status is shown as a server error without reading the body.
                        view.showError(R.string.server_error)
                    }
                }

            })
    }
}
