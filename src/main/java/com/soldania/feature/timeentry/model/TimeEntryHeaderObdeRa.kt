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
data class TimeEntryHeaderObdeRa
/**
 * A resId of 0 counts as no resource, so id falls back to the title.
 */
constructor(
    override val title: CharSequence,
    override val sublabel: CharSequence?,
    override val chips: List<@RawValue Any> = emptyList(),
    override val isSingleLine: Boolean = false,
    override val resId: Int = 0,
    override val payload: Parcelable? = null,
) : UnifiedFeatureApi, Parcelable {
    // The id comes from an identifiable payload, else from the resource id, else from the title.
    override val id: String by
        if (payload is Identifiable) idFromId(payload)
        else if (resId != 0) fromPayload(resId)
        else fromPayload(title)
}
