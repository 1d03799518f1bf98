/*
 * Holds the action block of a contract cell and makes it Parcelable so it can be passed between
 * Android components. writeToParcel writes the six constructor fields in a fixed order, putting a
 * 0/1 presence int before each nullable field that is not a string. ActionOutputParcelCreator
 * reads them back in exactly that order, so the two must always change together. The inherited
 * __type, objectId and className are not written to the parcel.
 */
package com.soldania.feature.network.data.model.contract

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.feature.network.data.model.document.DocumentOutput

/**
 * Model representation of the Cell Action block for the Contract.
 */
@GenerateAdapterAnnotation(generateAdapter = true)
data class ContractCellActionOutput(

    @FieldOverride(name = "type") val type: String,

    @FieldOverride(name = "signatureLink") val signatureLink: String? = null,

    @FieldOverride(name = "signatureAmendmentModal") val signatureAmendmentModal: Boolean? = null,

    @FieldOverride(name = "document") val document: DocumentOutput? = null,

    @FieldOverride(name = "contentPageTag") val contentPageTag: String? = null,

    @FieldOverride(name = "treeViewId") val treeViewId: Int? = null

) : IziCoreNetworkObject(), Parcelable {

    /**
     * Returns 0 because no contents are flagged as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Strings are written directly because Parcel.writeString accepts null and readString gives
     * null back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(signatureLink)
        // A nullable Boolean takes two ints: a presence flag, then 1 or 0. For example, false
        // writes 1,0, while null writes only 0.
        if (signatureAmendmentModal == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (signatureAmendmentModal) 1 else 0)
        }
        // When present, the nested document follows its flag and is laid out by DocumentOutput's
        // own writeToParcel.
        if (document == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            document.writeToParcel(dest, flags)
        }
        dest.writeString(contentPageTag)
        // For example, treeViewId 7 writes 1,7, and null writes only 0.
        if (treeViewId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(treeViewId)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContractCellActionOutput> =
            ActionOutputParcelCreator()
    }

    class ActionOutputParcelCreator : Parcelable.Creator<ContractCellActionOutput> {
        /**
         * Kotlin evaluates named arguments in source order, so the reads below mirror the write
         * order. The !! on type throws if the first string in the parcel is null.
         */
        override fun createFromParcel(parcel: Parcel): ContractCellActionOutput {
            return ContractCellActionOutput(
                type = parcel.readString()!!,
                signatureLink = parcel.readString(),
                signatureAmendmentModal = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                document = if (parcel.readInt() == 0) null else DocumentOutput.CREATOR.createFromParcel(parcel),
                contentPageTag = parcel.readString(),
                treeViewId = if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        /**
         * Creates an empty typed array for Parcelable array support.
         */
        override fun newArray(size: Int): Array<ContractCellActionOutput?> {
            return arrayOfNulls(size)
        }
    }

}
