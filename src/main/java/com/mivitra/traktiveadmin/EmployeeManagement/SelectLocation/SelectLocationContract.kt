/*
 * Lists the callbacks SelectLocationActivity implements for loading, errors, empty results and the
 * location list.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.SelectLocation

class SelectLocationContract {
    interface View{
        fun showLoader()
        fun hideLoader()
        fun showError(resId: Int)
        fun setRecyclerData(list: List<ModelSelectedLocation>)
        fun setNoData()
    }
}
