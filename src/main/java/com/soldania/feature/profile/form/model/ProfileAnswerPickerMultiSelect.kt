/*
 * Parcelable value carrying only a question id, so it can pass through a Bundle.
 */
package com.soldania.feature.profile.form.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProfileAnswerPickerMultiSelect(
    val questionId: String
) : Parcelable
