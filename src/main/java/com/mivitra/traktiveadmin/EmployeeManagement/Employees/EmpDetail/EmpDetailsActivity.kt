/*
 * Shows one employee's details read-only and lets the user open the editor or delete the record.
 * onCreate inflates the binding, creates the presenter, reads emp_id from the launching Intent and
 * asks the presenter to load it. The presenter answers through the EmpDetailsContract.View
 * methods. setDetails fills the fields, decodes the JSON location and party lists, wires the edit
 * and delete buttons, and only then reveals the scroll content. A successful delete returns result
 * code 123 and closes the screen.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Employees.EmpDetail

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.EmployeeManagement.Employees.AddEmp.SelectedPartyListAdapter
import com.mivitra.traktiveadmin.EmployeeManagement.Employees.EditEmp.EditEmpActivity
import com.mivitra.traktiveadmin.EmployeeManagement.Employees.ModelEmp
import com.mivitra.traktiveadmin.EmployeeManagement.Employees.Selectparty.ModelSelectedParty
import com.mivitra.traktiveadmin.EmployeeManagement.SelectLocation.EmpLocListAdapter
import com.mivitra.traktiveadmin.EmployeeManagement.SelectLocation.ModelSelectedLocation
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.databinding.ActivityEmpDetailsBinding
import java.lang.reflect.Type

class EmpDetailsActivity : AppCompatActivity(), EmpDetailsContract.View {
lateinit var binding : ActivityEmpDetailsBinding
    lateinit var mPresenter: EmpDetailsPresenter
    /**
     * Holds the id received in the Intent; the edit and delete actions use the loaded model's
     * emp_id instead.
     */
    var emp_id: String = ""
    var company_code: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEmpDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mPresenter = EmpDetailsPresenter(this)

        setUpToolbar()
        // A missing extra turns into the text "null" through toString, and that text is still
        // passed to the presenter.
        emp_id = intent.getStringExtra("emp_id").toString()

        mPresenter.getEmpDetails(emp_id)
    }
    private fun setUpToolbar() {
        val view = findViewById<View>(R.id.layout_toolbar)
        val tvTitle = view.findViewById<TextView>(R.id.toolbar_title)
        val back = view.findViewById<ImageView>(R.id.toolbar_back_btn)
        tvTitle.setText(getString(R.string.emp_details))
        back.setOnClickListener { finish() }
    }

    override fun showLoader() {
        binding. centerLoader.  visibility = View.VISIBLE
    }
    override fun hideLoader() {
       binding. centerLoader.  visibility = View.GONE
    }


    override fun showError(resId: Int) {
        Constants.showAlert(this, getString(resId))
    }

    @SuppressLint("SetTextI18n")
    override fun setDetails(model: ModelEmp) {
        Glide.with(this).load(model.profile_pic_url)
            .circleCrop()

            .placeholder(R.drawable.grey_dot).into(binding.imageView)

        binding.etName.setText(model.emp_name)
        binding.etUserCode.setText(model.code)
        // Country code and number are joined with no separator, so "+91" and "9876543210" show as
        // "+919876543210".
        binding.etMobile.setText(model.country_code + model.mobile)
        binding.etEmail.setText(model.email)
        binding.etAddress.setText(model.address)
        binding.etEmpStatus.setText(model.emp_status)
        binding.etUsername.setText(model.username)
        binding.etPassword.setText(model.password)
        binding.etDesignation.setText(model.designation)


        // Each list is parsed in its own try block, so a malformed locations string does not stop
        // the parties list from being shown.
        try {
            val gson = Gson()

            // TypeToken keeps the generic element type at runtime, so Gson builds
            // ModelSelectedLocation objects rather than maps.
            val type: Type = object: TypeToken<MutableList<ModelSelectedLocation?>?>() {}.type

            val locs= gson.fromJson<List<ModelSelectedLocation>>(model.locations,type)

            setLocRecycler(locs)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            val gson = Gson()

            val type: Type = object: TypeToken<MutableList<ModelSelectedParty?>?>() {}.type


            // For a null or empty parties string Gson returns null, and the !! in setPartyRecycler
            // then throws; this catch absorbs that and leaves the list unset.
            val parties= gson.fromJson<List<ModelSelectedParty>>(model.parties,type)

            setPartyRecycler(parties)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        binding.btEdit.setOnClickListener {
            val intent = Intent(this, EditEmpActivity::class.java)
            // The whole model is passed so the editor can prefill its fields, which needs ModelEmp
            // to be Serializable or Parcelable.
            intent.putExtra("model",model)
            intent.putExtra("emp_id",model.emp_id)
            startActivity(intent)
            // This screen closes, so going back from the editor does not return to details loaded
            // before the edit.
            finish()
        }

        binding.btDelete.setOnClickListener {
            // The delete request is sent only after the user taps Ok; Cancel or tapping outside
            // just dismisses the dialog.
            val dialog = AlertDialog.Builder(this)
                .setTitle("Delete")
                .setMessage("Are you sure you want to delete?.")
                .setPositiveButton("Ok") { dialogInterface: DialogInterface, i: Int ->
                    mPresenter.deleteEmp(model.emp_id)
                    dialogInterface.dismiss()
                }
                .setNegativeButton("Cancel") { dialogInterface: DialogInterface, i: Int -> dialogInterface.dismiss() }
                .setIcon(R.mipmap.ic_launcher)
                .setCancelable(true)
            dialog.show()
        }

        binding.scroll1.visibility=View.VISIBLE

    }

    override fun setDeleteSuccessMsg(s: String) {
        // The launching screen receives result code 123 with an empty Intent once the delete
        // succeeds.
        setResult(123,Intent())
        finish()
        Toast.makeText(this,s,Toast.LENGTH_SHORT).show()
    }


    private fun setPartyRecycler(partyList: List<ModelSelectedParty>?) {
        binding.rvParties.setLayoutManager(
            LinearLayoutManager(
                this,
                LinearLayoutManager.VERTICAL,
                false
            )
        )
        val adapter = SelectedPartyListAdapter(this, partyList!!,false)
        binding.rvParties.setAdapter(adapter)
    }
    private fun setLocRecycler(locsList: List<ModelSelectedLocation>) {
        binding.rvLoc.setLayoutManager(
            LinearLayoutManager(
                this,
                LinearLayoutManager.VERTICAL,
                false
            )
        )
       val adapter = EmpLocListAdapter(this, locsList, false)
        binding. rvLoc.setAdapter(adapter)
    }


}
