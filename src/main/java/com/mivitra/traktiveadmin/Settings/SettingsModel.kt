/*
 * One settings row: its label text and drawable resource id.
 */
package com.mivitra.traktiveadmin.Settings

class SettingsModel {
    var title: String = ""
    var image: Int = 0
}
