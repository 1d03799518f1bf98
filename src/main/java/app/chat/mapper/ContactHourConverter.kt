/*
 * Maps worker contact hours to the domain model, copying the title and subtitle.
 */
package app.chat.mapper

import com.soldania.core.data.model.chat.ContactHour
import com.soldania.feature.network.data.model.chat.WorkerContactHourOutput
import format.LoggedMapper

internal class ContactHourConverter : LoggedMapper<WorkerContactHourOutput, ContactHour> {
    override fun convert(t: WorkerContactHourOutput): ContactHour =
        ContactHour(
            status = ContactHour.ContactStatus.valueOf(t.status),
            title = t.title,
            subtitle = t.subtitle
        )
}
