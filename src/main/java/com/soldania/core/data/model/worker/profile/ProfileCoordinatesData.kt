/*
 * Carries one profile coordinate entry (an id, the kind of page it belongs to, its typed answer
 * and whether it is optional) and flattens it into an Android Parcel and back. The outer record
 * writes its own fields and hands the answer to writeParcelable. Each Answer variant writes its
 * own fields and has a matching Creator that reads them back in the same order. Every writer and
 * its creator form a pair: a field added, removed or reordered on one side must change on the
 * other, or later reads land on the wrong values.
 */
package com.soldania.core.data.model.worker.profile

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.worker.WorkerCountry
import identity.Identifiable
import java.util.Date

data class ProfileCoordinatesData(
    override val id: String,
    val type: ProfileCoordinatesPageType,
    val answer: Answer,
    val optional: Boolean
) : Identifiable, Parcelable {

    /**
     * Writes the id, the enum name, the answer and the flag in that order, which is exactly the
     * sequence ProfileCoordinatesDataCreator reads back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // The type is stored by constant name, so on reading, a name that no longer exists in
        // ProfileCoordinatesPageType makes valueOf throw.
        dest.writeString(type.name)
        // writeParcelable records the answer's class name before its fields, which lets the
        // creator rebuild the right Answer subtype without knowing in advance which one was
        // written.
        dest.writeParcelable(answer, flags)
        // Booleans travel as ints: true becomes 1 and false 0, and the reader treats any non-zero
        // value as true.
        dest.writeInt(if (optional) 1 else 0)
    }

    override fun describeContents(): Int = 0

    enum class ProfileCoordinatesPageType {
        GENDER, FIRSTNAME, LASTNAME, BIRTHDAY, COUNTRY, PHONE, EMAIL, ADDRESS
    }

    /**
     * Sealed set of answer shapes, one per page type, each Parcelable on its own so the outer
     * record can pass it through writeParcelable.
     */
    sealed interface Answer : Identifiable, Parcelable {


        data class Gender(
            override val id: String,
            val genderValue: Int?
        ) : Answer {
            /**
             * Layout is id, a 0/1 presence int, then the int value only when present: genderValue
             * 3 gives id, 1, 3, while null gives just id, 0.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {

                dest.writeString(id)

                // Presence flag, then the value when there is one
                if (genderValue == null) {

                    dest.writeInt(0)

                } else {

                    dest.writeInt(1)
                    dest.writeInt(genderValue)

                }
            }

            companion object {

                @JvmField
                val CREATOR: Parcelable.Creator<Gender> = GenderCreator()
            }

            class GenderCreator : Parcelable.Creator<Gender> {

                /**
                 * The second readInt runs only when the presence int was non-zero, mirroring the
                 * writer, so a null value consumes one int and a present value two; a null id
                 * makes the !! throw.
                 */
                override fun createFromParcel(parcel: Parcel): Gender = Gender(
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else parcel.readInt()
                )

                override fun newArray(size: Int): Array<Gender?> = arrayOfNulls(size)

            }

            override fun describeContents(): Int = 0
        }

        data class Firstname(
            override val id: String,
            val firstnameValue: String?
        ) : Answer {
            override fun writeToParcel(dest: Parcel, flags: Int) {

                dest.writeString(id)
                // writeString accepts null and readString returns it as null, so nullable strings
                // need no separate presence flag.
                dest.writeString(firstnameValue)
            }

            override fun describeContents(): Int = 0

            companion object {

                @JvmField
                val CREATOR: Parcelable.Creator<Firstname> = FirstnameCreator()
            }

            class FirstnameCreator : Parcelable.Creator<Firstname> {

                override fun createFromParcel(parcel: Parcel): Firstname = Firstname(
                    parcel.readString()!!,
                    parcel.readString()
                )

                override fun newArray(size: Int): Array<Firstname?> = arrayOfNulls(size)

            }
        }

        data class Lastname(
            override val id: String,
            val lastnameValue: String?
        ) : Answer {
            override fun writeToParcel(dest: Parcel, flags: Int) {

                dest.writeString(id)
                dest.writeString(lastnameValue)

            }

            override fun describeContents(): Int = 0

            companion object {

                @JvmField
                val CREATOR: Parcelable.Creator<Lastname> = LastnameCreator()
            }

            class LastnameCreator : Parcelable.Creator<Lastname> {

                override fun createFromParcel(parcel: Parcel): Lastname = Lastname(
                    parcel.readString()!!,
                    parcel.readString()
                )

                override fun newArray(size: Int): Array<Lastname?> = arrayOfNulls(size)

            }

        }

        data class Birthday(
            override val id: String,
            val birthdayValue: Date?
        ) : Answer {

            override fun writeToParcel(dest: Parcel, flags: Int) {

                dest.writeString(id)
                // Date is Serializable, so it goes through Java serialization; a null date is
                // written as a null serializable, and readSerializable returns null for it.
                dest.writeSerializable(birthdayValue)

            }

            override fun describeContents(): Int = 0

            companion object {

                @JvmField
                val CREATOR: Parcelable.Creator<Birthday> = BirthdayCreator()
            }

            class BirthdayCreator : Parcelable.Creator<Birthday> {
                /**
                 * The cast to Date? accepts null but throws ClassCastException if the stream holds
                 * any other Serializable type.
                 */
                override fun createFromParcel(parcel: Parcel): Birthday = Birthday(
                    parcel.readString()!!,
                    parcel.readSerializable() as Date?
                )

                override fun newArray(size: Int): Array<Birthday?> = arrayOfNulls(size)
            }
        }

        data class Country(
            override val id: String,
            val countryValue: WorkerCountry?
        ) : Answer {
            override fun writeToParcel(dest: Parcel, flags: Int) {

                dest.writeString(id)

                // Presence flag, then the value when there is one
                if (countryValue == null) {

                    dest.writeInt(0)

                } else {

                    dest.writeInt(1)
                    // The country is written inline through its own writeToParcel, with no class
                    // header, so the reader must call WorkerCountry.CREATOR directly rather than
                    // readParcelable.
                    countryValue.writeToParcel(dest, flags)
                }

            }

            override fun describeContents(): Int = 0

            companion object {

                @JvmField
                val CREATOR: Parcelable.Creator<Country> = CountryCreator()

            }

            class CountryCreator : Parcelable.Creator<Country> {
                override fun createFromParcel(parcel: Parcel): Country {

                    val id = parcel.readString()!!
                    // A zero flag means null and nothing more is read; any other value hands the
                    // parcel straight to WorkerCountry.CREATOR at its current position.
                    val countryValue = if (parcel.readInt() == 0) null else
                        WorkerCountry.CREATOR.createFromParcel(parcel)

                    return Country(id, countryValue)
                }

                override fun newArray(size: Int): Array<Country?> = arrayOfNulls(size)
            }
        }

        data class Phone(
            override val id: String,
            val phoneValue: String?
        ) : Answer {
            override fun writeToParcel(dest: Parcel, flags: Int) {

                dest.writeString(id)
                // Same layout as Firstname, Lastname and Email: the id string, then the nullable
                // value string.
                dest.writeString(phoneValue)

            }

            companion object {

                @JvmField
                val CREATOR: Parcelable.Creator<Phone> = PhoneCreator()

            }

            class PhoneCreator : Parcelable.Creator<Phone> {

                override fun createFromParcel(parcel: Parcel): Phone = Phone(
                    parcel.readString()!!,
                    parcel.readString()
                )

                override fun newArray(size: Int): Array<Phone?> = arrayOfNulls<Phone?>(size)

            }

            override fun describeContents(): Int = 0
        }

        data class Email(
            override val id: String,
            val emailValue: String?
        ) : Answer {
            override fun writeToParcel(dest: Parcel, flags: Int) {

                dest.writeString(id)
                dest.writeString(emailValue)

            }

            companion object {

                @JvmField
                val CREATOR: Parcelable.Creator<Email> = EmailCreator()

            }

            class EmailCreator : Parcelable.Creator<Email> {

                override fun createFromParcel(parcel: Parcel): Email = Email(
                    parcel.readString()!!,
                    parcel.readString()
                )

                override fun newArray(size: Int): Array<Email?> = arrayOfNulls<Email?>(size)

            }
            override fun describeContents(): Int = 0

        }

        data class Address(
            override val id: String,
            val hasAction: Boolean,
            val addresses: List<WorkerAddress>
        ) : Answer {
            /**
             * Layout is id, hasAction as 0/1, the address count, then each address inline; two
             * addresses give id, flag, 2, the first address, then the second.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {

                dest.writeString(id)
                dest.writeInt(if (hasAction) 1 else 0)
                dest.writeInt(addresses.size)

                for (address in addresses) {
                    address.writeToParcel(dest, flags)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Address> = AddressCreator()
            }

            class AddressCreator : Parcelable.Creator<Address> {

                /**
                 * List(n) runs the lambda n times in order, so addresses come back in the order
                 * they were written; a count of 0 yields an empty list and reads nothing further.
                 */
                override fun createFromParcel(parcel: Parcel): Address = Address(
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    List(parcel.readInt()) { WorkerAddress.CREATOR.createFromParcel(parcel) }
                )

                override fun newArray(size: Int): Array<Address?> {
                    return arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int = 0
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileCoordinatesData> = ProfileCoordinatesDataCreator()
    }

    class ProfileCoordinatesDataCreator : Parcelable.Creator<ProfileCoordinatesData> {
        /**
         * readParcelable needs a class loader to resolve the answer class name written by
         * writeParcelable, and the !! throws if the parcel held a null answer.
         */
        override fun createFromParcel(parcel: Parcel): ProfileCoordinatesData {
            return ProfileCoordinatesData(
                parcel.readString()!!,
                ProfileCoordinatesPageType.valueOf(parcel.readString()!!),
                parcel.readParcelable<Answer>(ProfileCoordinatesData::class.java.classLoader)!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ProfileCoordinatesData?> {
            return arrayOfNulls(size)
        }
    }
}
