/*
 * Loads the company's employees into a selectable list and sends an announcement to the ones the
 * user picks. onCreate reads the stored login JSON for the company code and asks
 * SelectEmpPresenter for employees, passing this activity as its view. setRecyclerData then builds
 * the adapter and wires the save button. The adapter's listener keeps the current selection of
 * firebase ids, and a save with at least one id posts the intent's message and those ids, as a
 * JSON array, through announcementApi. A reply whose response field is true closes the screen;
 * anything else shows an alert.
 */
package com.mivitra.traktiveadmin.SelectEmpList

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.EmployeeManagement.Employees.ModelEmp
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.ServicesContract
import com.mivitra.traktiveadmin.SignUp.ModelSignup
import com.mivitra.traktiveadmin.databinding.ActivitySelectEmployeeBinding
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class SelectEmployeeActivity : AppCompatActivity(), SelectEmpContract.View {
    lateinit var binding: ActivitySelectEmployeeBinding
    private lateinit var mPresenter: SelectEmpPresenter
    private lateinit var recyclerAdapter: SelectEmpAdapter
    var mainlist: List<ModelEmp> = ArrayList()
    private lateinit var obj : ModelSignup
    var msg: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectEmployeeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mPresenter = SelectEmpPresenter(this)
        setUpToolbar()

        val prefs = Constants.getPrefs(this)
        // Both the preferences object and the stored value are asserted with !!, so a null from
        // either throws here.
        val signUpData = prefs!!.getString("login_user_data", "")!!

         obj = Gson().fromJson(signUpData, ModelSignup::class.java)

        // The company code from the stored login record decides which employees the presenter
        // fetches.
        mPresenter.getEmployees(obj.company_code)

        msg = intent.getStringExtra("msg").toString()
        // The save button's click handler is attached only in setRecyclerData, so until the list
        // arrives a tap does nothing.
        binding.btnSave.visibility = View.VISIBLE

    }


    private fun setUpToolbar() {
        val toolbar = findViewById<View>(R.id.layout_toolbar)
        val toolbar_title = toolbar.findViewById<TextView>(R.id.toolbar_title)
        val toolbar_back_btn = toolbar.findViewById<ImageView>(R.id.toolbar_back_btn)
        toolbar_title.text = getString(R.string.select_employee)
        toolbar_back_btn.setOnClickListener { finish() }
    }

    override fun showLoader() {
        binding.centerLoader.visibility = View.VISIBLE
    }

    override fun hideLoader() {
        binding.centerLoader.visibility = View.GONE
    }

    override fun showError(resId: Int) {
        val error = getString(resId)
        Constants.showAlert(this, error)
    }

    /**
     * Each call builds a fresh adapter and a fresh empty selection, so any earlier picks are
     * dropped when new data arrives.
     */
    override fun setRecyclerData(list: List<ModelEmp>) {
        mainlist = list

        binding.tvNoData.visibility = View.GONE
        binding.recyclerview1.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        // Firebase ids of the employees currently selected in the adapter
        var idsArray = listOf<String>()
        recyclerAdapter = SelectEmpAdapter(this@SelectEmployeeActivity, mainlist, false)
        binding.recyclerview1.adapter = recyclerAdapter
        // The adapter hands over the whole current selection each time, so the new list replaces
        // idsArray rather than adding to it.
        recyclerAdapter.setItemListener(object : ClickListener {
            override fun onItemClick(firebase_id: List<String>) {
                idsArray = firebase_id
            }
        })

        // This handler is registered again on every setRecyclerData call, so it reads the idsArray
        // that belongs to the latest adapter.
        binding.btnSave.setOnClickListener {

            if (idsArray.isEmpty()) {
                Constants.showAlert(this, "Please select employee")
            } else {
                val gson = Gson()

                // For example, selected ids a1 and b2 become the single string ["a1","b2"].
                val ids = gson.toJson(idsArray)

                announcementApi(msg, ids)

            }
        }
    }


    private fun announcementApi(msg: String, ids: String) {
        val  url = Constants.SEND_ANNOUNCEMENTS

        showLoader()

        // A new client and Retrofit instance are built on every send, and the endpoint path is
        // passed to the call separately from the base URL.
        val okHttpClient = OkHttpClient.Builder()
            .build()

        val retrofit = Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        val myApi = retrofit.create(ServicesContract.Service::class.java)
        val call = myApi.send_announcements(url, msg, ids)

            // Retrofit on Android delivers these callbacks on the main thread, so they can update
            // views and show alerts directly.
            call.enqueue(object : Callback<ResponseBody> {
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    hideLoader()
                    showError(R.string.no_internet_connection)
                }

                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    hideLoader()

                    if (response.isSuccessful) {

                        // The body of a 2xx reply is read into a string once, here.
                        val json = response.body()!!.string()
                        try {
                            val obj = JSONObject(json)
                            val response: String? = obj.optString("response")
                            val message: String? = obj.optString("message")

                            // optString turns a JSON boolean true into "true", so either form
                            // matches. Any other value keeps the screen open and shows the
                            // server's message.
                            if (response == "true") {
                                finish()
                            } else if (!message.isNullOrEmpty()) {
                                Constants.showAlert(this@SelectEmployeeActivity, message)
                            } else {
                                showError(R.string.server_error)
                            }
                        } catch (e: Exception) {
                            // A body that is not JSON is logged and shown as a server error.
                            e.printStackTrace()
                            showError(R.string.server_error)
                        }
                    }else {
                        // Non-2xx replies are reported as a server error without reading the body.
                        showError(R.string.server_error)
                    }
                }
            })
        }

    override fun setNoData() {
       binding.tvNoData.visibility = View.VISIBLE
    }
}
