/*
 * Models an answer to a call request question as one of four Parcelable variants: free text, a set
 * of availability strings, a set of file Parcelables, or a phone string. The interface properties
 * cast `this` to each variant and give null or an empty set for any other kind, so callers can
 * read every answer type without branching. Each variant writes its fields to a Parcel and reads
 * them back in the same order through its CREATOR. The set variants write the element count before
 * the elements.
 */
package com.soldania.core.data.model.chat

import android.os.Parcel
import android.os.Parcelable

/**
 * Represents an answer to a call request question. Concrete instances should implement either
 * [Message], [Availability], [File] or [Phone].
 */
interface ContactCallRequestQuestionAnswer : Parcelable {

    /**
     * Null unless the instance is a Message; for example, Phone("123") yields null here.
     */
    val messageAnswer: String?
        get() = (this as? Message)?.answer

    /**
     * orEmpty makes any non-Availability answer yield an empty set instead of null.
     */
    val availabilityAnswers: Set<String>
        get() = (this as? Availability)?.answers.orEmpty()

    val fileAnswers: Set<Parcelable>
        get() = (this as? File)?.answers.orEmpty()

    val phoneAnswer: String?
        get() = (this as? Phone)?.answer

    data class Message(
        val answer: String
    ) : ContactCallRequestQuestionAnswer {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(answer)
        }

        class MessageCreator : Parcelable.Creator<Message> {
            /**
             * The `!!` throws if a null string is read at this position; writeToParcel writes the
             * non-null answer, so a round trip restores it.
             */
            override fun createFromParcel(parcel: Parcel) = Message(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<Message>(size)
        }

        companion object {
            /**
             * JvmField exposes CREATOR as a static field, which is where Android's Parcel looks up
             * the creator of a Parcelable class.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<Message> = MessageCreator()
        }
    }

    data class Availability(
        val answers: Set<String>
    ) : ContactCallRequestQuestionAnswer {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The count comes first so the creator knows how many strings to read; {"Mon am", "Tue
            // pm"} is written as 2, "Mon am", "Tue pm".
            dest.writeInt(answers.size)
            answers.forEach { dest.writeString(it) }
        }

        class AvailabilityCreator : Parcelable.Creator<Availability> {
            override fun createFromParcel(parcel: Parcel): Availability {
                val answersSize = parcel.readInt()
                // LinkedHashSet keeps the read order, so the rebuilt set iterates in the order the
                // elements were written.
                val answers = LinkedHashSet<String>(answersSize)
                for (i in 0 until answersSize) {
                    answers.add(parcel.readString()!!)
                }

                return Availability(answers)
            }

            override fun newArray(size: Int) = arrayOfNulls<Availability>(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Availability> = AvailabilityCreator()
        }
    }

    data class File(
        val answers: Set<Parcelable>
    ) : ContactCallRequestQuestionAnswer {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(answers.size)
            // writeParcelable stores each element's class name along with its data, so
            // readParcelable can find the matching creator.
            answers.forEach { dest.writeParcelable(it, flags) }
        }

        class FileCreator : Parcelable.Creator<File> {
            override fun createFromParcel(parcel: Parcel): File {
                val answersSize = parcel.readInt()
                val answers = LinkedHashSet<Parcelable>(answersSize)
                for (i in 0 until answersSize) {
                    // File's class loader is used to resolve the element classes; the `!!` throws
                    // if an element reads back as null.
                    answers.add(parcel.readParcelable<Parcelable>(File::class.java.classLoader)!!)
                }

                return File(answers)
            }

            override fun newArray(size: Int) = arrayOfNulls<File>(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<File> = FileCreator()
        }
    }

    data class Phone(
        val answer: String
    ) : ContactCallRequestQuestionAnswer {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(answer)
        }

        class PhoneCreator : Parcelable.Creator<Phone> {
            /**
             * Same layout as Message: a single string.
             */
            override fun createFromParcel(parcel: Parcel) = Phone(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<Phone>(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Phone> = PhoneCreator()
        }
    }

}
