/*
 * Turns a network slot list into the domain availability answer by converting each slot with the
 * injected slot mapper and then ordering the slots by start time with AvailabilitySlotComparator.
 */
package app.chat.mapper

import com.soldania.core.data.model.chat.ContactCallRequest
import com.soldania.feature.network.data.model.chat.WorkerCallRequestSlotListOutput
import com.soldania.feature.network.data.model.chat.WorkerCallRequestSlotOutput
import format.LoggedMapper

internal class AvailabilityConverter(
    private val availabilitySlotConverter: LoggedMapper<WorkerCallRequestSlotOutput, ContactCallRequest.Answer.Availability.AvailabilitySlot>
): LoggedMapper<WorkerCallRequestSlotListOutput, ContactCallRequest.Answer.Availability>{
    override fun convert(t: WorkerCallRequestSlotListOutput): ContactCallRequest.Answer.Availability =
        ContactCallRequest.Answer.Availability(
            id = t.objectId,
            list = t.list.map (availabilitySlotConverter::invoke).sortedWith(AvailabilitySlotComparator()),
            subtitle = t.subtitle
        )
}
