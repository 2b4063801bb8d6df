/*
 * Holds one product's fields, all as strings that default to empty. It is Parcelable through
 * @Parcelize, so a whole instance can be passed between Android components, for example as an
 * Intent extra.
 */
package com.mivitra.traktiveadmin.PartyManagement.Products

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ModelProduct(
    var product_id : String =  "" ,
    var  name : String   = "" ,
    var product_image : String  = "" ,
    var   randomPicCode : String  = "" ,
    var product_code : String   = "" ,
    var price : String  = "" ,
    var brand_name : String  = "" ,
    var admin_id : String  = "" ,
    var admin_name : String  = "" ,
    var status : String  = "" ,
    var product_created : String  = ""  ,
    var category : String  = "" ,
    var packsize : String  = "" ,
        var  company_code : String  = ""
    , var  min_rate : String  = ""
) : Parcelable
