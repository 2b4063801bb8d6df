/*
 * Lists what a product screen gives its presenter: a loader, list replace or append, an empty
 * state, errors and delete messages.
 */
package com.mivitra.traktiveadmin.PartyManagement.Products

class ProductListContract {

    interface View {

        fun showLoader()
        fun hideLoader()
        fun setRecyclerData(list : MutableList<ModelProduct>)
        fun setPagingData(list : List<ModelProduct>)
        fun setNoData()
        fun showError(msg: Int)
        fun setDeleteSuccessMsg(message: String)

    }
}
