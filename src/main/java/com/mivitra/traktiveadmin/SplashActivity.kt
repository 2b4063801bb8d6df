/*
 * Shows the splash image, then after a 1300 ms delay decides the first screen from the stored
 * login data. The delay runs on a Timer, whose task reads the saved sign-up JSON and checks email,
 * company code and PIN in that order. It then starts the matching activity and finishes the splash
 * so it is not left on the back stack. onDestroy cancels the timer so the pending task does not
 * fire after the splash is gone.
 */
package com.mivitra.traktiveadmin

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.mivitra.traktiveadmin.Constants.Companion.KEY_PIN
import com.mivitra.traktiveadmin.Constants.Companion.getPrefs
import com.mivitra.traktiveadmin.Dashboard.DashboardActivity
import com.mivitra.traktiveadmin.SignUp.Company.AddCompanyActivity
import com.mivitra.traktiveadmin.SignUp.ModelSignup
import com.mivitra.traktiveadmin.WelcomeScreens.WelcomeScreenActivity
import java.util.Timer
import java.util.TimerTask

class SplashActivity : AppCompatActivity() {
    private val timer = Timer()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        val image = findViewById<ImageView>(R.id.img)
        Glide.with(this).load(R.drawable.splash_icon).into(image)
        // TimerTask.run executes on the timer's own thread, not on the main thread.
        timer.schedule(object : TimerTask() {
            override fun run() {
                var user = getPrefs(this@SplashActivity)
                val userdata = user!!.getString("login_user_data", "")!!
                val gson = Gson()
                // Gson returns null for an empty string, so a user who never signed up falls to
                // the welcome screen branch.
                val modelSignup = gson.fromJson(userdata, ModelSignup::class.java)
                if (modelSignup!= null){
                    val company_code: String? = modelSignup.company_code
                    val email: String? = modelSignup.email
                    // The checks run in this order: no email goes to the welcome screen, an email
                    // without a company code goes to company setup with the email passed on, and a
                    // complete profile goes to the dashboard or the PIN screen.
                    if (email != null && email.length > 0) {
                        if (company_code != null && company_code.length > 0) {
                            val pin: String? = getPrefs(this@SplashActivity)?.getString(KEY_PIN, "")
                            // A blank stored PIN means none was set, so the dashboard opens
                            // directly; any other value requires the PIN screen first.
                            if (pin != null) {
                                if (pin.trim().isEmpty()) {
                                    val intent =
                                        Intent(applicationContext, DashboardActivity::class.java)
                                    startActivity(intent)
                                    finish()
                                }else{
                                    val intent =
                                        Intent(applicationContext, PinActivity::class.java)
                                    startActivity(intent)
                                    finish()
                                }
                            }else{
                                val intent =
                                    Intent(applicationContext, DashboardActivity::class.java)
                                startActivity(intent)
                                finish()
                            }
                        }else{
                            val intent =
                                Intent(applicationContext, AddCompanyActivity::class.java)
                            intent.putExtra("email", modelSignup!!.email)
                            startActivity(intent)
                            finish()
                        }
                    }else{
                        val intent =
                            Intent(applicationContext, WelcomeScreenActivity::class.java)
                        startActivity(intent)
                        finish()
                    }
                }else{
                    val intent =
                        Intent(applicationContext, WelcomeScreenActivity::class.java)
                    startActivity(intent)
                    finish()
                }
            }
        }, 1300)

    }

    override fun onDestroy() {
        timer.cancel()
        super.onDestroy()
    }
}
