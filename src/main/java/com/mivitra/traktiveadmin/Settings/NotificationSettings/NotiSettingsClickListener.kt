/*
 * Lets the adapter report a switch toggle by row position.
 */
package com.mivitra.traktiveadmin.Settings.NotificationSettings

interface NotiSettingsClickListener {
    fun onSwitchButtonClick(position: Int, isChecked: Boolean)
}
