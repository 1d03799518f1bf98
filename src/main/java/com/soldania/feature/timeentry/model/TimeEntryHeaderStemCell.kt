package com.soldania.feature.timeentry.model

import android.os.Parcelable
import feature.aggregate.UnifiedFeatureApi
import identity.Identifiable
import identity.fromPayload
import identity.fromId as idFromId
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * Only constructor properties are written to the parcel; id is derived again from them after
 * unparcelling.
 */
@Parcelize
data class TimeEntryHeaderStemCell
/**
 * A resId of 0 counts as no resource, so id falls back to the title.
 */
constructor(
    override val title: CharSequence,
    private val sublabel: CharSequence?,
    private val chips: List<@RawValue Any> = emptyList(),
    private val isSingleLine: Boolean = false,
    private val resId: Int = 0,
    override val payload: Parcelable? = null,
) : UnifiedFeatureApi, Parcelable {
    // UnifiedFeatureApi is a Java interface, whose getters a Kotlin property can't override.
    override fun getSublabel(): CharSequence? = sublabel

    override fun getChips(): List<Any> = chips

    override fun isSingleLine(): Boolean = isSingleLine

    override fun getResId(): Int = resId

    // The id comes from an identifiable payload, else from the resource id, else from the title.
    override val id: String by
        if (payload is Identifiable) idFromId(payload)
        else if (resId != 0) fromPayload(resId)
        else fromPayload(title)
}
