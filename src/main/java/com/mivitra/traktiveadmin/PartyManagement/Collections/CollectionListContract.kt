/*
 * Methods a collection list screen implements: loader control, first-page and paged data, empty
 * and error states, and delete confirmation.
 */
package com.mivitra.traktiveadmin.PartyManagement.Collections

class CollectionListContract {
    interface View{
        fun showLoader()
        fun hideLoader()
        fun setRecyclerData(modelList: List<ModelCollection>)
        fun setPagingData(modelList: List<ModelCollection>)
        fun setNoData()
        fun showError(message:Int)
        fun setDeleteSuccessMsg(str:String)
    }
}
