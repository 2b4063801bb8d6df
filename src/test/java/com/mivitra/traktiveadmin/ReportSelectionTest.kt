/*
 * Robolectric tests for the screens where an employee, dates and times are chosen: the report
 * selection screen, the distance report with its route map, locating one employee, and the lists
 * that open the shared tracking map. They check the order of the validation alerts, the extras on
 * each started intent, and the map calls gathered by `recordingMap`. Expected points are mostly
 * built from `server.rows` instead of being hard-coded, so they follow the table data.
 * `nextStarted` takes one started intent per call, which lets a loop check several buttons in
 * turn.
 */
package com.mivitra.traktiveadmin

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.mivitra.traktiveadmin.EmpPerformance.Reports.AttendanceReports.AttendanceReportsActivity
import com.mivitra.traktiveadmin.EmpPerformance.Reports.DistanceReport.DistanceReportActivity
import com.mivitra.traktiveadmin.EmpPerformance.Reports.DistanceReport.TrackRouteActivity
import com.mivitra.traktiveadmin.EmpPerformance.Reports.EmpSelectionActivity
import com.mivitra.traktiveadmin.EmpPerformance.Reports.ExpenseReports.ExpenseReportsActivity
import com.mivitra.traktiveadmin.EmpPerformance.Reports.OrdersReports.OrdersReportsActivity
import com.mivitra.traktiveadmin.EmpPerformance.Tracking.MarkerData
import com.mivitra.traktiveadmin.EmpPerformance.Tracking.SelectEmpForTrackingActivity
import com.mivitra.traktiveadmin.EmpPerformance.Tracking.TrackingActivity
import com.mivitra.traktiveadmin.LeadManagement.Leads.LeadsActivity
import com.mivitra.traktiveadmin.PartyManagement.Locations.LocationList.LocationListActivity
import com.mivitra.traktiveadmin.PartyManagement.Parties.PartyListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The screens where an employee, dates and times are picked: report selection, distance report and live tracking, with their maps. */
class ReportSelectionTest : AppTestBase() {

    @Test
    fun employeeReportAndRangeOpenEachReportWithItsExtras() {
        signIn()
        val screen = launch<EmpSelectionActivity>()
        // This employee is id 2, as the extras below show.
        choose(screen.binding.etEmp, "Priya Sharma")
        // Dates are picked as dd-MM-yyyy and passed on as yyyy-MM-dd.
        pickDate(screen, screen.binding.fromDatePicker, "01-06-2025")
        pickDate(screen, screen.binding.toDatePicker, "30-06-2025")
        val buttons = listOf(screen.binding.btAttendanceReport to AttendanceReportsActivity::class.java,
            screen.binding.btOrdersReport to OrdersReportsActivity::class.java,
            screen.binding.btExpenseReport to ExpenseReportsActivity::class.java)
        for ((button, report) in buttons) {
            click(button)
            // Takes this button's intent, leaving nothing for the next loop step to confuse.
            val next = nextStarted(screen)
            assertEquals(report.name, next.component!!.className)
            assertEquals(listOf("2", "Priya Sharma", "", "CMP0001", "2025-06-01", "2025-06-30"),
                listOf("emp_id", "emp_name", "emp_profile_pic", "company_code", "fromDate", "toDate")
                    .map { next.getStringExtra(it) })
        }
        click(screen.binding.btDistanceReport)
        val distance = nextStarted(screen)
        assertEquals(DistanceReportActivity::class.java.name, distance.component!!.className)
        assertEquals("2", distance.getStringExtra("emp_id"))
        // The distance report gets the employee but no dates; its own screen asks for them.
        assertFalse(distance.hasExtra("fromDate"))
    }

