/*
 * Robolectric tests for product management: paging and search in the list, adding with an image,
 * details and delete, editing from details, required fields, and saving a product that was deleted
 * in the meantime. Tests add or remove data with `callBackend`, drive the screens, and compare
 * `server.rows("products")` with what the list shows after a reload. The table starts with three
 * products, ids 1 to 3, and the list shows the highest id first. Add and details send their result
 * to the list through `returnResult`. The edit flow has no result to send, because details
 * finishes as it starts the editor, so that test uses the list's pause and resume.
 */
package com.mivitra.traktiveadmin

import android.content.Intent
import com.mivitra.traktiveadmin.PartyManagement.Products.AddProduct.AddProductActivity
import com.mivitra.traktiveadmin.PartyManagement.Products.EditProduct.EditProductActivity
import com.mivitra.traktiveadmin.PartyManagement.Products.ProductDetails.ProductDetailsActivity
import com.mivitra.traktiveadmin.PartyManagement.Products.ProductListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PartyProductsTest : AppTestBase() {

    /**
     * Without a view id, `column` yields the product names, as the asserted values show.
     */
    private fun names(list: ProductListActivity) = column(list.binding.recyclerview1)

    /** Opens the details of the list's row [index] as a tap on it does. */
    private fun openRow(list: ProductListActivity, index: Int): ProductDetailsActivity {
        click(row(list.binding.recyclerview1, index).findViewById(R.id.root_layout))
        val details = launch<ProductDetailsActivity>(nextStarted(list))
        // Details fill in after launch, so a non-empty name marks the end of loading.
        waitUntil { details.binding.etName.text!!.isNotEmpty() }
        return details
    }

    @Test
    fun listPagesAndSearches() {
        signIn()
        // Twenty inserts plus the three existing products make 23.
        repeat(20) { callBackend("products.php?action=insert_product&name=Switch%20$it&price=10&company_code=CMP0001") }
        val list = launch<ProductListActivity>()
        // The first page stops at 20 rows.
        waitUntil { list.binding.recyclerview1.adapter?.itemCount == 20 }
        // The result is unused. Walking all 20 rows is followed by a wait for 23, so the next page
        // is expected once the rows have been read.
        names(list)
        waitUntil { list.binding.recyclerview1.adapter?.itemCount == 23 }
        // The oldest product, id 1, ends the second page.
        assertEquals("LED Bulb 9W", names(list).last())
        // Prices show with a ₹ prefix: stored "120" appears as "₹120".
        assertEquals("₹120", column(list.binding.recyclerview1, R.id.tvPrice).last())

        list.findViewById<androidx.appcompat.widget.SearchView>(R.id.actionSearch).setQuery("fan", false)
        // Search ignores case: "fan" matches "Ceiling Fan 1200mm" and nothing else.
        assertEquals(listOf("Ceiling Fan 1200mm"), names(list))
    }

    @Test
    fun addProductWithImage() {
        signIn()
        val list = launch<ProductListActivity>()
        waitUntil { list.binding.recyclerview1.adapter?.itemCount == 3 }
        click(list.binding.addLayout)
        val add = launch<AddProductActivity>(nextStarted(list))
        val b = add.binding
        // Sets the product image; the stored `product_image` is checked below to start with
        // "file:".
        pickImage(add, b.imageView)
        b.etName.setText("Tube Light 20W")
        b.etProductCode.setText("TL20")
        b.etPrice.setText("250")
        b.etMinRate.setText("220")
        b.etBrand.setText("Brightex")
        b.etCategory.setText("Lighting")
        b.etPacksize.setText("5 pcs")
        click(b.btSave)
        waitUntil { add.isFinishing }

        val row = server.rows("products").last()
        // `status` is not entered on the add form and is stored as "Active". `admin_id` and
        // `company_code` come from the session.
        assertEquals(listOf("Tube Light 20W", "TL20", "250", "220", "Brightex", "Lighting", "5 pcs", "Active", "1", "CMP0001"),
            listOf("name", "product_code", "price", "min_rate", "brand_name", "category", "packsize", "status",
                "admin_id", "company_code").map { row[it] })
        assertTrue(row["product_image"]!!.startsWith("file:"))
        returnResult(list, add)
        waitUntil { list.binding.recyclerview1.adapter?.itemCount == 4 }
        assertEquals("Tube Light 20W", names(list).first())
    }

    @Test
    fun detailsThenDelete() {
        signIn()
        val list = launch<ProductListActivity>()
        waitUntil { list.binding.recyclerview1.adapter?.itemCount == 3 }
        val details = openRow(list, 1)
        // Details show `price` and `min_rate` with the ₹ prefix.
        assertEquals(listOf("Ceiling Fan 1200mm", "CF12", "₹1800", "₹1650", "AirMax", "Fans", "1 pc", "Active"),
            with(details.binding) { listOf(etName, etProductCode, etPrice, etMinRate, etBrand, etCategory, etPacksize, etStatus) }
                .map { it.text.toString() })
        click(details.binding.btDelete)
        confirm()
        waitUntil { details.isFinishing }
        assertEquals("Deleted Successfully.", latestToast())
        // Row 1 was product 2, so ids 1 and 3 remain.
        assertEquals(listOf("1", "3"), server.rows("products").map { it["product_id"] })
        returnResult(list, details)
        waitUntil { list.binding.recyclerview1.adapter?.itemCount == 2 }
        assertEquals(listOf("Extension Board 4-way", "LED Bulb 9W"), names(list))
    }

    @Test
    fun editFromDetailsRefreshesTheList() {
        signIn()
        // `start` returns the controller so the test can pause and resume the list itself.
        val controller = start<ProductListActivity>()
        val list = controller.get()
        waitUntil { list.binding.recyclerview1.adapter?.itemCount == 3 }
        val details = openRow(list, 1)
        click(details.binding.btEdit)
        val editIntent = nextStarted(details)
        // Details finishes as it opens the editor, so no result reaches the list; the refresh
        // checked below comes from `resume`.
        assertTrue(details.isFinishing)
        // Pauses the list as starting another activity over it would.
        controller.pause()
        val edit = launch<EditProductActivity>(editIntent)
        val b = edit.binding
        assertEquals("₹1800", b.etPrice.text.toString())
        // Typed with the ₹ prefix, the values are stored as plain numbers, for example "₹1900" as
        // "1900".
        b.etPrice.setText("₹1900")
        b.etMinRate.setText("₹1700")
        choose(b.etStatus, "Inactive")
        click(b.btSave)
        waitUntil { edit.isFinishing }

        val row = server.rows("products")[1]
        assertEquals(listOf("Ceiling Fan 1200mm", "1900", "1700", "Inactive"),
            listOf("name", "price", "min_rate", "status").map { row[it] })
        controller.resume()
        // The price column must show the edited value after `resume`.
        waitUntil { column(list.binding.recyclerview1, R.id.tvPrice)[1] == "₹1900" }
        assertEquals("Inactive", column(list.binding.recyclerview1, R.id.tvStatus)[1])
    }

    @Test
    fun requiredFieldsStopAddAndEdit() {
        signIn()
        val add = launch<AddProductActivity>()
        val b = add.binding
        // Required fields, in the order save checks them. `etMinRate` is absent, so an empty
        // minimum rate does not block saving.
        val steps = listOf(b.etName to b.nameTil, b.etProductCode to b.productCodeTil, b.etPrice to b.priceTil,
            b.etBrand to b.brandTil, b.etCategory to b.categoryTil, b.etPacksize to b.packSizeTil)
        for ((field, til) in steps) {
            click(b.btSave)
            // Each save stops at the first empty field and shows its error. The field is then
            // filled so the next save reaches the following one.
            assertTrue(til.error!!.isNotEmpty())
            field.setText("x")
        }
        // No failed save inserted a row.
        assertEquals(3, server.rows("products").size)

        // A model without `status` shows the edit form's own status check.
        val noStatus = com.mivitra.traktiveadmin.PartyManagement.Products.ModelProduct(product_id = "1", name = "LED Bulb 9W",
            product_code = "LB9", price = "120", brand_name = "Brightex", category = "Lighting", packsize = "10 pcs")
        val edit = launch<EditProductActivity>(Intent().putExtra("product_id", "1").putExtra("model", noStatus))
        click(edit.binding.btSave)
        assertEquals("Select Status", edit.binding.statusTil.error)
        // The refused edit left product 1 unchanged.
        assertEquals("Active", server.rows("products").first()["status"])
    }

    @Test
    fun editOfAProductDeletedMeanwhileShowsTheRefusal() {
        signIn()
        val model = com.mivitra.traktiveadmin.PartyManagement.Products.ModelProduct(product_id = "1", name = "LED Bulb 9W",
            product_code = "LB9", price = "120", brand_name = "Brightex", category = "Lighting", packsize = "10 pcs", status = "Active")
        val edit = launch<EditProductActivity>(Intent().putExtra("product_id", "1").putExtra("model", model))
        // Deletes product 1 on the backend while its edit form is open.
        callBackend("products.php?action=delete_product&product_id=1")
        click(edit.binding.btSave)
        waitUntil { latestAlertMessage() != null }
        // The backend's refusal appears as the `server_error` alert, and the form stays open.
        assertEquals(edit.getString(R.string.server_error), latestAlertMessage())
        assertFalse(edit.isFinishing)
    }
}
