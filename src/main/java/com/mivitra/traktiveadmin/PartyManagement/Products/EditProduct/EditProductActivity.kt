/*
 * Edits an existing product. The form is filled from a ModelProduct passed in the launching
 * intent, the user may replace its image by camera or gallery, and the edited fields go to
 * EditProductPresenter. Both image sources return through launchers registered in onCreate into
 * the private onActivityResult. That method uploads the image to Firebase Storage under the
 * admin_id from the stored login data and keeps the download URL in profilePicUrl. getData
 * validates the form, strips the rupee sign from the two rates and hands everything to the
 * presenter, which answers through the View callbacks here.
 */
package com.mivitra.traktiveadmin.PartyManagement.Products.EditProduct

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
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

class EditProductActivity : AppCompatActivity(), EditProductContract.View {
    lateinit var binding:ActivityCreateProductBinding
    lateinit var model:ModelProduct
    var product_id: String = ""
    private lateinit var mPresenter:EditProductPresenter
    /**
     * Starts as the product's current status from setEditData and changes only when a dropdown
     * item is clicked; getData refuses to save while it is blank.
     */
    var status = ""

    /**
     * Login data parsed in onCreate; only its admin_id is used, to name the storage folder for
     * uploaded images.
     */
    lateinit var obj: ModelSignup

    private lateinit var storage: FirebaseStorage
    private lateinit var storageRef: StorageReference


    /**
     * Both request codes are only local tags handed to onActivityResult so it can tell which
     * launcher answered; neither is passed to the system.
     */
    val REQUEST_IMAGE_CAPTURE = 3
    private val IMAGE_CHOOSE = 1200
    private lateinit var cameraintent: ActivityResultLauncher<Intent>
    private lateinit var galleryintent: ActivityResultLauncher<Intent>
    /**
     * Holds the product's existing image URL until an upload succeeds and its download URL
     * arrives; getData always sends whatever value it has at that moment.
     */
    private var profilePicUrl = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreateProductBinding.inflate(layoutInflater)
        mPresenter = EditProductPresenter(this)
        setContentView(binding.root)

        storage = Firebase.storage
        storageRef = storage.reference

