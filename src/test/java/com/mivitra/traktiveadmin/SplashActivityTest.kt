/*
 * Robolectric tests of where the splash screen goes next: welcome slides when nothing is stored,
 * the company form with the e-mail carried on for an admin without a company, and nowhere once the
 * splash is left early.
 */
package com.mivitra.traktiveadmin

import com.mivitra.traktiveadmin.SignUp.Company.AddCompanyActivity
import com.mivitra.traktiveadmin.WelcomeScreens.WelcomeScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class SplashActivityTest : AppTestBase() {
    @Test
    fun nothingStoredOpensWelcome() {
        val splash = launch<SplashActivity>()
        assertEquals(WelcomeScreenActivity::class.java.name, nextStarted(splash).component!!.className)
    }

    @Test
    fun adminWithoutCompanyOpensAddCompanyWithEmail() {
        signIn("nocompany@example.com")
        val next = nextStarted(launch<SplashActivity>())
        assertEquals(AddCompanyActivity::class.java.name, next.component!!.className)
        assertEquals("nocompany@example.com", next.getStringExtra("email"))
    }

    @Test
    fun leavingTheSplashBeforeItsDelayOpensNothing() {
        val splash = start<SplashActivity>()
        splash.get().onBackPressedDispatcher.onBackPressed()
        splash.pause().stop().destroy()
        // Sleeping and then idling lets any start the splash had put off run now, so the null
        // check below shows that leaving cancelled it.
        Thread.sleep(1600)
        idle()
        assertNull(shadowOf(splash.get()).nextStartedActivity)
    }
}
