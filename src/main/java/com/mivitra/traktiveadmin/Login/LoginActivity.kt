/*
 * Runs the Google account sign-in screen. On creation it stores the FCM token in preferences, asks
 * for notification permission on Android 13 and up, and opens the Google account chooser after 400
 * ms; tapping the select-email text opens it again. A picked account name goes to LoginPresenter,
 * which reports back through the LoginContract.View methods below to toggle the loader, show an
 * error or route the user. A known account is saved as Gson JSON under "login_user_data" and leads
 * to the dashboard, or to adding a company when company_code is blank. An unknown email goes to
 * sign-up with the email as an extra, and each route finishes this activity.
 */
package com.mivitra.traktiveadmin.Login

import android.Manifest
import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.google.android.gms.common.AccountPicker
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.Dashboard.DashboardActivity
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.SignUp.Company.AddCompanyActivity
import com.mivitra.traktiveadmin.SignUp.ModelSignup
import com.mivitra.traktiveadmin.SignUp.SignUpActivity
import com.mivitra.traktiveadmin.WebViewActivity
import com.mivitra.traktiveadmin.databinding.ActivityLoginBinding
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class LoginActivity : AppCompatActivity(), LoginContract.View {
    lateinit var binding: ActivityLoginBinding

    private lateinit var mPresenter: LoginPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The token arrives asynchronously, so a login started before it is stored sends whatever
        // value the preferences hold at that moment.
        getFirebaseToken()
        setUpToolbar()
        Glide.with(this).load(R.drawable.splash_icon).into(binding.img)
        askNotificationPermission()
        // The presenter must be assigned before the chooser is scheduled, because the chooser
        // result callback calls mPresenter and the lateinit property would throw if it were still
        // unset.
        mPresenter = LoginPresenter(this)
        displayEmaildialogAfterADelay()
        setClickListeners()
        Constants.saveNotificationSettingsList(this)
    }

    private fun getFirebaseToken() {
        // The token is written under Constants.firebase_id, the key LoginPresenter.setData reads
        // when it builds the login request.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Log.w("ContentValues", "Fetching FCM registration token failed", task.exception)
                return@addOnCompleteListener
            } else {
                // Get new FCM registration token
                val token = task.result

                Log.d("Refreshed token admin", "Refreshed token admin: $token")
                // If getPrefs returns null, the safe-call chain skips the write and the token is
                // not stored.
                Constants.getPrefs(this)?.edit()?.apply {
                    putString(Constants.firebase_id, token)
                }?.apply()
            }
        }
    }

    private fun setClickListeners() {
        binding.tvSelectEmail.setOnClickListener {
            getEmailAddress()
        }
        binding.tvPrivacyPolicy.setOnClickListener {
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra(
                "url",
                "https://docs.example/API/privacy_policy/privacy_policy.html"
            )
            startActivity(intent)

        }
    }

    private fun displayEmaildialogAfterADelay() {
        // shutdown() right after schedule() still lets the already scheduled delayed task run by
        // default, and the worker thread ends once that task is done.
        val executor = Executors.newSingleThreadScheduledExecutor()
        executor.schedule(Runnable {
            runOnUiThread {
                // The activity may finish or be destroyed within the 400 ms, so the chooser is
                // only launched while it is still alive.
                if (!isFinishing && !isDestroyed) getEmailAddress()
            }
        }, 400, TimeUnit.MILLISECONDS)
        executor.shutdown()

    }

    private fun getEmailAddress() {
        // The chooser lists only accounts of type "com.google", so the returned name is that
        // account's email.
        val intent = AccountPicker.newChooseAccountIntent(
            AccountPicker.AccountChooserOptions.Builder()
                .setAllowableAccountsTypes(listOf("com.google")).build()
        )
        previewRequest.launch(intent)
    }

    private fun setUpToolbar() {
        val toolbarView = findViewById<View>(R.id.layout_toolbar)
        val tvTitle = toolbarView.findViewById<TextView>(R.id.toolbar_title)
        val ivBack = toolbarView.findViewById<ImageView>(R.id.toolbar_back_btn)
        tvTitle.text = getString(R.string.login)
        ivBack.visibility = View.GONE
    }

    /**
     * Registered as a property initializer so the launcher exists before the activity starts,
     * which the Activity Result API requires. Only RESULT_OK is handled, so a cancelled chooser
     * does nothing and the user can tap select email again.
     */
    val previewRequest = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val accName: String =
                result.data?.getStringExtra(AccountManager.KEY_ACCOUNT_NAME).toString()
            // An empty account name stops here with an alert, and only a non-empty name reaches
            // the presenter.
            if (accName.isEmpty()) Constants.showAlert(
                this@LoginActivity,
                "Please select email to continue"
            )
            else
                mPresenter.setData(accName, this@LoginActivity)

        }
    }

    /**
     * The result callback is empty, so a denial does not change the login flow.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { }

    private fun askNotificationPermission() {
        // This is only necessary for API level >= 33 (TIRAMISU)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) ==
                PackageManager.PERMISSION_GRANTED
            ) {
            } else if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {

                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                // Directly ask for the permission
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    /**
     * The presenter shows the loader just before the network call and hides it first thing in
     * either callback.
     */
    override fun showLoader() {
        binding.centerLoader.visibility = View.VISIBLE
    }

    override fun hideLoader() {
        binding.centerLoader.visibility = View.GONE
    }

    override fun showError(resId: Int) {
        Constants.showAlert(this, getString(resId))
    }

    override fun setTakeToSignupData(email: String) {
        val intent = Intent(this, SignUpActivity::class.java)
        intent.apply {
            putExtra("email", email)
        }
        startActivity(intent)
        // Finishing removes the login screen from the back stack, so pressing back from sign-up
        // does not return here.
        finish()

    }

    override fun setLoginData(signupModel: ModelSignup) {
        val modelList = Gson().toJson(signupModel)

        // The user JSON is saved before navigating so the next screen can read "login_user_data".
        // The !! throws if getPrefs returns null.
        Constants.getPrefs(this)!!.edit().apply {
            putString("login_user_data", modelList)
        }.apply()

        // Trimming makes a company_code of only spaces count as empty, so "   " leads to
        // AddCompanyActivity and not to the dashboard.
        if (signupModel.company_code.trim().isEmpty()) {
            val intent = Intent(this, AddCompanyActivity::class.java)
            intent.apply {
                putExtra("email", signupModel.email)
            }
            startActivity(intent)
            finish()
        } else {
            startActivity(Intent(this, DashboardActivity::class.java))
            finish()
        }
    }
}
