/*
 * Fetches one page of attendance records for a company and employee over Retrofit and hands them
 * to an AttendanceListContract.View. setApiData shows the loader and enqueues the request. The
 * callback hides the loader and checks the JSON "response" flag. It then turns the "data2" array
 * into ModelAttendance objects through parseResponse and either replaces or appends the view's
 * list. Network failures and unsuccessful or unparseable replies reach the view as string
 * resources.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Attendance.AttendanceList

import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.EmployeeManagement.Attendance.ModelAttendance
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

class AttendanceListPresenter(val view: AttendanceListContract.View) {
    /**
     * pageNo is sent as a string. loader picks between setData and setPagingData, so callers pass
     * 1 for a first load or refresh and another value for later pages.
     */
    fun setApiData(companyCode: String,emp_id : String,pageNo: Int, loader: Int) {
        val GET_ATTENDANCE_LIST = Constants.GET_ATTENDANCE_LIST
        view.showLoader()
        // A fresh OkHttpClient and Retrofit instance are built on every call, using
        // Constants.BASE_URL with the Gson converter, though the reply is taken as a raw
        // ResponseBody.
        var okHttpClient = OkHttpClient.Builder().build()
        var retrofit = Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(Constants.BASE_URL).addConverterFactory(GsonConverterFactory.create()).build()
        var service = retrofit.create(ServicesContract.Service::class.java)
        service.getAttendanceList(GET_ATTENDANCE_LIST,companyCode,emp_id,pageNo.toString())
            .enqueue(object : Callback<ResponseBody> {
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    view.hideLoader()
                    view.showError(R.string.no_internet_connection)
                }
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    // The loader is hidden for every HTTP reply before any check, so it is cleared
                    // whatever the outcome, matching onFailure.
                    view.hideLoader()
                    if (response.isSuccessful) {
                        // A response body stream can be read only once, so it is kept as a string
                        // for parsing.
                        val s = response.body()!!.string()
                        try {
                            val mainObj = JSONObject(s)
                            // optString yields an empty string for a missing key, so a reply
                            // without "response" is handled like any value other than "true": only
                            // the loader is hidden.
                            val status = mainObj.optString("response")
                            val message = mainObj.optString("message")
                            if (status == "true") {

                                val dataArr =mainObj.optJSONArray("data2")
                                // loader 1 replaces the list, anything else appends a page
                                if (loader == 1) {
                                    view.setData(parseResponse(dataArr))
                                } else {
                                    view.setPagingData(parseResponse(dataArr))
                                }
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
     * Maps each array element to a ModelAttendance in array order, and an empty array gives an
     * empty list. A missing field becomes an empty string through optString.
     */
    private fun parseResponse(data: JSONArray): MutableList<ModelAttendance> {
            val list = mutableListOf<ModelAttendance>()
            for (i in 0 until data.length()) {
                val obj = data.optJSONObject(i)
                val attendance_id = obj.optString("attendance_id")
                val emp_profile_pic = obj.optString("emp_profile_pic")
                val emp_code = obj.optString("emp_code")
                val emp_id = obj.optString("emp_id")
                val emp_name = obj.optString("emp_name")
                val status = obj.optString("status")
                val punch_in_datetime = obj.optString("punch_in_datetime")
                val punch_out_datetime = obj.optString("punch_out_datetime")
                val attendance_date = obj.optString("attendance_date")
                val emp_status = obj.optString("emp_status")
                val admin_id = obj.optString("admin_id")
                val punchin_remarks = obj.optString("punch_in_remarks")
                val punchout_remarks = obj.optString("punch_out_remarks")

                // ModelAttendance is built positionally, so this argument order must match the
                // order of its constructor parameters.
                list.add(
                    ModelAttendance(
                        attendance_id,
                        emp_profile_pic,
                        emp_code,
                        emp_id,
                        emp_name,
                        status,
                        punch_in_datetime,
                        punch_out_datetime,
                        attendance_date,
                        emp_status,
                        admin_id,
                        punchin_remarks,
                        punchout_remarks
                    )
                )
            }
            return list
        }



    /**
     * Returns the admin_name of the last element, because each pass overwrites the result. For
     * [{admin_name: A}, {admin_name: B}] it returns B, and an empty array gives an empty string.
     */
    private fun parseName(data: JSONArray): String {
        var list = ""
        for (i in 0 until data.length()) {
            val obj = data.optJSONObject(i)
            list = obj.optString("admin_name")
        }
        return list
    }

}