        // Launchers must be registered during onCreate, before the activity is started, or
        // registerForActivityResult throws.
        cameraintent = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            onActivityResult(REQUEST_IMAGE_CAPTURE, result)
        }

        galleryintent = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->

            onActivityResult(IMAGE_CHOOSE, result)
        }

        var sharedPrefs = Constants.getPrefs(this)
        // The non-null assertions assume the preferences and the saved login JSON exist; without
        // them onCreate throws.
        val json = sharedPrefs!!.getString("login_user_data", "")
        obj = Gson().fromJson(json!!, ModelSignup::class.java)

        // A missing extra becomes the text "null" here, not a Kotlin null, because toString on a
        // null String? returns "null".
        product_id = intent.getStringExtra("product_id").toString()

        // The typed getParcelableExtra overload exists only from API 33; older devices use the
        // untyped form. Either way a missing "model" extra throws at the assertion.
        model = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("model", ModelProduct::class.java)!!
        } else {
            intent.getParcelableExtra("model")!!
        }

        // The form is filled before the dropdown is wired, so status already holds the product's
        // value and an unchanged status passes validation.
        setEditData(model)
        setUpToolbar()

        binding.btSave.setOnClickListener {
            getData()

        }

        binding.imageView.setOnClickListener {
            selectImageOptionsDialog()
        }




        // The layout is the create-product binding, and its status field is made visible on this
        // screen.
        binding.statusTil.visibility = View.VISIBLE
        setStatusDropdown()

    }

    private fun setStatusDropdown() {
        var statusList: MutableList<String> = ArrayList()

        statusList.add("Active")
        statusList.add("Inactive")

        val adapter: ArrayAdapter<String> =
            ArrayAdapter<String>(
                this,
                R.layout.dropdown_items,
                R.id.textview,
                 statusList
            )
        binding.etStatus.setAdapter(adapter)
        // status is copied from the field text only when an item is picked, so it is always either
        // the loaded value or "Active"/"Inactive".
        binding.etStatus.setOnItemClickListener{
                parent, view, position, id ->
            status = binding.etStatus.text.toString()
        }

    }

    private fun setEditData(model: ModelProduct) {
        binding.etName.setText(model.name)
        binding.etProductCode.setText(model.product_code)
        // The rates are shown with a rupee sign prefixed, e.g. price 250 appears as "₹250";
        // getData removes the sign again before sending.
        binding.etPrice.setText("\u20B9" + model.price)
        binding.etMinRate.setText("\u20B9" + model.min_rate)
        binding.etBrand.setText(model.brand_name)
        binding.etCategory.setText(model.category)
        binding.etPacksize.setText(model.packsize)
        status = model.status
        binding.etStatus.setText(model.status)

        Glide.with(this).load(model.product_image)
            .circleCrop().placeholder(R.drawable.grey_dot).into(binding.imageView)
        profilePicUrl = model.product_image


    }

    /**
     * Checks the fields in order and stops at the first one that is blank after trimming, putting
     * the error on that field's layout; e.g. a name of "  " sets nameTil's error and nothing is
     * sent. Min rate is never checked.
     */
    private fun getData() {
        val name = binding.etName.text.toString()
        val productCode = binding.etProductCode.text.toString()
        val price = binding.etPrice.text.toString()
        val brand = binding.etBrand.text.toString()
        val category = binding.etCategory.text.toString()
        val packSize = binding.etPacksize.text.toString()
        val minRate= binding.etMinRate.text.toString()

        if(name.trim().isEmpty()) {
            binding.nameTil.error = getString(R.string.enter_name)
            return
        }
        if(productCode.trim().isEmpty()){
            binding.productCodeTil.error = getString(R.string.enter_product_code)
            return
        }
        if(price.trim().isEmpty()) {
            binding.priceTil.error = getString(R.string.enter_price)
            return
        }
        if(brand.trim().isEmpty()) {
            binding.brandTil.error = getString(R.string.enter_brand_name)
            return

        }
        if(category.trim().isEmpty()) {
            binding.categoryTil.error = getString(R.string.enter_category)
            return
        }
        if(packSize.trim().isEmpty()) {
            binding.packSizeTil.error = getString(R.string.enter_pack_size)
            return
        }

        if(status.trim().isEmpty()) {
            binding.statusTil.error = getString(R.string.select_status)
            return

        }

        // Strips every rupee sign, so "₹250" becomes "250"; text the user typed without the sign
        // passes through unchanged.
        var newprice = price.replace("\u20B9", "")
        var newMinRate= minRate.replace("\u20B9", "")

        // The id sent comes from the parcelable model, not from the product_id extra.
        mPresenter.editApi(profilePicUrl,name, productCode, newprice, brand, model.product_id, category, packSize, newMinRate, status)


    }

    /**
     * Single-choice list where index 0 opens the gallery and index 1 the camera; the dialog closes
     * as soon as either is picked.
     */
    private fun selectImageOptionsDialog() {
        val charSequences = arrayOf(getString(R.string.open_gallery), getString(R.string.open_camera))

        val builder = AlertDialog.Builder(this@EditProductActivity)
        builder.setTitle(getString(R.string.choose_an_item))
        builder.setSingleChoiceItems(charSequences, -1
        ) { dialogInterface, i ->
            when (i) {
                0 -> {
                    choosePhoto()
                }
                1 -> {
                    takePhotoFromCamera()
                }
            }

            dialogInterface.dismiss()
        }
        val dialog = builder.create()
        dialog.show()

    }

    /**
     * Below Android 13 the storage read permission is checked first. If it is denied, this call
     * only requests it (code 1001) and does not open the gallery; from Android 13 the gallery
     * opens directly.
     */
    private fun choosePhoto() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 1001)
            } else {
                chooseImageGallery()
            }
        } else {
            chooseImageGallery()
        }
    }

    private fun takePhotoFromCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        cameraintent.launch(intent)
    }

    /**
     * The ACTION_PICK intent only tests that some app can pick images. What is actually launched
     * is a chooser over an ACTION_GET_CONTENT request for any image type.
     */
    private fun chooseImageGallery() {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        if (intent.resolveActivity(packageManager) != null) {
            val intent = Intent()
            intent.type = "image/*"
            intent.action = Intent.ACTION_GET_CONTENT
            galleryintent.launch(
                Intent.createChooser(
                    intent,
                    "Select Picture"
                )
            )
        } else {
            Toast.makeText(this, "No Gallery found.", Toast.LENGTH_SHORT).show()
        }

    }

    private fun setUpToolbar() {
        var layout_toolbar = findViewById<View>(R.id.layout_toolbar)
        var toolbar_title = layout_toolbar.findViewById<TextView>(R.id.toolbar_title)
        var toolbar_back_btn = layout_toolbar.findViewById<ImageView>(R.id.toolbar_back_btn)

        toolbar_title.text = getString(R.string.edit_product)

        toolbar_back_btn.setOnClickListener {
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
        Constants.showAlert(this,getString(msg))
    }

    /**
     * Sets the "refreshProduct" flag and result code 123 before finishing, so the screen that
     * opened this one can tell the product changed.
     */
    override fun showSuccessMsg(s: String) {
        var sharedPrefs = Constants.getPrefs(this)
        sharedPrefs?.edit()?.putBoolean("refreshProduct", true)?.apply()
        setResult(123,Intent())
        finish()
        Toast.makeText(this, s,Toast.LENGTH_SHORT).show()
    }

    /**
     * Ignores any result that is not RESULT_OK. Otherwise it shows the loader and blocks touch,
     * uploads the image, asks for its download URL, then stores that URL and shows the image. Each
     * success or failure branch hides the loader and restores touch again.
     */
    private fun onActivityResult(codeRequest: Int, result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            val data = result.data
            if (codeRequest == REQUEST_IMAGE_CAPTURE) {
                binding.centerLoader.visibility = View.VISIBLE
                Constants.disableTouch(this)

                // A capture intent without EXTRA_OUTPUT returns a thumbnail Bitmap under "data".
                // If the extra is absent, the screen is unlocked and nothing is uploaded.
                val myBitmap = data?.extras?.get("data") as? Bitmap
                if (myBitmap == null) {
                    binding.centerLoader.visibility = View.GONE
                    Constants.enableTouch(this)
                    return
                }

                //Converting bitmap to Image URi
                val uri: Uri = Constants.getImageUri(this, myBitmap)!!

                //Getting current date and time as we are going to upload the file with that name
                val dateString = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
                val timeString = SimpleDateFormat("hh:mm aa", Locale.getDefault()).format(Date())
                // The name holds the date, a 12-hour time to the minute and a random suffix, so
                // each upload gets its own storage path.
                val fileName = "profile_pic.jpg $dateString at $timeString ${UUID.randomUUID()}"

                // Uploads land under AdminProductImages/<admin_id>/<fileName>, one folder per
                // admin.
                val imageRef = storageRef.child("AdminProductImages/" + obj.admin_id + "/" + fileName)

                imageRef.putFile(uri)
                    .addOnSuccessListener {
                        // Touch is restored as soon as the upload finishes, but the loader stays
                        // until the download URL request succeeds or fails.
                        Constants.enableTouch(this@EditProductActivity)
                        //Getting the image URL from firebase storage
                        imageRef.downloadUrl.addOnSuccessListener {
                            profilePicUrl = it.toString()
                            // The preview shows the local thumbnail bitmap, not the uploaded file,
                            // so the view updates without downloading it again.
                            Glide.with(this@EditProductActivity).load(myBitmap).circleCrop().placeholder(R.drawable.grey_dot).into(binding.imageView)
                            binding.centerLoader.visibility = View.GONE
                            Constants.enableTouch(this@EditProductActivity)
                        }.addOnFailureListener {
                            binding.centerLoader.visibility = View.GONE
                            Constants.enableTouch(this@EditProductActivity)
                        }
                    }
                    .addOnFailureListener{
                        binding.centerLoader.visibility = View.GONE
                        Constants.enableTouch(this@EditProductActivity)
                    }
                    .addOnProgressListener { }
            } else if (codeRequest == IMAGE_CHOOSE) {
                try {
                    binding.centerLoader.visibility = View.VISIBLE
                    Constants.disableTouch(this)
                    // A result with no data or no URI throws here; the catch below then hides the
                    // loader and restores touch.
                    val selectedImageUri: Uri = data!!.data!!
                    binding.imageView.visibility = View.VISIBLE

                    //Getting current date and time as we are going to upload the file with that name
                    val dateString = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
                    val timeString = SimpleDateFormat("hh:mm aa", Locale.getDefault()).format(Date())
                    val fileName = "profile_pic.jpg $dateString at $timeString ${UUID.randomUUID()}"

                    val imageRef = storageRef.child("AdminProductImages/" + obj.admin_id + "/" + fileName)

                    // Runs the same upload, URL and preview chain as the camera branch, but
                    // uploads the picked content URI directly.
                    imageRef.putFile(selectedImageUri)
                        .addOnSuccessListener {
                            Constants.enableTouch(this)
                            //Getting the image URL from firebase storage
                            imageRef.downloadUrl.addOnSuccessListener {
                                profilePicUrl = it.toString()
                                Glide.with(this).load(selectedImageUri).circleCrop().placeholder(R.drawable.grey_dot).into(binding.imageView)
                                binding.centerLoader.visibility = View.GONE
                                Constants.enableTouch(this)
                            }.addOnFailureListener {
                                binding.centerLoader.visibility = View.GONE
                                Constants.enableTouch(this)
                            }
                        }
                        .addOnFailureListener{
                            binding.centerLoader.visibility = View.GONE
                            Constants.enableTouch(this)
                        }
                        .addOnProgressListener { }
                } catch (e: Exception) {
                    // Only errors thrown while starting the upload reach this catch; upload and
                    // URL failures are handled by their own failure listeners.
                    e.printStackTrace()
                    binding.centerLoader.visibility = View.GONE
                    Constants.enableTouch(this)
                }
            }
        }
    }
}
