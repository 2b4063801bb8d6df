package com.mivitra.traktiveadmin.PartyManagement.Products

/**
 * Edit receives the whole model, but remove receives only the list position.
 */
interface ProductClickListener {
    // item edit click
    fun onItemEditClick(product_id: String, model: ModelProduct)
    // item remove click
    fun onItemRemoveClick(product_id: String, position:Int)
}
