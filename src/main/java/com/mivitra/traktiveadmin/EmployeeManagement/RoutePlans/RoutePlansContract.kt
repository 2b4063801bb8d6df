/*
 * Lists the callbacks the presenter makes on the route plans screen, with errors passed as string
 * resource ids.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.RoutePlans

class RoutePlansContract {

    interface View {
        fun showLoader()
        fun hideLoader()
        fun setRecyclerData(models: MutableList<ModelRoutePlans>)
        fun setPagingData(models: MutableList<ModelRoutePlans>)
        fun setDeleteSuccessMsg(message:String)
        fun setNoData()
        fun showError(message: Int)
    }
}
