/*
 * Models a salary estimation detail page: a title with sections, an optional DSBlocInfoOutput and
 * a list of allowed action strings, with a hand-written Parcelable form. writeToParcel and CREATOR
 * must keep the same field order: the title, the section count and sections, a presence flag and
 * then blocInfo, then the string list.
 */
package com.soldania.feature.network.data.model.finance.fenravan.detail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class SalaryEstimationDetailPageOutput(
    @Json(name = "title")
    val title: String,
    @Json(name = "sections")
    val sections: List<SalaryEstimationDetailSectionOutput> = emptyList(),
    @Json(name = "blocInfo")
    val blocInfo: DSBlocInfoOutput? = null,
    @Json(name = "canPerformActions")
    val canPerformActions: List<String> = emptyList(),
) : IziCoreNetworkObject(), Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeInt(sections.size)
        sections.forEach { it.writeToParcel(dest, flags) }
        // A 0 or 1 flag comes first because a nullable Parcelable cannot be read back without
        // knowing whether it was written.
        if (blocInfo == null) dest.writeInt(0) else {
            dest.writeInt(1)
            blocInfo.writeToParcel(dest, flags)
        }
        dest.writeStringList(canPerformActions)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SalaryEstimationDetailPageOutput> =
            object : Parcelable.Creator<SalaryEstimationDetailPageOutput> {
                override fun createFromParcel(parcel: Parcel): SalaryEstimationDetailPageOutput {
                    return SalaryEstimationDetailPageOutput(
                        title = parcel.readString()!!,
                        sections = List(parcel.readInt()) {
                            parcelableCreator<SalaryEstimationDetailSectionOutput>()
                                .createFromParcel(parcel)
                        },
                        blocInfo = if (parcel.readInt() == 0) null else {
                            DSBlocInfoOutput.CREATOR.createFromParcel(parcel)
                        },
                        canPerformActions = parcel.createStringArrayList()!!
                    )
                }

                override fun newArray(size: Int) = arrayOfNulls<SalaryEstimationDetailPageOutput>(
                    size)
            }
    }
}
