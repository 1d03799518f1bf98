/*
 * Groups a contact method type with optional message, files, slots and phone, plus a flag that
 * defaults to false.
 */
package com.soldania.core.data.model.chat

import android.os.Parcelable

data class ContactMessageRequest(
    val contactMethod: ContactMethod.ContactMethodType,
    val message: String? = null,
    val fileList: List<Parcelable>? = null,
    val slots: List<Parcelable>? = null,
    val phone: String? = null,
    val hasBypassedChatbot: Boolean = false
)
