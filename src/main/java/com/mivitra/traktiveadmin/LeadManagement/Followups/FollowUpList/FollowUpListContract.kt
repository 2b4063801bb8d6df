/*
 * Declares the callbacks FollowUpListPresenter uses to drive the follow-up list screen: loader
 * visibility, errors, first-page and paged data, the empty state and messages.
 */
package com.mivitra.traktiveadmin.LeadManagement.Followups.FollowUpList

import com.mivitra.traktive.LeadManagement.Followups.ModelFollowUp

class FollowUpListContract {
    
    interface View {
        
        fun showLoader()
        fun hideLoader()
        fun showError(resId: Int)
        fun setRecyclerData(list: MutableList<ModelFollowUp>)
        fun setPagingData(list: MutableList<ModelFollowUp>)
        fun setNoData()
        fun setDeleteSuccessMsg(msg:String)
    }
}
