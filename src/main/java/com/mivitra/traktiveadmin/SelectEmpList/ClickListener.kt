/*
 * Callback that receives the current list of selected firebase ids.
 */
package com.mivitra.traktiveadmin.SelectEmpList

interface ClickListener {
    fun onItemClick(firebase_id: List<String>)
}
