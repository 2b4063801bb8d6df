/*
 * Collects a task's name, type, date, time, party and single employee, checks them, and passes
 * them to CreateTaskPresenter either as a new task or as an edit of an existing one, depending on
 * the "edit" extra. Dropdown listeners and picker callbacks write into the activity's fields and
 * text views, and getData reads those values when Save is pressed. The activity implements the
 * contract's View callbacks, which show or hide the loader, show an alert, or finish the screen
 * with result code 123.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Tasks.CreateTask

import android.annotation.SuppressLint
import android.app.TimePickerDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.EmployeeManagement.Employees.ModelEmp
import com.mivitra.traktiveadmin.EmployeeManagement.Tasks.ModelTasks
import com.mivitra.traktiveadmin.PartyManagement.Parties.CreateParty.ModelParty
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.SelectEmpList.SelectEmpAdapter
import com.mivitra.traktiveadmin.SignUp.ModelSignup
import com.mivitra.traktiveadmin.databinding.ActivityCreateTaskBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class CreateTaskActivity : AppCompatActivity(), CreateTaskContract.View {
    lateinit var binding: ActivityCreateTaskBinding
    private lateinit var mPresenter: CreateTaskPresenter
    lateinit var obj: ModelSignup
    /**
     * Set from the "edit" extra; it picks the toolbar title and whether saving calls editApi or
     * createtask.
     */
    var edit: Boolean = false
    lateinit var model: ModelTasks
    /**
     * party_name and type are filled only by dropdown item clicks or setEditData, not by typing,
     * so getData checks these fields rather than the text boxes.
     */
    var party_name: String = ""
    var type: String = ""
    var task_id: String = ""
    var emp_id: String = ""
    var emp_name: String = ""

    @SuppressLint("StringFormatInvalid")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreateTaskBinding.inflate(layoutInflater)
        mPresenter = CreateTaskPresenter(this)
        setContentView(binding.root)
        // The admin_id and company_code sent when creating a task come from this stored login
        // JSON.
        val loginData = Constants.getPrefs(this)!!.getString("login_user_data", "")!!
        obj = Gson().fromJson(loginData, ModelSignup::class.java)
        edit = intent.getBooleanExtra("edit", false)
        if (edit) {
            task_id = intent.getStringExtra("task_id").toString()
            // API 33 added the typed getParcelableExtra overload, and older versions use the
            // untyped one; either way, the !! throws if edit mode has no "model" extra.
            if (Build.VERSION.SDK_INT >= 33) {
                model = intent.getParcelableExtra<ModelTasks>("model", ModelTasks::class.java)!!
            } else {
                model = intent.getParcelableExtra("model")!!
            }
            setEditData(model)
        }
        // This runs after setEditData, so the extras replace the model's employee; a missing extra
        // becomes the text "null" here rather than an empty string.
        emp_id =intent.getStringExtra("emp_id").toString()
        emp_name =intent.getStringExtra("emp_name").toString()
        setUpToolbar()
        binding.btSave.setOnClickListener { getData() }
        setupTypeDropdown()
        dateAndTimePickers()
        getPartiesArray()
        setEmployeeDetail()
    }

    /**
     * Wraps the current emp_id and emp_name in a one-item list so the employee list shows exactly
     * this employee; setEditData calls it again after changing those fields.
     */
    private fun setEmployeeDetail() {
        val modelArray = ArrayList<ModelEmp>()
        val modelObj =ModelEmp()
        modelObj.emp_id=emp_id
        modelObj.emp_name=emp_name
        modelArray.add(modelObj)
        binding.rvEmps.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        val mAdapter = SelectEmpAdapter(this, modelArray, true)
        binding.rvEmps.adapter = mAdapter
    }

    /**
     * Sets type and party_name directly because setText on the dropdowns does not fire their
     * item-click listeners.
     */
    private fun setEditData(model: ModelTasks) {
        binding.etName.setText(model.task_name)
        type = model.type
        binding.etType.setText(model.type)
        binding.tvDatePicker.text = model.start_date
        binding.tvTimePicker.text = model.time
        party_name = model.party_name
        binding.etParty.setText(model.party_name)
        task_id = model.task_id
        emp_id=model.emp_id
        emp_name=model.emp_name
        setEmployeeDetail()

    }

    @SuppressLint("StringFormatInvalid")
    private fun getData() {
        val name = binding.etName.text.toString()
        val date = binding.tvDatePicker.text.toString()
        val time = binding.tvTimePicker.text.toString()

        if (name.trim().isEmpty()) {
            binding.nameTil.error = getString(R.string.enter_task_name)
            return
        }
        if (type.trim().isEmpty()) {
            binding.typeTil.error = getString(R.string.select_type)
            return
        }
        if (date.trim().isEmpty()) {
            Constants.showAlert(this, "Please select date.")
            return
        }
        if (time.trim().isEmpty()) {
            Constants.showAlert(this, "Please select time.")
            return
        }

        if (party_name.trim().isEmpty()) {
            Constants.showAlert(this, "Please select party_name.")
            return
        }
        if (emp_name.trim().isEmpty()) {
            Constants.showAlert(this, "Please add employee by clicking on Select Employee button.")
            return
        }

        // Edit mode sends the task_id, while create mode sends the admin id and company code from
        // the stored login instead.
        if (edit) {
    mPresenter.editApi(name, type, date, time, party_name,emp_id,emp_name,task_id)

        } else {
    mPresenter.createtask(name, type, date, time, party_name,emp_id,emp_name,obj.admin_id,obj.company_code)


        }


    }

    private fun setUpToolbar() {
        val toolbar = findViewById<View>(R.id.layout_toolbar)
        val title = toolbar.findViewById<TextView>(R.id.toolbar_title)
        val backBtn = toolbar.findViewById<ImageView>(R.id.toolbar_back_btn)

        if (edit) {
            title.text = getString(R.string.edit_task)
        } else {
            title.text = getString(R.string.create_task)
        }
        backBtn.setOnClickListener { finish() }
    }


    override fun showLoader() {
        binding.centerLoader.visibility = View.VISIBLE

    }

    override fun hideLoader() {
        binding.centerLoader.visibility = View.GONE
    }

    override fun showError(msg: Int) {
        Constants.showAlert(this, getString(msg))

    }

    override fun showSuccessMsg(s: String) {
        // Result code 123 tells the launching activity that the save succeeded before this screen
        // closes.
        setResult(123, Intent())
        finish()
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show()
    }

    private fun getPartiesArray() {
        val gson = Gson()
        // The TypeToken keeps the generic element type, so Gson builds ModelParty objects instead
        // of untyped maps.
        val listType = object : TypeToken<List<ModelParty?>?>() {}.type
        val partiesString =
            Constants.getPrefs(this)?.getString(Constants.PARTIES_LIST, null)
        // When no party list is stored, partiesString is null and Gson returns null, so the
        // dropdown gets an empty list.
        val modelArray: List<ModelParty> =
            gson.fromJson<List<ModelParty>>(partiesString, listType) ?: emptyList()
        setupPartyDropdown(modelArray)
    }

    /**
     * Only party names are shown; choosing one copies its text into party_name, which getData then
     * checks.
     */
    private fun setupPartyDropdown(modelArray: List<ModelParty>) {
        val arrayList = ArrayList<String?>()
        for (modelObj in modelArray) {
            arrayList.add(modelObj.party_name)
        }

        val adapter = ArrayAdapter(this, R.layout.dropdown_items, R.id.textview, arrayList)
        binding.etParty.setAdapter(adapter)
        binding.etParty.setOnItemClickListener { _, _, _, _ ->
            party_name = binding.etParty.text.toString()
        }
    }

    /**
     * Offers a fixed choice of two types, and choosing one copies its text into type.
     */
    private fun setupTypeDropdown() {
        val list = listOf("Call", "Meeting")

        val adapter = ArrayAdapter(this, R.layout.dropdown_items, R.id.textview, list)
        binding.etType.setAdapter(adapter)


        binding.etType.setOnItemClickListener { _, _, _, _ ->
            type = binding.etType.text.toString()
        }
    }

    @SuppressLint("SetTextI18n", "SimpleDateFormat")
    private fun dateAndTimePickers() {
        binding.tvDatePicker.setOnClickListener {
            // The picker's selection is milliseconds at UTC midnight, so formatting in UTC keeps
            // the chosen day instead of the day before in zones behind UTC.
            val datePickers = MaterialDatePicker.Builder.datePicker().build()
            datePickers.show(supportFragmentManager, "DatePicker")

            datePickers.addOnPositiveButtonClickListener {
                val sdf = SimpleDateFormat("dd-MM-yyyy")
                sdf.timeZone = TimeZone.getTimeZone("UTC")
                val finalDate = sdf.format(Date(it))
                binding.tvDatePicker.setText(finalDate)
            }
            datePickers.addOnNegativeButtonClickListener {

            }
            datePickers.addOnCancelListener{

            }
        }
        binding.tvTimePicker.setOnClickListener {
            // The dialog opens at the current time, and the false argument puts it in 12-hour
            // mode.
            val cal = Calendar.getInstance()

            var hour = cal[Calendar.HOUR_OF_DAY]
            var min = cal[Calendar.MINUTE]
            val timePickerDialog = TimePickerDialog(this, { view, hour1, minute ->
                hour = hour1
                min = minute
                // Convert the 24-hour value to a 12-hour clock with AM/PM
                var time = "AM"
                // Maps the 24-hour value to a 12-hour clock: 13 becomes 1 PM, 0 becomes 12 AM, 12
                // stays 12 PM, and 9 stays 9 AM.
                if (hour > 12) {
                    hour -= 12
                    time = "PM"
                } else if (hour == 0) {
                    hour += 12
                    time = "AM"
                } else if (hour == 12) {
                    time = "PM"
                }
                // Pads single-digit minutes, so hour 13 and minute 5 give "1:05 PM"; the hour
                // itself is never padded.
                val mins = if (minute < 10) {
                    "0$min"
                } else {
                    min
                }
                val timeStr = "$hour:$mins $time"
                binding.tvTimePicker.text = timeStr
            }, hour, min, false)

            timePickerDialog.show()
        }
    }
}
