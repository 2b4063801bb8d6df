/*
 * Callbacks for product selection: a pick passes the selected list, row position and id, while
 * quantity and price edits pass only the list.
 */
package com.mivitra.traktiveadmin.SelectEmpList

import com.mivitra.traktiveadmin.PartyManagement.Orders.SelectProduct.ModelSelectedProduct

interface ProductSelectListener {

    fun onProductClick(selectedList: MutableList<ModelSelectedProduct>, position: Int, productId: String)

    fun updateQuantity(selectedList: MutableList<ModelSelectedProduct>)

    fun updatePrice(selectedList: MutableList<ModelSelectedProduct>)
}
