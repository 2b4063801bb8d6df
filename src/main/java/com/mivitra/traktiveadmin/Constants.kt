/*
 * Gathers the app's shared values and small helpers into one companion object: the server base
 * address, preference-key and action strings, and stateless utilities for dialogs, the keyboard,
 * touch blocking, location checks, HTTP client setup, image files and date parsing. Callers reach
 * every member through Constants without creating an instance. The helpers share no mutable state
 * and build what they need on each call. The exception is getCorrectImageUri, which reuses one
 * fixed cache file name, so each call replaces the previous image. BASE_URL is a getter, so the
 * system property is read on every access rather than once at startup.
 */
package com.mivitra.traktiveadmin

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Typeface
import android.location.LocationManager
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import com.mivitra.traktiveadmin.Settings.NotificationSettings.NotificationConstants
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.math.RoundingMode
import java.net.URI
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The class itself has no members; everything is held in the companion object so it can be used as
 * Constants.NAME.
 */
class Constants {
    companion object{
         // The system property backend.url, when set, points the app at another server (the
         // backend stand-in on this machine); otherwise the production address is used.
         val BASE_URL get()=System.getProperty("backend.url") ?: "https://api-server.example/ATTENDANCE_API/API_TRAKTIVE/"
          /**
           * Unlike BASE_URL, this is a compile-time constant, so the backend.url property does not
           * affect it.
           */
          const val PRIVACY_POLICY_URL="https://policies.example/API/privacy_policy/traktive/privacy_policy.html"

        const val device_info="android"
        /**
         * These keys are plain val rather than const, so they are read through the companion
         * getter; the string value is the same either way.
         */
        val firebase_id="firebase_id"
        val KEY_PIN="key_pin"
        const val LOGIN_USER_DATA = "login_user_data"
        const val ANNOUNCEMENTS_LIST = "announcements_list"
        val SEND_ANNOUNCEMENTS = "send_announcements"
        const val NOTIFICATION_DATA_LIST = "notification_data_list"
        val NOTI_SETTINGS_LIST = "noti_settings_list"
        val VISIT_DETAILS = "visit_details"
        val DEL_VISIT = "delete_visit"
        val VIEW_VISITS = "view_visits"
        val PARTIES_LIST = "parties_list"
        val ROUTE_LOCATIONS_LIST = "route_locations_list"
        val ROUTE_PLAN_DETAILS = "route_plan_details"
        val DELETE_ATTENDANCE= "delete_attendance"
        val DELETE_LEAVE= "delete_leave"
        val APPROVE_REJECT_ROUTE_PLAN= "approve_or_reject_plan"


        val LOGIN_USER_ACTION = "login_admin"
        val INSERT_USER_ACTION = "insert_admin"
        val UPDATE_USER = "update_admin"
        val GET_ADMIN_PROFILE = "get_admin_profile"

        //PARTIES
        val INSERT_PARTY = "insert_party"
        val CONVERT_LEAD_TO_PARTY = "convert_lead_to_party"
        val UPDATE_PARTY = "update_party"
        val VIEW_PARTIES = "view_parties"
        val DEL_PARTY = "delete_party"
        val VIEW_EMP_PARTIES = "view_emp_parties"
        val UPDATE_EMP_PARTIES = "update_emp_parties"
        val GET_PARTY_DETAILS = "get_party_details"

        //PRODUCTS
        val VIEW_PRODUCTS = "view_products"
        val DEL_PRODUCT = "delete_product"
        val INSERT_PRODUCT = "insert_product"
        val UPDATE_PRODUCT = "update_product"
        val GET_PRODUCT_DETAILS = "get_product_details"

        //ORDERS
        val VIEW_ORDERS = "view_orders"
        val VIEW_EMP_ORDERS = "view_emp_orders"
        val DEL_ORDER = "del_order"
        val INSERT_ORDER = "insert_order"
        val UPDATE_ORDER = "update_order"
        val GET_ORDER_DETAILS = "get_order_details"
        val APPROVE_REJECT_ORDER = "approve_or_reject_order"
        val APPROVE_REJECT_RETURN = "approve_or_reject_return"
        val APPROVE_REJECT_COLLECTION = "approve_or_reject_collection"

        //RETURNS
        val VIEW_RETURNS = "view_returns"
        val DEL_RETURN = "delete_return"
        val GET_RETURN_DETAILS = "get_return_details"

        //COLLECTIONS
        val VIEW_COLLECTIONS = "view_collections"
        val DEL_COLLECTION = "delete_collection"
        val INSERT_COLLECTION = "insert_collection"
        val UPDATE_COLLECTION = "update_collection"
        val GET_COLLECTION_DETAILS = "get_collection_details"

        //LOCATION
        val INSERT_LOCATION = "insert_location"
        val EDIT_LOCATION = "edit_location"
        val VIEW_LOCATIONS = "view_locations"
        val DEL_LOCATION = "delete_location"

        // ATTENDANCE
        val EMP_ATTENDANCE_DETAILS = "emp_attendance_details"
        val GET_ATTENDANCE_LIST = "get_attendance_list"

        // LEAVE
        val VIEW_LEAVES = "view_leaves"
        val APPROVE_REJECT_LEAVE = "approve_reject_leave"
        val EMP_LEAVE_DETAILS = "emp_leave_details"

        // TASK
        val VIEW_TASKS = "view_tasks"
        val DEL_TASK = "delete_task"
        val INSERT_TASK = "insert_task"
        val UPDATE_TASK = "update_task"
        val TASK_DETAILS = "task_details"
        val MARK_TASK_DONE = "mark_task_done"

        // ROUTE PLAN
        val VIEW_ROUTE_PLANS = "view_route_plans"
        val DEL_ROUTE_PLAN = "delete_route_plan"

        //EXPENSE
        val VIEW_EXPENSES = "view_expenses"
        val VIEW_ADMIN_EXPENSES = "view_admin_expenses"
        val DEL_EXPENSE = "delete_expense"
        val INSERT_EXPENSE = "insert_expense"
        val UPDATE_EXPENSE = "update_expense"
        val GET_EXPENSE_DETAILS = "get_expense_details"
        val APPROVE_REJECT_EXPENSE = "approve_reject_expense"

        // EOD
        val VIEW_EODS = "emp_eods_list"
        val DEL_EOD = "delete_eod"
        val GET_EOD_DETAILS = "emp_eod_details"
        val APPROVE_OR_REJECT_EOD = "approve_or_reject_eod"


        //RETURN
        val INSERT_RETURN ="insert_return"
        val UPDATE_RETURN ="update_return"

        //COMPANY
        val INSERT_COMPANY ="insert_company"
        val UPDATE_ADMIN_COMPANY ="update_admin_company"

        //ADMIN
        val VIEW_ALL_ADMIN ="view_all_admin"
        val DELETE_ADMIN ="delete_admin"

        val APPROVE_OR_REJECT_API ="approve_or_reject_api"

        // LEAD
        val VIEW_LEADS ="view_leads"
        val GET_LEAD_DETAILS ="get_lead_details"
        val DELETE_LEAD ="delete_lead"

        // FOLLOW
        val VIEW_FOLLOWUPS ="view_follow_ups"
        val GET_FOLLOWUP_DETAILS ="get_followup_details"
        val DELETE_FOLLOWUP ="delete_follow_up"
        val APPROVE_REJECT_FOLLOWUP ="approve_or_reject_followup"

        val UPDATE_COMPANY ="update_company"
        val GET_COMPANY ="get_company"

        val DASHBOARD_NUMBERS_ADMIN ="dashboard_numbers_admin"

        // EMPLOYEES
        val INSERT_EMP ="insert_emp"
        val UPDATE_EMP ="update_emp"
        val DELETE_EMP ="delete_emp"
        val GET_EMP_DETAILS ="get_emp_details"
        val VIEW_ALL_EMP ="view_all_emp"
        val VIEW_EMP_LOCATIONS ="view_emp_locations"
        val VIEW_EMP_DISTANCE ="view_emp_distance"
        val MARK_EMP_INACTIVE_ACTIVE ="mark_emp_inactive_active"

        /**
         * Each character is drawn independently from a 62-character alphabet. A length of 0 or
         * less gives an empty string, because 1..0 is an empty range.
         */
        fun getRandomString(length: Int) : String {
            val alphabet: List<Char> = ('A'..'Z') + ('a'..'z') + ('0'..'9')
            return (1..length)
                    .map { alphabet.random() }
                    .joinToString("")
        }

        /**
         * Keeps at most six fraction digits and rounds toward negative infinity. For example,
         * 1.23456789 becomes "1.234567", while -1.23456789 becomes -1.234568. The result is never
         * actually null, despite the nullable return type.
         */
        fun roundOffDecimal(number: Double): Double? {
            val df = DecimalFormat("#.######", java.text.DecimalFormatSymbols(Locale.US))
            df.roundingMode = RoundingMode.FLOOR
            return df.format(number).toDouble()
        }
        /*
       Hiding the soft keyboard.
           */
        fun hideSoftKeyboard(activity: Activity) {
            val inputMethodManager =
                activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            // If no view in the activity has focus, the elvis return leaves without calling the
            // input manager, so there is no window token to hide from.
            inputMethodManager.hideSoftInputFromWindow(
                (activity.currentFocus ?: return).windowToken, 0
            )
        }

        /*
      Checking Whether Location Service Enabled or Not
     */
        fun isLocationEnabledOrNot(context: Context): Boolean {
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

            // Returns true when either the GPS or the network provider is on, so location is
            // counted as enabled even if only the coarse source is available.
            return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                    locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        }

        /**
         * The context must be an Activity. The dialog needs a window, and the button starts the
         * settings screen with a plain intent that carries no new-task flag.
         */
        fun showAlertLocation(context: Context, title: String, message: String, btnText: String) {
            val dialog =
                AlertDialog.Builder(context).create()
            dialog.setTitle(title)
            dialog.setMessage(message)
            // This single button both closes the dialog and opens the system location settings, so
            // there is no way to decline except cancelling the dialog.
            dialog.setButton(btnText) { p0, p1 ->
                p0.dismiss()
                context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
            dialog.show()
        }

        /*
        Disable Touch
         */
        fun disableTouch(activity: Activity) {
            // The flag blocks every touch on the whole window until enableTouch clears it. Calls
            // must therefore be paired, including on error paths, or the screen stays
            // unresponsive.
            activity.window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
        }

        /*
        Enable Touch
         */
        fun enableTouch(activity: Activity) {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }

        fun  getHttpClient(): OkHttpClient {
            // Builds a new client on every call, each with its own connection pool, and allows 90
            // seconds for connecting, reading and writing.
            return OkHttpClient.Builder()
                .connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)
                .addInterceptor(Interceptor { chain ->
                    val request: Request =
                        chain.request().newBuilder().build()
                    // The interceptor copies the request without changing it and passes it on, so
                    // at present it adds no headers.
                    chain.proceed(request)
                })
                .build()
        }

        fun showAlert(context: Activity, message: String) {
            // The dialog is skipped while the activity is closing, because showing one on a
            // finishing activity fails to attach to its window.
            if (!context.isFinishing) {
                val alertDialogBuilder =
                    AlertDialog.Builder(context)
                // title
                val title = TextView(context)

                // You Can Customise your Title here
                title.text = context.getString(R.string.app_name)
                title.setPadding(10, 30, 10, 10)
                title.gravity = Gravity.CENTER
                title.setTextColor(context.resources.getColor(R.color.colorPrimary))
                title.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD)
                title.textSize = 20f
                alertDialogBuilder.setCustomTitle(title) // set title
                    .setMessage(message)
                    .setCancelable(true)
                    .setPositiveButton(
                        "Ok"
                    ) { dialog, id -> dialog.dismiss() }

                // create alert dialog
                val alertDialog =
                    alertDialogBuilder.create()
                // The message view and the positive button exist only once the dialog is shown.
                // That is why the restyling below comes after show() and not on the builder.
                alertDialog.show()

                val messageText =
                    alertDialog.findViewById<View>(android.R.id.message) as TextView
                messageText.setTextColor(context.resources.getColor(R.color.colorPrimary))
                messageText.textSize = 19f
                messageText.setPadding(30, 50, 30, 50)
                messageText.gravity = Gravity.CENTER
                val btnPositive = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                val layoutParams =
                    btnPositive.layoutParams as LinearLayout.LayoutParams
                btnPositive.setTextColor(context.resources.getColor(R.color.colorPrimary))
                layoutParams.gravity = Gravity.CENTER
                btnPositive.textSize = 16f
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
                btnPositive.layoutParams = layoutParams
            }
        }


