/*
 * Feeds data-only RemoteMessages to MyFirebaseMessagingService.onMessageReceived and checks three
 * results: the entry added to the saved notification history, the system notification posted on
 * the "services" channel, and the screen its tap intent opens with its id extra. The per-category
 * on/off list under NOTI_SETTINGS_LIST decides whether a message is only saved or also posted, but
 * a "Data Delete Request" is posted even with every category off. It also checks how unknown
 * titles are handled and that a new token is saved.
 */
package com.mivitra.traktiveadmin

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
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
import com.mivitra.traktiveadmin.Notifications.NotificationActivity
import com.mivitra.traktiveadmin.PartyManagement.Collections.CollectionDetail.CollectionDetailsActivity
import com.mivitra.traktiveadmin.PartyManagement.Orders.OrderDetails.OrderDetailsActivity
import com.mivitra.traktiveadmin.PartyManagement.Returns.ReturnDetail.ReturnDetailsActivity
import com.mivitra.traktiveadmin.Settings.NotificationSettings.NotificationSettingsModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class DashPushTest : AppTestBase() {

    /**
     * A getter, so each use looks the manager up from the current context.
     */
    private val manager get() = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Builds a new service for every push. The user value becomes the id extra of the opened
     * screen, while id_two is only saved in the history.
     */
    private fun push(title: String, user: String = "5") {
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com")
            .setData(mapOf("user" to user, "id_two" to "1", "title" to title, "body" to "$title body")).build())
    }

    /**
     * The TypeToken keeps the generic List type that Gson needs to build ModelNotifications
     * objects.
     */
    private fun history(): List<ModelNotifications> = Gson().fromJson(prefs().getString("notification_data_list", "[]"),
        object : TypeToken<List<ModelNotifications>>() {}.type)

    /**
     * Lists what is posted now. The first test clears it with cancelAll before each push.
     */
    private fun posted(): List<Notification> = shadowOf(manager).allNotifications

    /** Switches the categories named by their setting titles off, as the notification settings screen stores them. */
    private fun switchOff(vararg titles: String) {
        val type = object : TypeToken<List<NotificationSettingsModel>>() {}.type
        // Expects a saved settings list. Every caller here signs in before calling this.
        val list: List<NotificationSettingsModel> = Gson().fromJson(prefs().getString(Constants.NOTI_SETTINGS_LIST, null), type)
        // Titles are compared as strings, so callers pass the localized category names from
        // resources. Matching models are changed in place and the whole list is written back.
        list.filter { it.title in titles }.forEach { it.enabled = false }
        prefs().edit().putString(Constants.NOTI_SETTINGS_LIST, Gson().toJson(list)).commit()
    }

    @Test
    fun everyTitleIsStoredPostedOnServicesAndOpensItsDetailScreen() {
        signIn()
        // Lists every title the service routes. Each one is pushed with the same user "5".
        val routes = listOf(
            "Updated Expense" to ExpenseDetailsActivity::class.java, "New Expense" to ExpenseDetailsActivity::class.java,
            "Updated Return" to ReturnDetailsActivity::class.java, "New Return" to ReturnDetailsActivity::class.java,
            "New Route Plan" to RoutePlanDetailActivity::class.java, "Updated Route Plan" to RoutePlanDetailActivity::class.java,
            "New Eod" to EodDetailsActivity::class.java, "Eod Updated" to EodDetailsActivity::class.java,
            "Updated Collection" to CollectionDetailsActivity::class.java, "New Collection" to CollectionDetailsActivity::class.java,
            "Updated Lead" to LeadDetailsActivity::class.java, "New Lead" to LeadDetailsActivity::class.java,
            "New Leave" to LeaveDetailActivity::class.java, "Updated Leave" to LeaveDetailActivity::class.java,
            "New Order" to OrderDetailsActivity::class.java, "Updated Order" to OrderDetailsActivity::class.java,
            "New Visit" to VisitDetailsActivity::class.java,
            "New Attendance" to AttendanceActivity::class.java, "Punch-out Attendance" to AttendanceActivity::class.java,
            "Updated FollowUp" to FollowUpDetailsActivity::class.java, "New FollowUp" to FollowUpDetailsActivity::class.java,
            "Data Delete Request" to EmpDetailsActivity::class.java, "Task Done" to TaskDetailActivity::class.java)
        // Gives the extra name each target screen reads its record id from.
        val idExtra = mapOf(ExpenseDetailsActivity::class.java to "expense_id", ReturnDetailsActivity::class.java to "return_id",
            RoutePlanDetailActivity::class.java to "route_plan_id", EodDetailsActivity::class.java to "eod_id",
            CollectionDetailsActivity::class.java to "collection_id", LeadDetailsActivity::class.java to "lead_id",
            LeaveDetailActivity::class.java to "leave_id", OrderDetailsActivity::class.java to "order_id",
            VisitDetailsActivity::class.java to "visit_id", AttendanceActivity::class.java to "attendance_id",
            FollowUpDetailsActivity::class.java to "follow_up_id", EmpDetailsActivity::class.java to "emp_id",
            TaskDetailActivity::class.java to "task_id")

        routes.forEach { (title, target) ->
            manager.cancelAll()
            push(title)
            assertEquals(listOf(ModelNotifications(title, "$title body", "5", "1", true, history().single().current_datetime)), history())
            val n = posted().single()
            assertEquals("services", n.channelId)
            assertEquals(title, n.extras.getString(Notification.EXTRA_TITLE))
            // The shadow exposes the intent wrapped in the PendingIntent, so its target and extras
            // can be read.
            val tap = shadowOf(n.contentIntent).savedIntent
            assertEquals(title, target.name, tap.component!!.className)
            // The id extra holds the user value "5", not id_two "1".
            assertEquals(title, "5", tap.getStringExtra(idExtra[target]))

            // Its entry in the history opens the same screen, and leaves the history once opened.
            val screen = launch<NotificationActivity>()
            click(row(screen.binding.recyclerview1, 0).findViewById(R.id.root_layout))
            val fromHistory = nextStarted(screen)
            assertEquals(title, target.name, fromHistory.component!!.className)
            assertEquals(title, "5", fromHistory.getStringExtra(idExtra[target]))
            // Opening the entry removed it, so the next pass starts from an empty history.
            assertEquals(0, history().size)
        }
        // The channel is registered under the name "services" as well as that id.
        assertEquals("services", manager.getNotificationChannel("services").name)
    }

    @Test
    fun switchedOffCategoriesAreOnlyStoredButDeleteRequestsAlwaysShow() {
        signIn()
        // Only the leaves and orders categories are turned off.
        switchOff(context.getString(R.string.leaves), context.getString(R.string.orders))
        push("New Leave")
        push("Updated Order")
        // Both messages were saved but neither was posted.
        assertEquals(0, posted().size)
        push("New Expense")
        assertEquals(1, posted().size)
        assertEquals(listOf("New Leave", "Updated Order", "New Expense"), history().map { it.title })

        // With every category off, and with no settings saved at all, a delete request still shows.
        switchOff(*Gson().fromJson(prefs().getString(Constants.NOTI_SETTINGS_LIST, null), Array<NotificationSettingsModel>::class.java)
            .map { it.title }.toTypedArray())
        // This goes to history only, since every category is now off, and the posted count stays
        // at 1.
        push("New Expense")
        prefs().edit().remove(Constants.NOTI_SETTINGS_LIST).commit()
        push("Task Done")
        push("Data Delete Request", user = "2")
        // The two posted are the first "New Expense" and the delete request.
        assertEquals(2, posted().size)
        val deleteRequest = posted().single { it.extras.getString(Notification.EXTRA_TITLE) == "Data Delete Request" }
        // The delete request opens the employee named by its user value, 2.
        assertEquals("2", shadowOf(deleteRequest.contentIntent).savedIntent.getStringExtra("emp_id"))

        // An unknown title is neither stored nor shown.
        push("Something Else")
        // Six entries: leave, order, two expenses, task and delete request, with the unknown title
        // absent.
        assertEquals(6, history().size)
        assertEquals(2, posted().size)
    }

    @Test
    fun twoNotificationsForOneScreenOpenTheirOwnRecords() {
        signIn()
        // Two leave messages for different users open the same screen, but each PendingIntent
        // keeps its own leave_id, so the second does not overwrite the first.
        push("New Leave", user = "1")
        push("Updated Leave", user = "2")
        val opened = posted().associate { it.extras.getString(Notification.EXTRA_TITLE) to
            shadowOf(it.contentIntent).savedIntent.getStringExtra("leave_id") }
        assertEquals(mapOf("New Leave" to "1", "Updated Leave" to "2"), opened)
    }

    @Test
    fun newTokenIsStored() {
        // onNewToken saves the token under Constants.firebase_id without anything else running
        // first.
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get().onNewToken("token-42")
        assertEquals("token-42", prefs().getString(Constants.firebase_id, null))
    }
}
