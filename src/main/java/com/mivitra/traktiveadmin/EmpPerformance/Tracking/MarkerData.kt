/*
 * Carries one map marker's numeric coordinates, title and image URL, Parcelable for passing in
 * Intents or Bundles.
 */
package com.mivitra.traktiveadmin.EmpPerformance.Tracking

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MarkerData(
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var title: String = "",
    var imgUrl: String = ""
) : Parcelable
