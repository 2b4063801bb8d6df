/*
 * Fetches one product's details and deletes products through a Retrofit service, reporting each
 * outcome to the view contract. Each request shows the loader, builds its own OkHttp client and
 * Retrofit instance against Constants.BASE_URL, and enqueues the call asynchronously. Both
 * callbacks hide the loader before anything else. Responses are read as raw bodies and parsed with
 * org.json, where a "response" field equal to the string "true" marks success. Transport failures
 * map to the no-connection message, and non-2xx or unparseable bodies map to the server-error
 * message.
 */
package com.mivitra.traktiveadmin.PartyManagement.Products.ProductDetails

import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.PartyManagement.Products.ModelProduct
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

class ProductDetailsPresenter(val view: ProductDetailsContract.View){


    /**
     * Reads only the first element of the data array and copies each field with optString, so a
     * missing key yields an empty string instead of throwing; any further elements are ignored.
     */
    private fun parseResponse(product_list: JSONArray): ModelProduct
    {
        val obj = product_list.optJSONObject(0)
        val product = ModelProduct()

        product.product_id = obj.optString("product_id")
        product.name = obj.optString("name")
        product.product_image = obj.optString("product_image")
        product.randomPicCode = obj.optString("randomPicCode")
        product.product_code = obj.optString("product_code")
        product.price = obj.optString("price")
        product.brand_name = obj.optString("brand_name")
        product.admin_id = obj.optString("admin_id")
        product.admin_name = obj.optString("admin_name")
        product.status = obj.optString("status")
        product.product_created = obj.optString("product_created")
        product.category = obj.optString("category")
        product.packsize = obj.optString("packsize")
        product.company_code = obj.optString("company_code")
        product.min_rate = obj.optString("min_rate")


        return product
    }

    /**
     * Passes the endpoint path from Constants and the product id to the service, and calls
     * setDetails only when the server reports success and the data array has at least one element.
     */
    fun getProductDetails(product_id: String)
    {
        val url = Constants.GET_PRODUCT_DETAILS
        view.showLoader()

        val client = OkHttpClient.Builder().build()

        val retrofit = Retrofit.Builder()
            .client(client)
            .baseUrl(Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        val service = retrofit.create(ServicesContract.Service::class.java)

        val call = service.getProductDetails(url, product_id)

        // Enqueue runs the request off the calling thread, and on Android Retrofit delivers these
        // callbacks on the main thread, so the view methods can be called directly.
        call.enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                view.hideLoader()
                view.showError(R.string.no_internet_connection)
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                view.hideLoader()
                if (response.isSuccessful()) {
                    // The body can be consumed only once, so it is read in full into result before
                    // parsing.
                    val result = response.body()!!.string()
                    try {
                        val resultObj = JSONObject(result)
                        val responseCode = resultObj.optString("response")
                        val message = resultObj.optString("message")
                        // The flag is compared as text; a JSON boolean true also matches, because
                        // optString turns it into "true".
                        if(responseCode == "true")
                        {

                            val product_list = resultObj.optJSONArray("data")

                            if (product_list != null && product_list!!.length() > 0) {


                                view.setDetails(parseResponse(product_list))

                            }

                        }

                    } catch (e: Exception) {
                        // Malformed JSON is logged and reported as a server error. The loader was
                        // already hidden above, so the screen is not left loading.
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
     * Unlike getProductDetails, any response value other than "true" is reported as a server
     * error, and success passes a fixed English message instead of the server's message field.
     */
    fun deleteProduct(product_id: String)
    {
        val url = Constants.DEL_PRODUCT
        view.showLoader()

        val client = OkHttpClient.Builder().build()

        val retrofit = Retrofit.Builder()
            .client(client)
            .baseUrl(Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        val service = retrofit.create(ServicesContract.Service::class.java)

        val call = service.deleteProduct(url, product_id)

        call.enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                view.hideLoader()
                view.showError(R.string.no_internet_connection)
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // Hiding the loader before branching means every outcome, including a parse
                // exception, clears it.
                view.hideLoader()
                if (response.isSuccessful()) {
                    val result = response.body()!!.string()
                    try {
                        val resultObj = JSONObject(result)
                        val responseCode = resultObj.optString("response")
                        val message = resultObj.optString("message")
                        if(responseCode == "true")
                        {
                            
                            view.setDeleteSuccessMsg("Deleted Successfully.")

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