        /**
         * Mode 0 is private to the app, and every caller shares the same preference file name.
         * Callers must handle null, which is returned when the lookup throws.
         */
        fun getPrefs(context: Context): SharedPreferences? {
            try {
                return context.getSharedPreferences("AdminTrakData", 0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        /*
           Getting Android device ID
       */
        @SuppressLint("HardwareIds")
        fun getDeviceId(context: Context): String{
            // Returns the system ANDROID_ID string for this device and app-signing combination; no
            // permission is requested for it.
            return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        }

        fun getImageUri(inContext: Context, inImage: Bitmap): Uri? {
            val bytes = ByteArrayOutputStream()
            inImage.compress(Bitmap.CompressFormat.JPEG, 50, bytes)
            // insertImage stores the bitmap in the shared media store under the title ProfilePic
            // and returns its content URI string, or null if the insert fails. That null is passed
            // on as a null Uri.
            val path: String? =
                MediaStore.Images.Media.insertImage(inContext.contentResolver, inImage, "ProfilePic", null)
            return path?.let { Uri.parse(it) }
        }

        @Throws(IOException::class)
        fun getCorrectImageUri(inContext: Context, bitmap1: Bitmap): URI {
            // The file name is fixed, and it is deleted and recreated on every call. The file
            // holds only the latest bitmap, so any earlier URI now points at new content.
            val photo = File(inContext.cacheDir, "Image")
            photo.delete()
            photo.createNewFile()
            //write the bytes in file
            val fos = FileOutputStream(photo)
            val bos = ByteArrayOutputStream()
            // The image is written as JPEG at quality 50, and the result is a java.net.URI for the
            // file, not an android.net.Uri.
            bitmap1.compress(Bitmap.CompressFormat.JPEG, 50, bos)
            fos.write(bos.toByteArray())
            fos.flush()
            fos.close()
            bos.close()
            return photo.toURI()
        }

        /**
         * Returns a new bitmap rotated by angle degrees, with the output sized to the rotated
         * bounds. For example, a 400x300 source turned by 90 gives 300x400. Passing true filters
         * the pixels for smoother edges.
         */
        fun RotateBitmap(source: Bitmap, angle: Float): Bitmap {
            val matrix = Matrix()
            matrix.postRotate(angle)
            return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
        }

        fun getDateInMilliSeconds(givenDateString: String?, format: String): Long {
            // Parses with the device's default locale and time zone, so the same text can give
            // different epoch values on devices in different zones.
            val sdf = SimpleDateFormat(format, Locale.getDefault())
            // The value 1 is returned when parsing throws a ParseException, so an unparsable date
            // looks like one millisecond after the epoch rather than failing.
            var timeInMilliseconds = 1L
            try {
                val mDate: Date = sdf.parse(givenDateString)!!
                timeInMilliseconds = mDate.time
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return timeInMilliseconds
        }

        /**
         * Hands the activity to NotificationConstants.createNotificationSettingsList and does
         * nothing else.
         */
        fun saveNotificationSettingsList(context: Activity) {
            NotificationConstants.createNotificationSettingsList(context)
        }

    }
}
