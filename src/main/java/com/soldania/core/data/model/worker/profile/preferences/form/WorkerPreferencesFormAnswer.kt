/*
 * Bundles a form with the answers keyed by question id. It parcels the form first, then the map
 * size, then each entry as a key followed by its value.
 */
package com.soldania.core.data.model.worker.profile.preferences.form

import android.os.Parcel
import android.os.Parcelable

data class WorkerPreferencesFormAnswer(
    val form: WorkerPreferencesForm,
    val answerByQuestionMap: Map<String, Parcelable>,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        form.writeToParcel(dest, flags)
        dest.writeInt(answerByQuestionMap.size)
        for (entry in answerByQuestionMap.iterator()) {
            dest.writeString(entry.key)
            // writeParcelable records the value's class name before its contents, which lets the
            // reader rebuild answers of different types.
            dest.writeParcelable(entry.value, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<WorkerPreferencesFormAnswer> {
        override fun createFromParcel(parcel: Parcel) = WorkerPreferencesFormAnswer(
            form = WorkerPreferencesForm.createFromParcel(parcel),
            answerByQuestionMap = run {
                val size = parcel.readInt()
                buildMap<String, Parcelable>(size) {
                    repeat(size) {
                        // Each value's class is resolved through this class's class loader, so
                        // every answer type must be loadable there. A size of 3, for example,
                        // yields three key-value puts, and a null key or value read back throws on
                        // the !! assertion.
                        put(
                            parcel.readString()!!,
                            parcel.readParcelable<Parcelable>(WorkerPreferencesFormAnswer::class.java.classLoader)!!,
                        )
                    }
                }
            },
        )

        override fun newArray(size: Int): Array<WorkerPreferencesFormAnswer?> {
            return arrayOfNulls(size)
        }
    }
}