    @Test
    fun reportNeedsAnEmployeeThenBothDatesDistanceOnlyTheEmployee() {
        signIn()
        val screen = launch<EmpSelectionActivity>()
        // Checks run in order: employee, then from date, then to date.
        click(screen.binding.btDistanceReport)
        assertEquals("Please select employee", latestAlertMessage())
        choose(screen.binding.etEmp, "Ravi Kumar")
        click(screen.binding.btExpenseReport)
        assertEquals("Select From Date.", latestAlertMessage())
        pickDate(screen, screen.binding.fromDatePicker, "02-06-2025")
        click(screen.binding.btOrdersReport)
        assertEquals("Select To Date.", latestAlertMessage())
        // No report started while a check failed.
        assertNull(shadowOf(screen).nextStartedActivity)
        click(screen.binding.btDistanceReport)
        // The distance report needs only the employee.
        assertEquals(DistanceReportActivity::class.java.name, nextStarted(screen).component!!.className)
    }

    private fun distanceReport(): DistanceReportActivity {
        signIn()
        return launch(Intent().putExtra("emp_id", "1").putExtra("emp_name", "Ravi Kumar").putExtra("emp_profile_pic", ""))
    }

    @Test
    fun distanceOfADaySumsItsPointsAndTheRouteReplaysThemInOrder() {
        val screen = distanceReport()
        val b = screen.binding
        pickDate(screen, b.fromDatePicker, "02-06-2025")
        pickDate(screen, b.toDatePicker, "02-06-2025")
        // 00:00 to 23:59 covers the whole day.
        pickTime(b.tvFromTimePicker, 0, 0)
        pickTime(b.tvToTimePicker, 23, 59)
        click(b.btSignup)
        waitUntil { b.btViewRoute.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, b.distanceLayout.visibility)
        // The distance is shown with two decimals and " Km".
        assertEquals("10.75 Km", b.tvKm.text.toString())
        click(b.btViewRoute)
        val intent = nextStarted(screen)
        // The route expected is that day's points for employee 1, sorted by `created_on_time`.
        val day = server.rows("emp_locations").filter { it["emp_id"] == "1" && it["created_on"] == "2025-06-02" }
            .sortedBy { it["created_on_time"] }.map { LatLng(it["latitude"]!!.toDouble(), it["longitude"]!!.toDouble()) }
        assertEquals(day, intent.getParcelableArrayListExtra<LatLng>("markerlist"))
        val calls = mutableListOf<Pair<String, List<Any?>>>()
        launch<TrackRouteActivity>(intent).onMapReady(recordingMap(calls))
        // One polyline through all points, in time order.
        assertEquals(listOf(day), calls.filter { it.first == "addPolyline" }.map { (it.second[0] as PolylineOptions).points })
        // The camera zooms to the first point at level 14.
        assertEquals(listOf(day[0], 14f), calls.argsOf("newLatLngZoom"))
    }

    @Test
    fun distanceNeedsDatesAndTimesAndCountsOnlyPointsBetweenTheTimes() {
        val screen = distanceReport()
        val b = screen.binding
        click(b.btSignup)
        assertEquals("Please select from date.", latestAlertMessage())
        pickDate(screen, b.fromDatePicker, "02-06-2025")
        click(b.btSignup)
        assertEquals("Please select to date.", latestAlertMessage())
        pickDate(screen, b.toDatePicker, "03-06-2025")
        click(b.btSignup)
        assertEquals("Please select From Time.", latestAlertMessage())
        pickTime(b.tvFromTimePicker, 10, 0)
        click(b.btSignup)
        assertEquals("Please select To Time.", latestAlertMessage())
        pickTime(b.tvToTimePicker, 12, 0)
        // Times are shown in 12-hour form: 12:00 becomes "12:00 PM".
        assertEquals(listOf("10:00 AM", "12:00 PM"), listOf(b.tvFromTimePicker, b.tvToTimePicker).map { it.text.toString() })
        click(b.btSignup)
        // 2025-06-02 10:00 AM to 2025-06-03 12:00 PM: from 10:30 on 02 to 12:00 on 03
        waitUntil { b.btViewRoute.visibility == View.VISIBLE }
        // The window runs from June 2 at 10:00 to June 3 at 12:00. It holds 5 points, checked
        // below, which total 15.40 Km.
        assertEquals("15.40 Km", b.tvKm.text.toString())
        click(b.btViewRoute)
        assertEquals(5, nextStarted(screen).getParcelableArrayListExtra<LatLng>("markerlist")!!.size)
    }

