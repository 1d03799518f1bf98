/*
 * Orders availability slots by the start time of their range.
 */
package app.chat.mapper

import com.soldania.core.data.model.chat.ContactCallRequest
import kotlin.comparisons.compareValues

internal class AvailabilitySlotComparator : Comparator<ContactCallRequest.Answer.Availability.AvailabilitySlot> {

    override fun compare(
        o1: ContactCallRequest.Answer.Availability.AvailabilitySlot,
        o2: ContactCallRequest.Answer.Availability.AvailabilitySlot
    ): Int {
        // compareValues puts a null start before any non-null one and treats two nulls as equal,
        // so slots without a start time come first.
        return compareValues(o1.range.getStartTimeOrNull(), o2.range.getStartTimeOrNull())
    }
}
