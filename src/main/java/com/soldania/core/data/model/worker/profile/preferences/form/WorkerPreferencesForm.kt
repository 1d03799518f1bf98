/*
 * Holds a whole preferences form and flattens it into a Parcel field by field: its questions,
 * success sheet, call-to-action title, expiry state and optional info block. Nested models write
 * themselves through their own writeToParcel and are rebuilt by their creators at the same
 * position. Because of this, writeToParcel and createFromParcel must change together.
 */
package com.soldania.core.data.model.worker.profile.preferences.form

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.ds.DSBlocInfo
import com.soldania.core.data.model.ds.DSBottomSheet
import identity.Identifiable

data class WorkerPreferencesForm(
    override val id: String,
    val name: String,
    val questions: List<WorkerPreferencesFormQuestion>,
    val successBottomSheet: DSBottomSheet,
    val ctaTitle: String,
    val hasExpired: Boolean,
    val blocInfo: DSBlocInfo?,
) : Parcelable, Identifiable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        // Questions are prefixed by their count, so the reader knows where the list ends and the
        // bottom sheet begins.
        dest.writeInt(questions.size)
        for (question in questions) {
            question.writeToParcel(dest, flags)
        }
        successBottomSheet.writeToParcel(dest, flags)
        dest.writeString(ctaTitle)
        // The flag is stored as an int, 1 for true and 0 for false. The reader treats any nonzero
        // value as expired.
        dest.writeInt(if (hasExpired) 1 else 0)
        blocInfo?.let {
            dest.writeInt(1)
            blocInfo.writeToParcel(dest, flags)
        } ?: run {
            dest.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<WorkerPreferencesForm> {
        override fun createFromParcel(parcel: Parcel) = WorkerPreferencesForm(
            id = parcel.readString()!!,
            name = parcel.readString()!!,
            questions = run {
                val size = parcel.readInt()
                val add = ArrayList<WorkerPreferencesFormQuestion>(size)
                repeat(size) {
                    add.add(WorkerPreferencesFormQuestion.CREATOR.createFromParcel(parcel))
                }
                add
            },
            successBottomSheet = DSBottomSheet.CREATOR.createFromParcel(parcel),
            ctaTitle = parcel.readString()!!,
            hasExpired = parcel.readInt() != 0,
            blocInfo = if (parcel.readInt() == 0) null else DSBlocInfo.CREATOR.createFromParcel(parcel),
        )

        override fun newArray(size: Int): Array<WorkerPreferencesForm?> {
            return arrayOfNulls(size)
        }
    }
}
