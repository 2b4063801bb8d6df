/*
 * Robolectric tests of the login, splash and welcome screens, checked against the test server's
 * tables through server.rows and against the user JSON kept in prefs. The login screen opens the
 * Google account chooser by itself, and chooseAccount answers it and returns the intent login
 * starts next. That target depends on the server's reply: the dashboard for the admin with a
 * company, the company form for an admin without one, and sign-up for an unknown e-mail. The
 * seeded admin test then opens the dashboard and compares each shown total with a count taken
 * straight from the server's rows.
 */
package com.mivitra.traktiveadmin

import android.Manifest
import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import android.provider.Settings
import com.google.gson.Gson
import com.mivitra.traktiveadmin.Dashboard.DashboardActivity
import com.mivitra.traktiveadmin.Login.LoginActivity
import com.mivitra.traktiveadmin.SignUp.Company.AddCompanyActivity
import com.mivitra.traktiveadmin.SignUp.ModelSignup
import com.mivitra.traktiveadmin.SignUp.SignUpActivity
import com.mivitra.traktiveadmin.WelcomeScreens.WelcomeScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class StartLoginTest : AppTestBase() {

    /** A device has an ANDROID_ID (login sends it), Robolectric none; notifications were allowed before. */
    private fun openLogin(): LoginActivity {
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        return launch<LoginActivity>()
    }

    /** Answers the account chooser the login screen opens by itself with [email], as the chooser returns it. */
    private fun chooseAccount(login: LoginActivity, email: String): Intent {
        val chooser = nextStarted(login)
        assertEquals("com.google.android.gms.common.account.CHOOSE_ACCOUNT", chooser.action)
        shadowOf(login).receiveResult(chooser, Activity.RESULT_OK,
            Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, email))
        // The intent started after the chooser's answer is where login sent the admin once the
        // server replied.
        return nextStarted(login)
    }

    @Test
    fun seededAdminLogsInAndDashboardShowsCompanyAndCounts() {
        val next = chooseAccount(openLogin(), "admin@example.com")
        assertEquals(DashboardActivity::class.java.name, next.component!!.className)
        // The signed-in admin is kept as Gson JSON under login_user_data, and its admin_id must be
        // the server's "1".
        val stored = Gson().fromJson(prefs().getString("login_user_data", ""), ModelSignup::class.java)
        assertEquals("1", stored.admin_id)
        // The ANDROID_ID set in openLogin must reach the server and be written into the admin
        // row's device_id.
        assertEquals("test-device", server.rows("admins").single { it["admin_id"] == "1" }["device_id"])

        val dashboard = launch<DashboardActivity>(next)
        // The pager gets its adapter only after the dashboard has loaded its data, so the checks
        // below wait for it.
        waitUntil { dashboard.binding.pager.adapter != null }
        assertEquals("Welcome Asha Admin", dashboard.binding.tvName.text.toString())
        assertEquals("Acme Traders", dashboard.binding.tvCompanyName.text.toString())
        // Counts a table's rows for company CMP0001, the same company_code filter the server's
        // dashboard_numbers_admin applies; e.g. three such orders must show as "3".
        val count = { table: String -> server.rows(table).count { it["company_code"] == "CMP0001" }.toString() }
        // Moving to the last page and waiting until three pages are attached lets texts() reach
        // every card's title and value.
        dashboard.binding.pager.currentItem = 2
        waitUntil { dashboard.binding.pager.childCount == 3 }
        val shown = texts(dashboard.binding.pager)
        for ((title, table) in listOf("Total Orders" to "orders", "Total Returns" to "returns",
                "Total Employees" to "employees", "Total Admins" to "admins",
                "Total Products" to "products", "Total Collections" to "collections")) {
            // Each total is expected in the text right after its title.
            assertEquals(title, count(table), shown[shown.indexOf(title) + 1])
        }
    }

    @Test
    fun loginSendsAdminWithoutCompanyToAddCompanyAndUnknownEmailToSignUp() {
        val noCompany = chooseAccount(openLogin(), "nocompany@example.com")
        assertEquals(AddCompanyActivity::class.java.name, noCompany.component!!.className)
        assertEquals("nocompany@example.com", noCompany.getStringExtra("email"))
        // The server answers an unknown e-mail with response true and empty data, and the app
        // takes that as a new admin, carrying the e-mail into sign-up.
        val unknown = chooseAccount(openLogin(), "new@example.com")
        assertEquals(SignUpActivity::class.java.name, unknown.component!!.className)
        assertEquals("new@example.com", unknown.getStringExtra("email"))
    }

    @Test
    fun privacyPolicyLinkOpensWebView() {
        val login = openLogin()
        // The chooser has to be taken off the started list first, or nextStarted below would
        // return it instead of the web view.
        nextStarted(login) // the account chooser, left open
        click(login.binding.tvPrivacyPolicy)
        val web = nextStarted(login)
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertTrue(web.getStringExtra("url")!!.endsWith("privacy_policy.html"))
    }

    @Test
    fun splashOpensPinScreenWhenPinIsSetAndDashboardOtherwise() {
        signIn()
        assertEquals(DashboardActivity::class.java.name, nextStarted(launch<SplashActivity>()).component!!.className)
        prefs().edit().putString(Constants.KEY_PIN, "4321").commit()
        // With a PIN stored, the same signed-in state routes to PinActivity instead of the
        // dashboard.
        assertEquals(PinActivity::class.java.name, nextStarted(launch<SplashActivity>()).component!!.className)
    }

    @Test
    fun welcomeSlidesLeadToLogin() {
        val welcome = launch<WelcomeScreenActivity>()
        val pager = welcome.binding.idViewPager
        assertEquals(3, pager.adapter!!.count)
        // A nonzero height shows that the pager was laid out, not just given an adapter.
        assertTrue(pager.height > 0)
        assertTrue(texts(pager).contains("Add and manage parties seamlessly"))
        assertEquals("•", welcome.binding.idTVSlideOne.text.toString())
        // Skip on the first slide already goes straight to login.
        click(welcome.binding.idBtnSkip)
        assertEquals(LoginActivity::class.java.name, nextStarted(welcome).component!!.className)

        val again = launch<WelcomeScreenActivity>()
        again.binding.idViewPager.currentItem = 2
        // The last slide's text must appear before the button is checked; there the button shows
        // R.string.next and still opens login.
        waitUntil { texts(again.binding.idViewPager).contains("Manage orders,returns at one place") }
        assertEquals(again.getString(R.string.next), again.binding.idBtnSkip.text.toString())
        click(again.binding.idBtnSkip)
        assertEquals(LoginActivity::class.java.name, nextStarted(again).component!!.className)
    }
}
