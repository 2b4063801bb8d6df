/*
 * Turns a list of SettingsModel rows into clickable cards and picks each tap's action by row
 * position: the profile screen, a web page, a WhatsApp message, notification settings, PIN setup,
 * a data deletion request, or logout. Deletion and logout both ask first in an AlertDialog. Logout
 * clears the shared preferences and restarts at LoginActivity. Deletion reads the saved login JSON
 * for the admin id, sends it through Retrofit, and signs out the same way only when the server
 * answers with a true response. All UI work goes through the nullable FragmentActivity held in
 * context.
 */
package com.mivitra.traktiveadmin.Settings

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView
import com.google.gson.Gson
import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.Login.LoginActivity
import com.mivitra.traktiveadmin.Profile.ProfileActivity
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.ServicesContract
import com.mivitra.traktiveadmin.Settings.NotificationSettings.NotificationSettingsActivity
import com.mivitra.traktiveadmin.SignUp.ModelSignup
import com.mivitra.traktiveadmin.WebViewActivity

import okhttp3.OkHttpClient
import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Taps are routed by index, so items must list its entries in the same order as the when branches
 * in onBindViewHolder, or a row opens the wrong action.
 */
class SettingsAdapter(
    internal var context: FragmentActivity?,
    private val items: List<SettingsModel>
) : RecyclerView.Adapter<SettingsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context: Context = parent.context
        val inflater = LayoutInflater.from(context)
        // With a null parent, the layout attributes on the root of settings_list_items are not
        // applied, and the RecyclerView gives the view its own default layout params.
        val contactView = inflater.inflate(R.layout.settings_list_items, null)
        return ViewHolder(contactView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {


        holder.item_text.text = items[position].title
        holder.imageView.setImageResource(items[position].image)


        // The listener captures the position at bind time, and the when below maps it to an
        // action; any index outside 0 to 6 does nothing.
        holder.rootLayout.setOnClickListener {
            when (position) {
                0 -> {
                    val intent = Intent(context, ProfileActivity::class.java)
                    context?.startActivity(intent)
                }
                1 -> {
                    if (context != null) {
                        val intent = Intent(context, WebViewActivity::class.java)
                        intent.putExtra(
                            "url",
                            "https://privacy.example/API/privacy_policy/traktive/privacy_policy.html"
                        )
                        context!!.startActivity(intent)
                    }
                }
                2 -> {
                    callwhatsappIntent()
                }
                3 -> {
                    val intent = Intent(context, NotificationSettingsActivity::class.java)
                    context?.startActivity(intent)
                }
                4 -> {
                    val intent = Intent(context, SetLoginPinActivity::class.java)
                    context?.startActivity(intent)
                }
                5 -> {
                    deleteApiDialog()
                }
                6 -> {
                    //Alert message display
                    showConformationDialog()
                }
            }
        }

    }

    /**
     * Sends a prefilled text through ACTION_SEND, limited to the WhatsApp package, with the jid
     * extra naming the chat. Without WhatsApp, startActivity throws ActivityNotFoundException,
     * which is only logged, so the tap shows nothing.
     */
    private fun callwhatsappIntent() {
        try {
            // The ACTION_MAIN given to the constructor is replaced by ACTION_SEND on the next
            // line.
            val intent = Intent(Intent.ACTION_MAIN)
            intent.action = Intent.ACTION_SEND
            intent.type = "text/plain"
            intent.setPackage("com.whatsapp")
            intent.putExtra(Intent.EXTRA_TEXT, "Hi. I have a query regarding Traktive Admin app.")
            intent.putExtra("jid", "910000000000" + "@s.whatsapp.net") //phone number without "+" prefix
            context?.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Yes wipes every stored preference, including the login_user_data entry that deleteApi reads,
     * then finishes this task's activities and opens LoginActivity; No or an outside touch leaves
     * the session as it was.
     */
    private fun showConformationDialog() {
        context?.let {
            val builder = AlertDialog.Builder(it)
            builder.setTitle(R.string.logout)
            builder.setMessage(R.string.logout_message)

            builder.setIcon(R.mipmap.ic_launcher)

            builder.setPositiveButton(it.getString(R.string.yes)) { _, _ ->  //Excecute Code on positive click
                val sp = Constants.getPrefs(context!!)
                sp!!.edit().clear().apply() // clear all login saved data
                val intent = Intent(context, LoginActivity::class.java)
                // CLEAR_TASK with NEW_TASK makes LoginActivity the root of a new, empty task, so
                // Back cannot return to the signed-in screens.
                intent.flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TASK.or(Intent.FLAG_ACTIVITY_NEW_TASK)
                //closing all the acivities
                context!!.finishAffinity()

                context!!.startActivity(intent)
            }
            builder.setNegativeButton(it.getString(R.string.no)) { dialog, _ ->  //Excecute Code on Negative click
                dialog.dismiss() //dismiss function is used to close the AlertDialog
            }

            val dialog = builder.create() //AlertDialogObject.create is used to create the dialog object
            dialog.setCancelable(true)    //this method is activate or deactivate the touch ourside the dialog to dismiss the dialog
            dialog.show() //Show the Dailog
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Each holder looks its views up once; a missing id in settings_list_items makes findViewById
     * return null, and assigning that to these non-null properties throws when the holder is
     * built.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val item_text: TextView = itemView.findViewById(R.id.name)
        val rootLayout: MaterialCardView = itemView.findViewById(R.id.root_layout)
        val imageView: ImageView = itemView.findViewById(R.id.usr_icon)
        val progressbar: ProgressBar = itemView.findViewById(R.id.progressbar)
    }


    /**
     * Only Yes starts the network request; No or dismissing the dialog changes nothing.
     */
    private fun deleteApiDialog() {
        context?.let {
            val builder = AlertDialog.Builder(it)
            builder.setTitle("Request Data Deletion")
            builder.setMessage("Your data will be deleted. Are you sure you want to proceed?")

            builder.setIcon(R.mipmap.ic_launcher)

            builder.setPositiveButton(it.getString(R.string.yes)) { _, _ ->  //Excecute Code on positive click
                deleteApi()

            }
            builder.setNegativeButton(it.getString(R.string.no)) { dialog, _ ->  //Excecute Code on Negative click
                dialog.dismiss() //dismiss function is used to close the AlertDialog
            }

            val dialog = builder.create() //AlertDialogObject.create is used to create the dialog object
            dialog.setCancelable(true)    //this method is activate or deactivate the touch ourside the dialog to dismiss the dialog
            dialog.show() //Show the Dailog
        }
    }


    /**
     * Needs an earlier login: admin_id comes from parsing the JSON saved under login_user_data
     * into ModelSignup.
     */
    private fun deleteApi() {
        val sp = Constants.getPrefs(context!!)
        val strLoginUserData = sp!!.getString("login_user_data", "")
        val gson = Gson()
        val signupResponseModel = gson.fromJson(strLoginUserData!!, ModelSignup::class.java)
        val custId = signupResponseModel.admin_id

        val api: String = Constants.DELETE_ADMIN

        showLoader()
        // A new OkHttpClient and Retrofit instance is built for each request; the endpoint path
        // from Constants.DELETE_ADMIN goes into deleteAdmin with the id, against
        // Constants.BASE_URL.
        val builder = OkHttpClient.Builder().build()
        val retrofitClient =
            Retrofit.Builder()
                .client(builder)
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()

        // prepare call in Retrofit 2.0
        val service = retrofitClient.create(ServicesContract.Service::class.java)
        val call: Call<ResponseBody> = service.deleteAdmin(api, custId)


        // enqueue runs the request off the main thread, and Retrofit on Android delivers these
        // callbacks on the main thread, so toasts and startActivity can run here directly.
        call.enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                hideLoader()
                // Any transport failure, such as a timeout or an unknown host, shows the
                // no-connection message.
                showError(R.string.no_internet_connection)
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {

                hideLoader()
                if (response.isSuccessful) {
                    // string() reads and closes the whole body, so it can be read only once.
                    val bodyString = response.body()!!.string()
                    try {
                        val json = JSONObject(bodyString)
                        // optString turns a JSON boolean true into "true". A missing key gives "",
                        // so only a true response signs the user out. Any other value only shows
                        // the server's message.
                        val response = json.optString("response")
                        val message = json.optString("message")

                        // For example, {"response":true} signs out,
                        // {"response":false,"message":"Not found"} shows "Not found" in a toast,
                        // and {"response":false} shows server_error.
                        if (response == "true") {
                            val sp = Constants.getPrefs(context!!)
                            sp!!.edit().clear().apply() // clear all login saved data
                            val intent = Intent(context, LoginActivity::class.java)
                            intent.flags =
                                Intent.FLAG_ACTIVITY_CLEAR_TASK.or(Intent.FLAG_ACTIVITY_NEW_TASK)
                            //closing all the acivities
                            context!!.finishAffinity()

                            context!!.startActivity(intent)
                        } else if (message.isNotEmpty()) {
                            context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
                        } else {
                            showError(R.string.server_error)
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                        // A body that is not a JSON object makes JSONObject throw and ends here.
                        showError(R.string.server_error)
                    }
                } else {
                    // Any non-2xx status skips parsing and shows the same server_error.
                    showError(R.string.server_error)
                }
            }
        })
    }

    /**
     * Resolves the string resource id s against context and shows it in a short toast; with a null
     * context, nothing is shown.
     */
    private fun showError(s: Int) {

        val toast = context?.let {
            Toast.makeText(
                it,
                context.let { it?.getString(s) },
                Toast.LENGTH_SHORT
            )
        }

        toast?.show()
    }


    private fun hideLoader() {
    }

    private fun showLoader() {
    }

}
