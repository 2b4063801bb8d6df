/*
 * Covers lead management for Ravi Kumar. This includes the leads list with its map and paging, the
 * lead detail with call, WhatsApp and convert-to-party, and the follow-up list and detail with
 * approve, reject and delete. After converting, approving, rejecting or deleting, the screen
 * starts the dashboard with FLAG_ACTIVITY_CLEAR_TOP, which assertOpensDashboard checks. Effects
 * are confirmed in the test server's leads, followups, parties and employees tables. In the seeded
 * data, lead 1 is Kumar Hardware (LD001, Hot) with mobile +919811111111. Follow-up 1 is a pending
 * call. Both tables hold ids 1 and 2.
 */
package com.mivitra.traktiveadmin

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.mivitra.traktive.LeadManagement.Followups.FollowUpDetail.FollowUpDetailsActivity
import com.mivitra.traktiveadmin.Dashboard.DashboardActivity
import com.mivitra.traktiveadmin.EmpPerformance.Tracking.MarkerData
import com.mivitra.traktiveadmin.EmpPerformance.Tracking.TrackingActivity
import com.mivitra.traktiveadmin.LeadManagement.Followups.FollowUpList.FollowUpListActivity
import com.mivitra.traktiveadmin.LeadManagement.Leads.LeadDetails.LeadDetailsActivity
import com.mivitra.traktiveadmin.LeadManagement.Leads.LeadsActivity
import com.mivitra.traktiveadmin.PartyManagement.Parties.PartyListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class LeadTest : AppTestBase() {

    /**
     * Extras for employee 1, used to open the lists directly without the picker.
     */
    private fun ravis() = Intent().putExtra("emp_id", "1").putExtra("emp_name", "Ravi Kumar")

    /**
     * Detail screens opened with loaded are read right away, with no waitUntil after them.
     */
    private fun leadDetail() = loaded<LeadDetailsActivity>(Intent().putExtra("lead_id", "1"))

    private fun followUp(id: String) = loaded<FollowUpDetailsActivity>(Intent().putExtra("follow_up_id", id))

    private fun assertOpensDashboard(intent: Intent) {
        // The dashboard is checked by class name, so a different start screen fails.
        assertEquals(DashboardActivity::class.java.name, intent.component!!.className)
        // The check masks the intent's flags and needs only that CLEAR_TOP bit to be set.
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
    }

    @Test
    fun leadsListShowsTheEmployeesLeadsAndTheirPointsOnTheMap() {
        signIn()
        val leads = launch<LeadsActivity>(ravis())
        val rv = leads.findViewById<RecyclerView>(R.id.recyclerview1)
        waitUntil { rows(rv).isNotEmpty() }
        assertEquals(listOf("Kumar Hardware|LD001|Hot"),
            rows(rv).map { listOf(R.id.tvName, R.id.tvCode, R.id.tvStatus).joinToString("|") { id -> it.text(id) } })
        click(leads.findViewById(R.id.ivMap))
        val map = nextStarted(leads)
        assertEquals(TrackingActivity::class.java.name, map.component!!.className)
        // The default is true, so the check fails unless the map intent sets single to false.
        assertEquals(false, map.getBooleanExtra("single", true))
        // The overload of getParcelableArrayListExtra that takes a class needs API 33 or later.
        // Exactly one marker is expected, for Ravi's one lead.
        val marker = map.getParcelableArrayListExtra("markerlist", MarkerData::class.java)!!.single()
        assertEquals(listOf(12.978, 77.64, "Kumar Hardware"), listOf(marker.latitude, marker.longitude, marker.title))
        // The map screen is launched only to show that it starts with this intent.
        launch<TrackingActivity>(map)
        clickRow(rv, "Kumar Hardware")
        assertEquals("1", nextStarted(leads).getStringExtra("lead_id"))
    }

    @Test
    fun leadsAndFollowUpsLoadTheNextPageAtTheirEnd() {
        signIn()
        // Adds 20 leads and 20 follow-ups for employee 1 and company CMP0001, giving 21 of each
        // with the seeded Kumar Hardware.
        reseed { seed ->
            (1..20).forEach {
                seed["leads"].asJsonArray.add(Gson().toJsonTree(mapOf("lead_name" to "Lead $it", "lead_latitude" to "12.9",
                    "lead_longitude" to "77.6", "emp_id" to "1", "company_code" to "CMP0001")))
                seed["followups"].asJsonArray.add(Gson().toJsonTree(mapOf("lead_name" to "Lead $it", "emp_id" to "1",
                    "company_code" to "CMP0001")))
            }
        }
        for (list in listOf(launch<LeadsActivity>(ravis()), launch<FollowUpListActivity>(ravis()))) {
            val rv = list.findViewById<RecyclerView>(R.id.recyclerview1)
            waitUntil { rows(rv).isNotEmpty() }
            // The first page holds 20 items.
            assertEquals(20, rv.adapter!!.itemCount)
            // Scrolling to position 19, the last item of the page, loads the next page. That page
            // holds the one remaining item, so the count becomes 21.
            rv.scrollToPosition(19)
            waitUntil { rows(rv).isNotEmpty() && rv.adapter!!.itemCount == 21 }
            rv.scrollToPosition(20)
            // Kumar Hardware is expected as the last row after scrolling to position 20.
            assertEquals("Kumar Hardware", rows(rv).last().text(R.id.tvName))
        }
    }

    @Test
    fun leadDetailOffersCallAndWhatsApp() {
        signIn()
        val d = leadDetail()
        assertEquals(listOf("Kumar Hardware", "LD001", "+919811111111", "kumar@leads.example", "Suresh Kumar", "Ravi Kumar"),
            listOf(d.binding.tvName, d.binding.tvCode, d.binding.tvMobile, d.binding.tvEmail, d.binding.tvPerson, d.binding.tvEmp)
                .map { it.text.toString() })
        click(d.binding.ivCall1)
        val dial = nextStarted(d)
        // The dial intent drops the +91 and uses tel:9811111111.
        assertEquals(listOf(Intent.ACTION_DIAL, "tel:9811111111"), listOf(dial.action, dial.dataString))
        click(d.binding.ivWhatsapp)
        val chat = nextStarted(d)
        // The WhatsApp link keeps the country code but not the plus, as 919811111111.
        assertEquals(listOf(Intent.ACTION_VIEW, "https://api.whatsapp.com/send?phone=919811111111"), listOf(chat.action, chat.dataString))
    }

    @Test
    fun convertingALeadMakesItAPartyOfTheEmployee() {
        signIn()
        val d = leadDetail()
        click(d.binding.btConvertToParty)
        assertOpensDashboard(nextStarted(d))
        // Conversion ends at the dashboard, and the toast confirms it.
        assertEquals("Added to Parties.", latestToast())

        val party = server.rows("parties").last()
        // The party stores the mobile without +91 and the latitude with six decimals, so 12.978
        // becomes 12.978000.
        assertEquals(listOf("Kumar Hardware", "LD001", "9811111111", "Suresh Kumar", "12.978000", "CMP0001", "1"),
            listOf("party_name", "code", "mobile", "contact_person", "latitude", "company_code", "emp_id").map { party[it] })
        // The first employees row keeps its parties as a JSON array string, and the new party is
        // appended last with its new id.
        val assigned = JsonParser.parseString(server.rows("employees")[0]["parties"]).asJsonArray.last().asJsonObject
        assertEquals(listOf(party["party_id"], "Kumar Hardware"), listOf("party_id", "party_name").map { assigned[it].asString })
        // The array has three entries, so two parties were there before.
        assertEquals(3, JsonParser.parseString(server.rows("employees")[0]["parties"]).asJsonArray.size())
        // The converted lead 1 is removed, leaving lead 2.
        assertEquals(listOf("2"), server.rows("leads").map { it["lead_id"] })

        val parties = launch<PartyListActivity>()
        val rv = parties.findViewById<RecyclerView>(R.id.recyclerview1)
        waitUntil { rows(rv).isNotEmpty() }
        // The party list holds other parties too, so the test only checks that Kumar Hardware is
        // among them.
        assertTrue(rows(rv).any { it.text(R.id.tvName) == "Kumar Hardware" })
    }

    @Test
    fun followUpsOpenTheirDetailThatApprovesOrRejects() {
        signIn()
        val list = launch<FollowUpListActivity>(ravis())
        val rv = list.findViewById<RecyclerView>(R.id.recyclerview1)
        waitUntil { rows(rv).isNotEmpty() }
        // In follow-up rows, tvStatus holds the mode ("Call") and tvCode holds the date
        // 05-06-2025.
        assertEquals(listOf("Kumar Hardware|Call|05-06-2025"),
            rows(rv).map { listOf(R.id.tvName, R.id.tvStatus, R.id.tvCode).joinToString("|") { id -> it.text(id) } })
        clickRow(rv, "Kumar Hardware")
        val d = loaded<FollowUpDetailsActivity>(nextStarted(list))
        assertEquals(listOf("Call", "4:00 PM", "Pending", "Asked for price list"),
            listOf(d.binding.tvMode, d.binding.tvTime, d.binding.tvStatus, d.binding.tvComment).map { it.text.toString() })
        click(d.binding.btReject)
        // Rejecting also ends at the dashboard, with the new status stored on follow-up 1.
        assertOpensDashboard(nextStarted(d))
        assertEquals("Rejected", server.rows("followups")[0]["follow_up_status"])
        // Once decided, the follow-up offers no decision any more.
        assertEquals(false, followUp("1").binding.leaveButtonLayout.isShown)
    }

    @Test
    fun followUpDetailApprovesOrDeletes() {
        signIn()
        // The variable is reassigned because the detail is reopened after the approval to delete
        // the same follow-up.
        var d = followUp("1")
        click(d.binding.btApprove)
        assertOpensDashboard(nextStarted(d))
        assertEquals("Approved", server.rows("followups")[0]["follow_up_status"])
        d = followUp("1")
        click(d.binding.btDelete)
        // Delete asks for confirmation before anything is removed.
        confirm()
        assertOpensDashboard(nextStarted(d))
        assertEquals("Deleted Successfully.", latestToast())
        // Only follow-up 1 is removed, leaving follow-up 2.
        assertEquals(listOf("2"), server.rows("followups").map { it["follow_up_id"] })
    }
}
