/*
 * Models a rule that names either a single certificate or a group of certificates. It parcels a
 * presence flag for the single certificate, then the group's size and its items.
 */
package com.soldania.core.data.model.mission.preapplication

import android.os.Parcel
import android.os.Parcelable
import identity.Identifiable

data class MissionCheckListPageCertificateRule(
    override val id: String,
    val one: MissionCheckListCertificate?,
    val and: List<MissionCheckListCertificate>
) : Identifiable, Parcelable {

    /**
     * This is set once at construction. When one is present, only its id is listed and and is
     * ignored. Otherwise the ids come from and in order, so an empty and with no one gives an
     * empty list.
     */
    val ids = when {
        one != null -> listOf(one.id)
        else -> and.map { it.id }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        if (one != null) {
            writeInt(1)
            one.writeToParcel(dest, flags)
        } else {
            writeInt(0)
        }

        writeInt(and.size)
        and.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MissionCheckListPageCertificateRule> = object : Parcelable.Creator<MissionCheckListPageCertificateRule> {

            override fun createFromParcel(parcel: Parcel): MissionCheckListPageCertificateRule = with(parcel) {
                MissionCheckListPageCertificateRule(
                    id = readString()!!,
                    one = if (readInt() == 0) null else MissionCheckListCertificate.CREATOR.createFromParcel(parcel),
                    and = (1..readInt()).map { MissionCheckListCertificate.CREATOR.createFromParcel(parcel) }
                )
            }

            override fun newArray(size: Int): Array<MissionCheckListPageCertificateRule?> = arrayOfNulls(size)
        }
    }

}
