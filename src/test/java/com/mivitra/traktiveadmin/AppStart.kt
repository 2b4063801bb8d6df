package com.mivitra.traktiveadmin

import android.app.Activity
import org.junit.Test
import org.robolectric.Robolectric

/**
 * The app's start on this machine: the backend stand-in plus SplashActivity under Robolectric.
 * It follows the screens the app opens by itself and prints the one it reached with its visible
 * texts. With -Dstart.email=<admin e-mail> that admin is signed in first. Not part of the suite
 * (run it with -Dtest=AppStart).
 */
class AppStart : AppTestBase() {
    @Test
    fun start() {
        System.getProperty("start.email")?.let { signIn(it) }
        val next = nextStarted(launch<SplashActivity>())
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(next.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(screen, next).setup().get()
        // Lets the screen's first requests to the stand-in come back.
        val end = System.currentTimeMillis() + 3000
        while (System.currentTimeMillis() < end) waitUntil { true }
        println("Screen reached: " + activity.javaClass.name)
        texts(activity.window.decorView).filter { it.isNotBlank() }.forEach { println("  " + it) }
    }
}
