/*
 * Exercises the order detail, edit and add screens. It covers what a detail shows for the seeded
 * orders, who may approve or reject, deleting, and how subtotal and discount are recomputed while
 * editing. Where the seeded data lacks a case, orders are inserted straight through callBackend
 * and then looked up with server.rows or stored. Seeded order 1 is an Employee's pending order
 * with two product lines, 10 x 120 and 2 x 450. Order 2 is approved, and order 3 is an Admin's.
 */
package com.mivitra.traktiveadmin

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.mivitra.traktiveadmin.PartyManagement.Orders.AddOrder.AddOrderActivity
import com.mivitra.traktiveadmin.PartyManagement.Orders.EditOrder.EditOrderActivity
import com.mivitra.traktiveadmin.PartyManagement.Orders.OrderDetails.OrderDetailsActivity
import com.mivitra.traktiveadmin.PartyManagement.Orders.OrderListActivity
import com.mivitra.traktiveadmin.PartyManagement.Orders.SelectProduct.ModelSelectedProduct
import com.mivitra.traktiveadmin.PartyManagement.Orders.SelectProduct.SelectProductActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class OrderDetailsTest : AppTestBase() {

    /**
     * The detail screen takes the order id as a string extra.
     */
    private fun details(id: String) = loaded<OrderDetailsActivity>(Intent().putExtra("order_id", id))

    @Test
    fun detailShowsTheOrderWithItsProductsAndApprovesIt() {
        signIn()
        val d = details("1")
        assertEquals("Sharma Electronics", d.binding.etParty.text.toString())
        assertEquals("2100", d.binding.etSubtotal.text.toString())
        assertEquals("Ravi Kumar", d.binding.etEmpName.text.toString())
        assertEquals("Pending", d.binding.etStatus.text.toString())
        // The first line shows its own subtotal, 10 x 120 = 1200.0; adding the second line's 900
        // gives the order's 2100.
        assertEquals("Subtotal: ₹1200.0", row(d.binding.rvProducts, 0).findViewById<TextView>(R.id.tvSubtotal).text)
        assertEquals(2, d.binding.rvProducts.adapter!!.itemCount)
        assertTrue(d.binding.leaveButtonLayout.isShown)
        click(d.binding.btApprove)
        waitUntil { d.isFinishing }
        assertEquals(123, shadowOf(d).resultCode)
        assertEquals("Approved", stored("orders", "order_id", "1")!!["status"])
    }

    @Test
    fun approveAndRejectOnlyForEmployeesPendingOrders() {
        signIn()
        val admins = details("3")
        assertEquals(View.GONE, admins.binding.leaveButtonLayout.visibility)
        // For an Admin's order, the employee-name field is hidden as well.
        assertEquals(View.GONE, admins.binding.empNameTil.visibility)
        assertEquals(View.GONE, details("2").binding.leaveButtonLayout.visibility) // approved
        val pending = details("1")
        click(pending.binding.btReject)
        waitUntil { pending.isFinishing }
        assertEquals("Rejected", stored("orders", "order_id", "1")!!["status"])
    }

    @Test
    fun approvingWithTheServerUnreachableSaysSoAndStays() {
        signIn()
        val d = details("1")
        // This system property points the backend calls at a port with nothing listening, so the
        // approve call fails to connect.
        System.setProperty("backend.url", "http://127.0.0.1:1/")
        click(d.binding.btApprove)
        waitUntil { latestAlertMessage() == context.getString(R.string.no_internet_connection) }
        assertFalse(d.isFinishing)
        // After the failure, the loader is hidden again and the order keeps its Pending status.
        assertEquals(View.GONE, d.binding.centerLoader.visibility)
        assertEquals("Pending", stored("orders", "order_id", "1")!!["status"])
    }

    @Test
    fun deleteAfterConfirming() {
        signIn()
        val d = details("2")
        click(d.binding.btDelete)
        confirm()
        waitUntil { d.isFinishing }
        assertEquals(123, shadowOf(d).resultCode)
        assertNull(stored("orders", "order_id", "2"))
    }

    @Test
    fun editProductsAndDiscountThenTheListRefreshes() {
        signIn()
        cacheParties()
        // The list controller is kept so that pausing and resuming it later runs the reload that
        // the refreshOrder flag asks for.
        val list = start<OrderListActivity>()
        val d = details("1")
        click(d.binding.btEdit)
        val edit = launch<EditOrderActivity>(nextStarted(d))
        assertEquals(2, edit.binding.rvProducts.adapter!!.itemCount)
        click(edit.binding.tvEditProducts)
        val select = launch<SelectProductActivity>(nextStarted(edit))
        assertEquals(View.GONE, select.binding.addLayout.visibility) // no new products while editing
        val bulb = row(select.binding.recyclerview1, 0)
        assertEquals("10", bulb.findViewById<TextView>(R.id.tvQuantity).text.toString())
        // Plus raises the bulb line from 10 to 11.
        click(bulb.findViewById(R.id.ivPlus))
        click(select.findViewById(R.id.btnSave))
        returnResult(edit, select)
        assertEquals("2220.0", edit.binding.etSubtotal.text.toString()) // 11 x 120 + 2 x 450
        edit.binding.etDiscount.setText("100")
        // The discount is taken off at once: 2220.0 - 100 = 2120.0.
        assertEquals("2120.0", edit.binding.etSubtotal.text.toString())
        click(edit.binding.btSave)
        waitUntil { edit.isFinishing }

        val order = stored("orders", "order_id", "1")!!
        // The subtotal is stored with the decimal the screen computed, while the discount is
        // stored as typed.
        assertEquals(listOf("2120.0", "100", "Pending"), listOf(order["subtotal"], order["discount"], order["status"]))
        // Products are stored as a JSON string, with quantity as text.
        assertTrue(order["products"]!!.contains("\"quantity\":\"11\""))
        assertTrue(prefs().getBoolean("refreshOrder", false))
        list.pause().resume()
        val rv = list.get().binding.recyclerview1
        // Order 1 is the oldest of the four seeded orders, so it sits at row 3 of the newest-first
        // list.
        waitUntil { row(rv, 3).findViewById<TextView>(R.id.tvPrice).text == "₹2120.0" }
        // The lookup defaults to true, so this passes only if resuming wrote false back, not if
        // the key was removed.
        assertFalse(prefs().getBoolean("refreshOrder", true))
    }

    @Test
    fun aNewDiscountIsTakenOffTheProductsTotalOnce() {
        signIn()
        // A single bulb line worth 600, saved with a discount of 50, so the stored subtotal is
        // 550.
        val bulbs = Uri.encode("""[{"product_id":"1","name":"LED Bulb 9W","quantity":"5","product_code":"LB9","price":"120","checked":true,"subtotal":"600","min_rate":"100"}]""")
        callBackend("orders.php?action=insert_order&company_code=CMP0001&party_id=2&party_name=Gupta%20Pharma&order_date=10-06-2025&subtotal=550&discount=50&user_type=Admin&products=$bulbs")
        val id = server.rows("orders").last()["order_id"]!!
        val d = details(id)
        click(d.binding.btEdit)
        val edit = launch<EditOrderActivity>(nextStarted(d))
        // The new discount comes off the products' 600, not off the stored 550, which would give
        // 470.
        edit.binding.etDiscount.setText("80")
        assertEquals("520.0", edit.binding.etSubtotal.text.toString()) // 5 x 120 - 80
        click(edit.binding.btSave)
        waitUntil { edit.isFinishing }
        assertEquals("520.0", stored("orders", "order_id", id)!!["subtotal"])
    }

    @Test
    fun addOrderChecksPartyDateProductsAndDiscount() {
        signIn()
        cacheParties()
        val add = launch<AddOrderActivity>()
        // Each save checks one field at a time, in this order: party, date, products.
        click(add.binding.btSave)
        assertEquals(context.getString(R.string.select_party), add.binding.partyTil.error)
        choose(add.binding.etParty, "Metro Clothing")
        click(add.binding.btSave)
        assertEquals(context.getString(R.string.select_date), add.binding.tvDatePicker.error)
        pickDate(add, add.binding.tvDatePicker, "11-06-2025")
        click(add.binding.btSave)
        assertEquals("Please add products", latestAlertMessage())

        click(add.binding.btAddProduct)
        // The test supplies the picker's answer itself, as result code 444 with the chosen
        // products list.
        val fan = ModelSelectedProduct("2", "Ceiling Fan 1200mm", "1", "CF12", "1800", true, "1800.0", "1650")
        shadowOf(add).receiveResult(nextStarted(add), 444,
            Intent().putParcelableArrayListExtra("selectedProductslist", arrayListOf(fan)))
        add.binding.etDiscount.setText("1800")
        // A discount equal to the total is refused: the field is emptied and the subtotal stays at
        // the fan's 1800.0.
        assertEquals("Discount should be less than total", latestAlertMessage())
        assertEquals("", add.binding.etDiscount.text.toString())
        assertEquals("1800.0", add.binding.etSubtotal.text.toString())
        // No save got through, so no order with that date reached the backend.
        assertTrue(server.rows("orders").none { it["order_date"] == "11-06-2025" })
    }

    @Test
    fun anOrderSentWithoutProductsCanStillBeApproved() {
        signIn()
        // This order is inserted with no products parameter at all.
        callBackend("orders.php?action=insert_order&company_code=CMP0001&party_name=Walk-in&subtotal=10&emp_id=1" +
            "&emp_name=Ravi%20Kumar&user_type=Employee")
        val id = stored("orders", "party_name", "Walk-in")!!["order_id"]!!
        val d = details(id)
        click(d.binding.btApprove)
        waitUntil { d.isFinishing }
        assertEquals("Approved", stored("orders", "order_id", id)!!["status"])
    }
}
