/*
 * Lets a user edit an existing expense. The expense arrives as a parcelable extra, its fields fill
 * the shared add-expense form, and on save the checked fields go to EditExpensePresenter.editApi.
 * A receipt image can be replaced by a camera shot or a gallery pick. Either way the file is
 * uploaded to Firebase Storage, and its download URL is kept in profilePicUrl so the next save
 * sends it. The presenter reports back through showLoader, hideLoader, showError and
 * showSuccessMsg, while category and profilePicUrl carry the user's choices from the form and the
 * upload callbacks to getData.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Expenses.EditExpense

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.ktx.storage
import com.google.gson.Gson
import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.EmployeeManagement.Expenses.ModelExpenses
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.SignUp.ModelSignup
import com.mivitra.traktiveadmin.databinding.ActivityAddExpenseBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

class EditExpenseActivity : AppCompatActivity(), EditExpenseContract.View {
    lateinit var binding: ActivityAddExpenseBinding
    private lateinit var mPresenter: EditExpensePresenter
    /**
     * Logged-in user read from preferences in onCreate; only its admin_id is used here, as a
     * folder in the storage path.
     */
    lateinit var obj: ModelSignup
    /**
     * Expense being edited; its admin_id, emp_name, user_type and status are sent back to editApi
     * unchanged, so only the form fields and the image can change.
     */
    lateinit var model: ModelExpenses

    private lateinit var storage: FirebaseStorage
    private lateinit var storageRef: StorageReference
    val product_list = mutableListOf<ModelExpenses>()

    private lateinit var cameraintent: ActivityResultLauncher<Intent>
    private lateinit var galleryintent: ActivityResultLauncher<Intent>

    /**
     * Read with toString on a nullable extra, so a missing extra becomes the text "null" rather
     * than an empty string.
     */
    var expense_id = ""
    /**
     * Validation checks this value, not the field text, so typing in the field without picking a
     * dropdown item leaves the prefilled category in place.
     */
    var category=""

    /**
     * These codes never reach Android; they only tell the shared onActivityResult which launcher
     * returned.
     */
    val REQUEST_IMAGE_CAPTURE = 2//object used to define the operation, open camera or gallery
    private val IMAGE_CHOOSE = 1100//object used to define the operation, open camera or gallery
    /**
     * Starts as the expense's current image and is replaced only after an upload's download URL
     * resolves; getData sends whatever value it holds at that moment.
     */
    var profilePicUrl:String=""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddExpenseBinding.inflate(layoutInflater)
        mPresenter = EditExpensePresenter(this)
        setContentView(binding.root)

        val pref = Constants.getPrefs(this)
        // pref!! throws if the preferences cannot be obtained; a missing key falls back to an
        // empty JSON string.
        val json = pref!!.getString("login_user_data", "")
        obj = Gson().fromJson(json, ModelSignup::class.java)

        // get firebase storage reference
        storage = Firebase.storage
        storageRef = storage.reference // returns the root path

        // Launchers must be registered before the activity is started, which is why both are
        // created in onCreate; each forwards its result with its own request code.
        cameraintent = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            onActivityResult(
                REQUEST_IMAGE_CAPTURE,
                result
            )
        }
        galleryintent = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            onActivityResult(
                IMAGE_CHOOSE,
                result
            )
        }

        expense_id = intent.getStringExtra("expense_id").toString()
        // The typed getParcelableExtra overload exists only from API 33; on either branch, !! ends
        // the activity with an exception if the model extra is absent.
        if(Build.VERSION.SDK_INT>=33){
            model = intent.getParcelableExtra("model",ModelExpenses::class.java)!!
        }else{
            model = intent.getParcelableExtra("model")!!
        }
        setEditData(model)

        setUpToolbar()

        binding.btSave.setOnClickListener {
            getData()
        }

        // Asks early with request code 101, but onRequestPermissionsResult reacts only to 1001, so
        // granting here does not open the gallery by itself.
        galleryPermission()
        setDatePicker()
        setcategoryDropdown()
        binding.imageView.setOnClickListener { selectImageOptionsDialog() }

    }

    private fun galleryPermission() {
        if (Build.VERSION.SDK_INT < 33) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 101)
            }
        }
    }

    private fun setcategoryDropdown() {
        // Fixed category list shown by the dropdown; setEditData has already set the text, so the
        // saved category shows even if it is not one of these three.
        val categories = listOf("Food", "Travel", "Misc")
        val categoryAdapter = ArrayAdapter(this, R.layout.dropdown_items, R.id.textview, categories)
        binding.etCategory.setAdapter(categoryAdapter)
        binding.etCategory.onItemClickListener =
            AdapterView.OnItemClickListener { adapterView, view, i, l ->
                category = binding.etCategory.text.toString()
            }
    }

    private fun setEditData(model: ModelExpenses)
    {
        binding.etCategory.setText(model.category)
        binding.etAmount.setText(model.amount)
        binding.tvDatePicker.setText(model.exp_date)
        binding.etNote.setText(model.note)
        category=model.category
        // Keeping the existing URL means a save without a new photo leaves the image unchanged.
        profilePicUrl=model.image
        //Load profile pic
        Glide.with(this).load(model.image).circleCrop()
            .placeholder(R.mipmap.ic_launcher).into(binding.imageView)
    }

    private fun getData()
    {
        val amount = binding.etAmount.text.toString()
        val exP_date = binding.tvDatePicker.text.toString()
        val note = binding.etNote.text.toString()

        // Fields are checked in order (category, date, amount, note), and only the first blank one
        // gets an error before returning; for example, an amount of "  " trims to empty and marks
        // amountTil.
        if(category.trim().isEmpty()){
            binding.categoryTil.error = getString(R.string.select_category)
            return
        }else if(exP_date.trim().isEmpty()){
            binding.tvDatePicker.error = getString(R.string.select_date)
            return
        }else if(amount.trim().isEmpty()){
            binding.amountTil.error = getString(R.string.enter_amount)
            return
        }else if(note.trim().isEmpty()){
            binding.noteTil.error = getString(R.string.enter_a_note)
            return
        }
        //Call edit api
        mPresenter.editApi(category,exP_date,amount,note,expense_id,model.admin_id,model.emp_name,profilePicUrl,model.user_type,model.status)
    }
    private fun setUpToolbar() {
        val toolbar = findViewById<View>(R.id.layout_toolbar)
        val toolbarTitle = toolbar.findViewById<TextView>(R.id.toolbar_title)
        val toolBackbtn = toolbar.findViewById<ImageView>(R.id.toolbar_back_btn)
        toolbarTitle.text = getString(R.string.edit_expense)
        toolBackbtn.setOnClickListener {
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

    override fun showSuccessMsg(s: String) {
        // Sets the refreshExp flag and result code 123 before finishing, so the calling screen can
        // tell that the expense changed.
        Constants.getPrefs(this)?.edit()?.putBoolean("refreshExp",true)?.apply()
        setResult(123, Intent())
        finish()
        Toast.makeText(this,s,Toast.LENGTH_SHORT).show()
    }

    private fun setDatePicker() {
        binding.tvDatePicker.setOnClickListener {
            val picker =
                MaterialDatePicker.Builder.datePicker()
                    .build()
            picker.show(supportFragmentManager, "DatePicker")

            picker.addOnPositiveButtonClickListener {
                // The picker returns UTC midnight in milliseconds, so formatting in UTC keeps the
                // chosen day; for example, 0 becomes "01-01-1970", whereas formatting in local
                // time west of UTC would show the day before.
                val sdf = SimpleDateFormat("dd-MM-yyyy")
                sdf.timeZone = TimeZone.getTimeZone("UTC")
                val dateInMilliseconds = it
                val resultDate = Date(dateInMilliseconds)
                val date: String = sdf.format(resultDate)
                binding.tvDatePicker.setText(date)
            }
            picker.addOnNegativeButtonClickListener {

            }
            picker.addOnCancelListener {

            }
        }
    }

    private fun onActivityResult(requestCode: Int, result: ActivityResult) {
        // Cancelled or failed picks fall through and change nothing.
        if (result.resultCode == Activity.RESULT_OK) {
            val result_data: Intent? = result.data
            when (requestCode) {
                REQUEST_IMAGE_CAPTURE -> {
                    binding.centerLoader.visibility = View.VISIBLE
                    Constants.disableTouch(this)
                    // ACTION_IMAGE_CAPTURE without an output Uri returns only a small bitmap under
                    // the "data" extra; if it is absent, the loader and touch blocking are undone
                    // at once.
                    val bitmap = result_data?.extras?.get("data") as? Bitmap
                    if (bitmap == null) {
                        binding.centerLoader.visibility = View.GONE
                        Constants.enableTouch(this)
                        return
                    }

                    //get image uri
                    val imageUri =
                        Constants.getImageUri(this,bitmap)

                    val currentDate =
                        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
                    val currentTime =
                        SimpleDateFormat(
                            "hh:mm aa",
                            Locale.getDefault()
                        ).format(Date())
                    // The time part has minute resolution, so a random suffix keeps uploads within
                    // the same minute on separate storage paths.
                    val fileName = "profile_pic.jpg $currentDate at $currentTime ${UUID.randomUUID()}"

                    var reference: StorageReference
                    // The folder depends on the expense's user_type, while the subfolder is the
                    // logged-in user's admin_id: "Admin" gives
                    // AdminExpensesPics/<admin_id>/<fileName>, and any other value gives
                    // ExpensesPics/<admin_id>/<fileName>.
                    if (model.user_type == "Admin")
                        reference = storageRef!!.child("AdminExpensesPics"+ "/" + obj.admin_id + "/" + fileName)
                    else
                      reference = storageRef!!.child("ExpensesPics"+ "/" + obj.admin_id + "/" + fileName)

                    reference!!.putFile(imageUri!!).addOnSuccessListener {
                        // Touch comes back as soon as the upload finishes, but the loader stays
                        // visible until the download URL is known.
                        Constants.enableTouch(this)
                        reference.downloadUrl.addOnSuccessListener { //get uri from storage reference
                            //set profile pic url for db
                            profilePicUrl = it.toString()
                            // The preview shows the local bitmap rather than the uploaded URL.
                            Glide.with(this).load(bitmap).circleCrop()
                                .placeholder(R.drawable.grey_dot).into(this.binding.imageView)
                            binding.centerLoader.visibility = View.GONE
                            Constants.enableTouch(this)
                        }
                    }.addOnFailureListener() {
                        binding.centerLoader.visibility = View.GONE
                        Constants.enableTouch(this)
                    }.addOnProgressListener {}
                }
                // A missing result intent or Uri throws inside this try and is only logged by the
                // catch below.
                IMAGE_CHOOSE -> try {
                    binding.centerLoader.visibility = View.VISIBLE
                    Constants.disableTouch(this)
                    val selectedImageUri: Uri? = result_data!!.data
                    binding.imageView.visibility = View.VISIBLE

                    val currentDate =
                        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
                    val currentTime =
                        SimpleDateFormat(
                            "hh:mm aa",
                            Locale.getDefault()
                        ).format(Date())
                    val fileName = "profile_pic.jpg $currentDate at $currentTime ${UUID.randomUUID()}"

                    var reference: StorageReference
                    if (model.user_type == "Admin")
                        reference = storageRef!!.child("AdminExpensesPics"+ "/" + obj.admin_id + "/" + fileName)
                    else
                        reference = storageRef!!.child("ExpensesPics"+ "/" + obj.admin_id + "/" + fileName)

                    // Same upload flow as the camera branch, using the picked content Uri
                    // directly.
                    reference!!.putFile(selectedImageUri!!).addOnSuccessListener {
                        Constants.enableTouch(this)
                        reference.downloadUrl.addOnSuccessListener { //get uri from storage reference
                            //set profile pic url for db
                            profilePicUrl = it.toString()
                            // The preview loads the local content Uri rather than the storage URL.
                            Glide.with(this)
                                .load(selectedImageUri).circleCrop()
                                .placeholder(R.drawable.grey_dot).into(this.binding.imageView)
                            binding.centerLoader.visibility = View.GONE
                            Constants.enableTouch(this)
                        }
                    }.addOnFailureListener() {
                        binding.centerLoader.visibility = View.GONE
                        Constants.enableTouch(this)
                    }.addOnProgressListener {

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                else -> {}
            }

        }
    }

    private fun selectImageOptionsDialog() {
        val items =
            arrayOf<CharSequence>(getString(R.string.open_gallery), getString(R.string.open_camera))

        val alertOptions: AlertDialog.Builder = AlertDialog.Builder(this)
        alertOptions.setTitle(getString(R.string.choose_an_item))
        // -1 means no item starts selected; index 0 opens the gallery and 1 the camera, matching
        // the order of items, and the dialog closes after either choice.
        alertOptions.setSingleChoiceItems(items, -1) { dialog, optionsId ->
            when (optionsId) {
                0 -> choosePhoto()
                1 -> takePhotoFromCamera()
            }
            dialog.dismiss()
        }

        val alert: AlertDialog = alertOptions.create()
        alert.show()
    }

    private fun choosePhoto() {
        // Below API 33 reading shared images requires READ_EXTERNAL_STORAGE. When permission is
        // still missing, this tap requests it and the gallery opens once it is granted.
        if (Build.VERSION.SDK_INT < 33) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                // Uses code 1001 so that onRequestPermissionsResult can open the gallery once the
                // user grants the permission.
                requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 1001)
            } else chooseImageGallery()
        }else{
            chooseImageGallery()
        }

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the request made from choosePhoto continues to the gallery, and only when its first
        // result is a grant.
        if (requestCode == 1001 && grantResults.isNotEmpty() &&
            grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            chooseImageGallery()
        }
    }

    private fun takePhotoFromCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // The result comes back through cameraintent's callback as REQUEST_IMAGE_CAPTURE.
        cameraintent.launch(intent)
    }

    private fun chooseImageGallery(){
        val intent: Intent = Intent(
            Intent.ACTION_PICK,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        )
        if (intent.resolveActivity(packageManager) != null) {
            val intent: Intent = Intent()
            intent.type = "image/*"
            intent.action = Intent.ACTION_GET_CONTENT
            galleryintent.launch(Intent.createChooser(intent, "Select Picture"))
        } else {
            Toast.makeText(this, "No Gallery found.", Toast.LENGTH_SHORT).show()
        }
    }
}
