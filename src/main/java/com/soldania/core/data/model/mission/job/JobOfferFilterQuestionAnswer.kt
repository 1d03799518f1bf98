/*
 * Models the answer to one job offer filter question as five variants: radius, location, new flag
 * pair, required experiences and mission types. The accessor properties on the interface let
 * callers read any variant's value without a type check. Each variant parcels only its own payload
 * and writes no variant tag, so reading must go through the matching CREATOR.
 */
package com.soldania.core.data.model.mission.job

import android.os.Parcel
import android.os.Parcelable
import java.time.temporal.ChronoUnit
import com.soldania.core.data.model.City

sealed interface JobOfferFilterQuestionAnswer : Parcelable {

    /**
     * Each nullable accessor is non-null only on its own variant, so Radius(25).radius is 25 while
     * Location(city).radius is null.
     */
    val radius: Int?
        get() = when (this) {
            is Radius -> answer
            else -> null
        }

    val location: City?
        get() = when (this) {
            is Location -> answer
            else -> null
        }

    val isNew: Pair<Boolean, Boolean>?
        get() = when (this) {
            is IsNew -> answer
            else -> null
        }

    /**
     * The set accessors return an empty set instead of null for other variants, so they can be
     * iterated or checked with isEmpty directly.
     */
    val requiredExperiences: Set<JobOfferRequiredExperience>
        get() = when (this) {
            is RequiredExperience -> answer
            else -> emptySet()
        }

    val missionTypes: Set<JobOfferMissionType>
        get() = when (this) {
            is MissionType -> answer
            else -> emptySet()
        }

    /**
     * The radius is stored as a raw Int; the code here applies no unit or range.
     */
    data class Radius(val answer: Int) : JobOfferFilterQuestionAnswer {

        private constructor(inputParcel: Parcel) : this(answer = inputParcel.readInt())

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeInt(answer)
            }
        }

        companion object CREATOR : Parcelable.Creator<Radius> {
            override fun createFromParcel(parcel: Parcel): Radius = Radius(parcel)

            override fun newArray(size: Int): Array<Radius?> = arrayOfNulls(size)
        }

    }

    data class Location(val answer: City) : JobOfferFilterQuestionAnswer {

        /**
         * The City is parcelled inline with its own CREATOR, with no class name or null marker, so
         * a null City cannot round trip.
         */
        private constructor(inputParcel: Parcel) : this(
                answer = City.CREATOR.createFromParcel(inputParcel)
        )

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                answer.writeToParcel(this, flags)
            }
        }

        companion object CREATOR : Parcelable.Creator<Location> {
            override fun createFromParcel(parcel: Parcel): Location = Location(parcel)

            override fun newArray(size: Int): Array<Location?> = arrayOfNulls(size)
        }

    }

    /**
     * The two Booleans are kept as a kotlin.Pair, which is Serializable, so they go through
     * writeSerializable rather than two writeInt calls.
     */
    data class IsNew(val answer: Pair<Boolean, Boolean>) : JobOfferFilterQuestionAnswer {

        private constructor(inputParcel: Parcel) : this(
                answer = inputParcel.readSerializable() as Pair<Boolean, Boolean>
        )

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeSerializable(answer)
            }
        }

        companion object CREATOR : Parcelable.Creator<IsNew> {
            override fun createFromParcel(parcel: Parcel): IsNew = IsNew(parcel)

            override fun newArray(size: Int): Array<IsNew?> = arrayOfNulls(size)
        }

    }

    data class RequiredExperience(val answer: Set<JobOfferRequiredExperience>) : JobOfferFilterQuestionAnswer {

        private constructor(inputParcel: Parcel) : this(
                answer = List(inputParcel.readInt()) { i ->
                    JobOfferRequiredExperience.valueOf(inputParcel.readString()!!)
                }.toCollection(LinkedHashSet())
        )

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeInt(answer.size)
                // Enum constants are written by name, matching the valueOf lookup on read, so
                // reordering the enum does not change what is restored.
                answer.forEach { experience -> writeString(experience.name) }
            }
        }

        companion object CREATOR : Parcelable.Creator<RequiredExperience> {
            override fun createFromParcel(parcel: Parcel): RequiredExperience = RequiredExperience(parcel)

            override fun newArray(size: Int): Array<RequiredExperience?> = arrayOfNulls(size)
        }

    }

    data class MissionType(val answer: Set<JobOfferMissionType>) : JobOfferFilterQuestionAnswer {

        private constructor(inputParcel: Parcel) : this(
                answer = List(inputParcel.readInt()) { i ->
                    JobOfferMissionType.valueOf(inputParcel.readString()!!)
                }.toCollection(LinkedHashSet())
        )

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeInt(answer.size)
                answer.forEach { missionType -> writeString(missionType.name) }
            }
        }

        companion object CREATOR : Parcelable.Creator<MissionType> {
            override fun createFromParcel(parcel: Parcel): MissionType = MissionType(parcel)

            override fun newArray(size: Int): Array<MissionType?> = arrayOfNulls(size)
        }

    }

}
