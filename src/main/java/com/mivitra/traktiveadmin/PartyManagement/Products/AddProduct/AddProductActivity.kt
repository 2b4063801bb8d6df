/*
 * Collects a new product's fields, checks that the required ones are filled, and passes them to
 * AddProductPresenter.createProduct along with the signed-in admin's id, name and company code.
 * The admin record is parsed from shared preferences in onCreate, so obj must be set before
 * getData or an image upload runs. Tapping the image offers gallery or camera. Each launcher
 * routes its result into the private onActivityResult with its own request code, which uploads the
 * picture to Firebase Storage and keeps the download URL in profilePicUrl for the save. The View
 * callbacks show or hide the loader, show error alerts and close the screen on success.
 */
package com.mivitra.traktiveadmin.PartyManagement.Products.AddProduct

import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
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
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.ktx.storage
import com.google.gson.Gson
import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.PartyManagement.Products.ModelProduct
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.SignUp.ModelSignup
import com.mivitra.traktiveadmin.databinding.ActivityCreateProductBinding
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.UUID

class AddProductActivity : AppCompatActivity(), AddProductContract.View {

    /**
     * Parsed admin record; its admin_id names the storage folder for uploads, and admin_id,
     * admin_name and company_code are sent with every product.
     */
    lateinit var obj: ModelSignup
    lateinit var binding: ActivityCreateProductBinding
    private lateinit var mPresenter: AddProductPresenter
    private lateinit var cameraintent: ActivityResultLauncher<Intent>
    private lateinit var galleryintent: ActivityResultLauncher<Intent>
    var status: String = ""
    /**
     * These codes are never given to the system; they only tell the two launchers' results apart
     * inside onActivityResult.
     */
    val REQUEST_IMAGE_CAPTURE = 3
    private val IMAGE_CHOOSE = 1200
    private lateinit var storage: FirebaseStorage
    private lateinit var storageRef: StorageReference
    /**
     * Stays empty until an upload's download URL arrives, so a product saved without a picture is
     * sent with an empty image URL.
     */
    private var profilePicUrl: String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityCreateProductBinding.inflate(layoutInflater)
        mPresenter = AddProductPresenter(this)
        setContentView(binding.root)

        // Initialize Firebase Storage
        storage = Firebase.storage
        storageRef = storage.reference

        // Launchers must be registered here in onCreate, before the activity is started, or
        // registerForActivityResult throws.
        cameraintent = registerForActivityResult(ActivityResultContracts.StartActivityForResult())
        {
            onActivityResult(REQUEST_IMAGE_CAPTURE, it)
        }

        galleryintent = registerForActivityResult(ActivityResultContracts.StartActivityForResult())
        {
            onActivityResult(IMAGE_CHOOSE, it)
        }

        //Getting signup data from shared preference
        val pref = Constants.getPrefs(this)!!
        val savedData = pref.getString("login_user_data", "")!!
        obj = Gson().fromJson(savedData, ModelSignup::class.java)

        setUpToolbar()

        binding.btSave.setOnClickListener {
            getData()

        }

        binding.imageView.setOnClickListener {
            selectImageOptionsDialog()
        }

