/*
 * Robolectric tests for the attendance, expense and orders reports: summary fields, calendar
 * colours, chart points, and the Excel file each report shares. `report` signs in and opens a
 * report with the extras the employee selection screen sends, for employee 1 and a yyyy-MM-dd
 * range. Tests first change the data with `callBackend` or `reseed`, then read the screen once
 * `scroll1` is visible. `export` follows the share intent to the .xls file and returns its data
 * rows, while `drawn` reads the calendar's day backgrounds through reflection. The last test
 * checks which backend actions are still requested when the backend refuses them.
 */
package com.mivitra.traktiveadmin

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import com.applandeo.materialcalendarview.CalendarView
import com.applandeo.materialcalendarview.utils.CalendarProperties
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.LineDataSet
import com.mivitra.traktiveadmin.EmpPerformance.Reports.AttendanceReports.AttendanceReportsActivity
import com.mivitra.traktiveadmin.EmpPerformance.Reports.ExpenseReports.ExpenseReportsActivity
import com.mivitra.traktiveadmin.EmpPerformance.Reports.OrdersReports.OrdersReportsActivity
import org.apache.poi.hssf.usermodel.HSSFWorkbook
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.File
import java.util.Calendar

/** The attendance, expense and orders reports as EmpSelectionActivity opens them, and their Excel export. */
class ReportExportTest : AppTestBase() {

    /**
     * `fromDate` and `toDate` are passed as yyyy-MM-dd, as the selection screen sends them.
     */
    private inline fun <reified T : Activity> report(from: String, to: String): T {
        signIn()
        return launch(Intent(context, T::class.java).putExtra("emp_id", "1").putExtra("emp_name", "Ravi Kumar")
            .putExtra("emp_profile_pic", "").putExtra("company_code", "CMP0001")
            .putExtra("fromDate", from).putExtra("toDate", to))
    }

