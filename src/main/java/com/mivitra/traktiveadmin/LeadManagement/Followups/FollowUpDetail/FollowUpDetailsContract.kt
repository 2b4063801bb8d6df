/*
 * Declares the callbacks a follow-up detail presenter drives: loader toggling, error resource ids,
 * loaded details and success notices.
 */
package com.mivitra.traktiveadmin.LeadManagement.Followups.FollowUpDetail

import com.mivitra.traktive.LeadManagement.Followups.ModelFollowUp

class FollowUpDetailsContract {
    interface View{
        fun showLoader()
        fun hideLoader()
        fun showError(error: Int)
        fun setDetails(model: ModelFollowUp)
        fun setSuccessMsg()
        fun setDeleteSuccessMsg(msg: String)
    }
}