    @Test
    fun locatingAnEmployeeShowsTheirLatestPointWithTheirPhoto() {
        val photo = File(context.filesDir, "ravi.png")
        // Writes a real 8×8 PNG so the marker photo can load from a file Uri.
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val photoUrl = Uri.fromFile(photo).toString()
        // Points employee 1's profile picture at that file, URL-encoded for the query.
        callBackend("employee.php?action=update_emp&emp_id=1&profile_pic_url=" + Uri.encode(photoUrl))
        signIn()
        val screen = launch<SelectEmpForTrackingActivity>()
        choose(screen.binding.etEmp, "Ravi Kumar")
        click(screen.binding.btLocate)
        val intent = nextStarted(screen)
        // `single` marks the map as showing one employee.
        assertTrue(intent.getBooleanExtra("single", false))
        val latest = LatLng(12.935192, 77.624480) // Ravi's last point, 2025-06-03 12:00
        val tracking = launch<TrackingActivity>(intent)
        // One `MarkerData` at the latest point, titled with the name and carrying the photo URL.
        assertEquals(listOf(MarkerData(latest.latitude, latest.longitude, "Ravi Kumar", photoUrl)), tracking.markersArray)
        val calls = mutableListOf<Pair<String, List<Any?>>>()
        tracking.onMapReady(recordingMap(calls))
        // The marker is placed after `onMapReady`, so the test waits for it.
        waitUntil { calls.any { it.first == "addMarker" } }
        val marker = calls.argsOf("addMarker")[0] as MarkerOptions
        assertEquals(latest to "Ravi Kumar", marker.position to marker.title)
        // The camera centres on the point at zoom 17, with tilt and bearing 0.
        assertEquals(CameraPosition(latest, 17f, 0f, 0f), calls.argsOf("newCameraPosition")[0])
    }

    @Test
    fun locateNeedsAnEmployeeWithAKnownLocation() {
        signIn()
        val screen = launch<SelectEmpForTrackingActivity>()
        click(screen.binding.btLocate)
        assertEquals("Please select employee.", latestAlertMessage())
        // This employee has no points, so a toast appears and no map is started.
        choose(screen.binding.etEmp, "Arjun Mehta")
        click(screen.binding.btLocate)
        waitUntil { latestToast() == "Employee location is not available" }
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun partyLocationAndLeadListsOpenTheMapWithTheirPoints() {
        signIn()
        // Builds the expected latitude, longitude and title triples from any table's columns.
        // `keep` filters rows, for example leads of employee 1 only.
        fun points(table: String, lat: String, long: String, title: String, keep: (Map<String, String>) -> Boolean = { true }) =
            server.rows(table).filter(keep).map { Triple(it[lat]!!.toDouble(), it[long]!!.toDouble(), it[title]) }
        val lists = listOf(
            Intent(context, PartyListActivity::class.java) to points("parties", "latitude", "longitude", "party_name"),
            Intent(context, LocationListActivity::class.java) to points("locations", "latitude", "longitude", "location"),
            Intent(context, LeadsActivity::class.java).putExtra("emp_id", "1").putExtra("emp_name", "Ravi Kumar") to
                points("leads", "lead_latitude", "lead_longitude", "lead_name") { it["emp_id"] == "1" })
        for ((intent, expected) in lists) {
            @Suppress("UNCHECKED_CAST")
            val list = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
            val map = list.findViewById<View>(R.id.ivMap)
            // The map icon gets its listener only after the list has data, so the test waits for
            // it.
            waitUntil { map.hasOnClickListeners() }
            click(map)
            val tracking = launch<TrackingActivity>(nextStarted(list))
            // List maps show many markers, not single-employee mode.
            assertFalse(tracking.single)
            // Compared as sets, since marker order is not checked.
            assertEquals(expected.toSet(), tracking.markersArray.map { Triple(it.latitude, it.longitude, it.title) }.toSet())
        }
    }
}
