/*
 * Runs the attendance detail screen's three server calls: fetch one record, approve or reject it,
 * and delete it. Each call shows the view's loader, enqueues a Retrofit request and hides the
 * loader when a callback arrives. The body is then read as a JSON envelope whose "response" field
 * must be "true" before the view gets data or a success message. A network failure shows
 * no_internet_connection. A non-2xx status or unparsable JSON shows server_error. When "response"
 * is anything else, only the loader is hidden.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Attendance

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

class AttendancePresenter (val view: AttendanceContract.View) {

    /**
     * Uses only the first element of the array. optString gives "" for absent keys. The argument
     * order must match the ModelAttendance constructor order. If element 0 is not an object, item
     * is null and the call throws; the caller's catch turns that into server_error.
     */
    private fun parseResponse(data: JSONArray): ModelAttendance {
        val item = data.optJSONObject(0)
        return ModelAttendance(
            item.optString("attendance_id"),
            item.optString("emp_profile_pic"),
            item.optString("emp_code"),
            item.optString("emp_id"),
            item.optString("emp_name"),
            item.optString("status"),
            item.optString("punch_in_datetime"),
            item.optString("punch_out_datetime"),
            item.optString("attendance_date"),
            item.optString("emp_status"),
            item.optString("admin_id"),
            item.optString("punch_in_remarks"),
            item.optString("punch_out_remarks")
        )
    }

    fun getAttendanceDetails(attendance_id:String) {
        val empAttendanceDetails = Constants.EMP_ATTENDANCE_DETAILS
        view.showLoader()
        // A new client and Retrofit instance are built on every call; nothing is shared between
        // requests.
        val client = OkHttpClient.Builder().build()
        val retrofit = Retrofit.Builder().client(client).baseUrl(Constants.BASE_URL).addConverterFactory(
            GsonConverterFactory.create()).build()
        val api = retrofit.create(ServicesContract.Service::class.java)
        api.getAttendanceDetails(empAttendanceDetails,attendance_id).enqueue(object : Callback<ResponseBody>{
            override fun onFailure(call: Call<ResponseBody> , t: Throwable) {
                view.hideLoader()
                // Any transport failure, such as a timeout or no connectivity, is reported as no
                // connection.
                view.showError(R.string.no_internet_connection)
            }

            override fun onResponse(
                call: Call<ResponseBody> ,
                response: Response<ResponseBody>
            ) {
                // The loader is hidden before any branching, so every response outcome clears it.
                view.hideLoader()
                if (response.isSuccessful){
                    response.body()!!.let {
                        // string() reads the whole body and consumes it; it cannot be read a
                        // second time.
                        val responseObj = it.string()
                        try {
                            val data = JSONObject(responseObj)
                            val responseStatus = data.optString("response")
                            val responseMsg = data.optString("message")
                            // optString turns a JSON boolean true into "true" too, so both "true"
                            // and true pass this check.
                            if (responseStatus == "true") {
                                data.optJSONArray("data")?.also {
                                    // An empty or missing data array leaves the view unchanged,
                                    // with no error shown.
                                    if (it.length()>0){
                                        parseResponse(it).also {
                                            view.setDetails(it)
                                        }
                                    }
                                }
                            }

                        }catch (e:Exception){
                            // If the JSON is malformed, the stack trace is printed. The
                            // loader is already hidden and a server error is shown to the user.
                            e.printStackTrace()
                            view.showError(R.string.server_error)
                        }
                    }
                }else{
                    // Non-2xx responses are not parsed; the error body is ignored.
                    view.showError(R.string.server_error)
                }
            }

        })

    }
    /**
     * Sends the new status for one attendance record for the given employee. Success only produces
     * a fixed message; the view is responsible for refreshing its data.
     */
    fun approveOrRejectApi(attendanceId:String,status:String,empId:String) {
        val approveOrRejectApi = Constants.APPROVE_OR_REJECT_API
        view.showLoader()
        val client = OkHttpClient.Builder().build()
        val retrofit = Retrofit.Builder().client(client).baseUrl(Constants.BASE_URL).addConverterFactory(
            GsonConverterFactory.create()).build()
        val api = retrofit.create(ServicesContract.Service::class.java)
        api.approveOrRejectAttendance(approveOrRejectApi,attendanceId,status,empId).enqueue(object : Callback<ResponseBody>{
            override fun onFailure(call: Call<ResponseBody> , t: Throwable) {
                view.hideLoader()
                view.showError(R.string.no_internet_connection)
            }

            override fun onResponse(
                call: Call<ResponseBody> ,
                response: Response<ResponseBody>
            ) {
                view.hideLoader()
                if (response.isSuccessful){
                    response.body()!!.let {
                        val responseObj = it.string()
                        try {
                            val data = JSONObject(responseObj)
                            val responseStatus = data.optString("response")
                            val responseMsg = data.optString("message")
                            // When the status is not "true", nothing is shown apart from the
                            // loader being hidden.
                            if (responseStatus == "true") {
                                view.showSuccessMsg("Attendance Updated Successfully.")
                            }

                        }catch (e:Exception){
                            e.printStackTrace()
                            view.showError(R.string.server_error)
                        }
                    }
                }else{
                    view.showError(R.string.server_error)
                }
            }

        })

    }

    /**
     * Same request and response flow as the approve call. Success goes to setDeleteSuccessMsg
     * instead of showSuccessMsg, so the view can react to a delete differently.
     */
    fun deleteAttendance(attendanceId:String) {
        val deleteAttendance = Constants.DELETE_ATTENDANCE
        view.showLoader()
        val client = OkHttpClient.Builder().build()
        val retrofit = Retrofit.Builder().client(client).baseUrl(Constants.BASE_URL).addConverterFactory(
            GsonConverterFactory.create()).build()
        val api = retrofit.create(ServicesContract.Service::class.java)
        api.deleteAttendance(deleteAttendance,attendanceId).enqueue(object : Callback<ResponseBody>{
            override fun onFailure(call: Call<ResponseBody> , t: Throwable) {
                view.hideLoader()
                view.showError(R.string.no_internet_connection)
            }

            override fun onResponse(
                call: Call<ResponseBody> ,
                response: Response<ResponseBody>
            ) {
                view.hideLoader()
                if (response.isSuccessful){
                    response.body()!!.let {
                        val responseObj = it.string()
                        try {
                            val data = JSONObject(responseObj)
                            val responseStatus = data.optString("response")
                            val responseMsg = data.optString("message")
                            if (responseStatus == "true") {
                                view.setDeleteSuccessMsg("Deleted Successfully.")
                            }

                        }catch (e:Exception){
                            e.printStackTrace()
                            view.showError(R.string.server_error)
                        }
                    }
                }else{
                    view.showError(R.string.server_error)
                }
            }

        })

    }


}
