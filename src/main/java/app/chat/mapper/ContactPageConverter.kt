/*
 * Builds the contact page from its network form. The title and sla are copied, each method goes
 * through the injected method mapper, and the single contact-hours block goes through the hour
 * mapper. Both mappers look up enum names, so an unknown name in either one throws and stops the
 * whole page conversion.
 */
package app.chat.mapper

import com.soldania.core.data.model.chat.ContactHour
import com.soldania.core.data.model.chat.ContactMethod
import com.soldania.core.data.model.chat.ContactPage
import com.soldania.feature.network.data.model.chat.WorkerContactHourOutput
import com.soldania.feature.network.data.model.chat.WorkerContactMethodOutput
import com.soldania.feature.network.data.model.chat.WorkerContactPageOutput
import format.LoggedMapper

internal class ContactPageConverter(
    private val contactMethodConverter: LoggedMapper<WorkerContactMethodOutput, ContactMethod>,
    private val contactHourConverter: LoggedMapper<WorkerContactHourOutput, ContactHour>
) : LoggedMapper<WorkerContactPageOutput, ContactPage> {
    override fun convert(t: WorkerContactPageOutput): ContactPage =
        ContactPage(
            title = t.title,
            sla = t.sla,
            methods = t.methods.map(contactMethodConverter::invoke),
            contact = contactHourConverter(t.contact)
        )
}
