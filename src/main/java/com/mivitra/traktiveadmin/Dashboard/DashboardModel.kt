/*
 * Holds one dashboard tile's title text and drawable resource id.
 */
package com.mivitra.traktiveadmin.Dashboard

class DashboardModel {
    var title: String = ""
    var image:Int = 0
}
