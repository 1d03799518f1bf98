/*
 * Describes a document-collection error with a title, optional subtitle, a list of blocs and an
 * optional cta, and converts it to and from a Parcel. Both sides share one layout: title,
 * subtitle, bloc count, each bloc, then a presence marker followed by the cta when there is one.
 */
package com.soldania.core.data.model.document.collection

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.ds.DSBlocInfo
import com.soldania.core.data.model.ui.UiCta

data class DocumentCollectionError(
    val title: String,
    val subtitle: String?,
    val blocs: List<DSBlocInfo>,
    val cta: UiCta?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeInt(blocs.size)
        blocs.forEach { bloc -> bloc.writeToParcel(dest, flags) }
        // A 0/1 marker precedes the optional cta so the reader can tell whether any cta fields
        // follow.
        if (cta == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            cta.writeToParcel(dest, flags)
        }
    }

    class ErrorCreator : Parcelable.Creator<DocumentCollectionError> {
        override fun createFromParcel(parcel: Parcel): DocumentCollectionError {
            val title = parcel.readString()!!
            val subtitle = parcel.readString()
            val blocsSize = parcel.readInt()
            // Reads exactly blocsSize blocs before the cta marker; reading fewer or more would
            // misalign every later field.
            val blocs = buildList(blocsSize) {
                repeat(blocsSize) {
                    add(DSBlocInfo.CREATOR.createFromParcel(parcel))
                }
            }
            val cta = if (parcel.readInt() == 0) null else UiCta.CREATOR.createFromParcel(parcel)

            return DocumentCollectionError(
                title = title,
                subtitle = subtitle,
                blocs = blocs,
                cta = cta
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<DocumentCollectionError>(size)
    }


    companion object CREATOR : Parcelable.Creator<DocumentCollectionError> by ErrorCreator()
}
