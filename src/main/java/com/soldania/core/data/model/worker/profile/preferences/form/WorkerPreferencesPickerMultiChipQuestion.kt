package com.soldania.core.data.model.worker.profile.preferences.form

import android.os.Parcelable
import com.soldania.core.data.model.worker.profile.WorkerPickerMulti
import identity.Identifiable
import identity.fromPayload
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * The id is not written to the parcel, so it is rebuilt from pickerMulti whenever an instance is
 * created, including when unparcelling.
 */
@Parcelize
data class WorkerPreferencesPickerMultiChipQuestion(val pickerMulti: WorkerPickerMulti, val questionId: String) : Parcelable, Identifiable {

    // Falls back to the picker's title when the picker has no id of its own
    @IgnoredOnParcel override val id: String by if (pickerMulti.id != null) fromPayload(pickerMulti.id!!) else fromPayload(pickerMulti.title)

}
