/*
 * A parcelable party row for selection lists, where checked records whether the row is selected.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Employees.Selectparty

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ModelSelectedParty(
    var party_id: String = "",
    var party_name: String = "",
    var status: String = "",
    var checked: Boolean = false
) : Parcelable
