/*
 * Declares the callbacks RoutePlanDetailPresenter uses to drive the detail screen: loading state,
 * errors, the loaded plan and success messages.
 */
package com.mivitra.traktiveadmin.EmployeeManagement.RoutePlans.RoutePlanDetails

import com.mivitra.traktiveadmin.EmployeeManagement.RoutePlans.ModelRoutePlans

class RoutePlanDetailContract {
    interface View {
        fun showLoader()
        fun hideLoader()
        fun showError(resId: Int)
        fun setData(model: ModelRoutePlans)
        fun setDeleteSuccessMsg(s: String)
        fun setSuccessMsg(s: String)

    }
}
