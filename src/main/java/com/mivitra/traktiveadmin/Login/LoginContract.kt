/*
 * Declares the callbacks LoginPresenter uses to drive the login screen: loader visibility, errors
 * and navigation.
 */
package com.mivitra.traktiveadmin.Login

import com.mivitra.traktiveadmin.SignUp.ModelSignup

class LoginContract {
     interface View {
        fun showLoader()
        fun hideLoader()
        fun showError(resId: Int)
        fun setTakeToSignupData(email:String)
        fun setLoginData(signupModel:ModelSignup)
    }
}
