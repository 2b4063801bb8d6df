/*
 * Receives Firebase Cloud Messaging data messages for the admin app. It records each message whose
 * title it knows in a JSON list kept in shared preferences, and posts a system notification when
 * the user's per-category setting allows it. onMessageReceived first reloads both the settings
 * list and the stored history. It then switches on the payload's title, and a known title appends
 * a timestamped ModelNotifications record and saves the whole list before any notification is
 * considered. showNotification switches on the same title again to choose the detail screen and
 * intent extra that a tap opens. onNewToken keeps the latest registration token in the same
 * preferences.
 */
package com.mivitra.traktiveadmin

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivitra.traktive.LeadManagement.Followups.FollowUpDetail.FollowUpDetailsActivity
import com.mivitra.traktiveadmin.EmpPerformance.EOD.EodDetails.EodDetailsActivity
import com.mivitra.traktiveadmin.EmployeeManagement.Attendance.AttendanceActivity
import com.mivitra.traktiveadmin.EmployeeManagement.Employees.EmpDetail.EmpDetailsActivity
import com.mivitra.traktiveadmin.EmployeeManagement.Expenses.ExpenseDetails.ExpenseDetailsActivity
import com.mivitra.traktiveadmin.EmployeeManagement.Leaves.LeaveDetail.LeaveDetailActivity
import com.mivitra.traktiveadmin.EmployeeManagement.RoutePlans.RoutePlanDetails.RoutePlanDetailActivity
import com.mivitra.traktiveadmin.EmployeeManagement.Tasks.TaskDetail.TaskDetailActivity
import com.mivitra.traktiveadmin.EmployeeManagement.Visits.VisitDetail.VisitDetailsActivity
import com.mivitra.traktiveadmin.LeadManagement.Leads.LeadDetails.LeadDetailsActivity
import com.mivitra.traktiveadmin.Notifications.ModelNotifications
import com.mivitra.traktiveadmin.PartyManagement.Collections.CollectionDetail.CollectionDetailsActivity
import com.mivitra.traktiveadmin.PartyManagement.Orders.OrderDetails.OrderDetailsActivity
import com.mivitra.traktiveadmin.PartyManagement.Returns.ReturnDetail.ReturnDetailsActivity
import com.mivitra.traktiveadmin.Settings.NotificationSettings.NotificationSettingsModel

import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Random

/**
 * Fields here are not trusted to carry anything between messages: each call to onMessageReceived
 * reloads the settings and the stored history from preferences before using them.
 */
class MyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * In-memory copy of the stored notification history. It is replaced from preferences at the
     * start of every message and written back in full by saveNotificationListToPrefs, so it must
     * be loaded before anything is appended or older entries would be overwritten.
     */
    var notification_datalist: MutableList<ModelNotifications> = mutableListOf()
    /**
     * Payload map of the message currently being shown; it is assigned in showNotification before
     * any read there.
     */
    private lateinit var data: Map<String, String>
    /**
     * Stays null when no settings JSON is stored. In that case the forEach checks below do
     * nothing, so category-gated messages are still recorded but never posted.
     */
    private var notiSettingsList: List<NotificationSettingsModel>? = null

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val gson = Gson()
        // Per-category notification settings chosen by the user
        val type_noti: Type? = object : TypeToken<List<NotificationSettingsModel?>?>() {}.type
        // Gson returns null for a null string, so a missing preference or a null prefs object
        // leaves the list null rather than throwing. Reading it on every message means a change to
        // the settings applies from the next push onward.
        notiSettingsList = gson.fromJson(Constants.getPrefs(this)?.getString(Constants.NOTI_SETTINGS_LIST, null), type_noti)

        val type: Type? = object : TypeToken<List<ModelNotifications?>?>() {}.type
        // The key "notification_data_list" must stay identical to the one written in
        // saveNotificationListToPrefs, or the history would start empty on every message.
        var json = Constants.getPrefs(this)?.getString("notification_data_list", null)
        val mylist = gson.fromJson<List<ModelNotifications>>(json, type)
        // A null result, as from a missing key, becomes a new empty list so the add calls below
        // always have a mutable target.
        if (mylist == null) {
            notification_datalist = mutableListOf()
        } else {
            // The parsed stored list becomes the list the new record is appended to, so earlier
            // entries keep their order ahead of it.
            notification_datalist = gson.fromJson(json, type)
        }

        // Values come from the data payload, not from a notification block; the branches below
        // need the user, id_two, title and body entries.
        val rdata = remoteMessage.data
        val user = rdata["user"]
        val id_two = rdata["id_two"]
        val title = rdata["title"]
        val body = rdata["body"]

        // The title string chooses both the settings category checked here and, in
        // showNotification, the screen a tap opens. A title matching no branch is neither stored
        // nor shown.
        when (title) {
            "Updated Expense" -> {
                // The timestamp text is the date part, then " at ", then a 12-hour time with an
                // AM/PM marker; for example 14:05 formats as 02:05 PM. Both formatters use the
                // default locale, so digits and the marker can differ between devices.
                val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
                val time = SimpleDateFormat("hh:mm aa", Locale.getDefault()).format(Date())
                val newdate = "$date at $time"
                // The !! operators throw if body, user or id_two is absent from the payload, which
                // ends the call before the record is added or saved and before any notification is
                // built.
                val customData = ModelNotifications(title, body!!, user!!, id_two!!, true, newdate)
                notification_datalist.add(customData)
                // Saving comes before the settings check, so the record stays in the history even
                // when the notification itself is suppressed.
                saveNotificationListToPrefs()
                // Settings entries are matched by comparing their title with the current localized
                // resource string, here R.string.expenses; an entry stored under other text never
                // matches. showNotification runs once for each enabled entry that matches.
                notiSettingsList?.forEach {
                    if (it.title.equals(getString(R.string.expenses)) && it.enabled) {
                        showNotification(remoteMessage)
                    }
                }
            }
            "Updated Return" -> {
                val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
                val time = SimpleDateFormat("hh:mm aa", Locale.getDefault()).format(Date())
                val newdate = "$date at $time"
                val customData = ModelNotifications(title, body!!, user!!, id_two!!, true, newdate)
                notification_datalist.add(customData)
                saveNotificationListToPrefs()
                notiSettingsList?.forEach {
                    // Both return titles, new and updated, are gated on the R.string.returns
                    // setting.
                    if (it.title.equals(getString(R.string.returns)) && it.enabled) {
                        showNotification(remoteMessage)
                    }
                }
            }
            "New Expense" -> {
                val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
                val time = SimpleDateFormat("hh:mm aa", Locale.getDefault()).format(Date())
                val newdate = "$date at $time"
                val customData = ModelNotifications(title, body!!, user!!, id_two!!, true, newdate)
                notification_datalist.add(customData)
                saveNotificationListToPrefs()
                notiSettingsList?.forEach {
                    // New and updated expenses share the same R.string.expenses setting, so one
                    // switch controls both.
                    if (it.title.equals(getString(R.string.expenses)) && it.enabled) {
                        showNotification(remoteMessage)
                    }
                }
            }
            "New Route Plan" -> {
                val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
                val time = SimpleDateFormat("hh:mm aa", Locale.getDefault()).format(Date())
                val newdate = "$date at $time"
                val customData = ModelNotifications(title, body!!, user!!, id_two!!, true, newdate)
                notification_datalist.add(customData)
                saveNotificationListToPrefs()
                notiSettingsList?.forEach {
                    // Route plan messages, new or updated, depend on the R.string.route_plans
                    // setting.
                    if (it.title.equals(getString(R.string.route_plans)) && it.enabled) {
                        showNotification(remoteMessage)
                    }
                }
            }
            "New Eod" -> {
                val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
                val time = SimpleDateFormat("hh:mm aa", Locale.getDefault()).format(Date())
                val newdate = "$date at $time"
                val customData = ModelNotifications(title, body!!, user!!, id_two!!, true, newdate)
                notification_datalist.add(customData)
                saveNotificationListToPrefs()
                notiSettingsList?.forEach {
                    // "New Eod" and "Eod Updated" both depend on the R.string.e_o_ds setting.
                    if (it.title.equals(getString(R.string.e_o_ds)) && it.enabled) {
                        showNotification(remoteMessage)
                    }
                }
            }
            "Updated Collection" -> {
                val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
                val time = SimpleDateFormat("hh:mm aa", Locale.getDefault()).format(Date())
                val newdate = "$date at $time"
                val customData = ModelNotifications(title, body!!, user!!, id_two!!, true, newdate)
                notification_datalist.add(customData)
                saveNotificationListToPrefs()
                notiSettingsList?.forEach {
                    // Both collection titles use the R.string.collections setting.
                    if (it.title.equals(getString(R.string.collections)) && it.enabled) {
                        showNotification(remoteMessage)
                    }
                }
            }
            "Updated Lead" -> {
                val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
                val time = SimpleDateFormat("hh:mm aa", Locale.getDefault()).format(Date())
                val newdate = "$date at $time"
                val customData = ModelNotifications(title, body!!, user!!, id_two!!, true, newdate)
                notification_datalist.add(customData)
                saveNotificationListToPrefs()
                notiSettingsList?.forEach {
                    // New and updated leads share the R.string.leads setting.
                    if (it.title.equals(getString(R.string.leads)) && it.enabled) {
                        showNotification(remoteMessage)
                    }
                }
            }
            "New Leave" -> {
                val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
                val time = SimpleDateFormat("hh:mm aa", Locale.getDefault()).format(Date())
                val newdate = "$date at $time"
                val customData = ModelNotifications(title, body!!, user!!, id_two!!, true, newdate)
                notification_datalist.add(customData)
                saveNotificationListToPrefs()
                notiSettingsList?.forEach {
                    // New and updated leaves share the R.string.leaves setting.
                    if (it.title.equals(getString(R.string.leaves)) && it.enabled) {
                        showNotification(remoteMessage)
                    }
                }
            }
            "New Order" -> {
                val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
                val time = SimpleDateFormat("hh:mm aa", Locale.getDefault()).format(Date())
                val newdate = "$date at $time"
                val customData = ModelNotifications(title, body!!, user!!, id_two!!, true, newdate)
                notification_datalist.add(customData)
                saveNotificationListToPrefs()
                notiSettingsList?.forEach {
                    // New and updated orders share the R.string.orders setting.
                    if (it.title.equals(getString(R.string.orders)) && it.enabled) {
                        showNotification(remoteMessage)
                    }
                }
            }
            "New Visit" -> {
                val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
                val time = SimpleDateFormat("hh:mm aa", Locale.getDefault()).format(Date())
                val newdate = "$date at $time"
                val customData = ModelNotifications(title, body!!, user!!, id_two!!, true, newdate)
                notification_datalist.add(customData)
                saveNotificationListToPrefs()
                notiSettingsList?.forEach {
                    // Visits have a single title here, gated on R.string.visits.
                    if (it.title.equals(getString(R.string.visits)) && it.enabled) {
                        showNotification(remoteMessage)
                    }
                }
            }
            "New Attendance" -> {
                val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
                val time = SimpleDateFormat("hh:mm aa", Locale.getDefault()).format(Date())
                val newdate = "$date at $time"
                val customData = ModelNotifications(title, body!!, user!!, id_two!!, true, newdate)
                notification_datalist.add(customData)
                saveNotificationListToPrefs()
                notiSettingsList?.forEach {
                    // "New Attendance" and "Punch-out Attendance" are both controlled by the
                    // R.string.attendance setting.
                    if (it.title.equals(getString(R.string.attendance)) && it.enabled) {
                        showNotification(remoteMessage)
                    }
                }
            }
            "Updated FollowUp" -> {
                val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
                val time = SimpleDateFormat("hh:mm aa", Locale.getDefault()).format(Date())
                val newdate = "$date at $time"
                val customData = ModelNotifications(title, body!!, user!!, id_two!!, true, newdate)
                notification_datalist.add(customData)
                saveNotificationListToPrefs()
                notiSettingsList?.forEach {
                    // New and updated follow-ups share the R.string.followups setting.
                    if (it.title.equals(getString(R.string.followups)) && it.enabled) {
                        showNotification(remoteMessage)
                    }
                }
            }
            "New Collection" -> {
                val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
                val time = SimpleDateFormat("hh:mm aa", Locale.getDefault()).format(Date())
                val newdate = "$date at $time"
                val customData = ModelNotifications(title, body!!, user!!, id_two!!, true, newdate)
                notification_datalist.add(customData)
                saveNotificationListToPrefs()
                notiSettingsList?.forEach {
                    if (it.title.equals(getString(R.string.collections)) && it.enabled) {
                        showNotification(remoteMessage)
                    }
                }
            }
            "New FollowUp" -> {
                val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
                val time = SimpleDateFormat("hh:mm aa", Locale.getDefault()).format(Date())
                val newdate = "$date at $time"
                val customData = ModelNotifications(title, body!!, user!!, id_two!!, true, newdate)
                notification_datalist.add(customData)
                saveNotificationListToPrefs()
                notiSettingsList?.forEach {
                    if (it.title.equals(getString(R.string.followups)) && it.enabled) {
                        showNotification(remoteMessage)
                    }
                }
            }
            "Data Delete Request" -> {
                val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
                val time = SimpleDateFormat("hh:mm aa", Locale.getDefault()).format(Date())
                val newdate = "$date at $time"
                val customData = ModelNotifications(title, body!!, user!!, id_two!!, true, newdate)
                notification_datalist.add(customData)
                saveNotificationListToPrefs()
                // Unlike every other branch, this one skips the settings check, so a delete
                // request always posts a notification once it is recorded.
                showNotification(remoteMessage)
            }
            "Eod Updated" -> {
                val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
                val time = SimpleDateFormat("hh:mm aa", Locale.getDefault()).format(Date())
                val newdate = "$date at $time"
                val customData = ModelNotifications(title, body!!, user!!, id_two!!, true, newdate)
                notification_datalist.add(customData)
                saveNotificationListToPrefs()
                notiSettingsList?.forEach {
                    if (it.title.equals(getString(R.string.e_o_ds)) && it.enabled) {
                        showNotification(remoteMessage)
                    }
                }
            }
            "New Lead" -> {
                val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
                val time = SimpleDateFormat("hh:mm aa", Locale.getDefault()).format(Date())
                val newdate = "$date at $time"
                val customData = ModelNotifications(title, body!!, user!!, id_two!!, true, newdate)
                notification_datalist.add(customData)
                saveNotificationListToPrefs()
                notiSettingsList?.forEach {
                    if (it.title.equals(getString(R.string.leads)) && it.enabled) {
                        showNotification(remoteMessage)
                    }
                }
            }
            "Updated Leave" -> {
                val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
                val time = SimpleDateFormat("hh:mm aa", Locale.getDefault()).format(Date())
                val newdate = "$date at $time"
                val customData = ModelNotifications(title, body!!, user!!, id_two!!, true, newdate)
                notification_datalist.add(customData)
                saveNotificationListToPrefs()
                notiSettingsList?.forEach {
                    if (it.title.equals(getString(R.string.leaves)) && it.enabled) {
                        showNotification(remoteMessage)
                    }
                }
            }
            "Updated Order" -> {
                val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
                val time = SimpleDateFormat("hh:mm aa", Locale.getDefault()).format(Date())
                val newdate = "$date at $time"
                val customData = ModelNotifications(title, body!!, user!!, id_two!!, true, newdate)
                notification_datalist.add(customData)
                saveNotificationListToPrefs()
                notiSettingsList?.forEach {
                    if (it.title.equals(getString(R.string.orders)) && it.enabled) {
                        showNotification(remoteMessage)
                    }
                }
            }
            "New Return" -> {
                val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
                val time = SimpleDateFormat("hh:mm aa", Locale.getDefault()).format(Date())
                val newdate = "$date at $time"
                val customData = ModelNotifications(title, body!!, user!!, id_two!!, true, newdate)
                notification_datalist.add(customData)
                saveNotificationListToPrefs()
                notiSettingsList?.forEach {
                    if (it.title.equals(getString(R.string.returns)) && it.enabled) {
                        showNotification(remoteMessage)
                    }
                }
            }
            "Punch-out Attendance" -> {
                val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
                val time = SimpleDateFormat("hh:mm aa", Locale.getDefault()).format(Date())
                val newdate = "$date at $time"
                val customData = ModelNotifications(title, body!!, user!!, id_two!!, true, newdate)
                notification_datalist.add(customData)
                saveNotificationListToPrefs()
                notiSettingsList?.forEach {
                    if (it.title.equals(getString(R.string.attendance)) && it.enabled) {
                        showNotification(remoteMessage)
                    }
                }
            }
            "Updated Route Plan" -> {
                val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
                val time = SimpleDateFormat("hh:mm aa", Locale.getDefault()).format(Date())
                val newdate = "$date at $time"
                val customData = ModelNotifications(title, body!!, user!!, id_two!!, true, newdate)
                notification_datalist.add(customData)
                saveNotificationListToPrefs()
                notiSettingsList?.forEach {
                    if (it.title.equals(getString(R.string.route_plans)) && it.enabled) {
                        showNotification(remoteMessage)
                    }
                }
            }
            "Task Done" -> {
                val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
                val time = SimpleDateFormat("hh:mm aa", Locale.getDefault()).format(Date())
                val newdate = "$date at $time"
                val customData = ModelNotifications(title, body!!, user!!, id_two!!, true, newdate)
                notification_datalist.add(customData)
                saveNotificationListToPrefs()
                notiSettingsList?.forEach {
                    // Completed tasks are gated on the R.string.tasks setting.
                    if (it.title.equals(getString(R.string.tasks)) && it.enabled) {
                        showNotification(remoteMessage)
                    }
                }
            }
        }
    }

    /**
     * Both fields are assigned on every showNotification call: the manager at the start, and the
     * intent inside the when, just before it is read.
     */
    private lateinit var notificationIntent: Intent
    private lateinit var notificationManager: NotificationManager

    private fun showNotification(remoteMessage: RemoteMessage) {
        // The system notification service is looked up again on each call rather than cached from
        // an earlier message.
        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // The same channelId is passed to the builder below. The channel is created first because
        // on Android 8.0 and later a notification posted to a channel that does not exist is not
        // shown. Creating an existing channel again leaves its importance as the user last set it.
        val channelId = getString(R.string.default_notification_channel_id)
        val notificationChannel =
            NotificationChannel(channelId, "services", NotificationManager.IMPORTANCE_HIGH)
        notificationManager.createNotificationChannel(notificationChannel)

        // The payload is re-read here instead of being passed in by the caller; title decides the
        // intent and body fills the notification text.
        data = remoteMessage.data
        val user = data["user"]
        val id_two = data["id_two"]
        val title = data["title"]
        val body = data["body"]

        // onMessageReceived calls this only from branches whose titles each have a case here, so
        // notificationIntent is assigned before its flags are set. A new title added there needs a
        // case here as well.
        when (title) {
            "Updated Expense" -> {
                notificationIntent = Intent(applicationContext, ExpenseDetailsActivity::class.java)
                // The id handed to the screen is the payload's user value, converted to text and
                // sent under the extra key expense_id; each case uses its own key name for its
                // screen.
                notificationIntent.putExtra("expense_id", user.toString())
            }
            "Updated Return" -> {
                notificationIntent = Intent(applicationContext, ReturnDetailsActivity::class.java)
                notificationIntent.putExtra("return_id", user.toString())
            }
            "New Expense" -> {
                notificationIntent = Intent(applicationContext, ExpenseDetailsActivity::class.java)
                // New and updated expenses open the same screen with the same expense_id extra.
                notificationIntent.putExtra("expense_id", user.toString())
            }
            "New Route Plan" -> {
                notificationIntent = Intent(applicationContext, RoutePlanDetailActivity::class.java)
                notificationIntent.putExtra("route_plan_id", user.toString())
            }
            "New Eod" -> {
                notificationIntent = Intent(applicationContext, EodDetailsActivity::class.java)
                // Both EOD titles open EodDetailsActivity with the user value under eod_id.
                notificationIntent.putExtra("eod_id", user.toString())
            }
            "Updated Collection" -> {
                notificationIntent =
                    Intent(applicationContext, CollectionDetailsActivity::class.java)
                notificationIntent.putExtra("collection_id", user.toString())
            }
            "Updated Lead" -> {
                notificationIntent = Intent(applicationContext, LeadDetailsActivity::class.java)
                notificationIntent.putExtra("lead_id", user.toString())
            }
            "New Leave" -> {
                notificationIntent = Intent(applicationContext, LeaveDetailActivity::class.java)
                notificationIntent.putExtra("leave_id", user.toString())
            }
            "New Order" -> {
                notificationIntent = Intent(applicationContext, OrderDetailsActivity::class.java)
                notificationIntent.putExtra("order_id", user.toString())
            }
            "New Visit" -> {
                notificationIntent = Intent(applicationContext, VisitDetailsActivity::class.java)
                notificationIntent.putExtra("visit_id", user.toString())
            }
            "New Attendance" -> {
                notificationIntent = Intent(applicationContext, AttendanceActivity::class.java)
                // Both attendance titles open AttendanceActivity with the user value under
                // attendance_id.
                notificationIntent.putExtra("attendance_id", user.toString())
            }
            "Updated FollowUp" -> {
                notificationIntent = Intent(applicationContext, FollowUpDetailsActivity::class.java)
                notificationIntent.putExtra("follow_up_id", user.toString())
            }
            "New Collection" -> {
                notificationIntent =
                    Intent(applicationContext, CollectionDetailsActivity::class.java)
                notificationIntent.putExtra("collection_id", user.toString())
            }
            "New FollowUp" -> {
                notificationIntent = Intent(applicationContext, FollowUpDetailsActivity::class.java)
                notificationIntent.putExtra("follow_up_id", user.toString())
            }
            "Data Delete Request" -> {
                // A delete request opens the employee detail screen, passing the user value as
                // emp_id.
                notificationIntent = Intent(applicationContext, EmpDetailsActivity::class.java)
                notificationIntent.putExtra("emp_id", user.toString())
            }
            "Eod Updated" -> {
                notificationIntent = Intent(applicationContext, EodDetailsActivity::class.java)
                notificationIntent.putExtra("eod_id", user.toString())
            }
            "New Lead" -> {
                notificationIntent = Intent(applicationContext, LeadDetailsActivity::class.java)
                notificationIntent.putExtra("lead_id", user.toString())
            }
            "Updated Leave" -> {
                notificationIntent = Intent(applicationContext, LeaveDetailActivity::class.java)
                notificationIntent.putExtra("leave_id", user.toString())
            }
            "Updated Order" -> {
                notificationIntent = Intent(applicationContext, OrderDetailsActivity::class.java)
                notificationIntent.putExtra("order_id", user.toString())
            }
            "New Return" -> {
                notificationIntent = Intent(applicationContext, ReturnDetailsActivity::class.java)
                notificationIntent.putExtra("return_id", user.toString())
            }
            "Punch-out Attendance" -> {
                notificationIntent = Intent(applicationContext, AttendanceActivity::class.java)
                notificationIntent.putExtra("attendance_id", user.toString())
            }
            "Updated Route Plan" -> {
                notificationIntent = Intent(applicationContext, RoutePlanDetailActivity::class.java)
                notificationIntent.putExtra("route_plan_id", user.toString())
            }
            "Task Done" -> {
                notificationIntent = Intent(applicationContext, TaskDetailActivity::class.java)
                // Task completion opens TaskDetailActivity with the user value under task_id.
                notificationIntent.putExtra("task_id", user.toString())
            }
        }
        // Assigning flags replaces any set earlier. FLAG_ACTIVITY_CLEAR_TOP brings an existing
        // instance of the target activity to the top and finishes the activities above it, instead
        // of stacking a second copy.
        notificationIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        // Random four-digit id so notifications don't replace each other. It is also the request
        // code, so that two notifications for one screen keep their own record ids.
        var notification_id = Random().nextInt(8999) + 1000
        // nextInt(8999) returns 0 to 8998, so ids run from 1000 to 9998. FLAG_ONE_SHOT lets the
        // intent fire only once. FLAG_IMMUTABLE stops the sender from changing its extras, and
        // Android 12 and later require mutability to be stated.
        val pendingIntent = PendingIntent.getActivity(
            applicationContext,
            notification_id,
            notificationIntent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )
        // The builder uses the channel created above, so the channel's importance applies to every
        // notification from this service.
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
        notificationBuilder.apply {
            setSmallIcon(R.mipmap.ic_launcher)
            // Sets the notification's accent color from the white color resource.
            color = resources.getColor(R.color.white)
            // BigTextStyle shows the whole body when the notification is expanded, while
            // setContentText supplies the single line shown when collapsed.
            setStyle(NotificationCompat.BigTextStyle().bigText(body))
            setContentTitle(title)
            setContentText(body)
            // Auto-cancel removes the notification from the shade once it is tapped, which matches
            // the one-shot intent.
            setAutoCancel(true)
            setContentIntent(pendingIntent)
        }
        // The id is the same number as the request code. A later notification that draws an equal
        // id replaces this one on screen.
        notificationManager.notify(notification_id, notificationBuilder.build())
    }


    /**
     * Firebase Messaging calls this when it issues a new registration token, for example on first
     * start or when the token is refreshed. Here the token is only stored.
     */
    override fun onNewToken(token: String) {
        Log.d("onnewtoken", "new token received")
        sendRegistrationToServer(token)
    }

    // Stores the FCM token locally in the shared preferences
    private fun sendRegistrationToServer(token: String?) {
        Log.d("TAG", "sendRegistrationTokenToServer()")
        // The token goes under the Constants.firebase_id key. apply writes asynchronously, and a
        // null prefs object makes the safe-call chain write nothing.
        Constants.getPrefs(this)?.edit()?.putString(Constants.firebase_id, token)?.apply()
    }

    /**
     * Rewrites the whole list as one JSON array each time, under the key read at the start of
     * onMessageReceived. Nothing in this class removes entries, so the stored string grows by one
     * record per handled message.
     */
    private fun saveNotificationListToPrefs() {
        val gson = Gson()
        val json = gson.toJson(notification_datalist)
        Constants.getPrefs(this)?.edit()?.putString("notification_data_list", json)?.apply()
    }


}
