/*
 * Callbacks that NotificationAdapter fires for a deleted row or a tapped card.
 */
package com.mivitra.traktive.Notifications

import com.mivitra.traktiveadmin.Notifications.ModelNotifications

interface NotificationClickListener {
    fun onRemove(position: Int, model: ModelNotifications)
    fun onItemRemoveClick(model: ModelNotifications)
}
