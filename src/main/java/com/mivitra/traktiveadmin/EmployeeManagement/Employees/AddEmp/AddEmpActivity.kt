/*
 * Screen for adding a new employee or editing an existing one. onCreate reads the logged-in admin
 * from preferences and registers the activity-result launchers. In edit mode it also reads the
 * employee model from the intent and fills the form. A profile picture picked from the gallery or
 * camera is uploaded to Firebase Storage, and its download URL is kept in profilePicUrl. Locations
 * and parties come back from their selection screens through resultLauncher and are shown in two
 * recyclers. On submit, getData validates the form in a fixed order, turns both lists into JSON
 * and passes everything to the presenter, which reports back through the View methods.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Employees.AddEmp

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
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.ktx.storage
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivitra.traktiveadmin.Constants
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
 * Implements AddEmpContract.View, so AddEmpPresenter can show and hide the loader, report errors
 * by string resource id, and end the screen on success.
 */
class AddEmpActivity : AppCompatActivity(),AddEmpContract.View {
    lateinit var binding: ActivityAddEmpBinding
    /**
     * Set once in onCreate from the "edit" extra. It controls the toolbar title, whether the
     * status field is visible and required, whether picked locations and parties are added to or
     * replace the current lists, and which presenter call getData makes.
     */
    var edit=false
    private lateinit var mPresenter: AddEmpPresenter
    private lateinit var storage: FirebaseStorage
    private lateinit var storageRef: StorageReference
     /**
      * Starts as "91" and changes when the picker's country changes or when edit data is loaded;
      * getData rejects a blank value.
      */
     var countryCode="91"
    lateinit var model: ModelEmp
    /**
     * Filled only in edit mode and passed only to editApi.
     */
    var emp_id=""
    /**
     * Holds either the status picked from the dropdown or the edited employee's emp_status;
     * getData requires it only when editing.
     */
    var status=""
    /**
     * These two codes are never sent to the system; the camera and gallery launcher callbacks pass
     * them to onActivityResult so it can tell which source returned.
     */
    val REQUEST_IMAGE_CAPTURE = 2
    private val IMAGE_CHOOSE=1100
    /**
     * Empty unless the edit model supplies a URL or an upload finishes; getData sends whatever
     * value it holds at that moment.
     */
    private  var profilePicUrl:String=""
    private lateinit var cameraintent: ActivityResultLauncher<Intent>
    private lateinit var galleryintent: ActivityResultLauncher<Intent>
    /**
     * The logged-in admin's data, whose admin_id, company_code and company_name go into createEmp
     * for new employees.
     */
    private lateinit var obj: ModelSignup

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= ActivityAddEmpBinding.inflate(layoutInflater)
        mPresenter= AddEmpPresenter(this)
        setContentView(binding.root)
        // The !! calls throw if the preferences object or the stored string is null; the JSON
        // saved under "login_user_data" is parsed into ModelSignup.
        val prefs=Constants.getPrefs(this)
        val objString=prefs!!.getString("login_user_data","")!!
        obj=Gson().fromJson(objString,ModelSignup::class.java)
        storage = Firebase.storage
        storageRef=storage.reference
        // Launchers are registered during onCreate, as AndroidX requires registration before the
        // activity is started; both feed the single onActivityResult with a code that marks the
        // source.
        cameraintent=registerForActivityResult(ActivityResultContracts.StartActivityForResult()){result->
            onActivityResult(REQUEST_IMAGE_CAPTURE,result)
        }
        galleryintent=registerForActivityResult(ActivityResultContracts.StartActivityForResult()){result->
            onActivityResult(IMAGE_CHOOSE,result)
        }
        // Edit mode reads the employee id and the parcelable model; if the "emp_id" extra is
        // absent, toString turns null into the text "null".
        edit=intent.getBooleanExtra("edit",false)
        if(edit) {
            emp_id=intent.getStringExtra("emp_id").toString()
            // API 33 and above use the typed getParcelableExtra, and older versions use the
            // untyped one; in both cases !! throws if "model" is missing.
            model = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("model", ModelEmp::class.java)!!
            } else {
                intent.getParcelableExtra("model")!!
            }
            setEditData(model)
        }

        // Runs after the edit flag is read so the toolbar title matches the mode.
        setUpToolbar()
        binding.btSignup.setOnClickListener {
            getData()
        }
        setclickListeners()
        setStatusDropdown()

    }

    /**
     * Both the location and party buttons start the same resultLauncher, and the result code each
     * screen returns decides which list is updated.
     */
    private fun setclickListeners(){
        binding.imageView.setOnClickListener {
            selectImageOptionsDialog()
        }
        binding.btAddLocs.setOnClickListener {
            val intent= Intent(this,SelectLocationActivity::class.java)
            resultLauncher.launch(intent)
        }
        // The status field appears only when editing, which matches the edit-only status check in
        // getData.
        if(edit){
            binding.statusTil.visibility= View.VISIBLE
        }
        else{
            binding.statusTil.visibility= View.GONE
        }
        binding.btAddParty.setOnClickListener {
            val intent=Intent(this,SelectPartyActivity::class.java)
            resultLauncher.launch(intent)
        }
        // Keeps countryCode in step with the picker, since getData reads the field and not the
        // picker.
        binding.countyCodePicker.setOnCountryChangeListener {
            countryCode = binding.countyCodePicker.selectedCountryCode
        }
    }

    /**
     * A var because setEditData and resultLauncher may replace the list object; setLocRecycler is
     * called after each change so a new adapter is built over the current object.
     */
    var locs_list= mutableListOf<ModelSelectedLocation>()
    /**
     * Each call creates a fresh adapter. Its remove callback deletes the row at the given position
     * and refreshes the whole list: removing position 1 from [A, B, C] leaves [A, C].
     */
    private fun setLocRecycler(){
        binding.rvLoc.layoutManager=
            LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        val recyclerAdapter= EmpLocListAdapter(this,locs_list,true)
        binding.rvLoc.adapter=recyclerAdapter
        recyclerAdapter.setItemListener(object : LocRemoveListener {
            override fun onRemove(position: Int) {
                locs_list.removeAt(position)
                recyclerAdapter.notifyDataSetChanged()
            }
        })
    }
    /**
     * A var for the same reason as locs_list, and rebuilt by setPartyRecycler after each change.
     */
    var party_list= mutableListOf<ModelSelectedParty>()
    /**
     * Same pattern as setLocRecycler, applied to the selected parties.
     */
    private fun setPartyRecycler(){
        binding.rvParties.layoutManager=
            LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        val recyclerAdapter= SelectedPartyListAdapter(this,party_list,true)
        binding.rvParties.adapter=recyclerAdapter
        recyclerAdapter.setItemListener(object : PartyRemoveListener {
            override fun onRemove(position: Int) {
                party_list.removeAt(position)
                recyclerAdapter.notifyDataSetChanged()
            }
        })
    }

    /**
     * Copies the model into the form and also into status, profilePicUrl and countryCode, because
     * getData reads those fields. The country code is written straight into the picker's text
     * view.
     */
    private fun setEditData(model: ModelEmp){
        binding.etName.setText(model.emp_name)
        binding.etUserCode.setText(model.code)
        binding.etMobile.setText(model.mobile)
        binding.etEmail.setText(model.email)
        binding.etAddress.setText(model.address)
        binding.etEmpStatus.setText(model.emp_status)
        binding.etUsername.setText(model.username)
        binding.etPassword.setText(model.password)
        binding.etDesignation.setText(model.designation)
        status= model.emp_status
        profilePicUrl = model.profile_pic_url
        countryCode=model.country_code
        binding.countyCodePicker.textView_selectedCountry.setText(model.country_code)
        Glide.with(this).load(profilePicUrl)
            .circleCrop().into(binding.imageView)
        // model.locations holds a JSON array of ModelSelectedLocation. If parsing throws, the
        // error is printed and locs_list keeps its earlier contents; the recycler is built in both
        // cases.
        try {
        val gson=Gson()
            val type=object : TypeToken<List<ModelSelectedLocation>>() {}.type
            val list= gson.fromJson<MutableList<ModelSelectedLocation>>(model.locations,type)
            locs_list= list

        }catch (e:Exception){
            e.printStackTrace()
        }
        setLocRecycler()

        // Same parsing for model.parties into party_list, with the same print-and-continue
        // behaviour on failure.
        try {
            val gson=Gson()
            val type=object : TypeToken<List<ModelSelectedParty>>() {}.type
            val list= gson.fromJson<MutableList<ModelSelectedParty>>(model.parties,type)
            party_list= list

        }catch (e:Exception){
            e.printStackTrace()
        }

        setPartyRecycler()

    }

    /**
     * The dropdown offers only "Active" and "Inactive". status changes only when an item is
     * picked, so text set by setEditData stays in status as loaded.
     */
    private fun setStatusDropdown(){
            val list= ArrayList<String>()
            list.add("Active")
            list.add("Inactive")

            val adapter=
                ArrayAdapter(this, R.layout.dropdown_items,R.id.textview,list)
            binding.etEmpStatus.setAdapter(adapter)
            binding.etEmpStatus.setOnItemClickListener { parent, view, position, id ->

               status=binding.etEmpStatus.text.toString()
            }
        }

    /**
     * Reads every field, then checks them in a fixed order and stops at the first failure. Some
     * failures set an error on the text layout, others show an alert. Values are trimmed only for
     * the checks and are sent untrimmed; for example, a name of "  " trims to empty, sets the name
     * error and returns.
     */
    private fun getData() {
        val name=binding.etName.text.toString()
        val email=binding.etEmail.text.toString()
        val mobile=binding.etMobile.text.toString()
        val address=binding.etAddress.text.toString()
        val username=binding.etUsername.text.toString()
        val password=binding.etPassword.text.toString()
        val user_code=binding.etUserCode.text.toString()
        val designation=binding.etDesignation.text.toString()

        if(name.trim().isEmpty()){
            binding.nameTil.error=getString(R.string.enter_name)
            return
        }
        else if(email.trim().isEmpty()){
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
        }

        else if(user_code.trim().isEmpty()){
            binding.userCodeTil.error=getString(R.string.enter_user_code)
            return
        }
        else if(address.trim().isEmpty()){
            binding.addressTil.error=getString(R.string.enter_address)
            return
        }

        else if(username.trim().isEmpty()){
            binding.usernameTil.error=getString(R.string.enter_username)
            return
        }
        else if(password.trim().isEmpty()){
            binding.passwordTil.error=getString(R.string.enter_password)
            return
        }
        else if(designation.trim().isEmpty()){
            binding.desinationTil.error=getString(R.string.enter_designation)
            return
        }
        else if(edit && status.trim().isEmpty()){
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

        else{
            // Both lists are sent as JSON strings, the same form setEditData parses back from
            // model.locations and model.parties.
            val gson=Gson()
            val locs= gson.toJson(locs_list)
            val parties= gson.toJson(party_list)
            // editApi takes emp_id and status, while createEmp takes the admin and company fields
            // from obj; username sits in a different argument position in the two calls.
            if(edit){
                mPresenter.editApi(name,address,countryCode,mobile,user_code,password,
                    designation,locs,profilePicUrl,email,emp_id,username, status,parties)
            }else{
                mPresenter.createEmp(name,address,countryCode,mobile,user_code,username,password,
                    designation,locs,profilePicUrl,email,obj.admin_id,obj.company_code,
                    obj.company_name,parties)
            }
        }
    }

    /**
     * Looks up the title and back button inside the included toolbar layout; the back button only
     * finishes the activity.
     */
    private fun setUpToolbar(){
        val layout = findViewById<View>(R.id.layout_toolbar)
        val toolbarTitle = layout.findViewById<TextView>(R.id.toolbar_title)
        val toolbar_back_btn=layout.findViewById<ImageView>(R.id.toolbar_back_btn)
        if (edit) {
            toolbarTitle.text=getString(R.string.edit_employee)
        }else{
            toolbarTitle.text=getString(R.string.add_employee)
        }
        toolbar_back_btn.setOnClickListener {
            finish()
        }
    }

    override fun showLoader() {
        binding.centerLoader.visibility= View.VISIBLE
    }

    override fun hideLoader() {
        binding.centerLoader.visibility= View.GONE
    }

    /**
     * msg is a string resource id and is resolved before the alert is shown.
     */
    override fun showError(msg: Int) {
        Constants.showAlert(this,getString(msg))
    }

    /**
     * Sets result code 123 with an empty intent before finishing, so the screen that launched this
     * one can react, then shows the message as a toast.
     */
    override fun showSuccessMsg(s: String) {
        setResult(123, Intent())
        finish()
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show()
    }

    /**
     * A single-choice dialog with no preselected item: index 0 opens the gallery and index 1 the
     * camera, and the dialog is dismissed after either choice.
     */
    private fun selectImageOptionsDialog() {
        val options = arrayOf<CharSequence>(
            getString(R.string.open_gallery), getString(
                R.string.open_camera
            )
        )
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.choose_an_item))
        builder.setSingleChoiceItems(options, -1) { di, i ->
            when (i) {
                0 -> {
                    //gallery
                    choosePhoto()
                }

                1 -> {
                    takePhotoFromCamera()

                }
            }
            di.dismiss()
        }
        val dialog: AlertDialog = builder.create()
        dialog.show()
    }
    /**
     * Below API 33, READ_EXTERNAL_STORAGE is checked first. If it was denied, only the permission
     * request with code 1001 is made and the gallery is not opened in this call. From API 33 on,
     * the gallery opens without this check.
     */
    private fun choosePhoto() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_DENIED
            ) {
                //permission denied
                val permissions =
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
                //show popup to request runtime permission
                requestPermissions(permissions, 1001)
            } else {
                //permission already granted
                chooseImageGallery()
            }
        } else {
            chooseImageGallery()
        }
    }


    /**
     * No output Uri is passed, so the camera returns only a small thumbnail bitmap in the result
     * extras under "data".
     */
    private fun takePhotoFromCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        cameraintent.launch(intent)
    }

    private fun chooseImageGallery() {
        if (Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            ).resolveActivity(this.packageManager) != null
        ) {
            val intent = Intent()
            intent.type = "image/*"
            intent.action = Intent.ACTION_GET_CONTENT
            galleryintent.launch(Intent.createChooser(intent, "Select Picture"))
        } else {
            Toast.makeText(this, "No Gallery found.", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Only RESULT_OK is handled, so a cancelled camera or gallery result changes nothing.
     */
    private fun onActivityResult(requestCode: Int, result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            val data = result.data
            if (requestCode == REQUEST_IMAGE_CAPTURE) {
                // The loader is shown and touch is disabled while the upload runs, so the form
                // can't be submitted until one of the listeners below restores them.
                binding.centerLoader.visibility = View.VISIBLE
                Constants.disableTouch(this)
                // The thumbnail bitmap is turned into a Uri by Constants.getImageUri, because
                // putFile uploads from a Uri.
                val thumbnail: Bitmap = data?.extras?.get("data") as Bitmap
                val ur: Uri? = Constants.getImageUri(this, thumbnail)
                // The date is formatted as "yyyy-MM-dd" and the time as "hh:mm aa" in the default
                // locale, and both become part of the storage path below.
                val pattern = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
                val  time = SimpleDateFormat("hh:mm aa", Locale.getDefault()).format(Date())+""
                // The path holds the day, a 12-hour minute and a random suffix, so each upload
                // maps to its own storage object.
                val picpath = "EmpProfilePics/" + "profile_pic.jpg " + (pattern + " at " + time) + " " + UUID.randomUUID()
                val uploadImage = storageRef.child("$picpath")
                val uploadTask = uploadImage.putFile(ur!!)
                // Upload success re-enables touch and then asks for the download URL.
                // profilePicUrl is set only after that second call succeeds, and the preview is
                // drawn from the local thumbnail.
                uploadTask.addOnSuccessListener { taskSnapshot ->
                    Constants.enableTouch(this)
                    uploadImage.downloadUrl.addOnSuccessListener { uri ->
                        val url = uri.toString()
                        profilePicUrl =url
                        Glide.with(this)
                            .load(thumbnail).circleCrop()
                            .placeholder(R.drawable.grey_dot).into(binding.imageView)
                        // The loader is hidden here, or when the upload or the download URL
                        // lookup fails.
                        binding.centerLoader.visibility = View.GONE
                        Constants.enableTouch(this)
                    }.addOnFailureListener {
                        binding.centerLoader.visibility = View.GONE
                        Constants.enableTouch(this)
                    }
                }.addOnFailureListener { exception ->
                    binding.centerLoader.visibility = View.GONE
                    Constants.enableTouch(this)
                }.addOnProgressListener { }

            }

            // Gallery path: it builds the same kind of storage path and uses the same listener
            // chain as the camera, but uploads the picked Uri directly and draws the preview from
            // that Uri.
            if (requestCode == IMAGE_CHOOSE) {
                try {
                    binding.centerLoader.visibility = View.VISIBLE
                    Constants.disableTouch(this)
                    // A missing intent or Uri throws here, and the catch below hides the loader
                    // and enables touch again.
                    val selectedImageUri = data!!.data
                    binding.imageView.visibility = View.VISIBLE
                    val pattern = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
                    val  time = SimpleDateFormat("hh:mm aa", Locale.getDefault()).format(Date())+""
                    val picpath = "EmpProfilePics/" + "profile_pic.jpg " + (pattern + " at " + time) + " " + UUID.randomUUID()
                    val uploadImage = storageRef.child("$picpath")
                    // selectedImageUri!! throws when the result carries no Uri, and that exception
                    // lands in the catch below.
                    val uploadTask = uploadImage.putFile(selectedImageUri!!)
                    uploadTask.addOnSuccessListener { taskSnapshot ->
                        Constants.enableTouch(this)
                        uploadImage.downloadUrl.addOnSuccessListener { uri ->
                            val url = uri.toString()
                            profilePicUrl =url
                            Glide.with(this)
                                .load(selectedImageUri).circleCrop()
                                .placeholder(R.drawable.grey_dot).into(binding.imageView)
                            binding.centerLoader.visibility =View.GONE
                            Constants.enableTouch(this)
                        }.addOnFailureListener {
                            binding.centerLoader.visibility = View.GONE
                            Constants.enableTouch(this)
                        }
                    }.addOnFailureListener { exception ->
                        binding.centerLoader.visibility = View.GONE
                        Constants.enableTouch(this)
                    }.addOnProgressListener { }
                } catch (e: Exception) {
                    e.printStackTrace()
                    binding.centerLoader.visibility = View.GONE
                    Constants.enableTouch(this)
                }
            }
        }
    }


    // 444 returns the picked locations, 333 the picked parties
    var resultLauncher =registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
        ActivityResultCallback<ActivityResult> { result->
            if(result.resultCode==444) {
                // In edit mode the returned locations are added to those already loaded; otherwise
                // they replace the list. On API 33 and above, a missing extra throws at !!, is
                // caught and shown as a toast.
                val data=result.data
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    try {
                        if (edit) {
                            locs_list
                                .addAll(
                                    data?.getParcelableArrayListExtra("selectedLoclist",ModelSelectedLocation::class.java)!!
                                )
                        } else {
                            locs_list = data?.getParcelableArrayListExtra("selectedLoclist",ModelSelectedLocation::class.java)!!
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Toast.makeText(this, "$e", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    // The pre-API-33 branch uses the untyped getter with the same add-or-replace
                    // rule, and these calls run outside a try.
                    if (edit) {
                        locs_list.addAll(data?.getParcelableArrayListExtra("selectedLoclist")!!)
                    } else {
                        locs_list = data?.getParcelableArrayListExtra("selectedLoclist")!!
                    }
                }
                // Rebuilds the recycler so it shows the list as it is now, including when the list
                // object was replaced.
                setLocRecycler()
            }

            else if(result.resultCode==333){
                // Parties follow the same add-or-replace rule as locations under the
                // "selectedPartylist" extra, but a failure on API 33 and above is only printed.
                val data=result.data
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    try {
                        if (edit) {
                            party_list
                                .addAll(
                                    data?.getParcelableArrayListExtra(
                                        "selectedPartylist",
                                        ModelSelectedParty::class.java
                                    )!!
                                )
                        } else {
                            party_list = data?.getParcelableArrayListExtra(
                                "selectedPartylist",
                                ModelSelectedParty::class.java
                            )!!
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()

                    }
                } else {
                    if (edit) {
                        party_list.addAll(data?.getParcelableArrayListExtra("selectedPartylist")!!)
                    } else {
                        party_list = data?.getParcelableArrayListExtra("selectedPartylist")!!
                    }
                }
                // Rebuilds the party recycler over the updated party_list.
                setPartyRecycler()
            }

        })
}
