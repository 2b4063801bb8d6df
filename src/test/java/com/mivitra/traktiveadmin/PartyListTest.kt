/*
 * Runs the party screens against the backend provided by PartyTestBase. It covers the list with
 * search, map and paging; creating and editing a party with a map point, photo and route location;
 * details with call, messaging and delete; and the required-field checks. Seeded parties 1, 2 and
 * 3 show newest first, so party 1 is the last row. geocodeTo sets the address that the next
 * pickOnMap resolves to, so it runs before the location button is pressed. Results reach the list
 * through returnResult or by resuming its paused controller.
 */
package com.mivitra.traktiveadmin

import android.content.Intent
import android.net.Uri
import com.mivitra.traktiveadmin.EmpPerformance.Tracking.MarkerData
import com.mivitra.traktiveadmin.EmpPerformance.Tracking.TrackingActivity
import com.mivitra.traktiveadmin.PartyManagement.Orders.AddOrder.AddOrderActivity
import com.mivitra.traktiveadmin.PartyManagement.Parties.CreateParty.CreatePartyActivity
import com.mivitra.traktiveadmin.PartyManagement.Parties.CreateParty.ModelParty
import com.mivitra.traktiveadmin.PartyManagement.Parties.EditParty.EditPartyActivity
import com.mivitra.traktiveadmin.PartyManagement.Parties.PartyDetails.PartyDetailsActivity
import com.mivitra.traktiveadmin.PartyManagement.Parties.PartyListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File

class PartyListTest : PartyTestBase() {

    @Test
    fun listSearchMapAndPaging() {
        signIn()
        val list = launch<PartyListActivity>()
        waitUntil { list.binding.recyclerview1.adapter?.itemCount == 3 }
        assertEquals(listOf("Metro Clothing", "Gupta Pharma", "Sharma Electronics"), column(list.binding.recyclerview1))
        // Loading the list also caches it in the preferences under Constants.PARTIES_LIST.
        assertTrue(prefs().getString(Constants.PARTIES_LIST, "")!!.contains("Gupta Pharma"))

        // A lower-case code query keeps only the second seeded party.
        list.findViewById<androidx.appcompat.widget.SearchView>(R.id.actionSearch).setQuery("pty002", false)
        assertEquals(listOf("Gupta Pharma"), column(list.binding.recyclerview1))

        click(list.findViewById(R.id.ivMap))
        val map = shadowOf(list).nextStartedActivity
        assertEquals(TrackingActivity::class.java.name, map.component!!.className)
        // The map screen gets one marker for each listed party, in list order.
        val markers = map.getParcelableArrayListExtra("markerlist", MarkerData::class.java)!!
        assertEquals(listOf("Metro Clothing", "Gupta Pharma", "Sharma Electronics"), markers.map { it.title })
        assertEquals(12.934533, markers[1].latitude, 1e-9)
    }

    @Test
    fun scrollingToTheEndLoadsTheNextPage() {
        signIn()
        // 20 new parties plus the 3 seeded ones make 23 rows across two pages.
        repeat(20) { callBackend("parties.php?action=insert_party&party_name=Party%20$it&code=P$it&latitude=12.9&longitude=77.6"
            + "&company_code=CMP0001") }
        val list = launch<PartyListActivity>()
        waitUntil { list.binding.recyclerview1.adapter?.itemCount == 20 }
        // Reading the whole column scrolls through every row, which triggers loading the second
        // page.
        column(list.binding.recyclerview1)
        waitUntil { list.binding.recyclerview1.adapter?.itemCount == 23 }
        val names = column(list.binding.recyclerview1)
        assertEquals(23, names.size)
        // The oldest seeded party ends the list.
        assertEquals("Sharma Electronics", names.last())
    }

