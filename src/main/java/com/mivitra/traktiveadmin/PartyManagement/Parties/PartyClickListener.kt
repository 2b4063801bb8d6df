/*
 * Callbacks a party row raises to delete or open (edit) that party, identified by its id.
 */
package com.mivitra.traktiveadmin.PartyManagement.Parties

import com.mivitra.traktiveadmin.PartyManagement.Parties.CreateParty.ModelParty

interface PartyClickListener {
    fun onItemRemoveClick(party_id: String, position: Int)
    fun onItemEditClick(party_id: String, model: ModelParty)
}
