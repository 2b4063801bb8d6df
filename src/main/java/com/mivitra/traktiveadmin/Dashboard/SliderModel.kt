/*
 * Holds two title/value string pairs, all empty by default.
 */
package com.mivitra.traktiveadmin.Dashboard

class SliderModel {
    var title: String = ""
    var value: String = ""
    var title2: String = ""
    var value2: String = ""
}
