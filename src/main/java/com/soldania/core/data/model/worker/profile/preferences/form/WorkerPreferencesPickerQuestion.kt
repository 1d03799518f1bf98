/*
 * Parcelable, identifiable form item pairing its own id with a picker id, passable through Android
 * bundles.
 */
package com.soldania.core.data.model.worker.profile.preferences.form

import android.os.Parcelable
import identity.Identifiable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WorkerPreferencesPickerQuestion(override val id: String, val idPicker: String) : Parcelable, Identifiable
