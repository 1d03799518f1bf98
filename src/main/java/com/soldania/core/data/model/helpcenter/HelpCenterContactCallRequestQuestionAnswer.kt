/*
 * Models the answer to one question of a callback request as one of four parcelable shapes: a
 * phone string, a set of availability strings, a set of file parcelables, or a message string.
 * Each shape writes its fields and its nested creator reads them back in the same order. The
 * interface's accessor properties let callers read any shape's value without checking which shape
 * it is, and they yield null or an empty set for the other shapes.
 */
package com.soldania.core.data.model.helpcenter

import android.os.Parcel
import android.os.Parcelable

sealed interface HelpCenterContactCallRequestQuestionAnswer : Parcelable {

    data class Phone(
        val answer: String
    ) : HelpCenterContactCallRequestQuestionAnswer, Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Phone> = PhoneCreator()
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(answer)
        }

        override fun describeContents(): Int = 0


        class PhoneCreator : Parcelable.Creator<Phone> {
            /**
             * Reads the single string written by writeToParcel, and !! throws NullPointerException
             * if that slot held null.
             */
            override fun createFromParcel(parcel: Parcel): Phone = Phone(parcel.readString()!!)

            override fun newArray(size: Int): Array<Phone?> = arrayOfNulls(size)
        }
    }

    data class Availability(
        val answers: Set<String>
    ) : HelpCenterContactCallRequestQuestionAnswer, Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Availability> = AvailabilityCreator()
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The count goes first so the creator knows how many strings follow; for example,
            // {"am", "pm"} is written as 2, "am", "pm".
            dest.writeInt(answers.size)
            answers.forEach { dest.writeString(it) }
        }

        override fun describeContents(): Int = 0


        class AvailabilityCreator : Parcelable.Creator<Availability> {
            override fun createFromParcel(parcel: Parcel): Availability {
                // Reads the count and then exactly that many strings in written order; toSet keeps
                // that order, and the size stays the same because the written set had no
                // duplicates.
                val size = parcel.readInt()
                // Entries are kept as read, nulls included.
                return Availability(
                    (0 until size).map { parcel.readString() }.toSet() as Set<String>
                )
            }

            override fun newArray(size: Int): Array<Availability?> = arrayOfNulls(size)
        }
    }

    data class File(
        val answers: Set<Parcelable>
    ) : HelpCenterContactCallRequestQuestionAnswer, Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<File> = FileCreator()
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(answers.size)
            // writeParcelable stores each item's class name ahead of its data so readParcelable
            // can rebuild the right type.
            answers.forEach { dest.writeParcelable(it, flags) }
        }

        override fun describeContents(): Int = 0


        class FileCreator : Parcelable.Creator<File> {
            override fun createFromParcel(parcel: Parcel): File {
                // Items are rebuilt with File's class loader, so that loader must be able to reach
                // every item class that was written.
                val size = parcel.readInt()
                // Entries are kept as read, nulls included.
                return File(
                    (0 until size).map { parcel.readParcelable<Parcelable>(File::class.java.classLoader) }.toSet() as Set<Parcelable>
                )
            }

            override fun newArray(size: Int): Array<File?> = arrayOfNulls(size)
        }
    }

    data class Message(
        val answer: String
    ) : HelpCenterContactCallRequestQuestionAnswer, Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Message> = MessageCreator()
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(answer)
        }

        override fun describeContents(): Int = 0


        class MessageCreator : Parcelable.Creator<Message> {
            override fun createFromParcel(parcel: Parcel): Message = Message(parcel.readString()!!)

            override fun newArray(size: Int): Array<Message?> = arrayOfNulls(size)
        }
    }

    /**
     * For example, fileAnswers on a Phone gives an empty set, and messageAnswer on an Availability
     * gives null.
     */
    val fileAnswers: Set<Parcelable>
        get() = (this as? File)?.answers ?: emptySet()

    val phoneAnswer: String?
        get() = (this as? Phone)?.answer

    val availabilityAnswers: Set<String>
        get() = (this as? Availability)?.answers ?: emptySet()

    val messageAnswer: String?
        get() = (this as? Message)?.answer
}
