/*
 * Parcelable, Identifiable option pairing an id and a title with a question id.
 */
package com.soldania.feature.profile.form.model

import android.os.Parcelable
import identity.Identifiable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProfileAnswerPickerSelect(override val id: String, val title: String, val questionId: String) : Parcelable, Identifiable
