/*
 * Tests the return screens, which follow the order ones: the list, adding with products, the
 * detail with approve, reject and delete, and editing followed by a list refresh. The picker's
 * answer is mostly delivered by hand with receiveResult, using code 444 and a list holding one
 * line of three boards at 450 each. Seeded return 1 is an Employee's pending return of one board,
 * worth 450.
 */
package com.mivitra.traktiveadmin

import android.content.Intent
import android.view.View
import com.mivitra.traktiveadmin.PartyManagement.Orders.SelectProduct.ModelSelectedProduct
import com.mivitra.traktiveadmin.PartyManagement.Orders.SelectProduct.SelectProductActivity
import com.mivitra.traktiveadmin.PartyManagement.Returns.AddReturns.AddReturnActivity
import com.mivitra.traktiveadmin.PartyManagement.Returns.EditReturn.EditReturnActivity
import com.mivitra.traktiveadmin.PartyManagement.Returns.ReturnDetail.ReturnDetailsActivity
import com.mivitra.traktiveadmin.PartyManagement.Returns.ReturnsListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class OrderReturnsTest : AppTestBase() {

    /**
     * Three boards at 450 each, so the subtotal is 1350.0; it is fed to the screens as the
     * picker's reply.
     */
    private val board = ModelSelectedProduct("3", "Extension Board 4-way", "3", "EB4", "450", true, "1350.0", "400")

    private fun details(id: String) = loaded<ReturnDetailsActivity>(Intent().putExtra("return_id", id))

    @Test
    fun listAndAddAReturn() {
        signIn()
        cacheParties()
        val list = launch<ReturnsListActivity>()
        val seeded = row(list.binding.recyclerview1, 0)
        assertEquals(listOf("Sharma Electronics", "₹450", "Added by Ravi Kumar"),
            listOf(R.id.tvName, R.id.tvPrice, R.id.tvUser).map { seeded.text(it) })
        click(list.binding.addLayout)
        val add = launch<AddReturnActivity>(nextStarted(list))
        // Saving an empty form stops at the party check first.
        click(add.binding.btSave)
        assertEquals(context.getString(R.string.select_party), add.binding.partyTil.error)
        choose(add.binding.etParty, "Metro Clothing")
        pickDate(add, add.binding.tvDatePicker, "12-06-2025")
        click(add.binding.btAddProduct)
        shadowOf(add).receiveResult(nextStarted(add), 444,
            Intent().putParcelableArrayListExtra("selectedProductslist", arrayListOf(board)))
        // The subtotal is recomputed from the received line: 3 x 450.
        assertEquals("1350.0", add.binding.etSubtotal.text.toString())
        assertEquals("Qty: 3", row(add.binding.rvProducts, 0).text(R.id.tvQuantity))
        click(add.binding.btSave)
        waitUntil { add.isFinishing }

        val stored = stored("returns", "return_date", "12-06-2025")!!
        // Returns added here are stored as Approved Admin returns under the signed-in company's
        // code.
        assertEquals(listOf("3", "Metro Clothing", "1350.0", "Approved", "Admin", "CMP0001"),
            listOf("party_id", "party_name", "subtotal", "status", "user_type", "company_code").map { stored[it] })
        assertTrue(stored["products"]!!.contains("\"quantity\":\"3\""))
        returnResult(list, add)
        // The seeded return plus the new one; the new one comes first and reads Added by you.
        waitUntil { list.binding.recyclerview1.adapter!!.itemCount == 2 }
        assertEquals("Added by you", row(list.binding.recyclerview1, 0).text(R.id.tvUser))
    }

    @Test
    fun productsEditedFromTheLinkReplaceTheChosenOnes() {
        signIn()
        cacheParties()
        val add = launch<AddReturnActivity>()
        click(add.binding.btAddProduct)
        shadowOf(add).receiveResult(nextStarted(add), 444,
            Intent().putParcelableArrayListExtra("selectedProductslist", arrayListOf(board)))
        click(add.binding.tvEditProducts)
        val select = launch<SelectProductActivity>(nextStarted(add))
        // Minus on the only line takes the boards from 3 to 2.
        click(row(select.binding.recyclerview1, 0).findViewById(R.id.ivMinus))
        click(select.findViewById(R.id.btnSave))
        returnResult(add, select)
        // The picker's answer replaces the chosen lines instead of adding to them, so only one
        // line remains.
        assertEquals(1, add.binding.rvProducts.adapter!!.itemCount)
        assertEquals("900.0", add.binding.etSubtotal.text.toString()) // 2 x 450
    }

    @Test
    fun detailShowsTheReturnAndApprovesIt() {
        signIn()
        val d = details("1")
        assertEquals(listOf("Sharma Electronics", "450", "Pending", "04-06-2025", "Ravi Kumar"),
            listOf(d.binding.etParty, d.binding.etSubtotal, d.binding.etStatus, d.binding.etDate, d.binding.etEmpName)
                .map { it.text.toString() })
        assertEquals("Extension Board 4-way", row(d.binding.rvProducts, 0).text(R.id.tvName))
        click(d.binding.btApprove)
        waitUntil { d.isFinishing }
        assertEquals(123, shadowOf(d).resultCode)
        assertEquals("Approved", stored("returns", "return_id", "1")!!["status"])
    }

    @Test
    fun rejectAndTheButtonsHiddenForAdminsReturns() {
        signIn()
        // An Admin's return is inserted as Pending, to show that the buttons stay hidden even
        // while it is pending.
        callBackend("returns.php?action=insert_return&company_code=CMP0001&party_name=Gupta%20Pharma&products=%5B%5D"
            + "&user_type=Admin&status=Pending")
        assertEquals(View.GONE, details("2").binding.leaveButtonLayout.visibility)
        val d = details("1")
        click(d.binding.btReject)
        waitUntil { d.isFinishing }
        assertEquals("Rejected", stored("returns", "return_id", "1")!!["status"])
    }

    @Test
    fun deleteAfterConfirming() {
        signIn()
        val d = details("1")
        click(d.binding.btDelete)
        confirm()
        waitUntil { d.isFinishing }
        assertEquals(123, shadowOf(d).resultCode)
        assertNull(stored("returns", "return_id", "1"))
    }

    @Test
    fun editPartyAndProductsThenTheListRefreshes() {
        signIn()
        cacheParties()
        val list = start<ReturnsListActivity>()
        val d = details("1")
        click(d.binding.btEdit)
        val edit = launch<EditReturnActivity>(nextStarted(d))
        // Edit starts from the return's current party.
        assertEquals("Sharma Electronics", edit.binding.etParty.text.toString())
        choose(edit.binding.etParty, "Gupta Pharma")
        click(edit.binding.btAddProduct)
        // When the line comes in through the add-product button, it joins the existing line
        // instead of replacing it.
        shadowOf(edit).receiveResult(nextStarted(edit), 444,
            Intent().putParcelableArrayListExtra("selectedProductslist", arrayListOf(board)))
        assertEquals("1800.0", edit.binding.etSubtotal.text.toString()) // 450 + 3 x 450
        click(edit.binding.btSave)
        waitUntil { edit.isFinishing }

        val stored = stored("returns", "return_id", "1")!!
        // party_id follows the chosen party, and status stays Pending.
        assertEquals(listOf("2", "Gupta Pharma", "1800.0", "Pending"),
            listOf("party_id", "party_name", "subtotal", "status").map { stored[it] })
        assertTrue(prefs().getBoolean("refreshReturn", false))
        list.pause().resume()
        // After resume, the edited return shows its new party in its row.
        waitUntil { row(list.get().binding.recyclerview1, 0).text(R.id.tvName) == "Gupta Pharma" }
    }
}
