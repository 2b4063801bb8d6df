/*
 * Declares the callbacks LeadsActivity implements, which a presenter holding the view can call to
 * show loading, data, empty results and errors.
 */
package com.mivitra.traktiveadmin.LeadManagement.Leads

class LeadsContract {
    interface View {
        fun showLoader()
        fun hideLoader()
        fun showError(resId: Int)
        fun setRecyclerData(list: List<ModelLeads>)
        fun setPagingData(list: List<ModelLeads>)
        fun setNoData()
        fun setDeleteSuccessMsg(s: String)
    }
}
