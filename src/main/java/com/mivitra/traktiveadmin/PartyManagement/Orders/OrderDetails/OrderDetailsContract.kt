/*
 * Declares the callbacks the order details presenter uses to drive its screen: loader, error
 * alert, order display and two success messages.
 */
package com.mivitra.traktiveadmin.PartyManagement.Orders.OrderDetails

import com.mivitra.traktiveadmin.PartyManagement.Orders.ModelOrder

class OrderDetailsContract {
    interface View{
        fun showLoader()
        fun hideLoader()
        fun showError(resId: Int)
        fun setDetails(model: ModelOrder)
        fun setSuccessMsg(msg: String)
        fun showSuccessMsg(msg: String)
    }
}
