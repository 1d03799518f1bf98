/*
 * Request body listing documents to add, each a type string paired with a file, plus an optional
 * country. Generated Moshi adapters handle its JSON, and it is also passed as a Parcelable. The
 * parent parcels the country, then the item count, then each item in turn. Its creator reads them
 * back in that same order and hands each item to Item.CREATOR.
 */
package com.soldania.feature.network.service.request.document

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkFile

@GenerateAdapterAnnotation(generateAdapter = true)
data class WorkerDocumentRequest(
    @FieldOverride(name = "country")
    val country: String? = null,
    @FieldOverride(name = "add")
    val add: List<Item> = emptyList()
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(country)
        // The count is written before the items so the creator knows how many Item records to
        // read, and an empty list writes just 0.
        dest.writeInt(add.size)
        add.forEach { it.writeToParcel(dest, flags) }
    }

    @GenerateAdapterAnnotation(generateAdapter = true)
    data class Item(
        @FieldOverride(name = "type")
        val type: String,
        @FieldOverride(name = "file")
        val file: IziCoreNetworkFile
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(type)
            // The file is stored with writeParcelable. The item creator reads it back with this
            // class's class loader and asserts it is non-null, as it also does for type.
            dest.writeParcelable(file, flags)
        }

        class WorkerDocumentRequestItemCreator : Parcelable.Creator<Item> {
            override fun createFromParcel(parcel: Parcel): Item = Item(
                parcel.readString()!!,
                parcel.readParcelable<IziCoreNetworkFile>(Item::class.java.classLoader)!!
            )

            override fun newArray(size: Int): Array<Item?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Item> = WorkerDocumentRequestItemCreator()
        }
    }

    class WorkerDocumentRequestCreator : Parcelable.Creator<WorkerDocumentRequest> {
        override fun createFromParcel(parcel: Parcel): WorkerDocumentRequest {
            val country = parcel.readString()
            val addCount = parcel.readInt()
            val add = (0 until addCount).map { Item.CREATOR.createFromParcel(parcel) }
            return WorkerDocumentRequest(country, add)
        }

        override fun newArray(size: Int): Array<WorkerDocumentRequest?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkerDocumentRequest> = WorkerDocumentRequestCreator()
    }
}
