package com.mivitra.traktiveadmin

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import com.google.gson.Gson
import com.mivitra.backend.BackendServer
import com.mivitra.traktiveadmin.Settings.NotificationSettings.NotificationConstants
import com.mivitra.traktiveadmin.SignUp.ModelSignup
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/**
 * Shared set-up for the app's tests: the backend stand-in runs in this JVM on a free loopback
 * port, its store is reloaded from the seed before each test, and the app is pointed at it.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTestBase {
    companion object {
        val server: BackendServer by lazy { BackendServer.start(0) }
    }

    val context: android.app.Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun startBackend() {
        server.reset()
        System.setProperty("backend.url", server.baseUrl())
        // Retrofit chooses its platform once from java.vm.name. On a device that is "Dalvik", and
        // callbacks arrive on the main thread; the same platform is chosen here.
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        try {
            Class.forName("retrofit2.Platform")
        } finally {
            System.setProperty("java.vm.name", vm)
        }
        // Android creates the manifest's content providers when the process starts (Firebase
        // initialises itself from one); Robolectric creates them on first use, so they start here.
        context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PROVIDERS).providers
            ?.forEach { context.contentResolver.acquireContentProviderClient(it.authority)?.close() }
    }

    fun prefs() = Constants.getPrefs(context)!!

    /**
     * Stores the seeded admin (or the one with [email]) as the signed-in user, as login does, with
     * the default notification settings that the login screen saves.
     */
    fun signIn(email: String = "admin@example.com"): ModelSignup {
        NotificationConstants.createCustomerTemplatesList(context)
        val row = server.rows("admins").first { it["email"] == email }
        val json = Gson().toJson(row)
        prefs().edit().putString("login_user_data", json).commit()
        return Gson().fromJson(json, ModelSignup::class.java)
    }

    /** Runs the main looper until [condition] holds, while the stand-in answers on its threads. */
    fun waitUntil(timeoutMs: Long = 15000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("condition not met in time")
            Thread.sleep(20)
        }
    }

    inline fun <reified T : Activity> launch(intent: Intent? = null): T {
        val i = intent ?: Intent(context, T::class.java)
        if (i.component == null) i.setClass(context, T::class.java)
        return Robolectric.buildActivity(T::class.java, i).setup().get()
    }

    /** The next activity the given one started, waiting for it where a callback starts it. */
    fun nextStarted(activity: Activity): Intent {
        var next: Intent? = null
        waitUntil { next = shadowOf(activity).nextStartedActivity; next != null }
        return next!!
    }

    fun click(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The message of the latest alert (Constants.showAlert and the screens' own AlertDialogs). */
    fun latestAlertMessage(): String? {
        val dialog = ShadowAlertDialog.getLatestAlertDialog() ?: return null
        return shadowOf(dialog).message?.toString()
    }

    fun latestToast(): String? = ShadowToast.getTextOfLatestToast()
}
