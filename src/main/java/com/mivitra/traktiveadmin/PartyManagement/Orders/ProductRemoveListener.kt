/*
 * Receives the adapter position of the product row tapped for removal.
 */
package com.mivitra.traktiveadmin.PartyManagement.Orders

interface ProductRemoveListener {
    fun onRemove(position: Int)
}
