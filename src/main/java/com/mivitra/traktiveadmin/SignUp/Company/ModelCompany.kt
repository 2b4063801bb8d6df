/*
 * Holds one company record as eight strings and lets it travel inside an Android Parcel.
 * writeToParcel writes a leading int and then the fields in a fixed order. The nested Creator,
 * exposed through CREATOR, reads them back in that same order and turns any null string into "".
 */
package com.mivitra.traktiveadmin.SignUp.Company

import android.os.Parcel
import android.os.Parcelable

class ModelCompany: Parcelable {
  /**
   * Every field starts as "", so a model that is never filled in still holds no nulls.
   */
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
    // createFromParcel reads this int and discards it. Dropping it on only one side would shift
    // every field read by one position.
    parcel.writeInt(1)
    parcel.writeString(company_id)
    parcel.writeString(company_name)
    parcel.writeString(email)
    parcel.writeString(mobile)
    parcel.writeString(country_code)
    parcel.writeString(address)
    parcel.writeString(gst_no)
    parcel.writeString(company_code)
  }

  class Creator: Parcelable.Creator<ModelCompany>{

    override fun createFromParcel(parcel: Parcel): ModelCompany {
      // Reads back the int and fields writeToParcel wrote, keeping reads and writes in the same order.
      parcel.readInt()
      val company = ModelCompany()
      company.company_id = parcel.readString() ?: ""
      company.company_name = parcel.readString() ?: ""
      company.email = parcel.readString() ?: ""
      company.mobile = parcel.readString() ?: ""
      company.country_code = parcel.readString() ?: ""
      company.address = parcel.readString() ?: ""
      company.gst_no = parcel.readString() ?: ""
      company.company_code = parcel.readString() ?: ""
      return company

    }

    /**
     * Returns an array of the requested size with every slot null.
     */
    override fun newArray(it: Int): Array<ModelCompany?> {
      return arrayOfNulls(it)
    }
   }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ModelCompany> = ModelCompany.Creator()
  }

}
