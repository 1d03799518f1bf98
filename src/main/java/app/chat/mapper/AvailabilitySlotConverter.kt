/*
 * Maps one network call-request slot to a domain availability slot. It copies the id and label and
 * hands the time range to the injected range mapper. AvailabilityConverter calls it for each slot
 * before sorting.
 */
package app.chat.mapper

import com.soldania.core.data.model.TimeRange
import com.soldania.core.data.model.chat.ContactCallRequest
import com.soldania.feature.network.data.model.TimeRangeOutput
import com.soldania.feature.network.data.model.chat.WorkerCallRequestSlotOutput
import format.LoggedMapper

internal class AvailabilitySlotConverter(
    private val rangeConverter: LoggedMapper<TimeRangeOutput, TimeRange>
) : LoggedMapper<WorkerCallRequestSlotOutput, ContactCallRequest.Answer.Availability.AvailabilitySlot> {
    override fun convert(
        t: WorkerCallRequestSlotOutput
    ): ContactCallRequest.Answer.Availability.AvailabilitySlot =
        ContactCallRequest.Answer.Availability.AvailabilitySlot(
            id = t.objectId,
            label = t.label,
            range = rangeConverter(t.range)
        )
}
