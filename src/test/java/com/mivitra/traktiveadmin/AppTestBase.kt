package com.mivitra.traktiveadmin

import android.app.Activity
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.ListPopupWindow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.maps.zzi
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.material.datepicker.DateSelector
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.mivitra.backend.BackendServer
import com.sun.net.httpserver.HttpServer
import com.mivitra.traktiveadmin.PartyManagement.Locations.ModelLocation
import com.mivitra.traktiveadmin.PartyManagement.Parties.CreateParty.ModelParty
import com.mivitra.traktiveadmin.Settings.NotificationSettings.NotificationConstants
import com.mivitra.traktiveadmin.SignUp.ModelSignup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.lang.reflect.Proxy
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.URL
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/**
 * Shared set-up for the app's tests: the backend stand-in runs in this JVM on a free loopback
 * port, its store is reloaded from the seed before each test, and the app is pointed at it.
 * Below the set-up are the helpers the tests share to drive screens as a user and the app's
 * outside world (gallery, pickers, other clients of the backend) would.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTestBase {
    companion object {
        val server: BackendServer by lazy { BackendServer.start(0) }

        /** Query and form text of each request that the refusing server answered. */
        val refused = mutableListOf<String>()

        /** Answers every request with response "false", as the backend does when it rejects one. */
        val refusing: HttpServer by lazy {
            HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
                createContext("/") { ex ->
                    synchronized(refused) { refused += "${ex.requestURI.rawQuery} ${ex.requestBody.readBytes().decodeToString()}" }
                    val body = "{\"response\":\"false\",\"message\":\"Request rejected\"}".toByteArray()
                    ex.sendResponseHeaders(200, body.size.toLong())
                    ex.responseBody.use { it.write(body) }
                }
                start()
            }
        }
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
        // As in a new app process on a device: external storage is mounted before the providers
        // start, and FileProvider keeps no paths cached from an earlier test's files directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // Android creates the manifest's content providers when the process starts (Firebase
        // initialises itself from one); Robolectric creates them on first use, so they start here.
        context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PROVIDERS).providers
            ?.forEach { context.contentResolver.acquireContentProviderClient(it.authority)?.close() }
    }

    /** Ends what [usePageSize] set for the test. */
    @After
    fun resetPageSize() {
        System.clearProperty("backend.pageSize")
    }

    /** The app's shared preferences. */
    fun prefs() = Constants.getPrefs(context)!!

    /**
     * Stores the seeded admin (or the one with [email]) as the signed-in user, as login does, with
     * the default notification settings that the login screen saves.
     */
    fun signIn(email: String = "admin@example.com"): ModelSignup {
        NotificationConstants.createNotificationSettingsList(context)
        val row = server.rows("admins").first { it["email"] == email }
        val json = Gson().toJson(row)
        prefs().edit().putString("login_user_data", json).commit()
        return Gson().fromJson(json, ModelSignup::class.java)
    }

    /** Runs what is due on the main looper now (stand-in answers that have arrived included). */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [condition] holds, while the stand-in answers on its threads. */
    fun waitUntil(timeoutMs: Long = 15000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("condition not met in time")
            Thread.sleep(20)
        }
    }

    /** Starts [T] (with [intent], if given) up to resumed, keeping its controller to pause or resume it later. */
    inline fun <reified T : Activity> start(intent: Intent? = null): ActivityController<T> {
        val i = intent ?: Intent(context, T::class.java)
        if (i.component == null) i.setClass(context, T::class.java)
        return Robolectric.buildActivity(T::class.java, i).setup()
    }

    /** Starts [T] (with [intent], if given) up to resumed and returns it. */
    inline fun <reified T : Activity> launch(intent: Intent? = null): T = start<T>(intent).get()

    /** Opens a detail screen with [intent] and waits until its content (scroll1) shows the loaded record. */
    inline fun <reified T : Activity> loaded(intent: Intent): T =
        launch<T>(intent).also { a -> waitUntil { a.findViewById<View>(R.id.scroll1).isShown } }

    /** The next activity the given one started, waiting for it where a callback starts it. */
    fun nextStarted(activity: Activity): Intent {
        var next: Intent? = null
        waitUntil { next = shadowOf(activity).nextStartedActivity; next != null }
        return next!!
    }

    /** Clicks [button] on [caller] and opens the screen it starts, checking that it is a [T]. */
    inline fun <reified T : Activity> open(caller: Activity, button: View): T {
        click(button)
        val next = nextStarted(caller)
        assertEquals(T::class.java.name, next.component!!.className)
        return launch(next)
    }

    /** Waits until [child] finishes, then hands the result it set back to [parent], which started it. */
    fun returnResult(parent: Activity, child: Activity) {
        waitUntil { child.isFinishing }
        shadowOf(parent).receiveResult(child.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        idle()
    }

    /** Clicks [view] and runs what the click posted to the main looper. */
    fun click(view: View) {
        view.performClick()
        idle()
    }

    /** Whether each of the views with [ids] is on screen. */
    fun shown(activity: Activity, vararg ids: Int) = ids.map { activity.findViewById<View>(it).isShown }

    /** The text of the TextView [id] inside this view. */
    fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Every text on screen under [view] (hidden views left out), depth first. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The rows of a list, top to bottom, laid out at once (no stand-in answer let in) on a phone-wide area tall enough for all. */
    fun rows(list: RecyclerView): List<View> {
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(20000, MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        return (0 until list.childCount).map { list.getChildAt(it) }.sortedWith(compareBy({ it.top }, { it.left }))
    }

    /** The row at [position], scrolled into view at the list's size on screen at once (no answer let in); waits only for a missing row. */
    fun row(list: RecyclerView, position: Int): View {
        if ((list.adapter?.itemCount ?: 0) <= position) waitUntil { (list.adapter?.itemCount ?: 0) > position }
        list.scrollToPosition(position)
        // A list that got its rows since the screen was last laid out has no size yet: a phone's then.
        val width = list.width.takeIf { it > 0 } ?: 1080
        val height = list.height.takeIf { it > 0 } ?: 1920
        list.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
        list.layout(list.left, list.top, list.left + width, list.top + height)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The texts each of the list's [rows] shows. */
    fun rowTexts(list: RecyclerView) = rows(list).map { texts(it) }

    /** The text of view [id] (the name by default) in each of the list's [rows]. */
    fun column(list: RecyclerView, id: Int = R.id.tvName) = rows(list).map { it.text(id) }

    /** Clicks view [id] (the row itself by default) in the row of the list that shows [text]. */
    fun clickRow(list: RecyclerView, text: String, id: Int = R.id.root_layout) {
        val shown = rows(list)
        val row = shown.firstOrNull { text in texts(it) } ?: throw AssertionError("no row shows $text: ${shown.map { texts(it) }}")
        click(row.findViewById(id))
    }

    /** Clicks [which] button (DialogInterface.BUTTON_...) of the latest dialog, an androidx or framework AlertDialog. */
    fun clickDialogButton(which: Int) {
        when (val dialog = ShadowDialog.getLatestDialog()) {
            is androidx.appcompat.app.AlertDialog -> click(dialog.getButton(which))
            is android.app.AlertDialog -> click(dialog.getButton(which))
            else -> throw AssertionError("the latest dialog is no AlertDialog: $dialog")
        }
    }

    /** Presses Ok on the latest confirmation dialog. */
    fun confirm() = clickDialogButton(DialogInterface.BUTTON_POSITIVE)

    /** The message of the latest alert (Constants.showAlert and the screens' own AlertDialogs). */
    fun latestAlertMessage(): String? {
        val dialog = ShadowAlertDialog.getLatestAlertDialog() ?: return null
        return shadowOf(dialog).message?.toString()
    }

    /** The text of the latest toast. */
    fun latestToast(): String? = ShadowToast.getTextOfLatestToast()

    /** Clicks [field] and answers its MaterialDatePicker with [day] (dd-MM-yyyy, given as UTC midnight as the picker does). */
    @Suppress("UNCHECKED_CAST")
    fun pickDate(activity: AppCompatActivity, field: View, day: String) {
        click(field)
        val picker = activity.supportFragmentManager.findFragmentByTag("DatePicker") as MaterialDatePicker<Long>
        val selector = MaterialDatePicker::class.java.getDeclaredField("dateSelector")
            .apply { isAccessible = true }.get(picker) as DateSelector<Long>
        val date = LocalDate.parse(day, DateTimeFormatter.ofPattern("dd-MM-yyyy"))
        selector.select(date.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli())
        click(picker.requireView().findViewById(com.google.android.material.R.id.confirm_button))
    }

    /** Clicks [field] and answers the TimePickerDialog it opens with [hour]:[minute] as its OK button does. */
    fun pickTime(field: View, hour: Int, minute: Int) {
        click(field)
        val dialog = ShadowDialog.getLatestDialog() as TimePickerDialog
        dialog.updateTime(hour, minute)
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
    }

    /** Chooses [item] in a dropdown field, once the field offers it, by tapping it in the field's open list. */
    fun choose(field: AutoCompleteTextView, item: String) {
        fun position() = (0 until (field.adapter?.count ?: 0)).firstOrNull { field.adapter.getItem(it).toString() == item }
        if (position() == null) waitUntil { position() != null }
        val position = position()!!
        field.showDropDown()
        val popup = AutoCompleteTextView::class.java.getDeclaredField("mPopup")
            .apply { isAccessible = true }.get(field) as ListPopupWindow
        popup.setSelection(position)
        idle() // lays the open list out with the entry in view, so that the tap reaches the entry's view
        if (!popup.performItemClick(position)) throw AssertionError("$item could not be tapped")
        idle()
    }

    /** Picks an image file of [bytes] in the gallery (registered for ACTION_PICK) that [imageView] opens, for upload; returns the file. */
    fun pickImage(activity: Activity, imageView: View, bytes: ByteArray = byteArrayOf(1, 2, 3)): File {
        val gallery = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "gallery"; name = "Gallery" } }
        shadowOf(context.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), gallery)
        click(imageView)
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView.performItemClick(null, 0, 0)
        val image = File(context.cacheDir, "picked.jpg").apply { writeBytes(bytes) }
        shadowOf(activity).receiveResult(nextStarted(activity), Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        idle()
        return image
    }

    /** Stores the stand-in's parties under parties_list as the dashboard's party request does. */
    fun cacheParties() {
        val parties = server.rows("parties").map {
            ModelParty().apply {
                party_id = it["party_id"]!!; party_name = it["party_name"]!!
                party_status = it["status"]!!; party_mobile = it["mobile"]!!
            }
        }
        prefs().edit().putString(Constants.PARTIES_LIST, Gson().toJson(parties)).commit()
    }

    /** Stores the stand-in's locations under route_locations_list as the dashboard's location request does. */
    fun cacheLocations() {
        val locations = server.rows("locations").map {
            ModelLocation(it["loc_id"]!!, it["admin_id"]!!, it["admin_name"]!!, it["location"]!!,
                it["latitude"]!!, it["longitude"]!!, it["company_code"]!!)
        }
        prefs().edit().putString(Constants.ROUTE_LOCATIONS_LIST, Gson().toJson(locations)).commit()
    }

    /** A GoogleMap, with the camera and icon factories, that records each call as its name to its arguments. */
    fun recordingMap(calls: MutableList<Pair<String, List<Any?>>>): GoogleMap {
        fun recorder(type: Class<*>): Any = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, args ->
            calls.add(m.name to args.orEmpty().toList())
            if (m.returnType.isInterface) recorder(m.returnType) else null
        }
        CameraUpdateFactory.zza(recorder(ICameraUpdateFactoryDelegate::class.java) as ICameraUpdateFactoryDelegate)
        BitmapDescriptorFactory.zza(recorder(zzi::class.java) as zzi)
        return GoogleMap(recorder(IGoogleMapDelegate::class.java) as IGoogleMapDelegate)
    }

    /** The arguments of the first recorded call named [name]. */
    fun List<Pair<String, List<Any?>>>.argsOf(name: String) = first { it.first == name }.second

    /** The stand-in's row of [table] whose [key] column is [value], or null. */
    fun stored(table: String, key: String, value: String): Map<String, String>? =
        server.rows(table).firstOrNull { it[key] == value }

    /** Calls an action of the stand-in over HTTP ("file.php?action=..."), as another client would, and returns its answer. */
    fun callBackend(fileAndQuery: String): String =
        (URL(server.baseUrl() + fileAndQuery).openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            inputStream.use { it.readBytes().decodeToString() }
        }

    /** Reloads the stand-in from the seed as changed by [change]. */
    fun reseed(change: (JsonObject) -> Unit) {
        val seed = JsonParser.parseString(File("stubs/backend/seed.json").readText()).asJsonObject.also(change)
        val file = File.createTempFile("seed", ".json").apply { writeText(seed.toString()); deleteOnExit() }
        System.setProperty("backend.seed", file.path)
        try {
            server.reset()
        } finally {
            System.clearProperty("backend.seed")
        }
    }

    /** Points the app's requests from now on at the refusing server, until the next test's set-up. */
    fun refuseRequests() {
        synchronized(refused) { refused.clear() }
        System.setProperty("backend.url", "http://127.0.0.1:${refusing.address.port}/ATTENDANCE_API/API_TRAKTIVE/")
    }

    /** Makes the stand-in answer pages of [size] rows until this test ends. */
    fun usePageSize(size: Int) {
        System.setProperty("backend.pageSize", size.toString())
    }
}
