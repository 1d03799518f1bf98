/*
 * Describes one job offer filter (its kind, title, on/off state and a typed value) and flattens it
 * into an Android Parcel. JobOfferFilter.writeToParcel writes its own fields, then passes the
 * value to writeParcelable. That call records the concrete FilterValue subclass, so
 * CREATOR.createFromParcel can reach the subclass's own CREATOR through readParcelable. Each
 * FilterValue subclass writes a fixed sequence of strings and ints, and its CREATOR reads that
 * same sequence back, so every writer and its reader must be changed together. Lists and maps go
 * out as a count followed by their items, and enum values go out as their names.
 */
package com.soldania.core.data.model.mission.job

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.City
import com.soldania.core.data.model.LatLng
import identity.Identifiable

/**
 * type and filterValue are set independently; nothing here ties a given JobOfferFilterType to a
 * given FilterValue subclass.
 */
data class JobOfferFilter(
    override val id: String,
    val type: JobOfferFilterType,
    val title: String,
    val isActive: Boolean,
    val filterValue: FilterValue
) : Parcelable, Identifiable {

    enum class JobOfferFilterType {
        LOCATION,
        RADIUS,
        MISSION_TYPE,
        SEARCH,
        EXPERIENCES,
        IS_NEW
    }

    /**
     * Common parcelable type for filter payloads. Each implementing class supplies its own
     * CREATOR, which readParcelable finds from the class name stored in the parcel.
     */
    interface FilterValue : Identifiable, Parcelable {

        data class Location(
            override val id: String,
            val stringValue: String,
            val coordinatesValue: LatLng,
        ) : FilterValue {
            override fun describeContents(): Int {
                return 0
            }

            /**
             * Builds a City from the display string and coordinates; the id is not carried over.
             */
            fun toCity(): City {
                return City(
                    name = this.stringValue,
                    location = this.coordinatesValue
                )
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                with(dest) {
                    writeString(id)
                    writeString(stringValue)
                    // LatLng writes its fields inline with no class marker, so createFromParcel
                    // must call LatLng.CREATOR directly at this same position.
                    coordinatesValue.writeToParcel(dest, flags)
                }
            }

            companion object CREATOR : Parcelable.Creator<Location> {
                override fun createFromParcel(source: Parcel): Location {
                    return with(source) {
                        Location(
                            readString()!!,
                            readString()!!,
                            LatLng.CREATOR.createFromParcel(source)
                        )
                    }
                }

                override fun newArray(size: Int): Array<Location?> {
                    return arrayOfNulls(size)
                }

            }
        }

        data class Radius(
            override val id: String,
            val intValue: Int
        ) : FilterValue {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(id)
                dest.writeInt(intValue)
            }

            companion object CREATOR : Parcelable.Creator<Radius> {
                override fun createFromParcel(source: Parcel): Radius {

                    val id = source.readString()!!
                    val int = source.readInt()

                    return Radius(id, int)
                }

                override fun newArray(size: Int): Array<Radius?> {
                    return arrayOfNulls(size)
                }
            }
        }

        data class Search(
            override val id: String,
            val searchValue: String,
        ) : FilterValue {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(id)
                dest.writeString(searchValue)
            }

            companion object CREATOR : Parcelable.Creator<Search> {
                override fun createFromParcel(source: Parcel): Search {
                    return Search(source.readString()!!, source.readString()!!)
                }

                override fun newArray(size: Int): Array<Search?> {
                    return arrayOfNulls(size)
                }
            }
        }

        data class MissionType(
            override val id: String,
            val missionTypeValue: List<JobOfferMissionType>,
            val allowedValues: Map<JobOfferMissionType, String>
        ) : FilterValue {
            override fun describeContents(): Int {
                return 0
            }

            /**
             * Layout is id, list size, each list name, map size, then each key name and its value.
             * For example, two selected types and three allowed ones give id, 2, two names, 3,
             * then three key/value pairs.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {

                dest.writeString(id)
                dest.writeInt(missionTypeValue.size)

                missionTypeValue.forEach {
                    dest.writeString(it.name)
                }

                dest.writeInt(allowedValues.size)

                allowedValues.forEach {
                    dest.writeString(it.key.name)
                    dest.writeString(it.value)
                }
            }

            companion object CREATOR : Parcelable.Creator<MissionType> {
                override fun createFromParcel(source: Parcel): MissionType {

                    val id = source.readString()!!
                    val missionTypeValueCount = source.readInt()

                    // The capacity is only a size hint. When the count is 0 the range 1..0 is
                    // empty, so nothing is read.
                    val missionTypeValue = ArrayList<JobOfferMissionType>(missionTypeValueCount)
                    for (i in 1..missionTypeValueCount) {
                        // valueOf throws IllegalArgumentException if the stored name matches no
                        // JobOfferMissionType constant.
                        missionTypeValue.add(JobOfferMissionType.valueOf(source.readString()!!))
                    }

                    val allowedValuesCount = source.readInt()
                    // LinkedHashMap keeps the pairs in the order they were written, so iteration
                    // order survives the round trip; a repeated key keeps only its last value.
                    val allowedValues = LinkedHashMap<JobOfferMissionType, String>(allowedValuesCount)

                    for (i in 1..allowedValuesCount) {
                        allowedValues[JobOfferMissionType.valueOf(source.readString()!!)] =
                            source.readString()!!
                    }

                    return MissionType(
                        id,
                        missionTypeValue,
                        allowedValues
                    )
                }

                override fun newArray(size: Int): Array<MissionType?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * booleanValue may hold a Pair of any two types. Its elements must themselves be
         * Serializable for writeSerializable to succeed.
         */
        data class IsNew(
            override val id: String,
            val booleanValue: Pair<*, *>
        ) : FilterValue {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(id)
                // Written with Java serialization, so the reader must use readSerializable and
                // cast back to Pair.
                dest.writeSerializable(booleanValue)
            }

            companion object CREATOR : Parcelable.Creator<IsNew> {
                override fun createFromParcel(source: Parcel): IsNew {
                    // The cast throws ClassCastException if the stream holds something other than
                    // a Pair. A null result also fails, since the cast is to a non-null type.
                    return IsNew(source.readString()!!, source.readSerializable() as Pair<*, *>)
                }

                override fun newArray(size: Int): Array<IsNew?> {
                    return arrayOfNulls(size)
                }
            }
        }

        data class Experiences(
            override val id: String,
            val experiencesValue: List<JobOfferRequiredExperience>,
            val allowedValues: Map<JobOfferRequiredExperience, String>
        ) : FilterValue {
            override fun describeContents(): Int {
                return 0
            }

            /**
             * Same layout as MissionType, with JobOfferRequiredExperience names in place of
             * mission types.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(id)

                dest.writeInt(experiencesValue.size)

                experiencesValue.forEach {
                    dest.writeString(it.name)
                }

                dest.writeInt(allowedValues.size)

                allowedValues.forEach {
                    dest.writeString(it.key.name)
                    dest.writeString(it.value)
                }

            }

            companion object CREATOR : Parcelable.Creator<Experiences> {
                override fun createFromParcel(source: Parcel): Experiences {
                    val id = source.readString()!!

                    val experiencesValueCount = source.readInt()
                    val experiencesValue = ArrayList<JobOfferRequiredExperience>(experiencesValueCount)

                    // As with MissionType, a count of 0 reads nothing and an unknown name makes
                    // valueOf throw.
                    for (i in 1..experiencesValueCount) {
                        experiencesValue.add(JobOfferRequiredExperience.valueOf(source.readString()!!))
                    }

                    val allowedValuesCount = source.readInt()
                    val allowedValues = LinkedHashMap<JobOfferRequiredExperience, String>(allowedValuesCount)

                    for (i in 1..allowedValuesCount) {
                        allowedValues[JobOfferRequiredExperience.valueOf(source.readString()!!)] =
                            source.readString()!!
                    }

                    return Experiences(
                        id,
                        experiencesValue,
                        allowedValues
                    )
                }

                override fun newArray(size: Int): Array<Experiences?> {
                    return arrayOfNulls(size)
                }
            }

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order is id, type name, title, active flag as an int, then the value with its class marker;
     * createFromParcel reads in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(type.name)
        dest.writeString(title)
        // Booleans are sent as 1 or 0 and read back as true for any non-zero int.
        dest.writeInt(if (isActive) 1 else 0)
        // writeParcelable records the runtime class name before the value's own fields, which lets
        // the reader pick the matching subclass.
        dest.writeParcelable(filterValue, flags)
    }

    companion object CREATOR : Parcelable.Creator<JobOfferFilter> {
        override fun createFromParcel(source: Parcel): JobOfferFilter {

            val jobOfferId = source.readString()!!
            val jobOfferFilterType = JobOfferFilterType.valueOf(source.readString()!!)
            val title = source.readString()!!
            val selected = source.readInt() != 0
            // JobOfferFilter's class loader resolves the subclass named in the parcel. The result
            // is nullable, so the !! below throws if a null value was written.
            val filterValue = source.readParcelable<FilterValue>(JobOfferFilter::class.java.classLoader)

            return JobOfferFilter(
                id = jobOfferId,
                type = jobOfferFilterType,
                title = title,
                isActive = selected,
                filterValue = filterValue!!
            )
        }

        override fun newArray(size: Int): Array<JobOfferFilter?> {
            return arrayOfNulls(size)
        }
    }
}
