/*
 * Pairs DSBlocInfo blocs with review sections; the page itself acts as a List that forwards every
 * call to sections, and it is parcelable.
 */
package com.soldania.core.data.model.system

import android.os.Parcelable
import com.soldania.core.data.model.ds.DSBlocInfo
import com.squareup.moshi.JsonClass as JsonModel
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonModel(generateAdapter = true)
data class ReviewAppPage(
    val blocs : List<DSBlocInfo>,
    val sections : List<ReviewAppSection>
) : Parcelable , List<ReviewAppSection> by sections
