/*
 * Checks the visit screens for Ravi Kumar, reached through the employee picker in route-plan mode
 * and the route plan main screen's visits button. It covers the visit list, its party filter and
 * search, and the visit detail with delete. Each test signs in and calls cacheParties before
 * opening the list, because the party filter's choices are used right after. In the seeded data,
 * Ravi has two visits: id 1 with Sharma Electronics and id 2 with Gupta Pharma. The visits table
 * holds ids 1 to 3.
 */
package com.mivitra.traktiveadmin

import android.content.Intent
import android.view.View
import androidx.appcompat.widget.SearchView
import com.mivitra.traktiveadmin.EmployeeManagement.RoutePlans.RoutePlanMainActivity
import com.mivitra.traktiveadmin.EmployeeManagement.SelectEmployeeScreen.SelectEmployeeScreen
import com.mivitra.traktiveadmin.EmployeeManagement.Visits.PartyFilterActivity
import com.mivitra.traktiveadmin.EmployeeManagement.Visits.VisitDetail.VisitDetailsActivity
import com.mivitra.traktiveadmin.EmployeeManagement.Visits.VisitsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class FieldVisitsTest : AppTestBase() {

    private fun openList(): VisitsActivity {
        signIn()
        cacheParties()
        // The "route_plan" action makes the picker start the route plan main screen, not a list.
        val picker = launch<SelectEmployeeScreen>(Intent().putExtra("action", "route_plan"))
        waitUntil { rows(picker.binding.recyclerview1).isNotEmpty() }
        clickRow(picker.binding.recyclerview1, "Ravi Kumar")
        val main = launch<RoutePlanMainActivity>(nextStarted(picker))
        click(main.binding.btnVisits)
        val list = launch<VisitsActivity>(nextStarted(main))
        // Returns only once both of Ravi's visits are listed.
        waitUntil { rows(list.binding.recyclerview1).size == 2 }
        return list
    }

    /**
     * Column 0 of each row is the party name.
     */
    private fun parties(list: VisitsActivity) = rowTexts(list.binding.recyclerview1).map { it[0] }

    @Test
    fun listFromRoutePlanMainIsFilteredByParty() {
        val list = openList()
        // Gupta Pharma is listed before Sharma Electronics.
        assertEquals(listOf("Gupta Pharma", "Sharma Electronics"), parties(list))

        filterBySharma(list)
        assertEquals(listOf("Sharma Electronics"), parties(list))
    }

    private fun filterBySharma(list: VisitsActivity) {
        click(list.findViewById(R.id.iv_filter))
        val filter = launch<PartyFilterActivity>(nextStarted(list))
        choose(filter.binding.etParty, "Sharma Electronics")
        click(filter.binding.btApply)
        returnResult(list, filter)
    }

    @Test
    fun filteredRowOpensItsOwnVisit() {
        val list = openList()
        filterBySharma(list)
        clickRow(list.binding.recyclerview1, "Sharma Electronics")
        // The Sharma Electronics row is visit 1.
        assertEquals("1", nextStarted(list).getStringExtra("visit_id"))
    }

    @Test
    fun partyFilterNeedsAParty() {
        val list = openList()
        click(list.findViewById(R.id.iv_filter))
        val filter = launch<PartyFilterActivity>(nextStarted(list))
        click(filter.binding.btApply)
        // Applying with no party shows an alert and keeps the filter screen open.
        assertEquals("Please Select Start Location", latestAlertMessage())
        assertFalse(filter.isFinishing)
    }

    @Test
    fun visitDetailIsDeletedAndTheListReloads() {
        val list = openList()
        clickRow(list.binding.recyclerview1, "Gupta Pharma")
        val detail = launch<VisitDetailsActivity>(nextStarted(list))
        // This screen is treated as loaded once the remarks text is non-empty.
        waitUntil { detail.binding.tvRemarks.text.isNotEmpty() }
        assertEquals("Owner not available", detail.binding.tvRemarks.text.toString())
        assertEquals("Ravi Kumar", detail.binding.tvEmpName.text.toString())

        click(detail.binding.btDelete)
        confirm()
        waitUntil { detail.isFinishing }
        // Gupta Pharma was visit 2, so ids 1 and 3 remain.
        assertEquals(listOf("1", "3"), server.rows("visits").map { it["visit_id"] })
        val deleted = launch<VisitDetailsActivity>(Intent().putExtra("visit_id", "2"))
        waitUntil { deleted.binding.progressbar.visibility == View.GONE }
        // For a deleted visit, bottomLayoutLayout stays hidden after loading ends.
        assertEquals(View.GONE, deleted.binding.bottomLayoutLayout.visibility)
        returnResult(list, detail)
        // Once the list reloads after the result, only Sharma Electronics is left.
        waitUntil { parties(list) == listOf("Sharma Electronics") }
    }

    @Test
    fun searchMatchingNoVisitShowsNone() {
        val list = openList()
        // The query is set without submitting, and the list is read right away, so it filters on
        // the text change alone. "zzz" matches neither party.
        list.findViewById<SearchView>(R.id.actionSearch).setQuery("zzz", false)
        assertEquals(emptyList<String>(), parties(list))
    }
}
