/*
 * Callbacks for remove, edit and detail actions on a return item.
 */
package com.mivitra.traktiveadmin.PartyManagement.Returns

interface ReturnClickListener {

    fun onItemRemoveClick(item_id: String, pos : Int)
    fun onItemEditClick(item_id: String, item: ModelReturn)
    fun onItemDetailClick(item_id: String)
}
