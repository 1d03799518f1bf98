/*
 * Request body in which every field is nullable: page id, contact method, message, slot ids, files
 * and phone. It is built either field by field or from a ContactMessageRequest, and its generated
 * Moshi adapter serializes it.
 */
package com.soldania.feature.network.service.request.chat

import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.data.model.FileData
import com.soldania.core.data.model.chat.ContactMessageRequest
import com.soldania.core.network.model.IziCoreNetworkFile
import kotlinx.parcelize.Parcelize
import app.sync2.toPair
import identity.Identifiable

/**
 * Every field after contactMethod defaults to null. The secondary constructor lowercases the
 * contact method's name and keeps only each slot's id and each file's toPair().first. Slots must
 * be Identifiable and files must be FileData, or the casts throw ClassCastException. A null slot
 * or file list stays null.
 */
@GenerateAdapterAnnotation(generateAdapter = true)
@Parcelize
data class ContactEndRequest(
    @FieldOverride(name = "contentPageId") val contentPageId: String?,
    @FieldOverride(name = "contactMethod") val contactMethod: String?,
    @FieldOverride(name = "message") val message: String? = null,
    @FieldOverride(name = "slots") val slots: List<String>? = null,
    @FieldOverride(name = "files") val files: List<IziCoreNetworkFile>? = null,
    @FieldOverride(name = "phone") val phone: String? = null,
) : Parcelable {

    // A request that bypassed the chatbot is sent with the "CHATBOT" page id and no contact method.
    constructor(request: ContactMessageRequest) : this(
        contentPageId = request.takeIf { it.hasBypassedChatbot }?.let { "CHATBOT" },
        contactMethod = if (request.hasBypassedChatbot) null else request.contactMethod.name.lowercase(),
        message = request.message,
        slots = request.slots?.map { (it as Identifiable).id },
        files = request.fileList?.map { (it as FileData).toPair().first },
        phone = request.phone
    )
}
