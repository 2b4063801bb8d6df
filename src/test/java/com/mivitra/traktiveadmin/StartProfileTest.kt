/*
 * Robolectric tests of sign-up, adding a company, and editing the admin and company profiles, each
 * judged by the rows the test server ends up holding and the user JSON kept in prefs. The forms
 * are filled through their view bindings and submitted with a click. Each submit must either start
 * the next screen and update the server, or stop with a field error or alert and leave the server
 * unchanged. After pickImage the tests wait until the activity's profilePicUrl is set before
 * submitting. The profile and company-profile edit tests start from signIn() with the admin of
 * company CMP0001.
 */
package com.mivitra.traktiveadmin

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.google.gson.Gson
import com.mivitra.traktiveadmin.Dashboard.DashboardActivity
import com.mivitra.traktiveadmin.Profile.CompanyProfile.CompanyProfileActivity
import com.mivitra.traktiveadmin.Profile.ProfileActivity
import com.mivitra.traktiveadmin.SignUp.Company.AddCompanyActivity
import com.mivitra.traktiveadmin.SignUp.ModelSignup
import com.mivitra.traktiveadmin.SignUp.SignUpActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File

class StartProfileTest : AppTestBase() {

    @Test
    fun newAdminSignsUpWithPhotoAndGoesOnToAddCompany() {
        // Sign-up sends the device id too, so it is set here as in the login tests.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val signUp = launch<SignUpActivity>(Intent().putExtra("email", "new@example.com"))
        val b = signUp.binding
        // The e-mail from the intent arrives prefilled in the form.
        assertEquals("new@example.com", b.etEmail.text.toString())
        b.etName.setText("Meera Nair")
        // Picking Great Britain must store the dialling code as "44", with no plus sign, as the
        // row check below shows.
        b.countyCodePicker.setCountryForNameCode("GB")
        b.etMobile.setText("7700900123")
        b.etAddress.setText("Kochi")
        b.etDesignation.setText("Director")
        pickImage(signUp, b.imageView)
        // Submitting before profilePicUrl is filled would save the admin without the picture.
        waitUntil { signUp.profilePicUrl.isNotEmpty() }
        click(b.btSignup)

        val next = nextStarted(signUp)
        assertEquals(AddCompanyActivity::class.java.name, next.component!!.className)
        assertEquals("new@example.com", next.getStringExtra("email"))
        val row = server.rows("admins").single { it["email"] == "new@example.com" }
        // The admin row must hold each typed field and the very URL the activity got for the
        // picture.
        assertEquals(listOf("Meera Nair", "44", "7700900123", "Kochi", "Director", signUp.profilePicUrl),
            listOf(row["admin_name"], row["country_code"], row["mobile"], row["address"], row["designation"], row["profile_pic_url"]))
        // The URL must point to a local file that holds exactly 3 bytes, the size this test
        // expects from the picked image.
        assertEquals(3, File(Uri.parse(row["profile_pic_url"]).path!!).readBytes().size)
        val stored = Gson().fromJson(prefs().getString("login_user_data", ""), ModelSignup::class.java)
        // The JSON kept in prefs must carry the admin_id that the server assigned.
        assertEquals(row["admin_id"], stored.admin_id)
    }

    @Test
    fun signUpStopsAtTheFirstMissingField() {
        val signUp = launch<SignUpActivity>(Intent().putExtra("email", "new@example.com"))
        val b = signUp.binding
        // Each click reports only the first missing field: name, then mobile (as an alert, not a
        // field error), then designation once address is filled.
        click(b.btSignup)
        assertEquals(signUp.getString(R.string.enter_name), b.nameTil.error)
        b.etName.setText("Meera Nair")
        click(b.btSignup)
        assertEquals(signUp.getString(R.string.enter_mobile), latestAlertMessage())
        b.etMobile.setText("7700900123")
        b.etAddress.setText("Kochi")
        click(b.btSignup)
        assertEquals(signUp.getString(R.string.enter_designation), b.desinationTil.error)
        // None of the refused clicks may have reached insert_admin or started a screen.
        assertTrue(server.rows("admins").none { it["email"] == "new@example.com" })
        assertNull(shadowOf(signUp).nextStartedActivity)
    }

