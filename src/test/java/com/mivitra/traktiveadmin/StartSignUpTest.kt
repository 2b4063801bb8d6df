package com.mivitra.traktiveadmin

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import com.google.gson.Gson
import com.mivitra.traktiveadmin.Dashboard.DashboardActivity
import com.mivitra.traktiveadmin.SignUp.Company.AddCompanyActivity
import com.mivitra.traktiveadmin.SignUp.ModelSignup
import com.mivitra.traktiveadmin.SignUp.SignUpActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

class StartSignUpTest : AppTestBase() {

    /** Picks "gallery" in the photo dialog and answers the gallery with a picture file, as a gallery app would. */
    private fun pickPhoto(activity: Activity, openDialog: () -> Unit) {
        shadowOf(context.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "gallery"; name = "Gallery" } })
        openDialog()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.listView.performItemClick(null, 0, 0)
        val photo = File(context.cacheDir, "me.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        shadowOf(activity).receiveResult(nextStarted(activity), Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
    }

    @Test
    fun newAdminSignsUpWithPhotoAndGoesOnToAddCompany() {
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val signUp = launch<SignUpActivity>(Intent().putExtra("email", "new@example.com"))
        val b = signUp.binding
        assertEquals("new@example.com", b.etEmail.text.toString())
        b.etName.setText("Meera Nair")
        b.countyCodePicker.setCountryForNameCode("GB")
        b.etMobile.setText("7700900123")
        b.etAddress.setText("Kochi")
        b.etDesignation.setText("Director")
        pickPhoto(signUp) { click(b.imageView) }
        waitUntil { signUp.profilePicUrl.isNotEmpty() }
        click(b.btSignup)

        val next = nextStarted(signUp)
        assertEquals(AddCompanyActivity::class.java.name, next.component!!.className)
        assertEquals("new@example.com", next.getStringExtra("email"))
        val row = server.rows("admins").single { it["email"] == "new@example.com" }
        assertEquals(listOf("Meera Nair", "44", "7700900123", "Kochi", "Director", signUp.profilePicUrl),
            listOf(row["admin_name"], row["country_code"], row["mobile"], row["address"], row["designation"], row["profile_pic_url"]))
        assertEquals(3, File(Uri.parse(row["profile_pic_url"]).path!!).readBytes().size)
        val stored = Gson().fromJson(prefs().getString("login_user_data", ""), ModelSignup::class.java)
        assertEquals(row["admin_id"], stored.admin_id)
    }

    @Test
    fun signUpStopsAtTheFirstMissingField() {
        val signUp = launch<SignUpActivity>(Intent().putExtra("email", "new@example.com"))
        val b = signUp.binding
        click(b.btSignup)
        assertEquals(signUp.getString(R.string.enter_name), b.nameTil.error)
        b.etName.setText("Meera Nair")
        click(b.btSignup)
        assertEquals(signUp.getString(R.string.enter_mobile), latestAlertMessage())
        b.etMobile.setText("7700900123")
        b.etAddress.setText("Kochi")
        click(b.btSignup)
        assertEquals(signUp.getString(R.string.enter_designation), b.desinationTil.error)
        assertTrue(server.rows("admins").none { it["email"] == "new@example.com" })
        assertNull(shadowOf(signUp).nextStartedActivity)
    }

    @Test
    fun newCompanyIsCreatedAndAttachedToTheAdmin() {
        val add = launch<AddCompanyActivity>(Intent().putExtra("email", "nocompany@example.com"))
        val b = add.binding
        b.etName.setText("Nair Exports")
        b.etEmail.setText("office@nair.example")
        b.etMobile.setText("4842000000")
        b.etAddress.setText("Kochi")
        b.etGst.setText("32ABCDE1234F1Z5")
        click(b.btSignup)

        val next = nextStarted(add)
        assertEquals(DashboardActivity::class.java.name, next.component!!.className)
        val company = server.rows("companies").single { it["company_name"] == "Nair Exports" }
        assertEquals(listOf("office@nair.example", "91", "32ABCDE1234F1Z5"),
            listOf(company["email"], company["country_code"], company["gst_no"]))
        val admin = server.rows("admins").single { it["email"] == "nocompany@example.com" }
        assertEquals(company["company_code"], admin["company_code"])
        val dashboard = launch<DashboardActivity>(next)
        assertEquals("Nair Exports", dashboard.binding.tvCompanyName.text.toString())
    }

    @Test
    fun companyIsNotCreatedWithoutNameOrAddress() {
        val add = launch<AddCompanyActivity>(Intent().putExtra("email", "nocompany@example.com"))
        val b = add.binding
        click(b.btSignup)
        assertEquals(add.getString(R.string.enter_name), b.nameTil.error)
        b.etName.setText("Nair Exports")
        b.etEmail.setText("office@nair.example")
        b.etMobile.setText("4842000000")
        click(b.btSignup)
        assertEquals(add.getString(R.string.enter_address), b.addressTil.error)
        assertEquals(1, server.rows("companies").size)
    }
}
