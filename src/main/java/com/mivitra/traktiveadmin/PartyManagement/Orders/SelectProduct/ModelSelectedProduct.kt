/*
 * Holds one product chosen for an order, keeping its values as strings plus a checked flag. It is
 * Parcelable so it can be passed between Android components. writeToParcel and
 * CREATOR.createFromParcel must read and write the fields in the same order, or the values land in
 * the wrong fields.
 */
package com.mivitra.traktiveadmin.PartyManagement.Orders.SelectProduct

import android.os.Parcel
import android.os.Parcelable

data class ModelSelectedProduct(
    var product_id: String = "",
    var name: String = "",
    var quantity: String = "",
    var product_code: String = "",
    var price: String = "",
    var checked: Boolean = false,
    var subtotal: String = "",
    var min_rate: String = "") : Parcelable {
    override fun describeContents(): Int {
       return 0
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(product_id)
        parcel.writeString(name)
        parcel.writeString(quantity)
        parcel.writeString(product_code)
        parcel.writeString(price)
        // The Boolean is stored as an int, 1 or 0, and read back as true for any nonzero value.
        parcel.writeInt(if (checked) 1 else 0)
        parcel.writeString(subtotal)
        parcel.writeString(min_rate)
    }

    companion object CREATOR : Parcelable.Creator<ModelSelectedProduct> {
        override fun createFromParcel(parcel: Parcel): ModelSelectedProduct {
            // The reads follow the exact write order. The !! on each readString relies on every
            // written field being a non-null String, which the constructor's types guarantee.
            return ModelSelectedProduct(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ModelSelectedProduct?> {
            return arrayOfNulls(size)
        }

    }

}
