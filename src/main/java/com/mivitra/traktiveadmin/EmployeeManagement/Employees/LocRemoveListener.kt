/*
 * Callback for removing the location entry at a given list position.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Employees

interface LocRemoveListener {
    fun onRemove(position: Int)
}
