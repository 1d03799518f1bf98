/*
 * Holds one contract cell (status, title, subtitle and an optional action, tag and badge) and
 * makes it Parcelable. writeToParcel and CellOutputParcelCreator must agree on field order, with a
 * 0/1 presence int before the nullable action and badge. The nested action is written and read by
 * ContractCellActionOutput's own parcel code, so any change to that layout changes this parcel
 * too.
 */
package com.soldania.feature.network.data.model.contract

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject

/**
 * Model representation of the Contract Cell block.
 */
@GenerateAdapterAnnotation(generateAdapter = true)
data class ContractCellOutput(
    @FieldOverride(name = "status") val status: String,

    @FieldOverride(name = "title") val title: String,

    @FieldOverride(name = "subtitle") val subtitle: String,

    @FieldOverride(name = "action") val action: ContractCellActionOutput? = null,

    @FieldOverride(name = "tag") val tag: String? = null,

    @FieldOverride(name = "badge") val badge: Int? = null

) : IziCoreNetworkObject(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The three required strings go first, in the same order createFromParcel reads them.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(status)
        dest.writeString(title)
        dest.writeString(subtitle)
        // After a flag of 1, the action's own fields follow inline, with no length prefix.
        if (action == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            action.writeToParcel(dest, flags)
        }
        dest.writeString(tag)
        // For example, badge 3 writes 1,3, and null writes only 0.
        if (badge == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(badge)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContractCellOutput> =
            CellOutputParcelCreator()
    }

    class CellOutputParcelCreator : Parcelable.Creator<ContractCellOutput> {
        /**
         * Each read must match the write order above. The !! on status, title and subtitle throws
         * if any of those strings was written as null.
         */
        override fun createFromParcel(parcel: Parcel): ContractCellOutput {
            return ContractCellOutput(
                status = parcel.readString()!!,
                title = parcel.readString()!!,
                subtitle = parcel.readString()!!,
                action = if (parcel.readInt() == 0) null else ContractCellActionOutput.CREATOR.createFromParcel(
                    parcel
                ),
                tag = parcel.readString(),
                badge = if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        /**
         * Creates an empty typed array for Parcelable array support.
         */
        override fun newArray(size: Int): Array<ContractCellOutput?> {
            return arrayOfNulls(size)
        }
    }
}
