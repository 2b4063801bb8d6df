/*
 * Robolectric tests of the settings list and the screens it leads to: profile, privacy policy,
 * help through WhatsApp, notification settings, login PIN, data deletion and logout. Rows are
 * addressed by their position, so the tests also fix the list's order. Logout and data deletion
 * pass through a confirmation that confirm() accepts, and both must leave prefs empty, while only
 * deletion removes the admin's server row. The PIN and notification tests check what ends up in
 * prefs and what a fresh screen reads back from it.
 */
package com.mivitra.traktiveadmin

import android.content.Intent
import com.google.gson.Gson
import com.mivitra.traktiveadmin.Dashboard.DashboardActivity
import com.mivitra.traktiveadmin.Login.LoginActivity
import com.mivitra.traktiveadmin.Profile.ProfileActivity
import com.mivitra.traktiveadmin.Settings.NotificationSettings.NotificationSettingsActivity
import com.mivitra.traktiveadmin.Settings.NotificationSettings.NotificationSettingsModel
import com.mivitra.traktiveadmin.Settings.SetLoginPinActivity
import com.mivitra.traktiveadmin.Settings.SettingsActivity
import com.google.android.material.switchmaterial.SwitchMaterial
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class StartSettingsTest : AppTestBase() {

    /** Clicks settings row [position] and returns what it started. */
    private fun open(settings: SettingsActivity, position: Int): Intent {
        click(row(settings.binding.recyclerview, position).findViewById(R.id.root_layout))
        return nextStarted(settings)
    }

    @Test
    fun settingsItemsOpenTheirScreensAndHelpGoesToWhatsApp() {
        signIn()
        val settings = launch<SettingsActivity>()
        assertEquals(ProfileActivity::class.java.name, open(settings, 0).component!!.className)
        val policy = open(settings, 1)
        assertEquals(WebViewActivity::class.java.name, policy.component!!.className)
        assertTrue(policy.getStringExtra("url")!!.endsWith("privacy_policy.html"))
        val help = open(settings, 2)
        // Help is a share intent sent straight to the WhatsApp package, with a prefilled text that
        // must not be empty.
        assertEquals(listOf(Intent.ACTION_SEND, "com.whatsapp"), listOf(help.action, help.`package`))
        assertTrue(help.getStringExtra(Intent.EXTRA_TEXT)!!.isNotEmpty())
        assertEquals(NotificationSettingsActivity::class.java.name, open(settings, 3).component!!.className)
        assertEquals(SetLoginPinActivity::class.java.name, open(settings, 4).component!!.className)
    }

    @Test
    fun logoutClearsPrefsAndOpensLogin() {
        signIn()
        val settings = launch<SettingsActivity>()
        // Row 6 is logout; its confirmation has to be accepted before anything happens.
        click(row(settings.binding.recyclerview, 6).findViewById(R.id.root_layout))
        confirm()
        assertEquals(LoginActivity::class.java.name, nextStarted(settings).component!!.className)
        assertTrue(prefs().all.isEmpty())
        // Logout leaves the server alone: both admin rows are still there.
        assertEquals(2, server.rows("admins").size)
    }

    @Test
    fun dataDeletionRemovesTheAdminClearsPrefsAndOpensLogin() {
        signIn()
        val settings = launch<SettingsActivity>()
        // Row 5 is data deletion, which unlike logout must also remove admin 1 on the server.
        click(row(settings.binding.recyclerview, 5).findViewById(R.id.root_layout))
        confirm()
        assertEquals(LoginActivity::class.java.name, nextStarted(settings).component!!.className)
        assertTrue(server.rows("admins").none { it["admin_id"] == "1" })
        assertTrue(prefs().all.isEmpty())
    }

    @Test
    fun pinIsSetUnlocksTheAppAndIsCleared() {
        signIn()
        val setPin = launch<SetLoginPinActivity>(open(launch<SettingsActivity>(), 4))
        setPin.binding.etPin.setText("2580")
        click(setPin.binding.btSave)
        // A four-digit PIN is saved and the screen closes at once.
        assertTrue(setPin.isFinishing)

        val pin = launch<PinActivity>()
        // An empty PIN and a wrong one each raise their own alert, and only the saved PIN opens
        // the dashboard.
        click(pin.binding.btLogin)
        assertEquals("Please enter pin", latestAlertMessage())
        pin.binding.etPin.setText("1111")
        click(pin.binding.btLogin)
        assertEquals("Wrong Pin Number!", latestAlertMessage())
        pin.binding.etPin.setText("2580")
        click(pin.binding.btLogin)
        assertEquals(DashboardActivity::class.java.name, nextStarted(pin).component!!.className)

        val clear = launch<SetLoginPinActivity>()
        // Clearing leaves nothing under KEY_PIN and confirms with a toast instead of an alert.
        click(clear.binding.btClearPin)
        assertNull(prefs().getString(Constants.KEY_PIN, null))
        assertEquals("Pin removed", latestToast())
    }

    @Test
    fun pinShorterThanFourIsRefused() {
        val setPin = launch<SetLoginPinActivity>()
        setPin.binding.etPin.setText("258")
        // No sign-in is needed to refuse a short PIN: three digits give the length alert, nothing
        // is stored and the screen stays open.
        click(setPin.binding.btSave)
        assertEquals("Please should be at-least four digit long.", latestAlertMessage())
        assertNull(prefs().getString(Constants.KEY_PIN, null))
        assertFalse(setPin.isFinishing)
    }

    @Test
    fun notificationSwitchIsSavedPerCategory() {
        signIn()
        val screen = launch<NotificationSettingsActivity>()
        val list = screen.binding.recyclerview
        assertEquals(12, list.adapter!!.itemCount)
        // One click saves the whole list as a JSON array of NotificationSettingsModel under
        // NOTI_SETTINGS_LIST; turning off row 1, "returns", gives true, false, true for the first
        // three entries.
        click(row(list, 1).findViewById<SwitchMaterial>(R.id.bswitch))

        val saved = Gson().fromJson(prefs().getString(Constants.NOTI_SETTINGS_LIST, null),
            Array<NotificationSettingsModel>::class.java)
        assertEquals(screen.getString(R.string.returns), saved[1].title)
        assertEquals(listOf(true, false, true), saved.take(3).map { it.enabled })
        val again = launch<NotificationSettingsActivity>()
        // A new screen reads the saved list back, so row 1 starts unchecked.
        assertFalse(row(again.binding.recyclerview, 1).findViewById<SwitchMaterial>(R.id.bswitch).isChecked)
    }

    @Test
    fun scrollingTheNotificationListKeepsTheChoices() {
        signIn()
        val list = launch<NotificationSettingsActivity>().binding.recyclerview
        click(row(list, 0).findViewById<SwitchMaterial>(R.id.bswitch))
        // Reaching row 11 and then row 0 scrolls the first row away and back, so its recycled view
        // is bound again; the saved list must still have only entry 0 turned off.
        row(list, 11)
        row(list, 0)
        val saved = Gson().fromJson(prefs().getString(Constants.NOTI_SETTINGS_LIST, null),
            Array<NotificationSettingsModel>::class.java)
        assertEquals(listOf(false) + List(11) { true }, saved.map { it.enabled })
    }
}
