/*
 * Callbacks the product details screen implements to toggle loading, show errors by string
 * resource, receive the loaded product and confirm deletion.
 */
package com.mivitra.traktiveadmin.PartyManagement.Products.ProductDetails

import com.mivitra.traktiveadmin.PartyManagement.Products.ModelProduct

class ProductDetailsContract {

    interface View {
        fun showError(resId: Int)

        fun showLoader()

        fun hideLoader()

        fun setDetails(model: ModelProduct)

        fun setDeleteSuccessMsg(s: String)
    }
}
