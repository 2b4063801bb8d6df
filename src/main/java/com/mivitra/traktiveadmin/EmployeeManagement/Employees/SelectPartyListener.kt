/*
 * Callback for a party click, given the selected list, clicked position and party id.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.Employees

import com.mivitra.traktiveadmin.EmployeeManagement.Employees.Selectparty.ModelSelectedParty

interface SelectPartyListener {
    fun onPartyClick(selectedList: List<ModelSelectedParty>, position: Int, partyId: String)
}
