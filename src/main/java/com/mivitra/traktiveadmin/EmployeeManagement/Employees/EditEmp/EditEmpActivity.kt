/*
 * Lets an admin edit an existing employee, using the add-employee form layout filled from the
 * ModelEmp passed in the launching intent. onCreate registers the result launchers, fills the form
 * through setEditData and wires the listeners. A new profile picture is uploaded to Firebase
 * Storage first, and only its download URL is stored in profilePicUrl. Picked locations and
 * parties come back through one shared launcher and are appended to in-memory lists that are shown
 * in recyclers. On save, getData validates the fields in a fixed order, turns both lists into JSON
 * and passes everything to EditEmpPresenter, which reports back through the View callbacks.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Employees.EditEmp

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
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.UploadTask
import com.google.firebase.storage.ktx.storage
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.EmployeeManagement.Employees.AddEmp.SelectedPartyListAdapter
import com.mivitra.traktiveadmin.EmployeeManagement.Employees.LocRemoveListener
import com.mivitra.traktiveadmin.EmployeeManagement.Employees.ModelEmp
import com.mivitra.traktiveadmin.EmployeeManagement.Employees.PartyRemoveListener
import com.mivitra.traktiveadmin.EmployeeManagement.Employees.Selectparty.ModelSelectedParty
import com.mivitra.traktiveadmin.EmployeeManagement.Employees.Selectparty.SelectPartyActivity
import com.mivitra.traktiveadmin.EmployeeManagement.SelectLocation.EmpLocListAdapter
import com.mivitra.traktiveadmin.EmployeeManagement.SelectLocation.ModelSelectedLocation
import com.mivitra.traktiveadmin.EmployeeManagement.SelectLocation.SelectLocationActivity
import com.mivitra.traktiveadmin.R
import com.mivitra.traktiveadmin.SignUp.ModelSignup
import com.mivitra.traktiveadmin.databinding.ActivityAddEmpBinding

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * Screen that acts as the view side of EditEmpContract; the presenter drives the loader, error and
 * success callbacks below.
 */
class EditEmpActivity : AppCompatActivity(), EditEmpContract.View {

    /**
     * The layout is the shared add-employee one, so parts meant only for editing, such as
     * statusTil, are switched on in code.
     */
    lateinit var binding: ActivityAddEmpBinding
    private lateinit var cameraintent: ActivityResultLauncher<Intent>
    private lateinit var galleryintent: ActivityResultLauncher<Intent>

    private lateinit var storageRef: StorageReference
    private lateinit var storage: FirebaseStorage
    /**
     * Starts as "91", is replaced by the employee's stored code in setEditData, and changes again
     * whenever the picker's country changes.
     */
    var countryCode="91"
    private lateinit var mPresenter: EditEmpPresenter
    /**
     * Filled through a string template, so a missing extra becomes the text "null" rather than a
     * null value.
     */
    var emp_id=""
    lateinit var model:ModelEmp
    private lateinit var obj:ModelSignup
    /**
     * The selected employee status, first taken from the model and then from the dropdown; getData
     * rejects the form while it is blank.
     */
    var status=""
    /**
     * This code and IMAGE_CHOOSE never reach the system; they only tell the private
     * onActivityResult which launcher returned.
     */
    val REQUEST_IMAGE_CAPTURE = 2
    private val IMAGE_CHOOSE = 1100
    /**
     * Keeps the existing picture URL until an upload finishes and its download URL replaces it;
     * the save sends whatever value is held at that moment.
     */
    var profilePicUrl = ""
    /**
     * Both lists are replaced by the parsed JSON in setEditData and appended to by resultLauncher;
     * the remove listeners delete entries by adapter position.
     */
    var locs_list:MutableList<ModelSelectedLocation> = ArrayList()
    var party_list:MutableList<ModelSelectedParty> = ArrayList()



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding=ActivityAddEmpBinding.inflate(layoutInflater)
        mPresenter= EditEmpPresenter(this)
        setContentView(binding.root)

        // The logged-in user is read back from the JSON stored under "login_user_data" in prefs.
        val prefs = Constants.getPrefs(this)
        val obj_string = prefs!!.getString("login_user_data", "")
        obj = Gson().fromJson(obj_string!!, ModelSignup::class.java)

