/*
 * Loads, approves or rejects, and deletes a single leave record over the network, and reports each
 * outcome to the view it was built with. Every public method follows the same path: show the
 * loader, build a fresh OkHttp client and Retrofit service against BASE_URL, then enqueue the
 * request without blocking. Each callback hides the loader first, parses the raw body as JSON and
 * treats the "response" field equal to "true" as success. HTTP error codes and unparsable bodies
 * become server_error, and transport failures become no_internet_connection. The calls share no
 * state except the view.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Leaves.LeaveDetail

import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.EmployeeManagement.Leaves.ModelLeave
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

class LeaveDetailPresenter(val view: LeaveDetailContract.View) {

	/**
	 * On success the first element of "data" is turned into a ModelLeave and passed to setData. If
	 * "response" is not "true", or "data" is missing or empty, the view gets no call after
	 * hideLoader.
	 */
	fun getApiData(leave_id: String) {
		val url = Constants.EMP_LEAVE_DETAILS
		view.showLoader()
		val client = OkHttpClient.Builder().build()
		val retro = Retrofit.Builder().client(client).baseUrl(Constants.BASE_URL).addConverterFactory(GsonConverterFactory.create()).build().create(ServicesContract.Service::class.java)
		retro.getLeaveDetails(url, leave_id).enqueue(object : Callback<ResponseBody?> {
			override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
				// The loader is hidden before any branch, so it comes down on every response path
				// as well as in onFailure.
				view.hideLoader()
				if (response.isSuccessful) {
					// ResponseBody.string() reads and consumes the stream, so the body can be read
					// only this once.
					val jsonString = response.body()!!.string()
					try {
						val jsonObject = JSONObject(jsonString)
						val resp = jsonObject.optString("response")
						val msg = jsonObject.optString("message")
						// optString turns a JSON boolean into text, so both true and "true" in the
						// payload pass this check.
						if (resp == "true") {
							val jsonArray = jsonObject.optJSONArray("data")
							if (jsonArray != null && jsonArray.length() > 0) {
								view.setData(parseResponse(jsonArray))
							}
						}
					} catch (e: Exception) {
						// Malformed JSON is logged and shown as a server error.
						e.printStackTrace()
						view.showError(R.string.server_error)
					}
				} else {
					view.showError(R.string.server_error)
				}
			}

			override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
				view.hideLoader()
				view.showError(R.string.no_internet_connection)
			}
		})
	}

	/**
	 * Only index 0 is read, and any missing key becomes an empty string. The caller has already
	 * checked that the array is non-empty. If that element is not an object, the call on it throws
	 * inside the caller's try, which reports server_error.
	 */
	private fun parseResponse(array: JSONArray) : ModelLeave {
		val jsonObj = array.optJSONObject(0)
		val leave_id = jsonObj.optString("leave_id")
		val leave_start_date = jsonObj.optString("leave_start_date")
		val leave_end_date = jsonObj.optString("leave_end_date")
		val leave_remarks = jsonObj.optString("leave_remarks")
		val leave_status = jsonObj.optString("leave_status")
		val emp_id = jsonObj.optString("emp_id")
		val emp_name = jsonObj.optString("emp_name")
		val emp_profile_pic = jsonObj.optString("emp_profile_pic")
		val emp_supervisor = jsonObj.optString("emp_supervisor")

		// Arguments are positional and must stay in ModelLeave's constructor order.
		return ModelLeave(leave_id,leave_start_date,leave_end_date,leave_remarks,leave_status,emp_id,emp_name,emp_profile_pic,emp_supervisor)
	}

	/**
	 * leave_status is forwarded unchanged. On a "true" response the view is asked to refresh. Any
	 * other value reports server_error, unlike getApiData, which stays silent.
	 */
	fun approveOrRejectApi(leave_status: String, leave_id: String, empId: String) {
		val url = Constants.APPROVE_REJECT_LEAVE
		view.showLoader()
		val client = OkHttpClient.Builder().build()
		val retro = Retrofit.Builder().client(client).baseUrl(Constants.BASE_URL).addConverterFactory(GsonConverterFactory.create()).build().create(ServicesContract.Service::class.java)
		// The service takes leave_id before leave_status, the reverse of this method's parameter
		// order.
		retro.approveRejectLeave(url, leave_id, leave_status, empId).enqueue(object : Callback<ResponseBody?> {
			override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
				view.hideLoader()
				if (response.isSuccessful) {
					val jsonString = response.body()!!.string()
					try {
						val jsonObject = JSONObject(jsonString)
						val resp = jsonObject.optString("response")
						val msg = jsonObject.optString("message")
						if (resp == "true") {
							view.refreshScreenAfterSuccess()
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

			override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
				view.hideLoader()
				view.showError(R.string.no_internet_connection)
			}
		})
	}

	/**
	 * The deletion success path sends a fixed English text to the view, not the server's message.
	 */
	fun deleteApi(leaveId: String) {
		val url = Constants.DELETE_LEAVE
		view.showLoader()
		val client = OkHttpClient.Builder().build()
		val retro = Retrofit.Builder().client(client).baseUrl(Constants.BASE_URL).addConverterFactory(GsonConverterFactory.create()).build().create(ServicesContract.Service::class.java)
		retro.deleteLeave(url, leaveId).enqueue(object : Callback<ResponseBody?> {
			override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
				view.hideLoader()
				if (response.isSuccessful) {
					val jsonString = response.body()!!.string()
					try {
						val jsonObject = JSONObject(jsonString)
						val resp = jsonObject.optString("response")
						val msg = jsonObject.optString("message")
						if (resp == "true") {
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

			override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
				view.hideLoader()
				view.showError(R.string.no_internet_connection)
			}
		})
	}


}