    /** Taps export and Ok; the data rows of the shared workbook as cell texts. */
    private fun export(screen: Activity, button: View): List<List<String>> {
        click(button)
        // Answers Ok in the export confirmation.
        confirm()
        // The started intent wraps the share intent in `EXTRA_INTENT`, so the real share is read
        // from there.
        val share = nextStarted(screen).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND to "application/vnd.ms-excel", share.action to share.type)
        val uri = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The file is shared through the app's `FileProvider` authority.
        assertEquals("com.mivitra.traktiveadmin.fileprovider", uri.authority)
        // The file name is taken as the Uri's last segment and read from the root of
        // `getExternalFilesDir(null)`.
        val sheet = HSSFWorkbook(File(context.getExternalFilesDir(null), uri.lastPathSegment!!).inputStream()).getSheetAt(0)
        // Row 0 is skipped, so only rows 1 to `lastRowNum` are returned; each cell is compared as
        // its `toString` text.
        return (1..sheet.lastRowNum).map { r -> sheet.getRow(r).map { it.toString() } }
    }

    /** The background the calendar draws on each day of June 2025 in [days] (it draws a day's first entry). */
    private fun drawn(calendar: CalendarView, days: IntRange): List<Int?> {
        // `calendarProperties` is private, so it is read through reflection.
        val props = CalendarView::class.java.getDeclaredField("calendarProperties")
            .apply { isAccessible = true }.get(calendar) as CalendarProperties
        // Month 5 is June, because `Calendar` months count from 0. A day without an entry yields
        // null.
        return days.map { props.findDayProperties(Calendar.Builder().setDate(2025, 5, it).build())?.backgroundResource }
    }

    @Test
    fun attendanceMarksPresentLeaveAndAbsentDaysAndExportsApprovedAttendance() {
        // Rejecting attendance 1 makes June 2 a rejected day.
        callBackend("attendance.php?action=approve_or_reject_api&attendance_id=1&status=Rejected")
        val screen = report<AttendanceReportsActivity>("2025-06-02", "2025-06-06")
        val b = screen.binding
        waitUntil { b.scroll1.visibility == View.VISIBLE }
        // 2 rejected attendance, 3 approved, 4 approved leave, 5 pending leave, 6 pending attendance
        assertEquals(listOf("Ravi Kumar", "2", "1", "3"),
            listOf(b.etName, b.etPresentDays, b.etLeaves, b.etAbsentDays).map { it.text.toString() })
        // June 2 (rejected) is red, June 3 (approved) is green, June 4 (approved leave) is blue,
        // and the pending leave and pending attendance on June 5 and 6 are red.
        assertEquals(listOf(R.drawable.circle_red, R.drawable.circle_green, R.drawable.circle_blue,
            R.drawable.circle_red, R.drawable.circle_red), drawn(b.calendarView, 2..6))
        // Only the approved attendance of June 3 is exported, with sign-in and sign-out times and
        // both remarks.
        assertEquals(listOf(listOf("Ravi Kumar", "EMP001", "Approved", "2025-06-03 09:12:00", "2025-06-03 18:30:00",
            "2025-06-03", "Active", "Reached office", "Day closed")), export(screen, b.btSignup))
    }

    @Test
    fun attendanceReportSkipsALeaveWhoseDatesDoNotParse() {
        // Rewrites leave 1's start date in dd-MM-yyyy form, which the report cannot parse.
        reseed { it.getAsJsonArray("leaves")[1].asJsonObject.addProperty("leave_start_date", "04-06-2025") }
        val b = report<AttendanceReportsActivity>("2025-06-02", "2025-06-06").binding
        waitUntil { b.scroll1.visibility == View.VISIBLE }
        // The unparsable leave is skipped: leaves drop to 0, and June 4 is drawn red instead of
        // blue.
        assertEquals(listOf("2", "0", "3"), listOf(b.etPresentDays, b.etLeaves, b.etAbsentDays).map { it.text.toString() })
        assertEquals(R.drawable.circle_red, drawn(b.calendarView, 4..4)[0])
    }

    private fun chart(chart: LineChart): List<Pair<String, Float>> {
        val set = chart.data.getDataSetByIndex(0) as LineDataSet
        // The x value of each entry is turned back into its date label through the axis formatter,
        // so points compare as label and amount pairs.
        return set.entries.map { chart.xAxis.valueFormatter.getAxisLabel(it.x, chart.xAxis) to it.y }
    }


    @Test
    fun expenseReportChartsApprovedExpensesInRangeWithTotalsAndExportsThem() {
        // Approving expense 1 (June 2, 250) makes it count.
        callBackend("expenses.php?action=approve_reject_expense&expense_id=1&status=Approved")
        // Ravi's expenses come newest first: 2 (03-06, 600, approved, outside the range), then 1
        val screen = report<ExpenseReportsActivity>("2025-06-01", "2025-06-02")
        val b = screen.binding
        waitUntil { b.scroll1.visibility == View.VISIBLE }
        // Expense 2, dated June 3, lies outside June 1 to 2, so one point remains.
        assertEquals(listOf("02-06-2025" to 250f), chart(b.lineChart))
        assertEquals(listOf("Ravi Kumar", "1", "250.0"), listOf(b.etName, b.etExpenses, b.etAmount).map { it.text.toString() })
        assertEquals(listOf(listOf("Food", "02-06-2025", "250", "Lunch with client", "Ravi Kumar", "Approved", "Employee")),
            export(screen, b.btSignup))
    }

    @Test
    fun ordersReportChartsApprovedOrdersInRangeAndExportsThem() {
        // Approving order 1 (June 2, 2100) makes it count.
        callBackend("orders.php?action=approve_or_reject_order&order_id=1&status=Approved")
        // Ravi's orders come newest first: 4 (05-06, 600, approved, outside the range), then 1
        val screen = report<OrdersReportsActivity>("2025-06-01", "2025-06-04")
        val b = screen.binding
        waitUntil { b.scroll1.visibility == View.VISIBLE }
        // Order 4, dated June 5, lies outside June 1 to 4, so one point remains.
        assertEquals(listOf("02-06-2025" to 2100f), chart(b.ordersChart))
        assertEquals(listOf("Ravi Kumar", "1"), listOf(b.etName, b.etOrders).map { it.text.toString() })
        // Item columns are joined with commas in order. Quantities "10,2" at rates "120,450" give
        // 10×120 + 2×450 = 2100, the order total.
        assertEquals(listOf(listOf("Sharma Electronics", "02-06-2025", "2100", "Approved", "Ravi Kumar", "Employee",
            "LED Bulb 9W,Extension Board 4-way", "10,2", "120,450")), export(screen, b.btSignup))
    }

    @Test
    fun expenseReportTotalsDecimalAmountsExactly() {
        callBackend("expenses.php?action=approve_reject_expense&expense_id=1&status=Approved")
        // Adds a second approved expense of 10.1 on June 2.
        callBackend("expenses.php?action=insert_expense&emp_id=1&emp_name=Ravi%20Kumar&company_code=CMP0001" +
            "&category=Food&exp_date=02-06-2025&amount=10.1&status=Approved&user_type=Employee")
        val b = report<ExpenseReportsActivity>("2025-06-01", "2025-06-02").binding
        waitUntil { b.scroll1.visibility == View.VISIBLE }
        // 250 + 10.1 must show as exactly "260.1", with no binary floating-point remainder.
        assertEquals("260.1", b.etAmount.text.toString())
    }

    @Test
    fun attendanceIsAskedForWhenTheLeavesAreRefused() {
        // From here the backend refuses each request and records its URL in `refused`.
        refuseRequests()
        report<AttendanceReportsActivity>("2025-06-02", "2025-06-06")
        waitUntil { refused.size == 2 }
        // Leaves are requested first, and attendance is still requested after the leave request is
        // refused.
        assertEquals(listOf("view_leaves", "get_attendance_list"), refused.map { it.substringAfter("action=").substringBefore("&") })
    }
}
