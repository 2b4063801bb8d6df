/*
 * Runs the admin home screen. It reads the logged-in admin record saved as JSON in shared
 * preferences and fills the header from it, then starts three background requests. The party and
 * location replies are parsed into lists and written back to preferences as JSON under Constants
 * keys. The third reply supplies the counts that fill the auto-scrolling summary pager. The
 * navigation drawer and four fixed tile grids lead to the other screens. `obj` must be loaded in
 * onCreate before any request, or before the drawer header is set up, because all of them read it.
 */
package com.mivitra.traktiveadmin.Dashboard

import android.content.ContentValues
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.viewpager.widget.ViewPager
import androidx.recyclerview.widget.GridLayoutManager

import com.bumptech.glide.Glide
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.EmpPerformance.Reports.EmpSelectionActivity
import com.mivitra.traktiveadmin.EmpPerformance.Tracking.SelectEmpForTrackingActivity
import com.mivitra.traktiveadmin.EmployeeManagement.Admins.AdminsListActivity
import com.mivitra.traktiveadmin.EmployeeManagement.Employees.EmployeeListActivity
import com.mivitra.traktiveadmin.EmployeeManagement.Expenses.ExpensesMainActivity
import com.mivitra.traktiveadmin.EmployeeManagement.SelectEmployeeScreen.SelectEmployeeScreen
import com.mivitra.traktiveadmin.Notifications.NotificationActivity
import com.mivitra.traktiveadmin.PartyManagement.Collections.CollectionsMainActivity
import com.mivitra.traktiveadmin.PartyManagement.Locations.LocationList.LocationListActivity
import com.mivitra.traktiveadmin.PartyManagement.Locations.ModelLocation
import com.mivitra.traktiveadmin.PartyManagement.Orders.OrderListActivity
import com.mivitra.traktiveadmin.PartyManagement.Parties.CreateParty.ModelParty
import com.mivitra.traktiveadmin.PartyManagement.Parties.PartyListActivity
import com.mivitra.traktiveadmin.PartyManagement.Products.ProductListActivity
import com.mivitra.traktiveadmin.PartyManagement.Returns.ReturnsListActivity
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.ServicesContract
import com.mivitra.traktiveadmin.Settings.SettingsActivity
import com.mivitra.traktiveadmin.SignUp.ModelSignup
import com.mivitra.traktiveadmin.databinding.ActivityDashboardBinding

import okhttp3.OkHttpClient
import okhttp3.ResponseBody

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Holds the view binding, the drawer toggle, the admin model and the pager timer across lifecycle
 * callbacks. The timer handler is kept in a field so that onDestroy can stop it.
 */
class DashboardActivity : AppCompatActivity() {
    /**
     * Set first in onCreate; every later view access in this class goes through it.
     */
    lateinit var binding: ActivityDashboardBinding
    lateinit var actionBarDrawerToggle: ActionBarDrawerToggle
    /**
     * Loaded from preferences in onCreate. Because it is lateinit, any read before that assignment
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var obj: ModelSignup
    /**
     * Stays null until the counts reply arrives and autoScroll runs; onDestroy uses a safe call,
     * so it also copes when this was never set.
     */
    private var autoScrollHandler: Handler? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDashboardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Neither the toolbar wiring nor the token fetch reads obj, so both can run before it is
        // loaded.
        setUpToolbar()
        getFirebaseToken()

        val prefs = Constants.getPrefs(this)
        // Reads the admin record stored as JSON under "login_user_data"; the first !! throws if
        // Constants.getPrefs returns null.
        val json = prefs!!.getString("login_user_data", "")!!
        obj = Gson().fromJson(json, ModelSignup::class.java)

        binding.tvName.text = "Welcome " + obj.admin_name
        binding.tvEmail.text = obj.email
        binding.tvCompanyName.text = obj.company_name

        // These requests and the one in setSliderRecycler read admin_id or company_code from obj,
        // so they must follow its assignment. They run asynchronously, and their replies can
        // arrive in any order.
        dashboardApi()
        getLocations(obj.admin_id.toString())

