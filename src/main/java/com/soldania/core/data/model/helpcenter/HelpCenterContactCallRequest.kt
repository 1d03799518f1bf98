/*
 * Models one extra question in a help-center call request together with its answer, and moves both
 * through an Android Parcel. A request holds an id, a type tag and one Answer. Answer is a sealed
 * family with one case for each kind of input: availability slots, a phone number, a message or
 * files. Each class writes its fields in a fixed order, and its CREATOR reads them back in that
 * same order, so any change to a writer needs the matching change to its reader. Nested values are
 * written either inline or through writeParcelable, which adds the class name that readParcelable
 * later uses to find the right CREATOR.
 */
package com.soldania.core.data.model.helpcenter

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.TimeRange
import identity.Identifiable

data class HelpCenterContactCallRequest(
    override val id: String,
    val type: HelpCenterContactCallRequestType,
    val answer: Answer
) : Identifiable, Parcelable {

    /** Тип дополнительного вопроса. */
    enum class HelpCenterContactCallRequestType {
        /** Сообщить возможные дни и время звонка. */
        AVAILABILITY,

        /** Сообщить номер телефона для приема звонка. */
        PHONE,

        /** Выведение текстового ответа. */
        MESSAGE,

        /** Вложение файла. */
        FILE,
    }

    /**
     * Sealed, so a when over Answer can be exhaustive; each case has its own CREATOR, which
     * readParcelable finds from the class name written by writeParcelable in writeToParcel.
     */
    sealed interface Answer : Identifiable, Parcelable {

        /** Сообщить возможные дни и время звонка. */
        data class Availability(
            override val id: String,
            val list: List<AvailabilitySlot>,
            val subtitle: String
        ) : List<Availability.AvailabilitySlot> by list, Answer {

            /**
             * One selectable time option; the enclosing Availability delegates List to its list,
             * so the Availability itself can be indexed and iterated as these slots.
             */
            data class AvailabilitySlot(
                override val id: String,
                val label: String,
                val range: TimeRange
            ) : Identifiable, Parcelable {

                /**
                 * Returning 0 declares that this parcel carries no file descriptors.
                 */
                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(id)
                    parcel.writeString(label)
                    // The range is written inline with no class name, so the reader must call
                    // TimeRange.CREATOR directly, as createFromParcel does.
                    range.writeToParcel(parcel, flags)
                }

                companion object CREATOR : Parcelable.Creator<AvailabilitySlot> {
                    /**
                     * Reads id, label and then the range in write order; a null string where id or
                     * label is expected makes the !! operator throw.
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

            override fun describeContents(): Int {
                return 0
            }

            /**
             * The layout is id, slot count, each slot inline, then subtitle; for example, two
             * slots give id, 2, slot A fields, slot B fields, subtitle.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(id)
                parcel.writeInt(list.size)
                list.forEach { it.writeToParcel(parcel, flags) }
                parcel.writeString(subtitle)
            }

            companion object CREATOR : Parcelable.Creator<Availability> {
                /**
                 * The List factory runs the lambda once per index, in order, so slots come back in
                 * write order; a count of 0 gives an empty list, and subtitle is read next.
                 */
                override fun createFromParcel(parcel: Parcel): Availability {
                    return Availability(
                        parcel.readString()!!,
                        List(parcel.readInt()) { AvailabilitySlot.CREATOR.createFromParcel(parcel) },
                        parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<Availability?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /** Сообщить номер телефона для приема звонка. */
        data class Phone(
            override val id: String,
            val workerValue: String
        ) : Answer {

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(id)
                parcel.writeString(workerValue)
            }

            companion object CREATOR : Parcelable.Creator<Phone> {
                override fun createFromParcel(parcel: Parcel): Phone {
                    // Arguments are evaluated left to right, so the first string read becomes id
                    // and the second becomes workerValue.
                    return Phone(parcel.readString()!!, parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<Phone?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /** Выведение текстового ответа. */
        data class Message(
            override val id: String,
            val workerValue: String = ""
        ) : Answer {

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(id)
                parcel.writeString(workerValue)
            }

            companion object CREATOR : Parcelable.Creator<Message> {
                override fun createFromParcel(parcel: Parcel): Message {
                    // The default empty workerValue does not apply here; both strings must be
                    // present, or !! throws.
                    return Message(parcel.readString()!!, parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<Message?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /** Вложение файла. */
        data class File(
            override val id: String,
            val workerValue: Set<Parcelable> = emptySet(),
        ) : Answer {

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Each element goes through writeParcelable, so its class name is written before its
             * data, and elements of any Parcelable type can be stored.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(id)
                parcel.writeInt(workerValue.size)
                workerValue.forEach { parcel.writeParcelable(it, flags) }
            }

            companion object CREATOR : Parcelable.Creator<File> {
                override fun createFromParcel(parcel: Parcel): File {
                    val fileId = parcel.readString()!!
                    val size = parcel.readInt()
                    // Elements are added as read, without null checks
                    @Suppress("UNCHECKED_CAST")
                    val values = LinkedHashSet<Parcelable?>(size).apply {
                        // Reads exactly size elements; LinkedHashSet keeps them in read order,
                        // which matches write order.
                        repeat(size) {
                            // The class loader of File is passed so that readParcelable can
                            // resolve each element's CREATOR from the stored class name.
                            add(parcel.readParcelable<Parcelable>(File::class.java.classLoader))
                        }
                    } as Set<Parcelable>
                    return File(fileId, values)
                }

                override fun newArray(size: Int): Array<File?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The type is stored by its enum name, so renaming a constant makes parcels that hold the old
     * name fail in valueOf on read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type.name)
        parcel.writeParcelable(answer, flags)
    }

    companion object CREATOR : Parcelable.Creator<HelpCenterContactCallRequest> {
        override fun createFromParcel(parcel: Parcel): HelpCenterContactCallRequest {
            return HelpCenterContactCallRequest(
                parcel.readString()!!,
                HelpCenterContactCallRequestType.valueOf(parcel.readString()!!),
                parcel.readParcelable<Answer>(HelpCenterContactCallRequest::class.java.classLoader)!!,
            )
        }

        override fun newArray(size: Int): Array<HelpCenterContactCallRequest?> {
            return arrayOfNulls(size)
        }
    }

}
