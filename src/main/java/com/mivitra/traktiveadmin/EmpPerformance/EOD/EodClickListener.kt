/*
 * Callbacks for an item's detail and removal clicks, removal with position.
 */
package com.mivitra.traktiveadmin.EmpPerformance.EOD

interface EodClickListener {
    fun onItemDetailClick(id:String)
    fun onItemRemoveClick(id:String, position: Int)
}
