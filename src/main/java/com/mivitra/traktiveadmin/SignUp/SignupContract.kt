/*
 * Callbacks SignUpPresenter uses to drive the sign-up screen's loader, errors and result.
 */
package com.mivitra.traktiveadmin.SignUp

class SignupContract {
    interface View {
        fun showLoader()
        fun hideLoader()
        fun showError(msg: Int)
        fun setSignupData(signupModel: ModelSignup)
    }
}
