/*
 * Records a picked document's picker method and uri so it can be parcelled and later turned into
 * FileData through toFileData.
 */
package com.soldania.core.data.model.document

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.DocumentPickerMethod
import com.soldania.core.data.model.FileData
import com.soldania.core.data.model.LocalFileData

data class PickDocumentResult(val method: DocumentPickerMethod, val uri: String) : Parcelable {
    /**
     * The method travels as its enum name, and valueOf throws IllegalArgumentException if the
     * stored name no longer matches a constant.
     */
    constructor(parcel: Parcel) : this(
        DocumentPickerMethod.valueOf(parcel.readString()!!),
        parcel.readString()!!,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(method.name)
        parcel.writeString(uri)
    }

    /**
     * Wraps only the uri in LocalFileData; the picker method is not carried over.
     */
    fun toFileData(): FileData {
        return LocalFileData(uri)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PickDocumentResult> {
        override fun createFromParcel(parcel: Parcel): PickDocumentResult {
            return PickDocumentResult(parcel)
        }

        override fun newArray(size: Int): Array<PickDocumentResult?> {
            return arrayOfNulls(size)
        }
    }
}
