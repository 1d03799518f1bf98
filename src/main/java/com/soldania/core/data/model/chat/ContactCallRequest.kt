/*
 * Models a contact call request with a typed answer and writes the whole tree into an Android
 * Parcel by hand. ContactCallRequest writes its id, then its enum type by name, then its answer
 * through writeParcelable. Each Answer variant writes its own fields in a fixed order, and its
 * CREATOR reads them back in that same order. Availability writes a slot count followed by each
 * slot inline. File writes an element count followed by each element through writeParcelable.
 */
package com.soldania.core.data.model.chat

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.TimeRange
import identity.Identifiable

/**
 * Contact call request of a given type, with its answer
 */
data class ContactCallRequest(
    override val id: String,
    val type: ContactCallRequestType,
    val answer: Answer,
) : Parcelable, Identifiable {

    /**
     * Each variant has its own CREATOR, because the outer request stores the answer with
     * writeParcelable, which records the concrete class name so that readParcelable can pick the
     * matching CREATOR.
     */
    sealed interface Answer : Parcelable, Identifiable {
        /**
         * Availability delegates List to its slot list, so the slots can be sized, indexed and
         * iterated on the Availability itself. Title is the only nullable field, and
         * writeString/readString carry its null through.
         */
        data class Availability(
            override val id: String,
            val title: String? = null,
            val list: List<AvailabilitySlot>,
            val subtitle: String
        ) : Answer, List<Availability.AvailabilitySlot> by list, Parcelable {
            data class AvailabilitySlot(
                override val id: String,
                val label: String,
                val range: TimeRange
            ) : Identifiable, Parcelable {
                /**
                 * Slots write id, then label, then the TimeRange inline without class info, so
                 * createFromParcel must read in exactly this order and call TimeRange.CREATOR
                 * directly.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(id)
                    parcel.writeString(label)
                    range.writeToParcel(parcel, flags)
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object CREATOR : Parcelable.Creator<AvailabilitySlot> {
                    /**
                     * Both strings are asserted non-null, so a parcel holding a null id or label
                     * throws a NullPointerException here.
                     */
                    override fun createFromParcel(parcel: Parcel): AvailabilitySlot {
                        return AvailabilitySlot(
                            parcel.readString()!!,
                            parcel.readString()!!,
                            TimeRange.CREATOR.createFromParcel(parcel)
                        )
                    }

                    override fun newArray(size: Int): Array<AvailabilitySlot?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * The layout is id, title, slot count, each slot's fields, then subtitle. For example,
             * two slots give id, title, 2, slot0, slot1, subtitle. The count tells the reader how
             * many slots to consume before subtitle.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(id)
                parcel.writeString(title)
                parcel.writeInt(list.size)
                list.forEach { it.writeToParcel(parcel, flags) }

                parcel.writeString(subtitle)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Availability> {
                override fun createFromParcel(parcel: Parcel): Availability {
                    // List(n) calls its builder in index order, so slots come back in the order
                    // they were written. A count of 0 gives an empty list.
                    return Availability(
                        parcel.readString()!!,
                        parcel.readString(),
                        List(parcel.readInt()) { AvailabilitySlot.CREATOR.createFromParcel(parcel) },
                        parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<Availability?> {
                    return arrayOfNulls(size)
                }
            }
        }

        data class Phone(
            override val id: String,
            val workerValue: String
        ) : Answer {
            /**
             * Two strings are written in this order, and the CREATOR reads both back with non-null
             * assertions.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(id)
                parcel.writeString(workerValue)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Phone> {
                override fun createFromParcel(parcel: Parcel): Phone {
                    return Phone(
                        parcel.readString()!!,
                        parcel.readString()!!,
                    )
                }

                override fun newArray(size: Int): Array<Phone?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * workerValue defaults to an empty string rather than null, which lets the CREATOR assert
         * non-null on both fields.
         */
        data class Message(
            override val id: String,
            val workerValue: String = ""
        ) : Answer {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(id)
                parcel.writeString(workerValue)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Message> {
                override fun createFromParcel(parcel: Parcel): Message {
                    return Message(
                        parcel.readString()!!,
                        parcel.readString()!!,
                    )
                }

                override fun newArray(size: Int): Array<Message?> {
                    return arrayOfNulls(size)
                }
            }
        }

        data class File(
            override val id: String,
            val workerValue: Set<Parcelable> = emptySet()
        ) : Answer {
            /**
             * The count goes first. Each element then goes through writeParcelable, which stores
             * its class name before its data, so a set that mixes Parcelable types can still be
             * rebuilt.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(id)

                parcel.writeInt(workerValue.size)
                workerValue.forEach {
                    parcel.writeParcelable(it, flags)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<File> {
                /**
                 * A LinkedHashSet sized to the count keeps elements in written order. If two
                 * restored elements are equal, only one is kept, so the set can end up smaller
                 * than the count. A null element fails the non-null assertion.
                 */
                override fun createFromParcel(parcel: Parcel): File {
                    val id = parcel.readString()!!
                    val size = parcel.readInt()
                    return File(
                        id,
                        LinkedHashSet<Parcelable>(size).apply {
                            repeat(size) {
                                add(parcel.readParcelable(File::class.java.classLoader)!!)
                            }
                        }
                    )
                }

                override fun newArray(size: Int): Array<File?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * The type travels as its constant name, so renaming a constant stops older parcels from
     * reading. valueOf throws IllegalArgumentException for an unknown name.
     */
    enum class ContactCallRequestType {
        AVAILABILITY,
        PHONE,
        MESSAGE,
        FILE
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Unlike the inline slots, the answer goes through writeParcelable so that its concrete
     * variant can be recovered on read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type.name)
        parcel.writeParcelable(answer, flags)
    }

    companion object CREATOR : Parcelable.Creator<ContactCallRequest> {
        /**
         * The read order mirrors writeToParcel: id, type name, then the answer, which is resolved
         * with this class's loader into whichever Answer subtype was written.
         */
        override fun createFromParcel(parcel: Parcel): ContactCallRequest {
            return ContactCallRequest(
                parcel.readString()!!,
                ContactCallRequestType.valueOf(parcel.readString()!!),
                parcel.readParcelable(ContactCallRequest::class.java.classLoader)!!,
            )
        }

        override fun newArray(size: Int): Array<ContactCallRequest?> {
            return arrayOfNulls(size)
        }
    }
}
