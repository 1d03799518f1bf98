/*
 * Represents one profile answer as a sealed set of Parcelable variants, each holding its own
 * answer type. Each variant's writeToParcel writes its fields in a fixed order, and its CREATOR
 * reads them back in that same order, so the two must change together. Gender and Country write an
 * int flag (0 for null, 1 for present) before their nullable answer. The getters at the bottom
 * return the typed answer only when the receiver is the matching variant, and null otherwise.
 */
package com.soldania.core.data.model.worker.profile

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.worker.WorkerCountry
import java.util.Date

sealed interface ProfileCoordinatesQuestionAnswer : Parcelable {

    data class Email(val answer: String) : ProfileCoordinatesQuestionAnswer {

        /**
         * The answer is a non-null String, so the CREATOR below can read it back with a non-null
         * assertion.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(answer)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Email> {
            override fun createFromParcel(parcel: Parcel): Email {
                // Throws if the parcel holds a null string at this position, for example when
                // reading a parcel written by a different variant.
                return Email(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Email?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Gender(val answer: Int?) : ProfileCoordinatesQuestionAnswer {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Flag layout: Gender(null) writes [0], and Gender(2) writes [1, 2].
            if(answer == null){
                dest.writeInt(0)
            } else{
                dest.writeInt(1)
                dest.writeInt(answer)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Gender> {
                override fun createFromParcel(parcel: Parcel): Gender = Gender(
                    if(parcel.readInt()==0){
                        null
                    }else{
                        parcel.readInt()
                    }
                )

                override fun newArray(size: Int): Array<Gender?> = arrayOfNulls(size)
            }
        }
    }

    data class Lastname(val answer: String) : ProfileCoordinatesQuestionAnswer {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(answer)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Lastname> {
            override fun createFromParcel(parcel: Parcel): Lastname {
                return Lastname(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Lastname?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Firstname(val answer: String) : ProfileCoordinatesQuestionAnswer {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(answer)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Firstname> {
            override fun createFromParcel(parcel: Parcel): Firstname {
                return Firstname(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Firstname?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Birthday(val answer: Date?) : ProfileCoordinatesQuestionAnswer {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // writeSerializable accepts null, so no presence flag is needed. A null Date reads
            // back as null, and the cast to Date? then succeeds.
            parcel.writeSerializable(answer)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Birthday> {
            override fun createFromParcel(parcel: Parcel): Birthday {
                return Birthday(parcel.readSerializable() as Date?)
            }

            override fun newArray(size: Int): Array<Birthday?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Phone(val answer: String) : ProfileCoordinatesQuestionAnswer {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(answer)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Phone> {
            override fun createFromParcel(parcel: Parcel): Phone {
                return Phone(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Phone?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Country(val answer: WorkerCountry?) : ProfileCoordinatesQuestionAnswer{

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Same 0/1 flag scheme as Gender. WorkerCountry's own fields follow the flag only when
            // it is present.
            if(answer == null){
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                answer.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Country> {
            override fun createFromParcel(parcel: Parcel): Country {
                return Country(
                    if(parcel.readInt()==0){
                        null
                    }else{
                        // Relies on WorkerCountry.CREATOR reading exactly what
                        // WorkerCountry.writeToParcel wrote. Otherwise any data after it in the
                        // parcel would be misaligned.
                        WorkerCountry.CREATOR.createFromParcel(parcel)
                    }
                )
            }

            override fun newArray(size: Int): Array<Country?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Address(val availableAddressCategories: List<WorkerAddress.Category>, val addresses: List<WorkerAddress>) : ProfileCoordinatesQuestionAnswer{

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Layout is the category count, then each category name, then the address count, then
            // each address. For example, two categories and one address write [2, name, name, 1,
            // address fields].
            parcel.writeInt(availableAddressCategories.size)
            availableAddressCategories.forEach {
                parcel.writeString(it.name)
            }
            parcel.writeInt(addresses.size)
            addresses.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Address> {
            override fun createFromParcel(parcel: Parcel): Address {
                return Address(
                    parcel.let { parcelA ->
                        val list = mutableListOf<WorkerAddress.Category>()
                        repeat(parcelA.readInt()){
                            // Categories are stored by enum name, so valueOf needs the name to
                            // match a current WorkerAddress.Category constant or it throws
                            // IllegalArgumentException.
                            list.add(WorkerAddress.Category.valueOf(parcelA.readString()!!))
                        }
                        list
                    },
                    parcel.let { parcelA ->
                        val list = mutableListOf<WorkerAddress>()
                        // Each WorkerAddress is read in place from the shared parcel, in the order
                        // written, with no length prefix per address.
                        repeat(parcelA.readInt()){
                            list.add(WorkerAddress.CREATOR.createFromParcel(parcelA))
                        }
                        list
                    }
                )
            }

            override fun newArray(size: Int): Array<Address?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * For example, Email("a").getEmail() returns "a" while Phone("1").getEmail() returns null. A
     * Gender or Birthday whose answer is null also yields null, so null alone does not reveal the
     * variant. Address has no getter here.
     */
    fun getEmail() = (this as? Email)?.answer

    fun getGender() = (this as? Gender)?.answer

    fun getLastname() = (this as? Lastname)?.answer

    fun getFirstname() = (this as? Firstname)?.answer

    fun getBirthday() = (this as? Birthday)?.answer

    fun getPhone() = (this as? Phone)?.answer

    fun getCountry() = (this as? Country)?.answer
}
