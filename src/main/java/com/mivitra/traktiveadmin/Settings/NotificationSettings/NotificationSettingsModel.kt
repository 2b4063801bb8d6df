/*
 * Holds one notification category's flag, stored through Gson in preferences.
 */
package com.mivitra.traktiveadmin.Settings.NotificationSettings

class NotificationSettingsModel {

    var title: String = ""
    var enabled: Boolean = false

}