        storage = Firebase.storage
        storageRef = storage.reference
        // The launchers are registered in onCreate, before the activity starts, and each one
        // routes to onActivityResult with its own request code.
        cameraintent =registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            onActivityResult(REQUEST_IMAGE_CAPTURE, result)
        }
        galleryintent = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            onActivityResult(IMAGE_CHOOSE, result)
        }
        emp_id= "${intent.getStringExtra("emp_id")}"
        // From API 33 the typed getParcelableExtra overload is used, and older versions use the
        // untyped one; in both cases a missing "model" extra throws on !!.
        if (Build.VERSION.SDK_INT >= 33){
            model= intent.getParcelableExtra("model",ModelEmp::class.java)!!
        }
        else{
            model= intent.getParcelableExtra("model")!!
        }
        // This runs after setContentView and before setStatusDropdown, so the status text from the
        // model is already in the field when the dropdown adapter is attached.
        setEditData(model)

        setUpToolbar()
        binding.btSignup.setOnClickListener {
            getData()
        }
        setclickListeners()
        setStatusDropdown()

    }

    private fun setclickListeners() {
        binding.imageView.setOnClickListener{
            selectImageOptionsDialog()
        }
        // The location and party pickers share resultLauncher, and the picker's result code (444
        // or 333) decides which list receives the returned items.
        binding.btAddLocs.setOnClickListener {
            val intent=Intent(this, SelectLocationActivity::class.java)
            resultLauncher.launch(intent)
        }
        binding.statusTil.visibility=View.VISIBLE
        binding.btAddParty.setOnClickListener {
            val intent=Intent(this, SelectPartyActivity::class.java)
            resultLauncher.launch(intent)
        }

        // Only country changes update countryCode; until one happens, the value loaded from the
        // model is kept.
        binding.countyCodePicker.setOnCountryChangeListener {
            countryCode=binding.countyCodePicker.selectedCountryCode
        }



    }
    // 444: locations were picked, 333: parties were picked
    var resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if(result.resultCode==444){
            val data = result.data
            if (Build.VERSION.SDK_INT >= 33) {
                try {
                    // Returned items are appended to the existing entries rather than replacing
                    // them; on API 33+ a failure is caught and printed, and the recycler is still
                    // rebuilt.
                    val list=data?.getParcelableArrayListExtra("selectedLoclist", ModelSelectedLocation::class.java)
                    locs_list.addAll(list!!)

                }catch (e:Exception){
                    e.printStackTrace()
                }
            }else{
                val list=data?.getParcelableArrayListExtra<ModelSelectedLocation>("selectedLoclist")
                locs_list.addAll(list!!)

            }
            // The adapter is built again so it shows the grown list.
            setLocRecycler()
        }else if(result.resultCode==333){
            val data = result.data
            if (Build.VERSION.SDK_INT >= 33) {
                // The same append-then-rebuild flow as for locations, using the
                // "selectedPartylist" extra.
                val list=data?.getParcelableArrayListExtra("selectedPartylist", ModelSelectedParty::class.java)
                party_list.addAll(list!!)
            }else{
                val list=data?.getParcelableArrayListExtra<ModelSelectedParty>("selectedPartylist")
                party_list.addAll(list!!)
            }
            setPartyRecycler()
        }


    }

    /**
     * A new layout manager and adapter are created on every call, and the adapter holds the list
     * object current at that moment; that is why this runs again after setEditData replaces
     * locs_list.
     */
    private fun setLocRecycler() {
        binding.rvLoc.layoutManager=LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false)
        val adapter= EmpLocListAdapter(this,locs_list,true)
        binding.rvLoc.adapter=adapter
        adapter.setItemListener(object : LocRemoveListener {
            override fun onRemove(position: Int) {
                // The entry is removed from the shared list, so the adapter and the list sent by
                // getData stay the same, and the whole set is redrawn.
                locs_list.removeAt(position)
                adapter.notifyDataSetChanged()
            }

        })
    }

    /**
     * Works like setLocRecycler, but for party_list and SelectedPartyListAdapter.
     */
    private fun setPartyRecycler() {
        binding.rvParties.layoutManager=LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false)
        val adapter= SelectedPartyListAdapter(this,party_list,true)
        binding.rvParties.adapter=adapter
        adapter.setItemListener(object : PartyRemoveListener {
            override fun onRemove(position: Int) {
                party_list.removeAt(position)
                adapter.notifyDataSetChanged()
            }

        })
    }

    /**
     * Copies the model into the form and syncs status, profilePicUrl and countryCode with it. The
     * locations and parties are stored on the model as JSON arrays, parsed with Gson TypeTokens.
     * If parsing fails, the stack trace is printed and the list keeps its previous contents.
     */
    private fun setEditData(model: ModelEmp) {
        binding.etName.setText(model.emp_name)
        binding.etUserCode.setText(model.code)
        binding.etMobile.setText(model.mobile)
        binding.etEmail.setText(model.email)
        binding.etAddress.setText(model.address)
        binding.etEmpStatus.setText(model.emp_status)
        binding.etUsername.setText(model.username)
        binding.etPassword.setText(model.password)
        binding.etDesignation.setText(model.designation)
        // Syncing status here lets an unchanged status pass validation without the dropdown being
        // touched.
        status=model.emp_status
        profilePicUrl=model.profile_pic_url
        countryCode=model.country_code
        // The stored code is written straight into the picker's selected-country text view.
        binding.countyCodePicker.textView_selectedCountry.setText(model.country_code)
        // Glide shows the current picture URL, cropped to a circle.
        Glide.with(this).load(profilePicUrl).circleCrop().into(binding.imageView)
        try {
            val type = object : TypeToken<List<ModelSelectedLocation?>?>() {}.type
            val list= Gson().fromJson< MutableList<ModelSelectedLocation>>(model.locations, type)
            locs_list=list
        } catch (e: Exception) {
            e.printStackTrace()
        }
        setLocRecycler()
        try {
            val type = object : TypeToken<List<ModelSelectedParty?>?>() {}.type
            val list= Gson().fromJson< MutableList<ModelSelectedParty>>(model.parties, type)
            party_list=list
        } catch (e: Exception) {
            e.printStackTrace()
        }
        setPartyRecycler()
    }

    /**
     * Offers "Active" and "Inactive". On each pick, status is copied from the field text, so the
     * field and the variable stay in step.
     */
    private fun setStatusDropdown() {

        val terms_list= ArrayList<String?>()
        terms_list.add("Active")
        terms_list.add("Inactive")
        val adapter= ArrayAdapter(this, R.layout.dropdown_items, R.id.textview,terms_list)
        binding.etEmpStatus.setAdapter(adapter)
        binding.etEmpStatus.setOnItemClickListener { adapterView, view, i, l ->
            status=binding.etEmpStatus.text.toString()
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure; for example, a filled name with a
     * blank email shows only the email error and leaves the later fields unchecked. A value made
     * only of spaces counts as empty because of trim(), and both lists must contain at least one
     * entry.
     */
    private fun getData() {
        val name=binding.etName.text.toString()
        val email=binding.etEmail.text.toString()
        var mobile=binding.etMobile.text.toString()
        val address=binding.etAddress.text.toString()
        val username=binding.etUsername.text.toString()
        val password=binding.etPassword.text.toString()
        val code=binding.etUserCode.text.toString()
        val designation=binding.etDesignation.text.toString()

        if(name.trim().isEmpty()){
            binding.nameTil.error=getString(R.string.enter_name)
            return
        }else if(email.trim().isEmpty()){
            binding.emailTil.error=getString(R.string.enter_email)
            return
        }
        else if(mobile.trim().isEmpty()){
            Constants.showAlert(this,getString(R.string.enter_mobile))
            return
        }
        else if(countryCode.trim().isEmpty()){
            Constants.showAlert(this,"Please enter country code")
            return
        }else if(code.trim().isEmpty()){
            binding.userCodeTil.error=getString(R.string.enter_user_code)
            return
        }else if(address.trim().isEmpty()){
            binding.addressTil.error=getString(R.string.enter_address)
            return
        }else if(username.trim().isEmpty()){
            binding.usernameTil.error=getString(R.string.enter_username)
            return
        }else if(password.trim().isEmpty()){
            binding.passwordTil.error=getString(R.string.enter_password)
            return
        }
        else if(designation.trim().isEmpty()){
            binding.desinationTil.error=getString(R.string.enter_designation)
            return
        }else if(status.trim().isEmpty()){
            binding.statusTil.error=getString(R.string.select_employee_status)
            return
        }
        else if(locs_list.size==0){
            Constants.showAlert(this,"Please select locations.")
            return
        }
        else if(party_list.size==0){
            Constants.showAlert(this,"Please select parties.")
            return
        }




        // Both lists become JSON arrays in the same format setEditData parses, so an edited
        // employee can be loaded again.
        val gson=Gson()
        val locations = gson.toJson(locs_list)
        val parties = gson.toJson(party_list)

        // These arguments are passed by position, so their order must match editApi's parameter
        // list.
        mPresenter.editApi(name,address,countryCode,mobile,code,password,designation,locations,profilePicUrl,email,emp_id,username,status,parties)



    }

    /**
     * The toolbar lives in the included layout_toolbar view; its back button simply finishes the
     * activity.
     */
    private fun setUpToolbar() {
        val toolbarLayout = findViewById<View>(R.id.layout_toolbar)
        val toolbar_title = toolbarLayout.findViewById<TextView>(R.id.toolbar_title)
        val back_btn = toolbarLayout.findViewById<ImageView>(R.id.toolbar_back_btn)

        toolbar_title.text = getString(R.string.edit_employee)
        back_btn.setOnClickListener { finish() }


    }

    override fun showLoader() {
        binding.centerLoader.visibility = View.VISIBLE
    }

    override fun hideLoader() {
        binding.centerLoader.visibility=View.GONE
    }

    /**
     * Takes a string resource id and shows the resolved text in an alert.
     */
    override fun showError(msg: Int) {
        Constants.showAlert(this,getString(msg))
    }

    /**
     * Sets the "refreshEmp" flag in prefs and returns result code 123 to the caller before
     * closing; the toast is created from this activity after finish() has been called.
     */
    override fun showSuccessMsg(s: String) {
        Constants.getPrefs(this)?.edit()?.putBoolean("refreshEmp",true)?.apply()
        this.setResult(123, Intent())
        finish()
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show()
    }


    /**
     * Index 0 opens the gallery and index 1 the camera; -1 means no item starts out checked, and
     * the dialog closes right after a choice.
     */
    private fun selectImageOptionsDialog(){
        val items:Array<CharSequence> =
            arrayOf(getString(R.string.open_gallery), getString(R.string.open_camera))
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.choose_an_item))
        builder.setSingleChoiceItems(items, -1) { dialog, which ->
            when (which) {
                0 -> choosePhoto()
                1 -> takePhotoFromCamera()
            }
            dialog.dismiss()
        }
        val alert: AlertDialog = builder.create()
        alert.show()
    }
    /**
     * Below API 33 the storage read permission is asked for first, and the gallery opens from
     * onRequestPermissionsResult once it is granted; from 33 on it opens directly.
     */
    private fun choosePhoto() {
        if (Build.VERSION.SDK_INT < 33) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)==PackageManager.PERMISSION_DENIED){
                requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 1001)
            }
            else{
                chooseImageGallery()
            }
        } else {
            chooseImageGallery()
        }
    }
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request 1001 with a granted first result opens the gallery; a denial does nothing.
        if (requestCode == 1001 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            chooseImageGallery()
        }
    }
    /**
     * No output URI is attached, so the result is expected as a Bitmap thumbnail in the "data"
     * extra, which onActivityResult reads.
     */
    private fun takePhotoFromCamera() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        cameraintent.launch(takePictureIntent)
    }
    private fun chooseImageGallery() {
        val pickIntent = Intent(
            Intent.ACTION_PICK,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        )
        if (pickIntent.resolveActivity(packageManager) != null) {
            val chooserIntent: Intent
            val getContentIntent = Intent()
            getContentIntent.type = "image/*"
            getContentIntent.action = Intent.ACTION_GET_CONTENT
            chooserIntent = Intent.createChooser(getContentIntent, "Select Picture")
            galleryintent.launch(chooserIntent)
        } else {
            Toast.makeText(this, "No Gallery found.", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * A private helper, not the framework override, which both image launchers call. Results other
     * than RESULT_OK are ignored, and each branch blocks touches and shows the loader until the
     * upload finishes or fails.
     */
    private fun onActivityResult(
        requestCode: Int,
        result: ActivityResult
    ) {
        if (result.resultCode == RESULT_OK) {
            val data = result.data
            if (requestCode == REQUEST_IMAGE_CAPTURE) {
                binding.centerLoader.visibility=View.VISIBLE
                Constants.disableTouch(this)
                // If no thumbnail came back, the loader and touch lock are undone right away, so
                // the screen stays usable.
                val thumbnail = data?.extras?.get("data") as? Bitmap
                if (thumbnail == null) {
                    binding.centerLoader.visibility=View.GONE
                    Constants.enableTouch(this)
                    return
                }
                // Constants.getImageUri turns the bitmap into a Uri, because putFile uploads from
                // a Uri.
                val fileuri: Uri? = Constants.getImageUri(this,thumbnail)
                // The object name joins the date, the word "at" and a 12-hour time with AM/PM
                // marker; a random UUID follows it, so two uploads in the same minute do not
                // collide.
                val timeStamp = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date()) + " at " + SimpleDateFormat("hh:mm aa", Locale.getDefault()).format(Date())
                val name = "profile_pic.jpg $timeStamp ${UUID.randomUUID()}"
                val picRef = storageRef.child("EmpProfilePics/$name")
                val uploadTask = picRef.putFile(fileuri!!)
                // Touch is re-enabled once the upload succeeds, but the loader stays up until the
                // download URL arrives and is saved.
                uploadTask.addOnSuccessListener {
                    Constants.enableTouch(this)
                    picRef.downloadUrl.addOnSuccessListener { uri ->
                        profilePicUrl = uri.toString()
                        // The preview shows the local thumbnail, not the uploaded file behind the
                        // new URL.
                        Glide.with(this).load(thumbnail).circleCrop().placeholder(com.mivitra.traktiveadmin.R.drawable.grey_dot).into(binding.imageView)
                        binding.centerLoader.visibility=View.GONE
                        Constants.enableTouch(this)
                    }
                }
                    .addOnFailureListener(OnFailureListener {
                        binding.centerLoader.visibility=View.GONE
                        Constants.enableTouch(this)
                    })
                    .addOnProgressListener { taskSnapshot: UploadTask.TaskSnapshot? ->


                    }
            } else if (requestCode == IMAGE_CHOOSE) {
                // The try block covers a missing data intent or content URI: the exception is
                // printed and nothing is uploaded.
                try {
                    binding.centerLoader.visibility=View.VISIBLE
                    Constants.disableTouch(this)
                    val contentURI=data!!.data
                    binding.imageView.visibility= View.VISIBLE
                    val timeStamp = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date()) + " at " + SimpleDateFormat("hh:mm aa", Locale.getDefault()).format(Date())
                    val name = "profile_pic.jpg $timeStamp ${UUID.randomUUID()}"
                    val picRef = storageRef.child("EmpProfilePics/$name")
                    // The picked content URI is uploaded as it is, under the same EmpProfilePics
                    // naming scheme as camera shots.
                    val uploadTask = picRef.putFile(contentURI!!)
                    uploadTask.addOnSuccessListener {
                        Constants.enableTouch(this)

                        picRef.downloadUrl.addOnSuccessListener { uri ->
                            profilePicUrl = uri.toString()
                            // As with the camera, the preview loads the local URI; profilePicUrl
                            // now holds the remote download URL.
                            Glide.with(this).load(contentURI).circleCrop().placeholder(com.mivitra.traktiveadmin.R.drawable.grey_dot).into(binding.imageView)
                            binding.centerLoader.visibility=View.GONE
                            Constants.enableTouch(this)
                        }
                    }
                        .addOnFailureListener(OnFailureListener {
                            binding.centerLoader.visibility=View.GONE
                            Constants.enableTouch(this)

                        })
                        .addOnProgressListener { taskSnapshot: UploadTask.TaskSnapshot? ->


                        }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }


}