    @Test
    fun signUpWithARegisteredEmailShowsTheRefusal() {
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val signUp = launch<SignUpActivity>(Intent().putExtra("email", "admin@example.com"))
        val b = signUp.binding
        b.etName.setText("Meera Nair")
        b.etMobile.setText("7700900123")
        b.etAddress.setText("Kochi")
        b.etDesignation.setText("Director")
        click(b.btSignup)
        waitUntil { latestAlertMessage() != null }
        assertEquals(signUp.getString(R.string.server_error), latestAlertMessage())
        assertNull(shadowOf(signUp).nextStartedActivity)
    }

    /** The company screen for the admin without a company, with each field filled in. */
    private fun companyForm() = launch<AddCompanyActivity>(Intent().putExtra("email", "nocompany@example.com")).apply {
        binding.etName.setText("Nair Exports")
        binding.etEmail.setText("office@nair.example")
        binding.etMobile.setText("4842000000")
        binding.etAddress.setText("Kochi")
        binding.etGst.setText("32ABCDE1234F1Z5")
    }

    @Test
    fun newCompanyIsCreatedAndAttachedToTheAdmin() {
        val add = companyForm()
        click(add.binding.btSignup)

        // Reaching the dashboard requires both steps: insert_company makes the company_code, and
        // update_admin_company writes it onto the admin row.
        val next = nextStarted(add)
        assertEquals(DashboardActivity::class.java.name, next.component!!.className)
        val company = server.rows("companies").single { it["company_name"] == "Nair Exports" }
        // companyForm picks no country, so "91" is the code the form sends by default.
        assertEquals(listOf("office@nair.example", "91", "32ABCDE1234F1Z5"),
            listOf(company["email"], company["country_code"], company["gst_no"]))
        val admin = server.rows("admins").single { it["email"] == "nocompany@example.com" }
        assertEquals(company["company_code"], admin["company_code"])
        val dashboard = launch<DashboardActivity>(next)
        // The dashboard opened with that intent must already show the new company's name.
        assertEquals("Nair Exports", dashboard.binding.tvCompanyName.text.toString())
    }

    @Test
    fun aRefusedCompanyShowsTheRefusal() {
        val add = companyForm()
        refuseRequests()
        click(add.binding.btSignup)
        waitUntil { latestAlertMessage() != null }
        // A refused company request ends in the same generic server_error alert as a refused
        // sign-up.
        assertEquals(add.getString(R.string.server_error), latestAlertMessage())
        assertNull(shadowOf(add).nextStartedActivity)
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
        // Email and mobile do not satisfy the form: with name, email and mobile filled, the
        // address check is next.
        click(b.btSignup)
        assertEquals(add.getString(R.string.enter_address), b.addressTil.error)
        // Only the company that was already stored remains, so neither refused click created one.
        assertEquals(1, server.rows("companies").size)
    }

