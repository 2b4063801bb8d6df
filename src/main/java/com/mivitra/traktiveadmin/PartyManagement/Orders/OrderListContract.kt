package com.mivitra.traktiveadmin.PartyManagement.Orders

class OrderListContract {
    interface View {
        fun showLoader()
        fun hideLoader()
        /**
         * Takes a string resource id rather than message text.
         */
        fun showError(resId: Int)
        fun setNoData()
        fun setPagingData(list:List<ModelOrder>)
        fun setRecyclerData(list:List<ModelOrder>)
        fun setDeleteSuccessMsg(msg:String)
    }
}
