/*
 * Declares the callbacks a company profile presenter drives on its screen: loader visibility,
 * alerts chosen by string resource id, loaded company data and the follow-up admin record steps.
 */
package com.mivitra.traktiveadmin.Profile.CompanyProfile

import com.mivitra.traktiveadmin.SignUp.Company.ModelCompany
import com.mivitra.traktiveadmin.SignUp.ModelSignup

class CompanyProfileContract {

    interface View {
        fun showLoader()
        fun hideLoader()
        fun showError(msg: Int)
        fun setData(modelCompany: ModelCompany)
        fun updateAdminSignUpTable(parseResponse: ModelCompany)
        fun setSignupData(parseSignupResponse: ModelSignup)

    }

}
