/*
 * Parcelable, identifiable form item holding an id and a question id, so instances can travel
 * through Android bundles.
 */
package com.soldania.core.data.model.worker.profile.preferences.form

import android.os.Parcelable
import identity.Identifiable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WorkerPreferencesPickerMultiQuestion(override val id: String, val questionId: String) : Parcelable, Identifiable
