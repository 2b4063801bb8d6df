/*
 * One stored notification; every field has a default, which gives a no-argument constructor, and
 * Parcelize lets it travel in Bundles.
 */
package com.mivitra.traktiveadmin.Notifications

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ModelNotifications(
    var title : String = "",
    var body : String = "",
    var id : String = "",
    var idTwo : String = "",
    var enabled : Boolean = true,
    var current_datetime : String = "",
) : Parcelable
