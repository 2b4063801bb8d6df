/*
 * Fetches one page of products for a company code through Retrofit and hands the parsed rows to a
 * ProductListContract.View. getProducts shows the loader and queues the request. Whichever
 * callback runs hides the loader first, then either reports an error string resource or parses the
 * data2 array. The loader argument decides whether the page replaces the list or is added to it.
 * parseResponse maps each JSON object, field by field, into a ModelProduct.
 */
package com.mivitra.traktiveadmin.PartyManagement.Products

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

class ProductListPresenter(val view: ProductListContract.View) {

    /**
     * pageNo is sent as its decimal string, so page 2 goes out as "2".
     */
    fun getProducts(companyCode: String, pageNo: Int, loader: Int) {
        val viewProducts: String
        viewProducts = Constants.VIEW_PRODUCTS
        // Both callbacks call hideLoader before anything else, so every outcome clears the loader
        // shown here.
        view.showLoader()
        val httpClient = OkHttpClient.Builder()

        val client = httpClient.build()
        val retrofit = Retrofit.Builder()
                .client(client)
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        val service = retrofit.create(ServicesContract.Service::class.java)
        // enqueue returns at once and runs the call in the background. On Android, Retrofit
        // delivers the callbacks on the main thread, so they can touch the view directly.
        service.getproductList(viewProducts,companyCode,pageNo.toString()).enqueue(object : Callback<ResponseBody?> {

            // Called when the request could not be made or its response could not be read, as with
            // no network. That is why it is shown as a connection error.
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                view.hideLoader()
                view.showError(R.string.no_internet_connection)
            }

            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                view.hideLoader()
                if (response.isSuccessful) {

                    // string() reads the whole body into memory and closes it, so the body can be
                    // read only once.
                    val responseData = response.body()!!.string()
                    try {
                        val jsonObject = JSONObject(responseData)

                        // optString gives "" for a missing key and turns other types into text, so
                        // both the string "true" and a JSON boolean true pass the check below.
                        val status = jsonObject.optString("response")
                        val message = jsonObject.optString("message")
                        if (status == "true") {

                            val jsonArray = jsonObject.optJSONArray("data")
                            // If data2 is missing or not an array, optJSONArray returns null.
                            // parseResponse then throws on data.length(), which the catch below
                            // reports as a server error.
                            val jsonArray2 = jsonObject.optJSONArray("data2")

                            // loader == 1 replaces the list, anything else appends a page
                            if (loader == 1) {
                                view.setRecyclerData(parseResponse(jsonArray2))


                            } else {
                                view.setPagingData(parseResponse(jsonArray2))


                            }
                        }
                    } catch (e: Exception) {
                        // Parse errors are printed and reported to the view as a server error.
                        e.printStackTrace()
                        view.showError(R.string.server_error)
                    }

                } else {
                    // The HTTP status was outside 2xx.
                    view.showError(R.string.server_error)
                }
            }
        })

    }

    /**
     * Builds a new list in array order, and an empty array gives an empty list. Any missing field
     * becomes "" through optString. An element that is not a JSON object makes optJSONObject
     * return null, and the next line then throws.
     */
    private fun parseResponse(data: JSONArray): MutableList<ModelProduct> {
        val response = ArrayList<ModelProduct>()
        // An array of length 3 visits indices 0, 1 and 2.
        for (jsonItem in 0 until data.length()) {
            val item = data.optJSONObject(jsonItem)
            val model = ModelProduct()
            model.product_id = item.optString("product_id")
            model.name= item.optString("name")
            model.product_image= item.optString("product_image")
            model.randomPicCode= item.optString("randomPicCode")

            model.product_code= item.optString("product_code")
            model.price= item.optString("price")
            model.brand_name= item.optString("brand_name")
            model.admin_id= item.optString("admin_id")
            model.admin_name= item.optString("admin_name")
            model.status= item.optString("status")
            model.product_created= item.optString("product_created")
            model.category= item.optString("category")

            model.packsize= item.optString("packsize")
            model.company_code= item.optString("company_code")
            model.min_rate= item.optString("min_rate")

            response.add(model)
        }
        return response
    }
}