    @Test
    fun createPartyFromTheListWithMapPointPhotoAndNewRouteLocation() {
        signIn()
        val list = launch<PartyListActivity>()
        waitUntil { list.binding.recyclerview1.adapter?.itemCount == 3 }
        click(list.binding.addLayout)
        val create = launch<CreatePartyActivity>(nextStarted(list))
        val b = create.binding

        geocodeTo("12 Residency Road, Bengaluru")
        click(b.btSelectLocation)
        pickOnMap(create, "12.9661234567", "77.6012345678")
        assertEquals("12 Residency Road, Bengaluru", b.etAddress.text.toString())

        pickImage(create, b.imageView)

        click(b.btAddRouteLocation)
        val locIntent = nextStarted(create)
        val newLoc = launch<com.mivitra.traktiveadmin.PartyManagement.Locations.CreateLocationActivity>(locIntent)
        geocodeTo("Residency Road, Bengaluru 560025")
        click(newLoc.binding.btSelectFromMap)
        pickOnMap(newLoc, "12.967", "77.604")
        click(newLoc.binding.btSave)
        waitUntil { newLoc.isFinishing }
        returnResult(create, newLoc)
        // The route location created along the way becomes the first choice in the route field.
        assertEquals("Residency Road, Bengaluru 560025", b.etRoute.adapter.getItem(0))

        b.etName.setText("Kumar Traders")
        b.etPartyCode.setText("PTY009")
        b.etMobile.setText("9811111111")
        b.etEmail.setText("kumar@parties.example")
        b.etConPerson.setText("Anil Kumar")
        b.etPincode.setText("560025")
        b.etBusinessType.setText("Industrial", false)
        b.etRoute.setText(b.etRoute.adapter.getItem(0).toString(), false)
        click(b.btSave)
        waitUntil { create.isFinishing }
        returnResult(list, create)
        waitUntil { list.binding.recyclerview1.adapter?.itemCount == 4 }
        assertEquals("Kumar Traders", column(list.binding.recyclerview1).first())

        val row = server.rows("parties").last()
        assertEquals("Kumar Traders", row["party_name"])
        // A new party stores country_code as 91, while the edit test below finds +91.
        assertEquals("91", row["country_code"])
        // Coordinates are cut to six decimals, not rounded: 77.6012345678 becomes 77.601234, where
        // rounding would give 77.601235.
        assertEquals("12.966123", row["latitude"])
        assertEquals("77.601234", row["longitude"])
        assertEquals("Residency Road, Bengaluru 560025", row["route_location"])
        assertEquals("12 Residency Road, Bengaluru", row["address"])
        // The photo is stored as a local file URI.
        assertTrue(row["party_image"]!!.startsWith("file:"))
        assertEquals("Active", row["status"])
    }

    @Test
    fun partiesCreatedWithGalleryPhotosKeepTheirOwnPictures() {
        signIn()
        val list = launch<PartyListActivity>()
        waitUntil { list.binding.recyclerview1.adapter?.itemCount == 3 }
        // The two parties get different photo bytes, 7 and 8,9, so the test can tell whether each
        // saved file keeps its own content.
        for ((name, photo) in listOf("Kumar Traders" to byteArrayOf(7), "Nair Stores" to byteArrayOf(8, 9))) {
            click(list.binding.addLayout)
            val create = launch<CreatePartyActivity>(nextStarted(list))
            with(create.binding) {
                pickImage(create, imageView, photo)
                click(btSelectLocation)
                pickOnMap(create, "12.96", "77.60")
                listOf(etName to name, etPartyCode to name, etMobile to "9811111111", etEmail to "p@parties.example",
                    etConPerson to "Anil", etAddress to "Residency Road", etPincode to "560025").forEach { (f, t) -> f.setText(t) }
                etBusinessType.setText("Industrial", false)
                etRoute.setText("MG Road, Bengaluru, Karnataka 560001", false)
                click(btSave)
            }
            returnResult(list, create)
        }
        val images = server.rows("parties").takeLast(2).map { it["party_image"]!! }
        // Each stored URI is read back from disk and compared with the bytes given to its party.
        assertEquals(listOf(listOf<Byte>(7), listOf<Byte>(8, 9)), images.map { File(Uri.parse(it).path!!).readBytes().toList() })
    }

    /** Opens the details of the list's row [index] as a tap on it does. */
    private fun openRow(list: PartyListActivity, index: Int): PartyDetailsActivity {
        click(row(list.binding.recyclerview1, index).findViewById(R.id.root_layout))
        val details = launch<PartyDetailsActivity>(nextStarted(list))
        // Details fill in after launch, so a non-empty name shows that the fields are loaded.
        waitUntil { details.binding.etName.text!!.isNotEmpty() }
        return details
    }

    @Test
    fun detailsCallWhatsAppAndDelete() {
        signIn()
        val list = launch<PartyListActivity>()
        waitUntil { list.binding.recyclerview1.adapter?.itemCount == 3 }
        val details = openRow(list, 1)
        assertEquals("Gupta Pharma", details.binding.etName.text.toString())
        // The detail shows the mobile with a +91 prefix, while the dial intent below uses the bare
        // number.
        assertEquals("+919800000002", details.binding.etMobile.text.toString())
        assertEquals("Koramangala, Bengaluru, Karnataka 560034", details.binding.etRoute.text.toString())

        click(details.binding.ivCall1)
        val dial = shadowOf(details).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:9800000002", dial.dataString)
        click(details.binding.ivWhatsapp)
        // The messaging link carries the number with country code 91 and no plus sign.
        assertEquals("https://api.whatsapp.com/send?phone=919800000002", shadowOf(details).nextStartedActivity.dataString)

        click(details.binding.btDelete)
        confirm()
        waitUntil { details.isFinishing }
        assertEquals("Deleted Successfully.", latestToast())
        // Only the party shown, id 2, is removed from the backend.
        assertEquals(listOf("1", "3"), server.rows("parties").map { it["party_id"] })
        returnResult(list, details)
        waitUntil { list.binding.recyclerview1.adapter?.itemCount == 2 }
        assertEquals(listOf("Metro Clothing", "Sharma Electronics"), column(list.binding.recyclerview1))
    }

