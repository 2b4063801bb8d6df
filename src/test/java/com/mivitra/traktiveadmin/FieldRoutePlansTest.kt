/*
 * Covers the route plan screens for employee 1: the route plan main screen, the plan list, its
 * "Filter by" dialog leading to a date filter or a start and destination filter, and the plan
 * detail with approve, reject and delete. Each test signs in first, and the list tests call
 * cacheLocations before opening the list. One test clears the preferences key
 * Constants.ROUTE_LOCATIONS_LIST and then finds the location filter with no choices. In the seeded
 * data, Ravi Kumar has one plan, id 1 "Central beat", dated 06-06-2025 and pending, with a route
 * from MG Road to Koramangala. Plan 2 is already decided.
 */
package com.mivitra.traktiveadmin

import android.content.Intent
import android.view.View
import com.mivitra.traktiveadmin.EmployeeManagement.RoutePlans.LocationFilterActivity
import com.mivitra.traktiveadmin.EmployeeManagement.RoutePlans.RoutePlanDateFilterActivity
import com.mivitra.traktiveadmin.EmployeeManagement.RoutePlans.RoutePlanDetails.RoutePlanDetailActivity
import com.mivitra.traktiveadmin.EmployeeManagement.RoutePlans.RoutePlanMainActivity
import com.mivitra.traktiveadmin.EmployeeManagement.RoutePlans.RoutePlansActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

class FieldRoutePlansTest : AppTestBase() {

    /**
     * The main screen is opened directly with these extras rather than through the employee
     * picker.
     */
    private fun employeeIntent() = Intent().putExtra("emp_id", "1").putExtra("emp_name", "Ravi Kumar")

    private fun openList(): RoutePlansActivity {
        signIn()
        cacheLocations()
        val main = launch<RoutePlanMainActivity>(employeeIntent())
        click(main.binding.btnRoutePlan)
        val list = launch<RoutePlansActivity>(nextStarted(main))
        // Ravi has exactly one plan, so the list is ready when one row shows.
        waitUntil { rows(list.binding.recyclerview1).size == 1 }
        return list
    }

    /** Opens the filter chosen in the list's "Filter by" dialog. */
    private fun chooseFilter(list: RoutePlansActivity, item: Int): Intent {
        // Item 0 of the dialog opens the date filter and item 1 the location filter. The caller
        // launches the returned intent.
        click(list.findViewById(R.id.iv_filter))
        // The dialog is taken as the latest alert dialog, so it has to be the one the filter icon
        // just opened.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item)
        return nextStarted(list)
    }

    /**
     * Opens a plan straight from its id and returns once scroll is visible.
     */
    private fun openDetail(id: String) = launch<RoutePlanDetailActivity>(Intent().putExtra("route_plan_id", id))
        .also { d -> waitUntil { d.binding.scroll.visibility == View.VISIBLE } }

    @Test
    fun listIsFilteredByDateAndByLocation() {
        val list = openList()
        // The columns are plan name, date in dd-MM-yyyy form and status.
        assertEquals(listOf(listOf("Central beat", "06-06-2025", "Pending")), rowTexts(list.binding.recyclerview1))

        val byDate = chooseFilter(list, 0)
        val dates = launch<RoutePlanDateFilterActivity>(byDate)
        // The range 01-06-2025 to 06-06-2025 includes the plan's date 06-06-2025, so its single
        // row stays.
        pickDate(dates, dates.binding.tvStartDate, "01-06-2025")
        pickDate(dates, dates.binding.tvEndDate, "06-06-2025")
        click(dates.binding.btApply)
        returnResult(list, dates)
        assertEquals("Central beat", rowTexts(list.binding.recyclerview1).single()[0])

        // A plan is kept when both its start and its destination match.
        for ((destination, shown) in listOf("Whitefield, Bengaluru, Karnataka 560066" to emptyList<String>(),
                "Koramangala, Bengaluru, Karnataka 560034" to listOf("Central beat"))) {
            // Each pass opens the filter again. The second pass shows Central beat even though the
            // first pass emptied the list, so a new location filter is applied to all plans, not
            // to the previous result.
            val locations = launch<LocationFilterActivity>(chooseFilter(list, 1))
            choose(locations.binding.etStartFrom, "MG Road, Bengaluru, Karnataka 560001")
            click(locations.binding.btApply)
            // A start without a destination is refused with this alert, and the filter stays open
            // for the next choice.
            assertEquals("Please Select Destination", latestAlertMessage())
            // Whitefield is not the plan's destination, so the first pass leaves no rows.
            // Koramangala matches, so the second pass shows Central beat.
            choose(locations.binding.etDestination, destination)
            click(locations.binding.btApply)
            returnResult(list, locations)
            assertEquals(shown, rowTexts(list.binding.recyclerview1).map { it[0] })
        }
    }

    @Test
    fun locationFilterOpensBeforeAnyLocationIsCached() {
        val list = openList()
        // The intent is taken while the locations are cached, and the cache is cleared before the
        // filter starts. The filter must then open with zero choices.
        val intent = chooseFilter(list, 1)
        prefs().edit().remove(Constants.ROUTE_LOCATIONS_LIST).commit()
        val locations = launch<LocationFilterActivity>(intent)
        assertEquals(0, locations.binding.etStartFrom.adapter.count)
    }

    @Test
    fun detailShowsItsStopsAndApprovalRefreshesTheList() {
        val list = openList()
        clickRow(list.binding.recyclerview1, "Central beat")
        val detail = launch<RoutePlanDetailActivity>(nextStarted(list))
        waitUntil { detail.binding.scroll.visibility == View.VISIBLE }
        // Stops are listed in route order: first the start, then the destination.
        assertEquals(listOf(listOf("MG Road, Bengaluru, Karnataka 560001"), listOf("Koramangala, Bengaluru, Karnataka 560034")),
            rowTexts(detail.binding.rvStops))

        click(detail.binding.btApprove)
        waitUntil { detail.isFinishing }
        assertEquals("Approved", server.rows("route_plans").first { it["route_plan_id"] == "1" }["status"])
        returnResult(list, detail)
        // Column 2 is the status, which reads Approved after the list reloads.
        waitUntil { rowTexts(list.binding.recyclerview1).single()[2] == "Approved" }
    }

    @Test
    fun decidedPlanHidesTheButtonsAndAPlanCanBeRejectedOrDeleted() {
        signIn()
        // Plan 2 is already decided, so its button layout is hidden.
        assertEquals(View.GONE, openDetail("2").binding.leaveButtonLayout.visibility)

        val pending = openDetail("1")
        click(pending.binding.btReject)
        waitUntil { pending.isFinishing }
        val rejected = openDetail("1")
        assertEquals("Rejected", rejected.binding.tvStatus.text.toString())
        // Unlike a rejected leave, a rejected plan hides the button layout too.
        assertEquals(View.GONE, rejected.binding.leaveButtonLayout.visibility)
        click(rejected.binding.btDelete)
        confirm()
        waitUntil { rejected.isFinishing }
        // Only plan 2 is left in the table.
        assertEquals(listOf("2"), server.rows("route_plans").map { it["route_plan_id"] })
        val deleted = launch<RoutePlanDetailActivity>(Intent().putExtra("route_plan_id", "1"))
        // The test waits on the progress bar, because scroll stays hidden for a deleted plan.
        waitUntil { deleted.binding.progressbar.visibility == View.GONE }
        assertEquals(View.GONE, deleted.binding.scroll.visibility)
    }
}
