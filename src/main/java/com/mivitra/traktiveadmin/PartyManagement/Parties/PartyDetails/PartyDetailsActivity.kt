/*
 * Shows one party's saved details and offers call, WhatsApp, edit and delete actions for it.
 * onCreate inflates the layout, creates the presenter and asks it for the party named by the
 * "party_id" intent extra. The presenter answers through the View methods here. setDetails fills
 * the fields and wires the action buttons to that model. showSuccessMsg, reached after a
 * successful delete, hands a result to the caller and closes the screen.
 */
package com.mivitra.traktiveadmin.PartyManagement.Parties.PartyDetails

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.PartyManagement.Parties.CreateParty.ModelParty
import com.mivitra.traktiveadmin.PartyManagement.Parties.EditParty.EditPartyActivity
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.databinding.ActivityPartyDetailsBinding

class PartyDetailsActivity : AppCompatActivity(),
    PartyDetailsContract.View {

    lateinit var binding: ActivityPartyDetailsBinding
    lateinit var mPresenter: PartyDetailsPresenter
    var party_id: String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPartyDetailsBinding.inflate(layoutInflater)
        // The content must be set before setUpToolbar, which looks up the toolbar views with
        // findViewById.
        setContentView(binding.root)
        mPresenter = PartyDetailsPresenter(this)
        setUpToolbar()

        party_id=intent.getStringExtra("party_id").toString()
        mPresenter.getPartyDetails(party_id)


    }


    private fun setUpToolbar() {
        val toolbar = findViewById<View>(R.id.layout_toolbar)
        val title = toolbar.findViewById<TextView>(R.id.toolbar_title)
        val imageView = toolbar.findViewById<ImageView>(R.id.toolbar_back_btn)

        title.text = getString(R.string.party_details)
        // The back arrow closes this screen without setting any result.
        imageView.setOnClickListener {
            finish()

        }
    }

    override fun showLoader() {
        binding.centerLoader.visibility= View.VISIBLE
    }

    override fun hideLoader() {
        binding.centerLoader.visibility= View.GONE
    }

    override fun showError(msg: Int) {
        Constants.showAlert(this,  getString(msg))
    }

    /**
     * Called once the presenter has parsed the party. The scroll container is made visible only
     * here, after the fields are filled, so a failed or empty load never reaches this point.
     */
    override fun setDetails(model: ModelParty) {
        binding.etName.setText(model.party_name)
        binding.etPartyCode.setText(model.party_code)
        // Joins the country code and the number with nothing between them; for example "+91" and
        // "9876543210" give "+919876543210".
        binding.etMobile.setText(model.country_code+model.party_mobile)
        binding.etEmail.setText(model.party_email)
        binding.etConPerson.setText(model.contact_person_name)
        binding.etStatus.setText(model.party_status)
        binding.etPincode.setText(model.party_pincode)
        binding.etGst.setText(model.party_gst)
        binding.etBusinessType.setText(model.business_type)
        binding.etRoute.setText(model.route_location)
        binding.etAddress.setText(model.party_address)

        Glide.with(this).load(model.party_image).
        circleCrop().
        placeholder(R.mipmap.ic_launcher).
        into(binding.imageView)

        binding.scroll1.visibility= View.VISIBLE

        // Bring the number into the 91-prefixed form used in the WhatsApp link
        val phone=model.country_code+model.party_mobile
        // Worked cases: "+919876543210" loses its plus and becomes "919876543210", and
        // "919876543210" is kept as is. "09876543210" has its leading 0 swapped for 91, and
        // "9876543210" gets 91 in front. replace strips every plus sign, not only the first.
        var whatsapp = ""
        if (phone.startsWith("+91")) {
            whatsapp = phone.replace("+", "")
        } else if (phone.startsWith("91")) {
            whatsapp = phone
        } else if (phone.startsWith("0")) {
            whatsapp = phone.replaceFirst("0", "91")
        } else
            whatsapp = "91$phone"

        binding.ivCall1.setOnClickListener {
            val intent = Intent(Intent.ACTION_DIAL)
            // The dialler gets only party_mobile, without the country code that the displayed
            // number and the WhatsApp link use.
            intent.data = Uri.parse("tel:" + model.party_mobile)
            startActivity(intent)

        }

        binding.ivWhatsapp.setOnClickListener {
            val url = "https://api.whatsapp.com/send?phone=$whatsapp"
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(url)
            startActivity(i)
        }

        binding.btEdit.setOnClickListener {
            val intent = Intent(this, EditPartyActivity::class.java)
            intent.putExtra("party_id", model.party_id)
            // Both the id and the whole model are passed on, and finishing here removes this
            // details screen from the back stack.
            intent.putExtra("model", model)
            startActivity(intent)
            finish()
        }

        binding.btDelete.setOnClickListener {
            AlertDialog.Builder(this)
                .setTitle("Delete")
                .setMessage("Are you sure you want to delete?.")
                .setPositiveButton("Ok") { dialog, which ->
                    mPresenter.deleteParty(model.party_id)

                    dialog.dismiss()
                }
                .setNegativeButton("Cancel") { dialog, which ->
                    dialog.dismiss()
                }
                .setIcon(R.mipmap.ic_launcher)
                .setCancelable(true)
                .show()


        }

    }


    override fun showSuccessMsg(message: String) {
        // Hands result code 123 back to the caller only on this success path. finish only
        // schedules the close, so the toast below still shows.
        setResult(123, Intent())
        finish()
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
}