    @Test
    fun adminEditsProfileWithNewPhotoAndOpensCompanyProfile() {
        signIn()
        val profile = launch<ProfileActivity>()
        val b = profile.binding
        // The profile fields fill in after launch, so the checks wait for the name to arrive.
        waitUntil { b.tvName.text.toString() == "Asha Admin" }
        assertEquals(listOf("admin@example.com", "9876500001", "Manager"),
            listOf(b.tvEmail.text.toString(), b.tvMobile.text.toString(), b.tvDesignation.text.toString()))
        click(b.btnCompanyData)
        val company = nextStarted(profile)
        assertEquals(CompanyProfileActivity::class.java.name, company.component!!.className)
        // The company screen receives the admin's company_code and e-mail as extras, the same pair
        // the company profile tests pass.
        assertEquals(listOf("CMP0001", "admin@example.com"),
            listOf(company.getStringExtra("company_code"), company.getStringExtra("admin_email")))

        b.tvName.setText("Asha Rao")
        b.tvDesignation.setText("Director")
        pickImage(profile, b.logo)
        // Waiting for a file: URL makes sure the new picture is in place before saving.
        waitUntil { profile.profilePicUrl.startsWith("file:") }
        click(b.btnSave)
        // The screen finishes after saving, so the server row and prefs are checked only once it
        // is finishing.
        waitUntil { profile.isFinishing }
        val row = server.rows("admins").single { it["admin_id"] == "1" }
        assertEquals(listOf("Asha Rao", "Director", profile.profilePicUrl),
            listOf(row["admin_name"], row["designation"], row["profile_pic_url"]))
        val stored = Gson().fromJson(prefs().getString("login_user_data", ""), ModelSignup::class.java)
        // The stored JSON must take the new name and picture while keeping company_code unchanged.
        assertEquals(listOf("Asha Rao", profile.profilePicUrl, "CMP0001"),
            listOf(stored.admin_name, stored.profile_pic_url, stored.company_code))
    }

    @Test
    fun profileIsNotSavedWithoutNameOrDesignation() {
        signIn()
        val profile = launch<ProfileActivity>()
        val b = profile.binding
        waitUntil { b.tvName.text.toString().isNotEmpty() }
        b.tvName.setText("")
        click(b.btnSave)
        assertEquals(profile.getString(R.string.enter_name), b.nameTil.error)
        b.tvName.setText("Asha Rao")
        // A designation of a single space is refused like an empty one, so the check trims the
        // text first.
        b.tvDesignation.setText(" ")
        click(b.btnSave)
        assertEquals(profile.getString(R.string.enter_designation), b.designationTil.error)
        // The server row keeps the old name, so neither refused save reached the server.
        assertEquals("Asha Admin", server.rows("admins").single { it["admin_id"] == "1" }["admin_name"])
    }

    @Test
    fun companyProfileIsEditedAndTheAdminFollows() {
        signIn()
        // Opened with the same extras that the profile screen passes.
        val screen = launch<CompanyProfileActivity>(Intent()
            .putExtra("company_code", "CMP0001").putExtra("admin_email", "admin@example.com"))
        val b = screen.binding
        waitUntil { b.etName.text.toString() == "Acme Traders" }
        assertEquals("29AACCA1234F1Z5", b.etGst.text.toString())
        b.etName.setText("Acme Traders Pvt Ltd")
        b.etMobile.setText("9876599999")
        click(b.btSignup)
        waitUntil { screen.isFinishing }
        // single() also proves that the edit did not add a second company.
        val company = server.rows("companies").single()
        // company_code stays CMP0001 because the test server's update_company drops any
        // company_code it is sent.
        assertEquals(listOf("Acme Traders Pvt Ltd", "9876599999", "CMP0001"),
            listOf(company["company_name"], company["mobile"], company["company_code"]))
        // The test server's update_company changes only the companies table, so the admin row gets
        // the new company_name only if the app also sends it to the admin side.
        assertEquals("Acme Traders Pvt Ltd", server.rows("admins").single { it["admin_id"] == "1" }["company_name"])
        val stored = Gson().fromJson(prefs().getString("login_user_data", ""), ModelSignup::class.java)
        assertEquals("Acme Traders Pvt Ltd", stored.company_name)
    }

    @Test
    fun companyProfileIsNotSavedWithoutGst() {
        // Runs without signIn: the screen loads the company from its extras alone.
        val screen = launch<CompanyProfileActivity>(Intent()
            .putExtra("company_code", "CMP0001").putExtra("admin_email", "admin@example.com"))
        waitUntil { screen.binding.etName.text.toString().isNotEmpty() }
        screen.binding.etGst.setText("")
        click(screen.binding.btSignup)
        assertEquals(screen.getString(R.string.enter_gst_no), screen.binding.gstTil.error)
        // The GST number on the server is unchanged, so the blank value never reached
        // update_company.
        assertEquals("29AACCA1234F1Z5", server.rows("companies").single()["gst_no"])
    }
}
