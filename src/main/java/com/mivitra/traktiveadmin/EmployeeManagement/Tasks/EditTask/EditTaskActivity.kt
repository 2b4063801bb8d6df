/*
 * Loads an existing task from the launching intent into the shared create-task layout, lets the
 * user change it, and sends the edit through EditTaskPresenter. onCreate reads the logged-in user
 * from prefs and prefills the form through setEditData. It then wires the dropdowns, the date and
 * time pickers, and a read-only employee list. The fields type, party_name, emp_id, emp_name and
 * task_id hold what getData checks and submits. After prefill, type and party_name change only
 * when a dropdown item is clicked. The presenter reports back through the EditTaskContract.View
 * methods; on success the screen sets refreshTask in prefs, returns result code 123 and closes.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Tasks.EditTask

import android.app.TimePickerDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import android.widget.TimePicker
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

class EditTaskActivity : AppCompatActivity() ,EditTaskContract.View {

    lateinit var binding : ActivityCreateTaskBinding
    private lateinit var mPresenter: EditTaskPresenter

    lateinit var model : ModelTasks
    lateinit var obj : ModelSignup

    var party_name = ""
    var type = ""
    var task_id = ""
    var emp_id = ""
    var emp_name = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreateTaskBinding.inflate(layoutInflater)
        mPresenter = EditTaskPresenter(this)
        setContentView(binding.root)

        val prefs = Constants.getPrefs(this)
        val jsonObj = prefs!!.getString("login_user_data","")!!
        obj = Gson().fromJson(jsonObj, ModelSignup::class.java)

        // A missing extra becomes the text "null" through toString, but setEditData replaces this
        // value with model.task_id right after.
        task_id = intent.getStringExtra("task_id").toString()

        // The getParcelableExtra overload that takes a class needs API 33, so older devices use
        // the untyped form; either way !! throws if the "model" extra is absent.
        model = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            intent.getParcelableExtra("model",ModelTasks::class.java)!!
        } else {
            intent.getParcelableExtra<ModelTasks>("model")!!
        }
        // setEditData fills emp_id and emp_name from the model, but the next two lines overwrite
        // them with intent extras, and setEmployeeDetail runs again below to show those final
        // values.
        setEditData(model)

        emp_id = intent.getStringExtra("emp_id").toString()
        emp_name = intent.getStringExtra("emp_name").toString()

        setUpToolbar()

        binding.btSave.setOnClickListener{
            getData()
        }

        setupTypeDropdown()
        dateAndTimePickers()
        getPartiesArray()
        setEmployeeDetail()

    }

    /**
     * Builds a one-item list from the current emp_id and emp_name, so the RecyclerView shows
     * exactly one employee.
     */
    private fun setEmployeeDetail() {
        val emps = ArrayList<ModelEmp>()
        val obj = ModelEmp()
        obj.emp_id = emp_id
        obj.emp_name = emp_name
        emps.add(obj)

        binding.rvEmps.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        val adapter : SelectEmpAdapter = SelectEmpAdapter(this, emps, true)
        binding.rvEmps.adapter = adapter
    }

    /**
     * Copies the task into both the visible fields and the backing vars, because getData reads
     * type and party_name from the vars, not from the text boxes.
     */
    private fun setEditData(model: ModelTasks) {

        binding.etName.setText(model.task_name)
        type = model.type
        binding.etType.setText(model.type)
        binding.tvDatePicker.setText(model.start_date)
        binding.tvTimePicker.setText(model.time)
        party_name = model.party_name
        binding.etParty.setText(model.party_name)
        task_id = model.task_id
        emp_id = model.emp_id
        emp_name = model.emp_name
        setEmployeeDetail()
    }

    /**
     * Checks run in a fixed order (name, type, date, time, party, employee), and the first failure
     * shows its message and returns, so only one problem is reported per tap.
     */
    private fun getData() {

        val name = binding.etName.text.toString()
        val date = binding.tvDatePicker.text.toString()
        val time = binding.tvTimePicker.text.toString()

        if(name.trim().isEmpty()){
            binding.nameTil.error = getString(R.string.enter_task_name)
            return
        }else if(type.trim().isEmpty()){
            binding.typeTil.error = getString(R.string.select_type)
            return
        }else if(date.trim().isEmpty()){
            Constants.showAlert(this, "Please select date.")
            return
        }else if(time.trim().isEmpty()){
            Constants.showAlert(this, "Please select time.")
            return
        }else if(party_name.trim().isEmpty()){
            Constants.showAlert(this, "Please select party_name.")
            return
        }
        if(emp_name.trim().isEmpty()){
            Constants.showAlert(this, "Please add employee by clicking on Select Employee button.")
            return
        }
        // Arguments are positional, so their order must match editApi's parameter order.
        mPresenter.editApi(name,type,date,time,party_name,emp_id, emp_name,task_id)
    }

    private fun setUpToolbar() {
        val toolbar : View = findViewById(R.id.layout_toolbar)
        val pageTitle:TextView = toolbar.findViewById(R.id.toolbar_title)
        val backBtn:ImageView = toolbar.findViewById(R.id.toolbar_back_btn)

        pageTitle.text = getString(R.string.edit_task)

        backBtn.setOnClickListener{
            finish()
        }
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

    /**
     * Sets the refreshTask flag in prefs and returns result code 123 with an empty intent before
     * closing.
     */
    override fun showSuccessMsg(s: String) {

        Constants.getPrefs(this)?.edit()?.putBoolean("refreshTask", true)?.apply()
        Intent().also {
            setResult(123, it)
        }
        finish()
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show()
    }

    /**
     * The party list is read as JSON from prefs; a missing entry gives a null string, Gson returns
     * null for it, and the Elvis falls back to an empty list, so the dropdown is simply empty.
     */
    private fun getPartiesArray()
    {
        val gson = Gson()
        val type = object : TypeToken<MutableList<ModelParty>>() {}.type
        val prefs=Constants.getPrefs(this)
        val str=prefs?.getString(Constants.PARTIES_LIST,null)
        val locList: MutableList<ModelParty> = gson.fromJson<MutableList<ModelParty>>(str,type) ?: mutableListOf()

        setupPartyDropdown(locList)
    }

    /**
     * Only party names go into the dropdown, and a click copies the chosen text into party_name.
     */
    private fun setupPartyDropdown(locList: MutableList<ModelParty>) {
        val arrayList = ArrayList<String>()

        for(location in locList){
            arrayList.add(location.party_name)
        }

        val adapter1 = ArrayAdapter(this, R.layout.dropdown_items, R.id.textview, arrayList)
        binding.etParty.setAdapter(adapter1)
        binding.etParty.setOnItemClickListener { adapterView, view, i, l ->
            party_name = binding.etParty.text.toString()
        }
    }

    /**
     * Offers only two fixed choices, and a click stores the picked label in type.
     */
    private fun setupTypeDropdown() {
        val list = listOf("Call","Meeting")

        val adapter = ArrayAdapter(this, R.layout.dropdown_items, R.id.textview, list)
        binding.etType.setAdapter(adapter)
        binding.etType.setOnItemClickListener { adapterView, view, i, l ->
            type = binding.etType.text.toString()
        }
    }

    private fun dateAndTimePickers() {

        binding.tvDatePicker.setOnClickListener{

            val datePicker = MaterialDatePicker.Builder.datePicker().build()
            datePicker.show(supportFragmentManager,"DatePicker")
            datePicker.addOnPositiveButtonClickListener {
                // MaterialDatePicker returns midnight UTC of the chosen day, so formatting in UTC
                // keeps the day unchanged; in a UTC-5 zone, local formatting would show the day
                // before.
                val sdf = SimpleDateFormat("dd-MM-yyyy")
                sdf.timeZone = TimeZone.getTimeZone("UTC")
                val formattedDate = sdf.format(Date(it))
                binding.tvDatePicker.setText(formattedDate)
            }

            datePicker.addOnNegativeButtonClickListener {  }

            datePicker.addOnCancelListener {  }
        }

        binding.tvTimePicker.setOnClickListener {
            // The dialog opens at the current time, and the final false argument puts it in
            // 12-hour mode.
            val c = Calendar.getInstance()
            var hour = c.get(Calendar.HOUR_OF_DAY)
            var minute = c.get(Calendar.MINUTE)

            val timePicker = TimePickerDialog(this, object: TimePickerDialog.OnTimeSetListener {
                override fun onTimeSet(p0: TimePicker?, hourOfDay: Int, minutes: Int) {
                    hour = hourOfDay
                    minute = minutes
                    // Convert the 24-hour value to a 12-hour display with AM/PM
                    var am_pm = "AM"
                    // Maps 24-hour values to 12-hour values: 15 gives 3 PM, 0 gives 12 AM, 12
                    // stays 12 PM, and 9 stays 9 AM.
                    if (hour > 12) {
                        am_pm = "PM"
                        hour -= 12
                    } else if (hour == 0) {
                        am_pm = "AM"
                        hour += 12
                    } else if (hour == 12){
                        am_pm = "PM"
                    } else {
                        am_pm = "AM"
                    }
                    // Pads only the minutes, so 15:05 is shown as "3:05 PM" and 9:30 as "9:30 AM".
                    val minuteTxt = when { minute < 10 -> "0$minute"
                    else -> minute }
                    val strSet = "$hour:$minuteTxt $am_pm"
                    binding.tvTimePicker.setText(strSet)
                }

            }, hour, minute, false)

            timePicker.show()
        }
    }
}
