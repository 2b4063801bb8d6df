/*
 * Lets the user enter one expense: a category from a fixed three-item dropdown, a date from a
 * Material date picker, an amount, a note and an optional image. On create it reads the logged-in
 * user from shared preferences as JSON into ModelSignup, prepares Firebase Storage and registers
 * two result launchers, one for the camera and one for the gallery. Picking an image uploads it at
 * once and keeps its download URL in profilePicUrl. Saving checks the fields and passes them to
 * the presenter with the user's fields, randomPicCode and profilePicUrl. The presenter answers
 * through the contract's loader, error and success methods, and success returns result code 123
 * and closes the screen.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Expenses.AddExpense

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

class AddExpenseActivity : AppCompatActivity(), AddExpenseContract.View {
    lateinit var binding: ActivityAddExpenseBinding
    /**
     * Holds the signed-in user decoded in onCreate. Its admin_id names the storage folder for
     * uploads, and its admin_id, admin_name and company_code are sent with every saved expense.
     */
    lateinit var obj: ModelSignup
    private lateinit var mPresenter: AddExpensePresenter
    private lateinit var galleryintent: ActivityResultLauncher<Intent>
    private lateinit var cameraintent: ActivityResultLauncher<Intent>
    private lateinit var storage: FirebaseStorage
    private lateinit var storageRef: StorageReference


    val product_list: MutableList<ModelExpenses> = ArrayList()

    /**
     * Filled only by a dropdown click or by setEditData. Text typed into the field without picking
     * a row leaves it blank, and getData then shows the category error.
     */
    var category: String = ""

    /**
     * REQUEST_IMAGE_CAPTURE and IMAGE_CHOOSE never reach the system. They are only tags that the
     * launcher callbacks pass to the private onActivityResult to tell camera results from gallery
     * results.
     */
    val REQUEST_IMAGE_CAPTURE = 2
    private val IMAGE_CHOOSE = 1100
    /**
     * Stays empty until an upload's download URL arrives, so saving before that sends an empty
     * image URL.
     */
    var profilePicUrl: String = ""
    /**
     * Changed only by setEditData, so a new expense passes its initial value to the presenter.
     */
    private var randomPicCode = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddExpenseBinding.inflate(layoutInflater)
        mPresenter = AddExpensePresenter(this)
        setContentView(binding.root)

        // The !! calls throw if the preferences object or the stored string is null. obj is read
        // on every save and every upload.
        val prefs = Constants.getPrefs(this)!!
        val json = prefs.getString("login_user_data", "")!!
        obj = Gson().fromJson(json, ModelSignup::class.java)
        storage = Firebase.storage
        storageRef = storage.reference

        // The Activity Result API requires launchers to be registered before the activity is
        // started, so both are created here. Each one forwards to the private onActivityResult
        // with its own tag.
        cameraintent =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                onActivityResult(
                    REQUEST_IMAGE_CAPTURE,
                    result
                )
            }


        galleryintent =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                onActivityResult(
                    IMAGE_CHOOSE,
                    result
                )
            }

        setUpToolbar()

        binding.btSave.setOnClickListener {
            getData()
        }
        // Asks for storage read access at startup below Android 13 (TIRAMISU). Request code 101 is
        // not handled in onRequestPermissionsResult, so granting it here only avoids the later
        // prompt in choosePhoto.
        galleryPermission()
        setDatePicker()
        setcategoryDropdown()
        binding.imageView.setOnClickListener {
            selectImageOptionsDialog()
        }
    }

    private fun galleryPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 101)
            }
        }
    }

    private fun setcategoryDropdown() {
        val options = listOf("Food", "Travel", "Misc")
        // Each option is drawn into the textview id inside the dropdown_items layout.
        val adapter = ArrayAdapter(this, R.layout.dropdown_items, R.id.textview, options)
        binding.etCategory.setAdapter(adapter)
        binding.etCategory.onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, l ->
                category = binding.etCategory.text.toString()
            }
    }

    /**
     * Fills the form from an existing expense, including its randomPicCode and image URL, so a
     * save without a new upload keeps the old image. Glide shows the launcher icon until that
     * image loads.
     */
    private fun setEditData(itemdata: ModelExpenses) {
        binding.etCategory.setText(itemdata.category)
        binding.etAmount.setText(itemdata.amount)
        binding.tvDatePicker.setText(itemdata.exp_date)
        binding.etNote.setText(itemdata.note)
        category = itemdata.category
        randomPicCode = itemdata.randomPicCode
        profilePicUrl = itemdata.image
        Glide.with(this).load(itemdata.image).circleCrop().placeholder(R.mipmap.ic_launcher)
            .into(binding.imageView)
    }

    /**
     * Checks the fields in the order category, date, amount, note and marks only the first blank
     * one. For example, with a category chosen and both date and amount empty, only the date error
     * is set. The presenter is called only when all four are non-blank.
     */
    private fun getData() {
        val amount = binding.etAmount.text.toString()
        val date = binding.tvDatePicker.text.toString()
        val note = binding.etNote.text.toString()
        // isBlank treats whitespace-only input as empty. The amount is passed on as a string and
        // is not parsed as a number here.
        if (category.isBlank()) {
            binding.categoryTil.error = getString(R.string.select_category)
        } else if (date.isBlank()) {
            binding.tvDatePicker.error = getString(R.string.select_date)
        } else if (amount.isBlank()) {
            binding.amountTil.error = getString(R.string.enter_amount)
        } else if (note.isBlank()) {
            binding.noteTil.error = getString(R.string.enter_a_note)
        } else {
            mPresenter.addExpense(
                category,
                date,
                amount,
                note,
                obj.admin_id,
                obj.admin_name,
                obj.company_code,
                randomPicCode,
                profilePicUrl
            )
        }

    }

    /**
     * The toolbar comes from an included layout found by id rather than through binding. Its back
     * button finishes without setting a result.
     */
    private fun setUpToolbar() {
        val toolbar = findViewById<View>(R.id.layout_toolbar)
        val toolbarTitle = toolbar.findViewById<TextView>(R.id.toolbar_title)
        val back = toolbar.findViewById<ImageView>(R.id.toolbar_back_btn)
        toolbarTitle.text = getString(R.string.add_expense)
        back.setOnClickListener {
            finish()
        }
    }

    override fun showLoader() {
        binding.centerLoader.visibility = View.VISIBLE
    }

    override fun hideLoader() {
        binding.centerLoader.visibility = View.GONE
    }

    /**
     * msg is a string resource id, resolved to text here before the alert is shown.
     */
    override fun showError(msg: Int) {
        Constants.showAlert(this, getString(msg))
    }

    /**
     * Result code 123 with an empty intent tells the caller that an expense was saved, and s is
     * shown as a short toast.
     */
    override fun showSuccessMsg(s: String) {
        val returnIntent = Intent()
        setResult(123, returnIntent)
        finish()
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show()
    }

    private fun setDatePicker() {
        // A new picker is built on every tap of the date field.
        binding.tvDatePicker.setOnClickListener {
            val builder =
                MaterialDatePicker.Builder.datePicker()
            val picker = builder.build()
            picker.show(supportFragmentManager, "DatePicker")
            picker.addOnPositiveButtonClickListener {
                // The picker returns the chosen day as UTC midnight in milliseconds. Formatting in
                // UTC keeps the day from shifting in zones behind UTC, so day 5 of month 3 prints
                // as 05-03 followed by the four-digit year.
                val simpleDateFormat =
                    SimpleDateFormat("dd-MM-yyyy")
                simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
                val date = simpleDateFormat.format(Date(it))
                binding.tvDatePicker.text = date
            }
            picker.addOnNegativeButtonClickListener {
            }
            picker.addOnCancelListener {
            }
        }
    }
    private fun onActivityResult(requestCode: Int, result: ActivityResult) {
        // Results other than RESULT_OK, such as a cancelled camera or picker, are ignored.
        if (result.resultCode == Activity.RESULT_OK) {
            val data: Intent? = result.data
            if (requestCode == REQUEST_IMAGE_CAPTURE) {
                // The loader and disabled touch stay on until the download URL arrives or a
                // failure listener runs.
                binding.centerLoader.visibility = View.VISIBLE
                Constants.disableTouch(this@AddExpenseActivity)
                // The camera is launched without an output URI, so the result carries only a
                // thumbnail bitmap under the "data" extra. If that bitmap is absent, the loader
                // and touch are restored and nothing is uploaded.
                val imageBitmap = data?.extras?.get("data") as? Bitmap
                if (imageBitmap == null) {
                    binding.centerLoader.visibility = View.GONE
                    Constants.enableTouch(this@AddExpenseActivity)
                    return
                }
                // Turns the bitmap into a URI with Constants.getImageUri so it can go through
                // putFile like a gallery pick.
                val imageUri = Constants.getImageUri(this, imageBitmap)
                // The date and the time come from two separate Date() calls, and both are placed
                // in the object name.
                val sdfDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val currentDate = Date()
                val date = sdfDate.format(currentDate)
                val sdfTime = SimpleDateFormat("hh:mm:ss aa", Locale.getDefault())
                val currentTime = Date()
                val time = sdfTime.format(currentTime)

                // The object path is the admin's folder plus "profile_pic.jpg " and the current
                // date and 12-hour time, for example "AdminExpensesPics/<admin_id>/profile_pic.jpg
                // <yyyy-MM-dd> at <hh:mm:ss AM> <uuid>". The random suffix keeps uploads in the same
                // second on separate paths.
                val imageRef = storageRef.child(
                    "AdminExpensesPics/" + obj.admin_id + "/" +
                            "profile_pic.jpg " + "$date at $time ${UUID.randomUUID()}"
                )
                val uploadTask = imageRef.putFile(imageUri!!)

                uploadTask.addOnSuccessListener {
                    // Handle successful uploads on complete
                    Constants.enableTouch(this@AddExpenseActivity)

                    // The upload result itself gives no URL, so a second request fetches the
                    // download URL. Only then is profilePicUrl set and the preview loaded, from
                    // the local bitmap rather than from the uploaded copy.
                    imageRef.downloadUrl.addOnSuccessListener { uri ->
                        profilePicUrl = uri.toString()
                        Glide.with(this)
                            .load(imageBitmap)
                            .circleCrop()
                            .placeholder(R.drawable.grey_dot)
                            .into(binding.imageView)
                        binding.centerLoader.visibility = View.GONE
                        Constants.enableTouch(this@AddExpenseActivity)

                    }.addOnFailureListener {
                        binding.centerLoader.visibility = View.GONE
                    }
                }.addOnFailureListener {
                    binding.centerLoader.visibility = View.GONE
                    Constants.enableTouch(this@AddExpenseActivity)
                    // Handle unsuccessful uploads
                }.addOnProgressListener {
                }

            } else if (requestCode == IMAGE_CHOOSE) {
                try {

                    binding.centerLoader.visibility = View.VISIBLE
                    Constants.disableTouch(this@AddExpenseActivity)
                    // data!! here and selectedImageUri!! below throw if the result carries no URI,
                    // and the catch below only prints the stack trace.
                    val selectedImageUri: Uri? = data!!.data
                    binding.imageView.visibility = View.VISIBLE
                    val sdfDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    val currentDate = Date()
                    val date = sdfDate.format(currentDate)
                    val sdfTime = SimpleDateFormat("hh:mm:ss aa", Locale.getDefault())
                    val currentTime = Date()
                    val time = sdfTime.format(currentTime)

                    // Uses the same naming as the camera branch, so both kinds of image land in
                    // the same admin folder.
                    val imageRef = storageRef.child(
                        "AdminExpensesPics/" + obj.admin_id + "/" +
                                "profile_pic.jpg " + "$date at $time ${UUID.randomUUID()}"
                    )
                    val uploadTask = imageRef.putFile(selectedImageUri!!)

                    uploadTask.addOnSuccessListener {
                        // Handle successful uploads on complete
                        Constants.enableTouch(this@AddExpenseActivity)

                        imageRef.downloadUrl.addOnSuccessListener { uri ->
                            profilePicUrl = uri.toString()
                            // The preview loads from the local content URI, not from the uploaded
                            // copy.
                            Glide.with(this)
                                .load(selectedImageUri)
                                .circleCrop()
                                .placeholder(R.drawable.grey_dot)
                                .into(binding.imageView)
                            binding.centerLoader.visibility = View.GONE
                            Constants.enableTouch(this@AddExpenseActivity)

                        }.addOnFailureListener {
                            binding.centerLoader.visibility = View.GONE
                        }
                    }.addOnFailureListener {
                        binding.centerLoader.visibility = View.GONE
                        Constants.enableTouch(this@AddExpenseActivity)
                    }.addOnProgressListener {
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Index 0 opens the gallery and index 1 the camera, following the order of items. The -1
     * leaves no row preselected, and the dialog closes right after a choice.
     */
    private fun selectImageOptionsDialog() {
        val items = arrayOf(getString(R.string.open_gallery), getString(R.string.open_camera))

        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.choose_an_item))
        builder.setSingleChoiceItems(items, -1
        ) { dialog, which ->
            // user checked an item
            if (which == 0) {
                choosePhoto()
            } else if (which == 1) {
                takePhotoFromCamera()
            }

            dialog.dismiss()
        }

        val dialog = builder.create()
        dialog.show()

    }

    private fun choosePhoto() {
        // From Android 13 on, no runtime check is made and the picker opens directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // If permission is missing, this call only asks for it. The gallery opens from
            // onRequestPermissionsResult once it is granted.
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 1001)
            } else {
                chooseImageGallery()
            }
        } else {
            chooseImageGallery()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 1001 from choosePhoto reopens the gallery, and only when the first
        // result is granted. A denial does nothing.
        if (requestCode == 1001 && grantResults.isNotEmpty() &&
            grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            chooseImageGallery()
        }
    }

    /**
     * No output file is given, so the camera returns a thumbnail bitmap, which the
     * REQUEST_IMAGE_CAPTURE branch handles.
     */
    private fun takePhotoFromCamera() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        cameraintent.launch(takePictureIntent)
    }


    /**
     * The ACTION_PICK intent only tests that some gallery app exists. What is actually launched is
     * a chooser over ACTION_GET_CONTENT for any image type, and its result goes to the
     * IMAGE_CHOOSE branch.
     */
    private fun chooseImageGallery() {
        val photoPickerIntent =
            Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            )
        if (photoPickerIntent.resolveActivity(packageManager) != null) {
            val chooseImageIntent: Intent? = Intent()
            chooseImageIntent?.type = "image/*"
            chooseImageIntent?.action = Intent.ACTION_GET_CONTENT
            galleryintent.launch(Intent.createChooser(chooseImageIntent, "Select Picture"))
        } else
            Toast.makeText(this, "No Gallery found.", Toast.LENGTH_SHORT).show()
    }

}