        // The status field is hidden, but its dropdown is still populated below.
        binding.statusTil.visibility= View.GONE
        setStatusDropdown()
    }

    private fun setStatusDropdown() {
        val statusList = ArrayList<String>()
        statusList.add("Active")
        statusList.add("Inactive")

        // Create an ArrayAdapter over the status list using the dropdown item layout
        val adapter2 = ArrayAdapter(this, R.layout.dropdown_items, R.id.textview, statusList)

        binding.etStatus.setAdapter(adapter2)

        // Copies the chosen entry's text, "Active" or "Inactive", into status.
        binding.etStatus.setOnItemClickListener { _, _, _, _ ->
            status = binding.etStatus.text.toString()
        }
    }

    /**
     * Fills the form from an existing product; price and min rate get a ₹ prefix, and the existing
     * image URL is kept so a save without a new upload reuses it.
     */
    private fun setEditData(model: ModelProduct) {
        binding.etName.setText(model.name)
        binding.etProductCode.setText(model.product_code)
        binding.etPrice.setText("₹"+model.price)
        binding.etMinRate.setText("₹"+model.min_rate)
        binding.etBrand.setText(model.brand_name)
        binding.etCategory.setText(model.category)
        binding.etPacksize.setText(model.packsize)
        status = model.status
        binding.etStatus.setText(model.status)
        Glide.with(this)
            .load(model.product_image)
            .circleCrop()
            .placeholder(R.drawable.grey_dot)
            .into(binding.imageView)

        profilePicUrl = model.product_image
    }

    /**
     * Checks run in a fixed order and stop at the first blank one after trimming, so only one
     * error is set per tap; for example, a name of "  " sets nameTil's error and nothing is sent.
     * Min rate is not checked and may be empty, and errors set on earlier taps are not cleared
     * here.
     */
    private fun getData() {
        val name = binding.etName.text.toString()
        val productCode = binding.etProductCode.text.toString()
        val price = binding.etPrice.text.toString()
        val brandName = binding.etBrand.text.toString()
        val category = binding.etCategory.text.toString()
        val packSize = binding.etPacksize.text.toString()
        val minRate = binding.etMinRate.text.toString()

        if (name.trim().isEmpty()) {
            binding.nameTil.error = getString(R.string.enter_name)
            return
        }
        if (productCode.trim().isEmpty()) {
            binding.productCodeTil.error = getString(R.string.enter_product_code)
            return
        }
        if (price.trim().isEmpty()) {
            binding.priceTil.error = getString(R.string.enter_price)
            return
        }
        if (brandName.trim().isEmpty()) {
            binding.brandTil.error = getString(R.string.enter_brand_name)
            return
        }
        if (category.trim().isEmpty()) {
            binding.categoryTil.error = getString(R.string.enter_category)
            return
        }
        if (packSize.trim().isEmpty()) {
            binding.packSizeTil.error = getString(R.string.enter_pack_size)
            return
        }

        // Values are passed untrimmed, as typed, in the order of createProduct's parameter list,
        // so reordering either side mixes up fields.
        mPresenter.createProduct(
            profilePicUrl,
            name,
            productCode,
            price,
            brandName,
            obj.admin_id,
            obj.admin_name,
            category,
            packSize,
            obj.company_code,
            minRate
        )
    }

    private fun selectImageOptionsDialog() {
        // setup the alert builder
        val optionsList = arrayOf(
            getString(R.string.open_gallery),
            getString(R.string.open_camera)
        )
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.choose_an_item))
        // -1 means no option is pre-checked; index 0 is gallery and 1 is camera, matching
        // optionsList, and the dialog closes after either choice.
        builder.setSingleChoiceItems(optionsList, -1) { dialog, item ->
            when (item) {
                0 -> {
                    choosePhoto()
                }
                1 -> {
                    takePhotoFromCamera()
                }
            }
            dialog.dismiss()
        }

        // create and show the alert dialog
        val dialog = builder.create()
        dialog.show()
    }

    private fun choosePhoto() {
        // Below API 33, reading images needs READ_EXTERNAL_STORAGE. -1 is
        // PackageManager.PERMISSION_DENIED, and in that case this path only requests the
        // permission (code 1001) and returns without opening the gallery.
        if (Build.VERSION.SDK_INT < 33) {
            if (checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                == -1
            ) {
                requestPermissions(arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE), 1001)
            } else {
                chooseImageGallery()
            }
        } else {
            // From API 33 on, no permission check is made before picking.
            chooseImageGallery()
        }
    }

    private fun takePhotoFromCamera() {
        // Without EXTRA_OUTPUT, the camera app returns only a small thumbnail Bitmap in the "data"
        // extra, which onActivityResult reads.
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        cameraintent.launch(takePictureIntent)
    }

    private fun chooseImageGallery() {
        val checkGalleryappIntent =
            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        // The ACTION_PICK intent serves only as a probe that an image app exists; the launch
        // itself is an ACTION_GET_CONTENT chooser for any image type.
        if (checkGalleryappIntent.resolveActivity(packageManager) != null) {
            val intent = Intent()
            intent.type = "image/*"
            intent.action = Intent.ACTION_GET_CONTENT
            galleryintent.launch(Intent.createChooser(intent, "Select Picture"))

        } else
            Toast.makeText(this, "No Gallery found.", Toast.LENGTH_SHORT).show()
    }

    private fun setUpToolbar() {
        // The toolbar comes from an included layout, so its title and back button are looked up
        // inside that view.
        val toolbar: View = findViewById(R.id.layout_toolbar)
        val title = toolbar.findViewById<TextView>(R.id.toolbar_title)
        val backBtn = toolbar.findViewById<ImageView>(R.id.toolbar_back_btn)
        title.text = getString(R.string.add_product)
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
        // Result code 123 with an empty Intent tells the calling screen that a product was
        // created.
        setResult(123, Intent())
        finish()
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show()
    }

    /**
     * Any result other than RESULT_OK, such as a cancel, is ignored and leaves profilePicUrl
     * unchanged. Both branches follow the same steps: show the loader and block touch, upload,
     * fetch the download URL, then store it, show the image, hide the loader and restore touch.
     */
    private fun onActivityResult(requestCode: Int, results: ActivityResult) {
        if (results.resultCode == RESULT_OK) {
            val intent = results.data
            if (requestCode == REQUEST_IMAGE_CAPTURE) {
                //capture image from camera
               binding.centerLoader.visibility=View.VISIBLE
                Constants.disableTouch(this)
                // The camera branch reads the thumbnail Bitmap from the "data" extra.
                val thumbnail = intent?.extras?.get("data") as Bitmap
                // putFile needs a Uri, so the bitmap is turned into one through
                // Constants.getImageUri.
                val str = Constants.getImageUri(this, thumbnail)!!
                // The date ("yyyy-MM-dd") and the 12-hour time ("hh:mm" plus AM/PM) go into the
                // object name built below.
                val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
                val time = SimpleDateFormat("hh:mm aa", Locale.getDefault()).format(Date())
                val newDate = "$date at $time"
                // Object name is "profile_pic.jpg " plus "<yyyy-MM-dd> at <hh:mm AM/PM>" and a
                // random UUID, so each upload by one admin writes its own object.
                val spaceRef = storageRef.child("AdminProductImages/${obj.admin_id}/${"profile_pic.jpg "}${newDate} ${UUID.randomUUID()}")
                val uploadTask = spaceRef.putFile(str)

                uploadTask.addOnProgressListener {
                }.addOnSuccessListener { taskSnapshot ->
                    Constants.enableTouch(this)
                    spaceRef.downloadUrl.addOnSuccessListener {
                        // The stored value is the public download URL, not the storage path; it is
                        // what createProduct receives.
                        profilePicUrl = it.toString()
                        // Glide shows the local thumbnail rather than the uploaded file, so no
                        // second download is needed.
                        Glide.with(this)
                            .load(thumbnail)
                            .circleCrop()
                            .placeholder(R.drawable.grey_dot)
                            .into(binding.imageView)
                        binding.centerLoader.visibility=View.GONE
                        Constants.enableTouch(this)
                    }
                }.addOnFailureListener {
                    // Handle unsuccessful uploads
                    binding.centerLoader.visibility=View.GONE
                    Constants.enableTouch(this)
                }
            } else if (requestCode == IMAGE_CHOOSE) {
                //Image from gallery
                try {
                    binding.centerLoader.visibility=View.VISIBLE
                    Constants.disableTouch(this)
                    // The picked image's content Uri is uploaded as-is and later shown directly by
                    // Glide.
                    val imgUri = intent!!.data!!
                    binding.imageView.visibility = View.VISIBLE
                    val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
                    val time = SimpleDateFormat("hh:mm aa", Locale.getDefault()).format(Date())
                    val newDate = "$date at $time"
                    // Same naming scheme as the camera branch: a time stamp plus a random UUID
                    // under the admin's folder.
                    val spaceRef = storageRef.child("AdminProductImages/${obj.admin_id}/${"profile_pic.jpg "}${newDate} ${UUID.randomUUID()}")
                    val uploadTask = spaceRef.putFile(imgUri)
                    uploadTask.addOnProgressListener {
                    }.addOnSuccessListener { taskSnapshot ->
                        Constants.enableTouch(this)
                        spaceRef.downloadUrl.addOnSuccessListener {
                            // On success, the download URL replaces any earlier image URL,
                            // including one loaded by setEditData.
                            profilePicUrl = it.toString()
                            Glide.with(this)
                                .load(imgUri)
                                .circleCrop()
                                .placeholder(R.drawable.grey_dot)
                                .into(binding.imageView)
                            binding.centerLoader.visibility=View.GONE
                            Constants.enableTouch(this)
                        }
                    }.addOnFailureListener {
                        // Handle unsuccessful uploads
                        binding.centerLoader.visibility=View.GONE
                        Constants.enableTouch(this)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

}