    @Test
    fun editFromDetailsShowsTheChangeInListAndDetails() {
        signIn()
        val controller = start<PartyListActivity>()
        val list = controller.get()
        waitUntil { list.binding.recyclerview1.adapter?.itemCount == 3 }
        val details = openRow(list, 2)
        click(details.binding.btEdit)
        val editIntent = nextStarted(details)
        // The detail screen finishes as soon as it starts the edit screen.
        assertTrue(details.isFinishing)
        assertEquals("1", editIntent.getStringExtra("party_id"))
        // The list is paused while editing, so resuming it below runs the reload that the
        // refreshParty flag asks for.
        controller.pause()
        val edit = launch<EditPartyActivity>(editIntent)
        val b = edit.binding
        assertEquals("Sharma Electronics", b.etName.text.toString())
        assertEquals("MG Road, Bengaluru, Karnataka 560001", b.etRoute.text.toString())

        b.etName.setText("Sharma Electricals")
        b.etMobile.setText("9800000099")
        choose(b.etStatus, "Inactive")
        geocodeTo("Church Street, Bengaluru")
        click(b.btSelectLocation)
        pickOnMap(edit, "12.97512349", "77.60298761")
        assertEquals("Church Street, Bengaluru", b.etAddress.text.toString())
        click(b.btSave)
        waitUntil { edit.isFinishing }

        val row = server.rows("parties").first()
        // Edit cuts coordinates the same way: 77.60298761 becomes 77.602987.
        assertEquals(listOf("Sharma Electricals", "9800000099", "Inactive", "12.975123", "77.602987", "Church Street, Bengaluru", "+91"),
            listOf("party_name", "mobile", "status", "latitude", "longitude", "address", "country_code").map { row[it] })
        assertTrue(prefs().getBoolean("refreshParty", false))
        controller.resume()
        // Party 1 keeps its place as the last row, now with the new name and status.
        waitUntil { column(list.binding.recyclerview1).last() == "Sharma Electricals" }
        assertEquals("Inactive", column(list.binding.recyclerview1, R.id.tvStatus).last())
        val again = openRow(list, 2)
        assertEquals("Sharma Electricals", again.binding.etName.text.toString())
        assertEquals("+919800000099", again.binding.etMobile.text.toString())
        assertEquals("Church Street, Bengaluru", again.binding.etAddress.text.toString())
    }

    @Test
    fun requiredFieldsStopCreateAndEditAndANewPartyReachesTheOrderScreen() {
        signIn()
        val order = launch<AddOrderActivity>()
        click(order.binding.btAddParty)
        val create = launch<CreatePartyActivity>(nextStarted(order))
        val b = create.binding
        // Save stops at the first missing field, in this order: name, party code, mobile (as an
        // alert), business type, then route.
        click(b.btSave)
        assertEquals("Enter Name", b.nameTil.error)
        b.etName.setText("Kumar Traders")
        click(b.btSave)
        assertEquals("Enter Party Code", b.partyCodeTil.error)
        b.etPartyCode.setText("PTY009")
        click(b.btSave)
        assertEquals("Enter Mobile", latestAlertMessage())
        b.etMobile.setText("9811111111")
        b.etEmail.setText("kumar@parties.example")
        b.etConPerson.setText("Anil Kumar")
        b.etAddress.setText("Residency Road")
        b.etPincode.setText("560025")
        click(b.btSave)
        assertEquals("Select Business Type", b.businessTypeTil.error)
        b.etBusinessType.setText("Industrial", false)
        click(b.btSave)
        assertEquals("Select Location for Route Plans", b.routeTil.error)
        // None of the failed saves added a row; only the seeded three remain.
        assertEquals(3, server.rows("parties").size)

        b.etRoute.setText("MG Road, Bengaluru, Karnataka 560001", false)
        geocodeTo("Residency Road, Bengaluru")
        click(b.btSelectLocation)
        pickOnMap(create, "12.96", "77.60")
        click(b.btSave)
        waitUntil { create.isFinishing }
        returnResult(order, create)
        // The new party is offered first in the order screen's party choices.
        assertEquals("Kumar Traders", order.binding.etParty.adapter.getItem(0))

        // The model passed in has no party code, so the edit screen's save stops at the code
        // check.
        val edit = launch<EditPartyActivity>(Intent().putExtra("party_id", "1")
            .putExtra("model", ModelParty(party_id = "1", party_name = "Sharma Electronics", party_latitude = "12.9", party_longitude = "77.5")))
        click(edit.binding.btSave)
        assertEquals("Enter Party Code", edit.binding.partyCodeTil.error)
        // The backend row keeps its original code.
        assertEquals("PTY001", server.rows("parties").first()["code"])
    }
}
