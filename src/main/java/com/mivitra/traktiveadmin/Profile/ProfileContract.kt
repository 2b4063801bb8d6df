/*
 * Declares the callbacks ProfileActivity implements for its presenter: loader toggles, resource-id
 * errors and two record handlers.
 */
package com.mivitra.traktiveadmin.Profile

import com.mivitra.traktiveadmin.SignUp.ModelSignup

class ProfileContract {

    interface View{
        fun showLoader()
        fun hideLoader()
        fun showError(msg: Int)

        fun setSignupData(signupModel: ModelSignup)

        fun setProfileData(parseResponse: ModelSignup)
    }

}
