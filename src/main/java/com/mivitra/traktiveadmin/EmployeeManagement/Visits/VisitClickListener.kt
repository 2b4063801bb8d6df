package com.mivitra.traktiveadmin.EmployeeManagement.Visits

/**
 * Callbacks for opening a visit by id or removing one at a position.
 */
interface VisitClickListener {
    fun onItemClick(visitId: String)
    fun onItemRemoveClick(id:String,position: Int)
}
