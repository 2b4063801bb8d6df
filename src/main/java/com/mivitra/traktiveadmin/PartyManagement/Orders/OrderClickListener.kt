package com.mivitra.traktiveadmin.PartyManagement.Orders

/**
 * Row actions from OrderListAdapter. Remove carries the adapter position so the host can drop that
 * row.
 */
interface OrderClickListener {
    fun onItemRemoveClick(id: String, position: Int)
    fun onItemEditClick(id: String, model: ModelOrder)
    fun onItemDetailClick(id: String)
}
