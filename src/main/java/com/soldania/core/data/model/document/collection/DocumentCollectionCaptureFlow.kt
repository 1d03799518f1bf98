/*
 * Lets a list of capture-flow cards travel through an Android Parcel while still acting as that
 * list, because every List call is delegated to the wrapped list. Writing and reading must stay in
 * step: a count, then each card's fields in order.
 */
package com.soldania.core.data.model.document.collection

import android.os.Parcel
import android.os.Parcelable

data class DocumentCollectionCaptureFlow(
    val list: List<DocumentCollectionCaptureFlowCard>
) : Parcelable, List<DocumentCollectionCaptureFlowCard> by list {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count tells the creator how many cards to read back; an empty list writes just 0.
        dest.writeInt(list.size)
        list.forEach { item -> item.writeToParcel(dest, flags) }
    }

    class CaptureFlowCreator : Parcelable.Creator<DocumentCollectionCaptureFlow> {
        override fun createFromParcel(parcel: Parcel): DocumentCollectionCaptureFlow {
            val size = parcel.readInt()
            return DocumentCollectionCaptureFlow(
                list = buildList(size) {
                    repeat(size) {
                        add(DocumentCollectionCaptureFlowCard.CREATOR.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<DocumentCollectionCaptureFlow>(size)
    }


    companion object CREATOR : Parcelable.Creator<DocumentCollectionCaptureFlow> by CaptureFlowCreator()


}
