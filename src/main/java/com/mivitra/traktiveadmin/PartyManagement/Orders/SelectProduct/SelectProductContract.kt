/*
 * Callbacks the product screen implements so the presenter can show loading, empty, error and list
 * states.
 */
package com.mivitra.traktiveadmin.PartyManagement.Orders.SelectProduct

class SelectProductContract {

    interface View {

        fun showLoader()
        fun setNoData()
        fun hideLoader()
        fun showError(error: Int)
        fun setRecyclerData(selectedProducts: MutableList<ModelSelectedProduct>)
    }
}
