package com.mivitra.traktiveadmin.SignUp.Company

import android.os.Parcel
import android.os.Parcelable

/**
 * All fields default to "" so unset values are never null.
 */
class ModelCompany: Parcelable {
  var company_id: String      = ""
  var company_name: String    = ""
  var email: String           = ""
  var mobile: String          = ""
  var country_code: String    = ""
  var address: String         = ""
  var gst_no: String          = ""
  var company_code: String    = ""

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(1)
  }

  class Creator: Parcelable.Creator<ModelCompany>{

    override fun createFromParcel(parcel: Parcel): ModelCompany {
      // Reads back the single int writeToParcel wrote, keeping reads and writes in the same order.
      parcel.readInt()
      return ModelCompany()

    }

    override fun newArray(it: Int): Array<ModelCompany?> {
      return arrayOfNulls(it)
    }
   }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ModelCompany> = ModelCompany.Creator()
  }

}
