/*
 * Shows one expense fetched by id and lets the user approve, reject, edit or delete it. onCreate
 * reads the "expense_id" extra and asks ExpenseDetailsPresenter for the record. The presenter
 * answers through the ExpenseDetailsContract.View methods: it toggles the loader, then either
 * shows an alert or passes a ModelExpenses to setDetails. setDetails fills the fields, sets which
 * controls are visible from user_type and status, and attaches the button listeners to that model,
 * so no action button responds until details have loaded. A successful approve, reject or delete
 * closes the screen with result code 123.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Expenses.ExpenseDetails

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.EmployeeManagement.Expenses.EditExpense.EditExpenseActivity
import com.mivitra.traktiveadmin.EmployeeManagement.Expenses.ModelExpenses
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.databinding.ActivityExpenseDetailsBinding

class ExpenseDetailsActivity : AppCompatActivity(), ExpenseDetailsContract.View {
    lateinit var binding: ActivityExpenseDetailsBinding
    lateinit var mPresenter: ExpenseDetailsPresenter

    /**
     * Set once in onCreate and used only for the initial details request.
     */
    var expense_id = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExpenseDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The presenter keeps this activity as its view and calls back into it when each network
        // call completes.
        mPresenter = ExpenseDetailsPresenter(this)

        setUpToolbar()
        expense_id = intent.getStringExtra("expense_id").toString()
        mPresenter.getExpenseDetails(expense_id)
    }

    private fun setUpToolbar() {
        val toolbar = findViewById<View>(R.id.layout_toolbar)
        val tvTitle = toolbar.findViewById<TextView>(R.id.toolbar_title)
        val imgBack = toolbar.findViewById<ImageView>(R.id.toolbar_back_btn)

        tvTitle.text = getString(R.string.expense_details)

        imgBack.setOnClickListener {
            finish()
        }
    }

    override fun showLoader() {
        binding.centerLoader.visibility = View.VISIBLE
    }

    override fun hideLoader() {
        binding.centerLoader.visibility = View.GONE
    }

    override fun showError(resId: Int) {
        Constants.showAlert(this@ExpenseDetailsActivity, getString(resId))
    }

    override fun setDetails(model: ModelExpenses) {
        // The comparison is exact and case-sensitive: user_type "Admin" hides the employee name
        // field, while any other value, such as "admin" or "Employee", shows it.
        if (model.user_type=="Admin"){
            binding.empNameTil.visibility = View.GONE
        }
        else{
            binding.empNameTil.visibility = View.VISIBLE
        }
        // Only an approved expense loses the edit controls; for any other status they keep
        // whatever visibility the layout gives them, since nothing here shows them again.
        if (model.status=="Approved"){
            binding.leaveButtonLayout.visibility = View.GONE
            binding.btEdit.visibility = View.GONE
        }
        // Admin entries cannot be approved or rejected here; the delete button is not touched by
        // either check.
        if (model.user_type=="Admin"){
            binding.btApprove.visibility = View.GONE
            binding.btReject.visibility = View.GONE
        }
        binding.etEmpName.setText(model.emp_name)
        binding.etCategory.setText(model.category)
        binding.etAmount.setText(model.amount)
        binding.etStatus.setText(model.status)
        binding.etDate.setText(model.exp_date)
        binding.etNote.setText(model.note)
        // The content view is made visible only after every field has been filled.
        binding.scroll1.visibility = View.VISIBLE

        // Loads the image reference from the model with Glide, cropped to a circle, and shows the
        // launcher icon until it arrives.
        Glide.with(this@ExpenseDetailsActivity)
            .load(model.image)
            .placeholder(R.mipmap.ic_launcher)
            .circleCrop()
            .into(binding.imageView)

        // The listeners capture this model, so the ids sent come from the loaded record rather
        // than from the Intent extra.
        binding.btApprove.setOnClickListener {
            mPresenter.approveOrReject("Approved",model.expense_id,model.emp_id)
        }

        binding.btReject.setOnClickListener {
            mPresenter.approveOrReject("Rejected",model.expense_id,model.emp_id)
        }

        binding.btEdit.setOnClickListener {
            // The model travels as a Parcelable extra, so the edit screen can start without
            // fetching the record again.
            val intent = Intent(this@ExpenseDetailsActivity, EditExpenseActivity::class.java)
            intent.putExtra("expense_id", model.expense_id)
            intent.putExtra("model", model as Parcelable)
            startActivity(intent)
            // Finishing here means leaving the edit screen does not return to this details screen.
            finish()
        }

        binding.btDelete.setOnClickListener {
            // Deletion runs only from the Ok button; Cancel, back or tapping outside just
            // dismisses the dialog, because it is cancelable.
            AlertDialog.Builder(this@ExpenseDetailsActivity).setTitle("Delete")
                .setMessage("Are you sure you want to delete?.")
                .setPositiveButton(
                    "Ok"
                ) { dialog, _ ->
                    mPresenter.deleteExpense(model.expense_id)
                    dialog.dismiss()
                }.setNegativeButton(
                    "Cancel"
                ) { dialog, _ -> dialog.dismiss() }.setIcon(R.mipmap.ic_launcher)
                .setCancelable(true).show()
        }
    }

    override fun showSuccessMsg() {
        // Result code 123 with an empty Intent goes to whichever activity started this one for a
        // result.
        setResult(123, Intent())
        finish()
        Toast.makeText(this@ExpenseDetailsActivity, "Updated Successfully.", Toast.LENGTH_SHORT).show()
    }

    override fun setDeleteSuccessMsg(s: String) {
        // Same result code as an update; only the toast text, supplied by the presenter, differs.
        setResult(123, Intent())
        finish()
        Toast.makeText(this@ExpenseDetailsActivity, s, Toast.LENGTH_SHORT).show()
    }

}
