/*
 * Pairs a call request page with answers keyed by string and writes both to a Parcel. The page
 * goes inline first, followed by an entry count and then key/answer pairs. Answers may be null,
 * and writeParcelable/readParcelable carry null entries through.
 */
package com.soldania.core.data.model.chat

import android.os.Parcel
import android.os.Parcelable

data class ContactCallRequestAnswer(
    val callRequestPage: ContactCallRequestPage,
    val answerByQuestionMap: Map<String, ContactCallRequestQuestionAnswer?>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        callRequestPage.writeToParcel(parcel, flags)
        parcel.writeInt(answerByQuestionMap.size)
        answerByQuestionMap.forEach {
            parcel.writeString(it.key)
            parcel.writeParcelable(it.value, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ContactCallRequestAnswer> {
        override fun createFromParcel(parcel: Parcel): ContactCallRequestAnswer {
            // The page was written inline without class info, so it must be read first and
            // directly through its CREATOR.
            val callRequestPage = ContactCallRequestPage.createFromParcel(parcel)
            val size = parcel.readInt()
            // A LinkedHashMap keeps the written entry order. Keys are asserted non-null, and a
            // repeated key would overwrite the earlier value.
            val answerByQuestionMap = LinkedHashMap<String, ContactCallRequestQuestionAnswer?>(size).apply {
                repeat(size) {
                    this[parcel.readString()!!] =
                        parcel.readParcelable(ContactCallRequestAnswer::class.java.classLoader)
                }
            }
            return ContactCallRequestAnswer(
                callRequestPage,
                answerByQuestionMap
            )
        }

        override fun newArray(size: Int): Array<ContactCallRequestAnswer?> {
            return arrayOfNulls(size)
        }
    }
}