        // The toggle links the drawer's open and close events to the nav_open and nav_close
        // strings. syncState then makes the indicator match the drawer's current state.
        actionBarDrawerToggle = ActionBarDrawerToggle(
            this,
            binding.drawerLayout,
            R.string.nav_open,
            R.string.nav_close
        )

        binding.drawerLayout.addDrawerListener(actionBarDrawerToggle)
        actionBarDrawerToggle.syncState()
        // Loads obj.profile_pic_url into the drawer header, so it also depends on obj being set.
        navigationClickListeners()

        // The tile grids are built from fixed local data and need no server reply.
        setPartyRecycler()
        setEmpMgmtRecycler()
        setEmpPerformanceRecycler()

        // Despite its name, this fetches counts from the server, and the pager is filled only when
        // that reply arrives.
        setSliderRecycler()
        setLeadMgmtRecycler()
    }

    override fun onResume() {
        super.onResume()
        // Runs every time the activity returns to the foreground, so the GPS prompt reappears on
        // each return until location is switched on.
        if (!Constants.isLocationEnabledOrNot(this)) {
            Constants.showAlertLocation(this, getString(R.string.gps_enable),
                getString(R.string.please_turn_on_gps),
                getString(R.string.ok))
        }
    }

    override fun onDestroy() {
        // Passing null removes every pending callback and message, which ends the self-reposting
        // scroll runnable so it stops firing after the activity is destroyed.
        autoScrollHandler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Asks Firebase Messaging for the current registration token and stores it under
     * Constants.firebase_id. On failure it only logs, so any token stored earlier stays as it was.
     */
    private fun getFirebaseToken() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener { task ->
            if (!task.isSuccessful) {
                Log.w(ContentValues.TAG, "Fetching FCM registration token failed",
                    task.exception)
                return@OnCompleteListener
            }

            // Get new FCM registration token
            val token = task.result
            Log.d("Refreshed token admin", "Refreshed token admin: $token")
            // If getPrefs returns null, the safe calls skip the write without error.
            Constants.getPrefs(this)?.edit()
                ?.putString(Constants.firebase_id, token)
                ?.apply()
        })
    }

    // Cycles the pager through its pages every [interval] ms, continuing from the page last selected.
    fun ViewPager.autoScroll(interval: Long) {
        // Shared by the page listener and the runnable below, it holds the index of the next page
        // to show.
        var scrollPosition = 0
        val handler = Handler()
        // Kept in the activity field so that onDestroy can cancel the runnable this handler keeps
        // re-posting.
        autoScrollHandler = handler
        // Tracks manual swipes so the timer continues from the page the user chose. Example with 3
        // pages: a swipe to page 1 sets scrollPosition to 2. The next tick shows page 2 and
        // post-increments to 3, and setCurrentItem's own onPageSelected(2) also sets 3. The tick
        // after that shows 3 % 3 = 0, wrapping to the first page.
        this.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                scrollPosition = position + 1
            }

            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        })

        val runnable = object : Runnable {
            override fun run() {
                // Read on every tick, so the modulo uses the adapter's current page count.
                val count = adapter?.count ?: 0
                this@autoScroll.setCurrentItem(scrollPosition++ % count, true)
                // The runnable re-posts itself, so once started it keeps firing every interval on
                // the handler's looper until onDestroy removes it.
                handler.postDelayed(this, interval)
            }
        }
        // The first run is posted without delay, so the first move happens on the next looper pass
        // rather than after one interval.
        handler.post(runnable)
    }



    /**
     * Shows the admin's picture, circle-cropped, in the first header view. It maps each drawer
     * item to the screen it opens.
     */
    private fun navigationClickListeners() {
        // A null tint list makes each menu icon draw in its own colours instead of the navigation
        // view's default tint.
        binding.navView.itemIconTintList = null
        val headerView = binding.navView.getHeaderView(0)
        val profilePic: ImageView = headerView.findViewById(R.id.ProfilePic)

        Glide.with(this).load(obj.profile_pic_url).circleCrop().into(profilePic)

        // Each known item starts its screen, closes the drawer and returns true to mark the
        // selection as handled; an unknown id returns false.
        binding.navView.setNavigationItemSelectedListener { menuItem ->
            when (menuItem.itemId) {

                R.id.nav_admins -> {
                    startActivity(Intent(this, AdminsListActivity::class.java))
                    binding.drawerLayout.closeDrawer(GravityCompat.START)
                    true
                }
                // Attendance, EODs, leaves, route plans and tasks all open SelectEmployeeScreen.
                // Only the "action" extra (attendance, eod, leave, route_plan, task) tells these
                // five entries apart for that screen.
                R.id.nav_attendance -> {
                    val intent = Intent(this, SelectEmployeeScreen::class.java)
                    intent.putExtra("action", "attendance")
                    startActivity(intent)
                    binding.drawerLayout.closeDrawer(GravityCompat.START)
                    true
                }
                R.id.nav_collections -> {
                    startActivity(Intent(this, CollectionsMainActivity::class.java))
                    binding.drawerLayout.closeDrawer(GravityCompat.START)
                    true
                }
                R.id.nav_emps -> {
                    startActivity(Intent(this, EmployeeListActivity::class.java))
                    binding.drawerLayout.closeDrawer(GravityCompat.START)
                    true
                }
                R.id.nav_eods -> {
                    val intent = Intent(this, SelectEmployeeScreen::class.java)
                    intent.putExtra("action", "eod")
                    startActivity(intent)
                    binding.drawerLayout.closeDrawer(GravityCompat.START)
                    true
                }
                R.id.nav_expenses -> {
                    startActivity(Intent(this, ExpensesMainActivity::class.java))
                    binding.drawerLayout.closeDrawer(GravityCompat.START)
                    true
                }
                R.id.nav_leaves -> {
                    val intent = Intent(this, SelectEmployeeScreen::class.java)
                    intent.putExtra("action", "leave")
                    startActivity(intent)
                    binding.drawerLayout.closeDrawer(GravityCompat.START)
                    true
                }
                R.id.nav_locations -> {
                    startActivity(Intent(this, LocationListActivity::class.java))
                    binding.drawerLayout.closeDrawer(GravityCompat.START)
                    true
                }
                R.id.nav_orders -> {
                    startActivity(Intent(this, OrderListActivity::class.java))
                    binding.drawerLayout.closeDrawer(GravityCompat.START)
                    true
                }
                R.id.nav_parties -> {
                    startActivity(Intent(this, PartyListActivity::class.java))
                    binding.drawerLayout.closeDrawer(GravityCompat.START)
                    true
                }
                R.id.nav_performace -> {
                    startActivity(Intent(this, EmpSelectionActivity::class.java))
                    binding.drawerLayout.closeDrawer(GravityCompat.START)
                    true
                }
                R.id.nav_products -> {
                    startActivity(Intent(this, ProductListActivity::class.java))
                    binding.drawerLayout.closeDrawer(GravityCompat.START)
                    true
                }
                R.id.nav_returns -> {
                    startActivity(Intent(this, ReturnsListActivity::class.java))
                    binding.drawerLayout.closeDrawer(GravityCompat.START)
                    true
                }
                R.id.nav_route_plans -> {
                    val intent = Intent(this, SelectEmployeeScreen::class.java)
                    intent.putExtra("action", "route_plan")
                    startActivity(intent)
                    binding.drawerLayout.closeDrawer(GravityCompat.START)
                    true
                }

                R.id.nav_settings -> {
                    startActivity(Intent(this, SettingsActivity::class.java))
                    binding.drawerLayout.closeDrawer(GravityCompat.START)
                    true
                }
                R.id.nav_tasks -> {
                    val intent = Intent(this, SelectEmployeeScreen::class.java)
                    intent.putExtra("action", "task")
                    startActivity(intent)
                    binding.drawerLayout.closeDrawer(GravityCompat.START)
                    true
                }
                R.id.nav_tracking -> {
                    startActivity(Intent(this, SelectEmpForTrackingActivity::class.java))
                    binding.drawerLayout.closeDrawer(GravityCompat.START)
                    true
                }
                else -> {false}
            }

        }
    }

    /**
     * Builds six party tiles in a fixed order. The 3-column grid shows them as two rows of three,
     * in the same order as the adds.
     */
    private fun setPartyRecycler() {
        val list = arrayListOf<DashboardModel>()
        // Each tile gets a fresh DashboardModel before its fields are set, so no two list entries
        // share one object. The first instance is replaced at once.
        var model = DashboardModel()
        model = DashboardModel()
        model.title = getString(R.string.locations)
        model.image = R.drawable.dash_routeplan
        list.add(model)

        model = DashboardModel()
        model.title = getString(R.string.parties)
        model.image = R.drawable.dash_parties
        list.add(model)

        model = DashboardModel()
        model.title = getString(R.string.products)
        model.image = R.drawable.dash_products
        list.add(model)

        model = DashboardModel()
        model.title = getString(R.string.orders)
        model.image = R.drawable.dash_orders
        list.add(model)

        model = DashboardModel()
        model.title = getString(R.string.returns)
        model.image = R.drawable.dash_returns
        list.add(model)

        model = DashboardModel()
        model.title = getString(R.string.collections)
        model.image = R.drawable.dash_collections
        list.add(model)


        binding.partyMgmtRv.layoutManager = GridLayoutManager(this, 3)
        val adapter = PartyMgmtAdapter(this, list)
        binding.partyMgmtRv.adapter = adapter
    }

    /**
     * Seven tiles in a 3-column grid give rows of 3, 3 and 1. Employees and admins use the same
     * drawable.
     */
    private fun setEmpMgmtRecycler() {
        val list = arrayListOf<DashboardModel>()
        var model = DashboardModel()


        model = DashboardModel()
        model.title = getString(R.string.employees)
        model.image = R.drawable.employee
        list.add(model)

        model = DashboardModel()
        model.title = getString(R.string.admins)
        model.image = R.drawable.employee
        list.add(model)

        model = DashboardModel()
        model.title = getString(R.string.attendance)
        model.image = R.drawable.dash_attendance
        list.add(model)

        model = DashboardModel()
        model.title = getString(R.string.leaves)
        model.image = R.drawable.dash_leaves
        list.add(model)

        model = DashboardModel()
        model.title = getString(R.string.tasks)
        model.image = R.drawable.dash_tasks
        list.add(model)

        model = DashboardModel()
        model.title = getString(R.string.route_plans)
        model.image = R.drawable.dash_routeplan
        list.add(model)

        model = DashboardModel()
        model.title = getString(R.string.expenses)
        model.image = R.drawable.dash_expenses
        list.add(model)


        binding.empMgmtRv.layoutManager = GridLayoutManager(this, 3)
        val adapter = EmpMgmtAdapter(this, list)
        binding.empMgmtRv.adapter = adapter
    }

    /**
     * Four tiles in a 3-column grid fill one row and put one tile on a second row.
     */
    private fun setEmpPerformanceRecycler() {
        val list = arrayListOf<DashboardModel>()
        var model = DashboardModel()
        model = DashboardModel()
        model.title = getString(R.string.e_o_ds)
        model.image = R.drawable.dash_eod
        list.add(model)

        model = DashboardModel()
        model.title = getString(R.string.performance)
        model.image = R.drawable.dash_reports
        list.add(model)

        model = DashboardModel()
        model.title = getString(R.string.live_tracking)
        model.image = R.drawable.dash_tracking
        list.add(model)

        model = DashboardModel()
        // This title is written inline with a hyphen and a newline, so the word breaks across two
        // lines in its tile.
        model.title = "Announce-\nments"
        model.image = R.drawable.dash_announcements
        list.add(model)




        binding.empPerformanceRv.layoutManager = GridLayoutManager(this, 3)
        val adapter = EmpPerformaceAdapter(this, list)
        binding.empPerformanceRv.adapter = adapter
    }
    /**
     * Two tiles in a 3-column grid occupy one row and leave the third cell empty.
     */
    private fun setLeadMgmtRecycler() {
        val list = arrayListOf<DashboardModel>()
        var model = DashboardModel()

        model = DashboardModel()
        model.title = getString(R.string.leads)
        model.image = R.drawable.dash_parties
        list.add(model)

        model = DashboardModel()
        model.title = getString(R.string.followups)
        model.image = R.drawable.dash_tasks
        list.add(model)

        binding.leadMgmtRv.layoutManager = GridLayoutManager(this, 3)
        val adapter = LeadMgmtAdapter(this, list)
        binding.leadMgmtRv.adapter = adapter
    }

    /**
     * The toolbar Up action opens the drawer instead of leaving the activity.
     */
    override fun onSupportNavigateUp(): Boolean {
        binding.drawerLayout.openDrawer(binding.navView)
        return true
    }

    /**
     * Back first closes an open drawer; only a press while the drawer is shut reaches the default
     * back handling.
     */
    override fun onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Finds the title, drawer button and notification icon inside the included layout_toolbar
     * view. The drawer button opens the drawer and the icon opens NotificationActivity.
     */
    private fun setUpToolbar() {
        val layoutToolbar = findViewById<View>(R.id.layout_toolbar)
        val tvTitle = layoutToolbar.findViewById<TextView>(R.id.toolbar_title);
        val ivDrawer = layoutToolbar.findViewById<ImageView>(R.id.drawer_btn);
        val ivNotification = layoutToolbar.findViewById<ImageView>(R.id.ivNotification);
        tvTitle.text = getString(R.string.dashboard)
        ivDrawer.setOnClickListener {
            binding.drawerLayout.openDrawer(GravityCompat.START)
        }

        ivNotification.setOnClickListener {
            startActivity(Intent(this, NotificationActivity::class.java))
        }

    }

    /**
     * Requests the party list from Constants.VIEW_PARTIES with the admin id, the company code and
     * "1", and caches the result in preferences. Apart from the loader and error alerts, it
     * changes no views.
     */
    private fun dashboardApi() {

        val API = Constants.VIEW_PARTIES
        showLoader()

        // Each request builds its own OkHttp client and Retrofit instance on Constants.BASE_URL.
        // The endpoint path is passed per call as API.
        val client = OkHttpClient.Builder().build()
        val retrofit =
            Retrofit.Builder().client(client).baseUrl(Constants.BASE_URL).addConverterFactory(
                GsonConverterFactory.create()
            ).build()
        val services = retrofit.create(ServicesContract.Service::class.java)
        val call = services.getpartyList(API, obj.admin_id, obj.company_code, "1")
        // enqueue runs the request off the main thread. Retrofit on Android delivers the callbacks
        // on the main thread, which lets them change views.
        call.enqueue(object : Callback<ResponseBody> {
            // Called for transport failures such as no connection or a timeout, not for HTTP error
            // statuses.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                hideLoader()
                showError(R.string.no_internet_connection)
            }

            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                hideLoader()
                if (response.isSuccessful) {
                    // string() reads the whole body and closes it, so the body can be read only
                    // once.
                    val responseResult = response.body()!!.string()

                    try {
                        val resultObj = JSONObject(responseResult)
                        val status = resultObj.optString("response")
                        val message = resultObj.optString("message")

                        // optString turns both a JSON boolean true and the string "true" into
                        // "true". Any other value, or a missing key, skips the save without an
                        // alert.
                        if (status == "true") {
                            val data = resultObj.optJSONArray("data")
                            // A missing or empty data array leaves any previously saved party list
                            // untouched.
                            if (data != null && data.length() > 0) {
                                val parties = parsePartiesResponse(data)
                                savePartiesList(parties)

                            }

                        }

                    } catch (e: Exception) {
                        // Catches JSON parse errors and any exception from parsing or saving, and
                        // reports them as a server error.
                        e.printStackTrace()
                        showError(R.string.server_error)
                    }


                } else {
                    // Reached for non-2xx HTTP statuses.
                    showError(R.string.server_error)
                }
            }

        })
    }

    /**
     * Serialises the list with Gson and writes it under Constants.PARTIES_LIST. apply commits in
     * memory at once and writes to disk in the background.
     */
    private fun savePartiesList(parties: List<ModelParty>) {
        val json = Gson().toJson(parties)
        Constants.getPrefs(this)?.edit()?.putString(Constants.PARTIES_LIST, json)?.apply()
    }

    /**
     * All three requests share this one centre loader; each shows it when it starts and hides it
     * when its reply or failure arrives.
     */
    fun showLoader() {
        binding.centerLoader.visibility = View.VISIBLE
    }

    fun hideLoader() {
        binding.centerLoader.visibility = View.GONE
    }

    /**
     * Takes a string resource id and resolves it before passing the text to Constants.showAlert.
     */
    fun showError(message: Int) {
        Constants.showAlert(this, getString(message))
    }

    /**
     * Creates a ModelParty for each element and copies four fields. The JSON keys "status" and
     * "mobile" feed party_status and party_mobile, and a missing key becomes an empty string
     * through optString. Example: {"party_id":"7","party_name":"A"} gives id "7", name "A", and
     * empty status and mobile.
     */
    private fun parsePartiesResponse(data: JSONArray): List<ModelParty> {
        val list = arrayListOf<ModelParty>()
        for (i in 0 until data.length()) {
            val parties = data.optJSONObject(i)
            val obj = ModelParty()
            obj.party_id = parties.optString("party_id")
            obj.party_name = parties.optString("party_name")
            obj.party_status = parties.optString("status")
            obj.party_mobile = parties.optString("mobile")


            list.add(obj)
        }
        return list
    }


    /**
     * Follows the same request and reply pattern as dashboardApi, against
     * Constants.VIEW_LOCATIONS, filtered by adminId alone.
     */
    private fun getLocations(adminId: String, ) {
        val API = Constants.VIEW_LOCATIONS
        showLoader()

        val client = OkHttpClient.Builder().build()
        val retrofit =
            Retrofit.Builder().client(client).baseUrl(Constants.BASE_URL).addConverterFactory(
                GsonConverterFactory.create()
            ).build()
        val services = retrofit.create(ServicesContract.Service::class.java)
        val call = services.getLocationList(API, adminId)
        call.enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                hideLoader()
                showError(R.string.no_internet_connection)
            }

            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                hideLoader()
                if (response.isSuccessful) {
                    val responseResult = response.body()!!.string()
                    try {
                        val resultObj = JSONObject(responseResult)
                        val status = resultObj.optString("response")
                        val message = resultObj.optString("message")
                        // Same rules as the party reply: only a "true" status with a non-empty
                        // data array overwrites the saved location list.
                        if (status == "true") {
                            val dataArray = resultObj.optJSONArray("data")
                            if (dataArray != null && dataArray.length() > 0) {
                                val locList = parseLocResponse(dataArray)
                                saveLocList(locList)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        showError(R.string.server_error)
                    }
                } else {
                    showError(R.string.server_error)
                }
            }
        })
    }

    /**
     * Builds each ModelLocation positionally. All arguments are strings, so this order must match
     * the constructor's parameter order; a swap would still compile.
     */
    private fun parseLocResponse(data: JSONArray): List<ModelLocation> {
        val list = arrayListOf<ModelLocation>()
        for (i in 0 until data.length()) {
            val jsonObj = data.optJSONObject(i)
            list.add(
                ModelLocation(
                    jsonObj.optString("loc_id"),
                    jsonObj.optString("admin_id"),
                    jsonObj.optString("admin_name"),
                    jsonObj.optString("location"),
                    jsonObj.optString("latitude"),
                    jsonObj.optString("longitude"),
                    jsonObj.optString("company_code")
                )
            )
        }

        return list
    }

    /**
     * Writes the locations as Gson JSON under Constants.ROUTE_LOCATIONS_LIST, replacing any
     * earlier list.
     */
    private fun saveLocList(locList: List<ModelLocation>) {
        val json = Gson().toJson(locList)
        Constants.getPrefs(this)?.edit()?.putString(Constants.ROUTE_LOCATIONS_LIST, json)
            ?.apply()
    }

    /**
     * Fetches summary counts for the company and builds three pager pages from them, then starts
     * the auto-scroll.
     */
    private fun setSliderRecycler() {
        val sliderList = arrayListOf<SliderModel>()
        var model = SliderModel()
        val API = Constants.DASHBOARD_NUMBERS_ADMIN
        showLoader()

        val client = OkHttpClient.Builder().build()
        val retrofit =
            Retrofit.Builder().client(client).baseUrl(Constants.BASE_URL).addConverterFactory(
                GsonConverterFactory.create()
            ).build()
        val services = retrofit.create(ServicesContract.Service::class.java)
        // The counts are requested by company code only, not by admin id.
        val call = services.getDashboardNumbersAdmin(API, obj.company_code)
        call.enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                hideLoader()
                showError(R.string.no_internet_connection)
            }

            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                hideLoader()
                if (response.isSuccessful) {
                    val responseResult = response.body()!!.string()
                    try {
                        val resultObj = JSONObject(responseResult)
                        val status = resultObj.optString("response")
                        val message = resultObj.optString("message")
                        if (status == "true") {
                            // Each count arrives as an array whose first object carries a "total"
                            // string.
                            val obj = resultObj.optJSONArray("orders")
                            val obj1 = resultObj.optJSONArray("returns")
                            val obj2 = resultObj.optJSONArray("products")
                            val obj3 = resultObj.optJSONArray("collections")
                            val obj4 = resultObj.optJSONArray("employees")
                            val obj5 = resultObj.optJSONArray("admins")


                            // A missing array, an empty array or a non-object first element leaves
                            // this null, so that value stays as SliderModel initialises it.
                            var ordersObj:JSONObject?=null
                            if(obj!=null)
                                ordersObj = obj.optJSONObject(0)
                            var returnObj:JSONObject?=null
                            if(obj1!=null)
                                returnObj = obj1.optJSONObject(0)

                            // Each page pairs two counts: orders with returns, employees with
                            // admins, and products with collections. Example:
                            // {"orders":[{"total":"12"}],"returns":[]} gives the first page value
                            // "12". value2 stays unset because optJSONObject(0) on an empty array
                            // returns null.
                            model = SliderModel()
                            model.title = "Total Orders"
                            if(ordersObj!=null)
                                model.value = ordersObj.optString("total")
                            model.title2 = "Total Returns"
                            if(returnObj!=null)
                                model.value2 = returnObj.optString("total")

                            sliderList.add(model)

                            var emps:JSONObject?=null
                            if(obj4!=null)
                                emps = obj4.optJSONObject(0)
                            var admins:JSONObject?=null
                            if(obj5!=null)
                                admins = obj5.optJSONObject(0)

                            model = SliderModel()
                            model.title = "Total Employees"
                            if(emps!=null)
                                model.value = emps.optString("total")
                            model.title2 = "Total Admins"
                            if(admins!=null)
                                model.value2 = admins.optString("total")

                            sliderList.add(model)

                            var products:JSONObject?=null
                            if(obj2!=null)
                                products = obj2.optJSONObject(0)
                            var collections:JSONObject?=null
                            if(obj3!=null)
                                collections = obj3.optJSONObject(0)

                            model = SliderModel()
                            model.title = "Total Products"
                            if(products!=null)
                                model.value = products.optString("total")
                            model.title2 = "Total Collections"
                            if(collections!=null)
                                model.value2 = collections.optString("total")

                            sliderList.add(model)
                            // The adapter is set and the timer started only for a "true" status
                            // with no exception, so otherwise the pager stays empty and no timer
                            // runs.
                            val adapter = DashboardSliderAdapter(this@DashboardActivity, sliderList)
                            binding.pager.adapter = adapter
                            // Starts the timer with a 2000 ms interval, so the page advances every
                            // two seconds.
                            binding.pager.autoScroll(2000)

                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        showError(R.string.server_error)
                    }
                } else {
                    showError(R.string.server_error)
                }
            }
        })
    }
}
