/*
 * Receives remove and edit taps on an admin entry, with its id plus position or model.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Admins

import com.mivitra.traktiveadmin.SignUp.ModelSignup

interface AdminClickListener {
    fun onItemRemoveClick(admin_id: String,position: Int)
    fun onItemEditClick(admin_id: String,model: ModelSignup)
}
