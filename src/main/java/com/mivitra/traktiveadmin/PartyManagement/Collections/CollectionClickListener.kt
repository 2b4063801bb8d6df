/*
 * Callbacks for editing, viewing or removing a collection row, each keyed by its id.
 */
package com.mivitra.traktiveadmin.PartyManagement.Collections

interface CollectionClickListener {

    fun onItemEditClick(id:String,model:ModelCollection)
    fun onItemDetailClick(id:String)
    fun onItemRemoveClick(id:String,position:Int)
}
