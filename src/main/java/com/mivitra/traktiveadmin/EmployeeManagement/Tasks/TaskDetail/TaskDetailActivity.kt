/*
 * Shows one task's details and lets the admin edit or delete it. onCreate reads the task_id extra
 * and asks TaskDetailPresenter for the task, and the presenter answers through the
 * TaskDetailContract.View methods. setData fills the fields, wires the buttons and reveals the
 * scroll container. Edit hands the task to EditTaskActivity and closes this screen, while delete
 * asks for confirmation before calling the presenter. Both success callbacks set result code 123
 * and finish.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Tasks.TaskDetail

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
import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.EmployeeManagement.Employees.ModelEmp
import com.mivitra.traktiveadmin.EmployeeManagement.Tasks.EditTask.EditTaskActivity
import com.mivitra.traktiveadmin.EmployeeManagement.Tasks.ModelTasks
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.SelectEmpList.SelectEmpAdapter
import com.mivitra.traktiveadmin.databinding.ActivityTaskDetailBinding

class TaskDetailActivity : AppCompatActivity(),TaskDetailContract.View{
    lateinit var binding: ActivityTaskDetailBinding
    private lateinit var mPresenter: TaskDetailPresenter
    /**
     * Used only for the first fetch; later actions read model.task_id instead.
     */
    var task_id:String=""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= ActivityTaskDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpToolbar()
        // If the extra is missing, toString() turns the null into the text "null", and that text
        // is sent on as the id.
        task_id= intent.getStringExtra("task_id").toString()
        mPresenter= TaskDetailPresenter(this)
        mPresenter.getApiData(task_id)


    }

    private fun setUpToolbar() {
        val toolbar: View = findViewById(R.id.layout_toolbar)
        val title = toolbar.findViewById<TextView>(R.id.toolbar_title)
        val back = toolbar.findViewById<ImageView>(R.id.toolbar_back_btn)
        title.text = getString(R.string.details)
        back.setOnClickListener { finish() }
    }

    /**
     * Loader visibility and Constants.disableTouch/enableTouch change together, so each showLoader
     * needs a matching hideLoader to undo both.
     */
    override fun showLoader() {
        binding.centerLoader.visibility=View.VISIBLE
        Constants.disableTouch(this)

    }

    override fun hideLoader() {
        binding.centerLoader.visibility=View.GONE
        Constants.enableTouch(this)
    }

    override fun showError(resId: Int) {
        Constants.showAlert(this, getString(resId))
    }

    /**
     * Called with the fetched task; the edit and delete buttons get their click listeners only
     * here.
     */
    override fun setData(model: ModelTasks) {
        binding.etName.setText(model.task_name)
        binding.etType.setText(model.type)
        binding.etDate.setText(model.start_date)
        binding.etTime.setText(model.time)
        binding.etParty.setText(model.party_name)
        binding.etRemarks.setText(model.remarks)
        binding.etStatus.setText(model.status)
        // Only the exact text "Completed" hides Edit, while a status such as "Pending" keeps it;
        // Delete stays visible in every case.
        if(model.status.equals("Completed")){
            binding.btEdit.visibility=View.GONE
        }

        // The adapter takes a list of ModelEmp, so the task's single employee is wrapped as a
        // one-item list.
        var emplist: MutableList<ModelEmp> = mutableListOf()
        var emp=ModelEmp()
        emp.emp_id=model.emp_id
        emp.emp_name=model.emp_name
        emplist.add(emp)

        binding.rvEmps.layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        val adapter = SelectEmpAdapter(this, emplist,true)
        binding.rvEmps.adapter = adapter
        binding.scroll1.visibility=View.VISIBLE


        binding.btEdit.setOnClickListener {

            // The whole model and its id fields go as extras, and finish() removes this screen, so
            // leaving the editor does not return here.
            var intent= Intent(this,EditTaskActivity::class.java)
            intent.putExtra("model",model)
            intent.putExtra("task_id",model.task_id)
            intent.putExtra("emp_id",model.emp_id)
            intent.putExtra("emp_name",model.emp_name)
            startActivity(intent)
            finish()
        }
        binding.btDelete.setOnClickListener {
            AlertDialog.Builder(this)
                .setTitle("Delete")
                .setMessage("Are you sure you want to delete?.")
                .setPositiveButton("Ok", DialogInterface.OnClickListener { dialog, id ->
                    mPresenter.deleteTask(model.task_id)
                    dialog.dismiss()
                })
                .setNegativeButton("Cancel", DialogInterface.OnClickListener { dialog, id ->
                    // User cancelled the dialog
                    dialog.dismiss()
                })
                // Set other dialog properties
                .setIcon(R.mipmap.ic_launcher)
                .setCancelable(true)
                .show()
        }



    }

    /**
     * finish() only schedules the close, so the Toast after it is still shown.
     */
    override fun showMessage(s: String) {
        setResult(123, Intent())
        finish()
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show()
    }
    /**
     * Behaves the same as showMessage: result code 123, close, then a toast with the given text.
     */
    override fun setDeleteSuccessMsg(s: String) {
        setResult(123, Intent())
        finish()
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show()
    }
}
