/*
 * Callback for a location pick, passing the selected location list, the row position and an id.
 */
package com.mivitra.traktiveadmin.SelectEmpList

import com.mivitra.traktiveadmin.EmployeeManagement.SelectLocation.ModelSelectedLocation

interface LocationSelectListener {

    fun onLocationClick(selectedList: MutableList<ModelSelectedLocation>, position: Int, productId: String)
}
