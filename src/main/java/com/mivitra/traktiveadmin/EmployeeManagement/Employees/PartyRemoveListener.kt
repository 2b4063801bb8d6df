/*
 * Callback for removing the party entry at a given list position.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Employees

interface PartyRemoveListener {
   fun onRemove(position: Int)
}
