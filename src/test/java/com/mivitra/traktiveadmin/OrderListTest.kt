/*
 * Covers the order list, and the product picker as reached from a new order. The list is checked
 * for newest-first order, its user labels and loading a second page. The add flow is checked for
 * subtotal and discount arithmetic and for the order it stores. The picker lists three products
 * newest first: board at 450, fan at 1800 and bulb at 120. It hands its choice back through
 * returnResult.
 */
package com.mivitra.traktiveadmin

import android.content.Intent
import android.view.View
import com.google.gson.JsonParser
import com.mivitra.traktiveadmin.PartyManagement.Orders.AddOrder.AddOrderActivity
import com.mivitra.traktiveadmin.PartyManagement.Orders.OrderListActivity
import com.mivitra.traktiveadmin.PartyManagement.Orders.SelectProduct.SelectProductActivity
import com.mivitra.traktiveadmin.PartyManagement.Parties.CreateParty.CreatePartyActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class OrderListTest : AppTestBase() {

    @Test
    fun listShowsOrdersNewestFirstAndLoadsTheNextPage() {
        signIn()
        // 17 new orders plus the 4 seeded ones make 21, one more than the first page of 20.
        repeat(17) {
            callBackend("orders.php?action=insert_order&company_code=CMP0001&party_name=Bulk$it&subtotal=10&user_type=Admin")
        }
        val rv = launch<OrderListActivity>().binding.recyclerview1
        waitUntil { rv.adapter?.itemCount == 20 }
        val first = row(rv, 0)
        assertEquals("Bulk16", first.text(R.id.tvName))
        // Orders added by the signed-in admin read Added by you; other orders name the employee
        // instead.
        assertEquals("Added by you", first.text(R.id.tvUser))
        // Asking for row 19 brings the last row of the first page into view, which makes the list
        // fetch the next page.
        row(rv, 19)
        waitUntil { rv.adapter!!.itemCount == 21 }
        val last = row(rv, 20)
        // The oldest seeded order ends up alone on the second page.
        assertEquals("Sharma Electronics", last.text(R.id.tvName))
        assertEquals("₹2100", last.text(R.id.tvPrice))
        assertEquals("Added by Ravi Kumar", last.text(R.id.tvUser))
        assertEquals("Pending", last.text(R.id.tvStatus))
    }

    @Test
    fun addOrderWithPartyProductsAndDiscount() {
        signIn()
        cacheParties()
        val list = launch<OrderListActivity>()
        click(list.binding.addLayout)
        val add = launch<AddOrderActivity>(nextStarted(list))
        choose(add.binding.etParty, "Gupta Pharma")
        // Choosing a party fills in its mobile from the cached party list.
        assertEquals("9800000002", add.binding.etPartyMobile.text.toString())
        pickDate(add, add.binding.tvDatePicker, "10-06-2025")

        click(add.binding.btAddProduct)
        val select = launch<SelectProductActivity>(nextStarted(add))
        assertEquals(View.VISIBLE, select.binding.addLayout.visibility)
        val bulb = row(select.binding.recyclerview1, 2) // newest first: board, fan, bulb
        click(bulb.findViewById(R.id.cb))
        // Ticking sets the bulb's quantity to 1, and plus raises it to 2.
        click(bulb.findViewById(R.id.ivPlus))
        click(row(select.binding.recyclerview1, 0).findViewById(R.id.cb))
        click(select.findViewById(R.id.btnSave))
        returnResult(add, select)
        assertEquals("690.0", add.binding.etSubtotal.text.toString()) // 2 x 120 + 450
        assertEquals("Qty: 2", row(add.binding.rvProducts, 1).text(R.id.tvQuantity)) // board, bulb

        // Deleting row 0 drops the board: 690 - 450 = 240.0.
        click(row(add.binding.rvProducts, 0).findViewById(R.id.ivdelete))
        assertEquals("240.0", add.binding.etSubtotal.text.toString())
        add.binding.etDiscount.setText("40")
        assertEquals("200.0", add.binding.etSubtotal.text.toString())
        click(add.binding.btSave)
        waitUntil { add.isFinishing }

        val order = stored("orders", "order_date", "10-06-2025")!!
        // Orders added here are stored as Approved, with user_type Admin.
        assertEquals(listOf("2", "Gupta Pharma", "9800000002", "200.0", "40", "Approved", "Admin"),
            listOf("party_id", "party_name", "party_mobile", "subtotal", "discount", "status", "user_type").map { order[it] })
        val products = JsonParser.parseString(order["products"]).asJsonArray
        assertEquals(1, products.size())
        assertEquals("LED Bulb 9W", products[0].asJsonObject["name"].asString)
        assertEquals("2", products[0].asJsonObject["quantity"].asString)

        returnResult(list, add)
        // The four seeded orders plus the new one.
        waitUntil { list.binding.recyclerview1.adapter!!.itemCount == 5 }
        assertEquals("₹200.0", row(list.binding.recyclerview1, 0).text(R.id.tvPrice))
    }

    /** Opens the product picker from a new order's Add product. */
    private fun pickerOfANewOrder(): Pair<AddOrderActivity, SelectProductActivity> {
        signIn()
        val add = launch<AddOrderActivity>()
        click(add.binding.btAddProduct)
        return add to launch(nextStarted(add))
    }

    @Test
    fun reopeningTheChosenProductsAndSavingAtOnceKeepsThem() {
        val (add, select) = pickerOfANewOrder()
        click(row(select.binding.recyclerview1, 0).findViewById(R.id.cb))
        click(row(select.binding.recyclerview1, 1).findViewById(R.id.cb))
        click(select.findViewById(R.id.btnSave))
        returnResult(add, select)
        click(add.binding.tvEditProducts)
        val again = launch<SelectProductActivity>(nextStarted(add))
        // Saving the reopened picker untouched must hand back both lines, not an empty selection.
        click(again.findViewById(R.id.btnSave))
        returnResult(add, again)
        assertEquals(2, add.binding.rvProducts.adapter!!.itemCount)
        assertEquals("2250.0", add.binding.etSubtotal.text.toString()) // 450 + 1800
    }

    @Test
    fun aProductTickedAgainShowsTheQuantityItCarries() {
        val (add, select) = pickerOfANewOrder()
        val fan = row(select.binding.recyclerview1, 1)
        click(fan.findViewById(R.id.cb))
        repeat(3) { click(fan.findViewById(R.id.ivPlus)) }
        // Unticking and ticking again resets the fan to 1, dropping the 4 that the plus clicks
        // gave it.
        click(fan.findViewById(R.id.cb))
        click(fan.findViewById(R.id.cb))
        assertEquals("1", fan.text(R.id.tvQuantity))
        click(select.findViewById(R.id.btnSave))
        returnResult(add, select)
        assertEquals("Qty: 1", row(add.binding.rvProducts, 0).text(R.id.tvQuantity))
    }

    @Test
    fun aPartyCreatedFromAddOrderCanBeChosen() {
        signIn()
        cacheParties()
        val add = launch<AddOrderActivity>()
        click(add.binding.btAddParty)
        val create = nextStarted(add)
        assertEquals(CreatePartyActivity::class.java.name, create.component!!.className)
        // What CreatePartyActivity does on saving: insert_party, cache the list it answers, result 123.
        callBackend("parties.php?action=insert_party&company_code=CMP0001&party_name=New%20Mart&mobile=9800000009")
        cacheParties()
        // The add screen gets result 123, as it would from CreatePartyActivity, and then offers
        // the new party.
        shadowOf(add).receiveResult(create, 123, Intent())
        choose(add.binding.etParty, "New Mart")
        assertEquals("9800000009", add.binding.etPartyMobile.text.toString())
    }
}
