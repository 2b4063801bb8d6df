/*
 * Declares the callbacks a presenter uses to drive the EOD details screen: the loader, errors, the
 * bound record and success messages.
 */
package com.mivitra.traktiveadmin.EmpPerformance.EOD.EodDetails

import com.mivitra.traktiveadmin.EmpPerformance.EOD.ModelEOD

class EodDetailsContract {
    interface View{
        fun showLoader()
        fun hideLoader()
        fun showError(resId:Int)
        fun setDetails(model:ModelEOD)
        fun setMessage(s:String)
        fun setDeleteSuccessMsg(s:String)
    }
}
