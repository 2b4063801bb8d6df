/*
 * View callbacks for the company screen: loader toggling, errors by string resource id, and the
 * two result handoffs.
 */
package com.mivitra.traktiveadmin.SignUp.Company

import com.mivitra.traktiveadmin.SignUp.ModelSignup

class AddCompanyContract {
    interface View {
        fun showLoader()
        fun hideLoader()
        fun showError(msg: Int)
        fun updateAdminSignUpTable(parseResponse: ModelCompany)
        fun setSignupData(parseSignupResponse: ModelSignup)
    }
}
