/*
 * Declares the callbacks a lead-details presenter uses to drive loading, errors, lead display and
 * conversion success.
 */
package com.mivitra.traktiveadmin.LeadManagement.Leads.LeadDetails

import com.mivitra.traktiveadmin.LeadManagement.Leads.ModelLeads

class LeadDetailsContract {
    interface View {
        fun showLoader()
        fun hideLoader()
        fun showError(resId: Int)
        fun setDetails(model: ModelLeads)
        fun showSuccessMsg(s: String)
    }
}
