/*
 * Checks DashboardActivity for a signed-in admin. It covers the welcome header, the pager of
 * counters, the caching of parties and route locations in prefs, and the saving of a Firebase
 * token when one arrives. It also covers the alerts for location off and for an unreachable
 * backend, and what every tile, drawer item and the bell open. openDashboard waits for both the
 * pager adapter and the cached locations, because they arrive from separate loads.
 * firebaseHasToken reaches FirebaseMessaging's private token store through reflection to fill or
 * empty it before the dashboard asks for a token.
 */
package com.mivitra.traktiveadmin

import android.content.Context
import android.location.LocationManager
import android.provider.Settings
import android.view.View
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.mivitra.traktiveadmin.Dashboard.DashboardActivity
import com.mivitra.traktiveadmin.EmpPerformance.Announcements.CreateAnnouncement.CreateAnnouncementActivity
import com.mivitra.traktiveadmin.EmpPerformance.Reports.EmpSelectionActivity
import com.mivitra.traktiveadmin.EmpPerformance.Tracking.SelectEmpForTrackingActivity
import com.mivitra.traktiveadmin.EmployeeManagement.Admins.AdminsListActivity
import com.mivitra.traktiveadmin.EmployeeManagement.Employees.EmployeeListActivity
import com.mivitra.traktiveadmin.EmployeeManagement.Expenses.ExpensesMainActivity
import com.mivitra.traktiveadmin.EmployeeManagement.SelectEmployeeScreen.SelectEmployeeScreen
import com.mivitra.traktiveadmin.Notifications.NotificationActivity
import com.mivitra.traktiveadmin.PartyManagement.Collections.CollectionsMainActivity
import com.mivitra.traktiveadmin.PartyManagement.Locations.LocationList.LocationListActivity
import com.mivitra.traktiveadmin.PartyManagement.Orders.OrderListActivity
import com.mivitra.traktiveadmin.PartyManagement.Parties.PartyListActivity
import com.mivitra.traktiveadmin.PartyManagement.Products.ProductListActivity
import com.mivitra.traktiveadmin.PartyManagement.Returns.ReturnsListActivity
import com.mivitra.traktiveadmin.Settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class DashboardTest : AppTestBase() {

    private fun openDashboard(): DashboardActivity {
        val dash = launch<DashboardActivity>()
        // Waiting for only one of these would let assertions run before the other load had
        // finished.
        waitUntil { dash.binding.pager.adapter != null && prefs().contains(Constants.ROUTE_LOCATIONS_LIST) }
        return dash
    }

    @Test
    fun showsAdminCountersAndCachesPartiesAndLocations() {
        signIn()
        firebaseHasToken(null)
        val dash = openDashboard()
        // The parties cache and the hidden loader come later than the pager, so this needs its own
        // wait.
        waitUntil { prefs().contains(Constants.PARTIES_LIST) && dash.binding.centerLoader.visibility == View.GONE }

        assertEquals("Welcome Asha Admin", dash.binding.tvName.text.toString())
        assertEquals("admin@example.com", dash.binding.tvEmail.text.toString())
        assertEquals("Acme Traders", dash.binding.tvCompanyName.text.toString())
        // Three pages, of which the text below only sees the two laid out.
        assertEquals(3, dash.binding.pager.adapter!!.count)
        // Seed for CMP0001: 4 orders, 1 return, 3 employees, 1 admin; the first two pages are laid out.
        val shown = texts(dash.binding.pager)
        assertTrue(shown.toString(), shown.containsAll(listOf("Total Orders", "4", "Total Returns", "1",
            "Total Employees", "3", "Total Admins")))

        val parties = prefs().getString(Constants.PARTIES_LIST, "")!!
        // Checks substrings of the cached JSON, so the quoted pairs must match the compact
        // key/value form exactly.
        listOf("Sharma Electronics", "Gupta Pharma", "\"party_status\":\"Active\"", "\"party_mobile\":\"9800000001\"")
            .forEach { assertTrue(parties, parties.contains(it)) }
        val locations = prefs().getString(Constants.ROUTE_LOCATIONS_LIST, "")!!
        assertTrue(locations, locations.contains("\"location\":\"MG Road, Bengaluru, Karnataka 560001\""))
        // No token comes (no network to Google): nothing is stored and no alert is shown.
        assertFalse(prefs().contains(Constants.firebase_id))
        assertNull(latestAlertMessage())
    }

    /**
     * Puts [token] in Firebase's own token cache, where a token fetched earlier from Google is
     * kept, so that FirebaseMessaging.getToken answers with it without the network; null empties
     * the cache, so that getToken has to ask Google, which cannot be reached here.
     */
    private fun firebaseHasToken(token: String?) {
        // Uses getDeclaredMethod with isAccessible set, so private methods can be called.
        fun method(cls: Class<*>, name: String, vararg types: Class<*>) = cls.getDeclaredMethod(name, *types).apply { isAccessible = true }
        val messaging = FirebaseMessaging.getInstance()
        val cls = FirebaseMessaging::class.java
        // The store is read with a null receiver, so it is a static field and is shared by every
        // FirebaseMessaging instance. metadata belongs to the instance.
        val store = cls.getDeclaredField("store").apply { isAccessible = true }.get(null)
        val metadata = cls.getDeclaredField("metadata").apply { isAccessible = true }.get(messaging)
        // A null token only clears the store. Nothing is saved.
        if (token == null) {
            method(store.javaClass, "deleteAll").invoke(store)
            return
        }
        val s = String::class.java
        // Saves the token with four strings: the instance's subtype, the default sender id, the
        // token itself and the app version code. getDefaultSenderId is static, so it is invoked
        // with a null receiver.
        method(store.javaClass, "saveToken", s, s, s, s).invoke(store, method(cls, "getSubtype").invoke(messaging),
            method(metadata.javaClass, "getDefaultSenderId", FirebaseApp::class.java).invoke(null, FirebaseApp.getInstance()),
            token, method(metadata.javaClass, "getAppVersionCode").invoke(metadata))
    }

    @Test
    fun aFirebaseTokenThatComesIsStored() {
        signIn()
        firebaseHasToken("fcm-token-new")
        launch<DashboardActivity>()
        // Passes once the dashboard has fetched the cached token and saved it under
        // Constants.firebase_id.
        waitUntil { prefs().getString(Constants.firebase_id, null) == "fcm-token-new" }
        // Empties the static store again, so the token does not stay behind after this test.
        firebaseHasToken(null)
    }

    @Test
    fun emptyAnswersKeepTheCacheAndLocationOffAlerts() {
        signIn("nocompany@example.com")
        // An old value is seeded so the test can show that empty answers leave it in place.
        prefs().edit().putString(Constants.PARTIES_LIST, "[old]").commit()
        val lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // With both GPS and network providers off, the dashboard shows the turn-on-GPS alert.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)

        val dash = launch<DashboardActivity>()
        waitUntil { dash.binding.pager.adapter != null && dash.binding.centerLoader.visibility == View.GONE }
        // The company-less admin has no parties or locations: the cache is left as it was.
        assertEquals("[old]", prefs().getString(Constants.PARTIES_LIST, null))
        // The locations key is never written because the answer had no locations.
        assertFalse(prefs().contains(Constants.ROUTE_LOCATIONS_LIST))

        assertEquals(context.getString(R.string.please_turn_on_gps), latestAlertMessage())
        // Confirming the alert opens the system location settings.
        confirm()
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, nextStarted(dash).action)
    }

    @Test
    fun unreachableServerAlerts() {
        signIn()
        // Points the backend at port 1 on the loopback address, which this test treats as
        // unreachable.
        System.setProperty("backend.url", "http://127.0.0.1:1/")
        val dash = launch<DashboardActivity>()
        waitUntil { latestAlertMessage() != null && dash.binding.centerLoader.visibility == View.GONE }
        assertEquals(context.getString(R.string.no_internet_connection), latestAlertMessage())
        // No counters are shown when the backend cannot be reached.
        assertNull(dash.binding.pager.adapter)
    }

    @Test
    fun everyTileDrawerItemAndTheBellOpenTheirScreens() {
        signIn()
        val dash = openDashboard()
        val select = SelectEmployeeScreen::class.java
        val b = dash.binding
        val expected = listOf(
            LocationListActivity::class.java to null, PartyListActivity::class.java to null,
            ProductListActivity::class.java to null, OrderListActivity::class.java to null,
            ReturnsListActivity::class.java to null, CollectionsMainActivity::class.java to null,
            EmployeeListActivity::class.java to null, AdminsListActivity::class.java to null,
            select to "attendance", select to "leave", select to "task", select to "route_plan",
            ExpensesMainActivity::class.java to null,
            select to "eod", EmpSelectionActivity::class.java to null,
            SelectEmpForTrackingActivity::class.java to null, CreateAnnouncementActivity::class.java to null,
            select to "leads", select to "followups")
        val views = rows(b.partyMgmtRv) + rows(b.empMgmtRv) + rows(b.empPerformanceRv) + rows(b.leadMgmtRv)
        // Checks the counts first, because zip would silently drop extra tiles or expectations.
        assertEquals(expected.size, views.size)
        views.zip(expected).forEach { (tile, want) ->
            click(tile)
            val next = nextStarted(dash)
            // On failure, the message shows the tile's texts.
            assertEquals(texts(tile).toString(), want.first.name, next.component!!.className)
            // getStringExtra returns null for a missing extra, so screens opened without an action
            // compare equal to null.
            assertEquals(want.second, next.getStringExtra("action"))
        }

        val drawer = mapOf(
            R.id.nav_emps to (EmployeeListActivity::class.java to null), R.id.nav_admins to (AdminsListActivity::class.java to null),
            R.id.nav_attendance to (select to "attendance"), R.id.nav_leaves to (select to "leave"),
            R.id.nav_tasks to (select to "task"), R.id.nav_route_plans to (select to "route_plan"),
            R.id.nav_expenses to (ExpensesMainActivity::class.java to null), R.id.nav_eods to (select to "eod"),
            R.id.nav_performace to (EmpSelectionActivity::class.java to null),
            R.id.nav_tracking to (SelectEmpForTrackingActivity::class.java to null),
            R.id.nav_locations to (LocationListActivity::class.java to null), R.id.nav_parties to (PartyListActivity::class.java to null),
            R.id.nav_products to (ProductListActivity::class.java to null), R.id.nav_orders to (OrderListActivity::class.java to null),
            R.id.nav_returns to (ReturnsListActivity::class.java to null),
            R.id.nav_collections to (CollectionsMainActivity::class.java to null),
            R.id.nav_settings to (SettingsActivity::class.java to null))
        // Equal sizes mean that every drawer item is covered by the map.
        assertEquals(drawer.size, b.navView.menu.size())
        drawer.forEach { (id, want) ->
            assertTrue(b.navView.menu.performIdentifierAction(id, 0))
            val next = nextStarted(dash)
            assertEquals(want.first.name, next.component!!.className)
            assertEquals(want.second, next.getStringExtra("action"))
        }

        click(dash.findViewById(R.id.ivNotification))
        assertEquals(NotificationActivity::class.java.name, nextStarted(dash).component!!.className)
    }
}
