/*
 * Maps a worker contact method to its domain id and method type.
 */
package app.chat.mapper

import com.soldania.core.data.model.chat.ContactMethod
import com.soldania.feature.network.data.model.chat.WorkerContactMethodOutput
import format.LoggedMapper

internal class ContactMethodConverter : LoggedMapper<WorkerContactMethodOutput, ContactMethod> {
    override fun convert(t: WorkerContactMethodOutput): ContactMethod =
        ContactMethod(
            id = t.objectId,
            methodType = ContactMethod.ContactMethodType.valueOf(t.method)
        )
}
