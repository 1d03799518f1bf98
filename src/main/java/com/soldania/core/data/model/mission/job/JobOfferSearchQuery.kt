/*
 * Holds the filters of a job offer search and flattens them into a Parcel so the query can pass
 * between Android components. writeToParcel and the nested creator must stay in step. Each
 * nullable field except isNew is preceded by an int flag (0 for null, 1 for present). Lists carry
 * a size and then their enum names, and fields go in constructor order. The companion's CREATOR is
 * what the platform uses to rebuild an instance.
 */
package com.soldania.core.data.model.mission.job

import android.os.Parcel
import android.os.Parcelable
import java.time.temporal.ChronoUnit
import kotlin.Pair

/**
 * Every field defaults to null, so callers set only the filters they use. A null list and an empty
 * list are distinct in the Parcel: flag 0 versus flag 1 with size 0.
 */
data class JobOfferSearchQuery(

    val search: JobOfferQuerySearchTerm? = null,

    val city: JobOfferCity? = null,

    val isNew: Pair<Boolean, Boolean>? = null,

    val missionTypes: List<JobOfferMissionType>? = null,

    val requiredExperiences: List<JobOfferRequiredExperience>? = null,

    val doNotStoreParameters: Boolean? = null,

    val registerAlert: Boolean? = null

) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {

        with(dest) {

            // Presence flag: the reader only tests for 0, so any nonzero value would also count as
            // present.
            if(search == null) {

                writeInt(0)

            } else {

                writeInt(1)
                // The nested value writes its own fields straight into the same Parcel, and
                // JobOfferQuerySearchTerm.CREATOR reads them back at the matching point.
                search.writeToParcel(dest, flags)

            }

            if(city == null) {

                writeInt(0)

            } else {

                writeInt(1)
                city.writeToParcel(dest, flags)

            }

            // kotlin.Pair is Serializable, so it goes through Java serialization with no separate
            // flag, and a null isNew is written and read back as null.
            writeSerializable(isNew)

            if(missionTypes == null) {

                writeInt(0)

            } else {

                writeInt(1)

                val missionTypesSize = missionTypes.size

                writeInt(missionTypesSize)

                for(i in 0 until missionTypesSize) {

                    // Enums are stored by name, not ordinal. Reordering constants keeps old
                    // parcels readable, but renaming one makes valueOf throw on read.
                    writeString(missionTypes[i].name)

                }

            }

            if(requiredExperiences == null) {

                writeInt(0)

            } else {

                writeInt(1)

                val requiredExperiencesSize = requiredExperiences.size

                writeInt(requiredExperiencesSize)

                for(i in 0 until requiredExperiencesSize) {

                    writeString(requiredExperiences[i].name)

                }

            }

            if(doNotStoreParameters == null) {

                writeInt(0)

            } else {

                writeInt(1)
                // The Boolean becomes 1 or 0 after the presence flag. For example,
                // doNotStoreParameters = false writes 1 then 0.
                writeInt(if(doNotStoreParameters) 1 else 0)

            }

            if(registerAlert == null) {

                writeInt(0)

            } else {

                writeInt(1)
                writeInt(if(registerAlert) 1 else 0)

            }

        }

    }

    class JobOfferSearchQueryCreator : Parcelable.Creator<JobOfferSearchQuery> {

        override fun createFromParcel(source: Parcel): JobOfferSearchQuery {

            with(source) {

                // Reads must follow writeToParcel's order exactly. A flag of 0 yields null, and
                // any other value hands the Parcel to the nested creator.
                val search = if(readInt() == 0) null else JobOfferQuerySearchTerm.CREATOR.createFromParcel(source)
                val city = if(readInt() == 0) null else JobOfferCity.CREATOR.createFromParcel(source)

                val isNew = readSerializable() as Pair<Boolean, Boolean>?

                val missionTypes: List<JobOfferMissionType>?

                when(readInt()) {

                    0 -> missionTypes = null

                    else -> {

                        val missionTypesSize = readInt()

                        // Pre-sized with the count written earlier. The !! throws if a stored name
                        // is null, and valueOf throws IllegalArgumentException for a name not in
                        // the enum.
                        val missionTypesList = ArrayList<JobOfferMissionType>(missionTypesSize)

                        for (i in 0 until missionTypesSize) {

                            missionTypesList.add(JobOfferMissionType.valueOf(readString()!!))

                        }

                        missionTypes = missionTypesList

                    }

                }

                val requiredExperiences: List<JobOfferRequiredExperience>?

                when(readInt()) {

                    0 -> requiredExperiences = null

                    else -> {

                        val requiredExperiencesSize = readInt()

                        val requiredExperiencesList = ArrayList<JobOfferRequiredExperience>(requiredExperiencesSize)

                        for (i in 0 until requiredExperiencesSize) {

                            requiredExperiencesList.add(JobOfferRequiredExperience.valueOf(readString()!!))

                        }

                        requiredExperiences = requiredExperiencesList

                    }

                }

                // Two ints per Boolean: a flag of 0 gives null, otherwise the next int decides. So
                // 1,0 reads back false and 1,1 reads back true.
                val doNotStoreParameters = if(readInt() == 0) null else readInt() != 0

                val registerAlert = when(readInt()) {

                    0 -> null

                    else -> readInt() != 0

                }

                return JobOfferSearchQuery(
                    search = search,
                    city = city,
                    isNew = isNew,
                    missionTypes = missionTypes,
                    requiredExperiences = requiredExperiences,
                    doNotStoreParameters = doNotStoreParameters,
                    registerAlert = registerAlert
                )

            }

        }

        /**
         * Required by Parcelable.Creator for array unmarshalling, and every slot starts as null.
         */
        override fun newArray(size: Int) = arrayOfNulls<JobOfferSearchQuery>(size)
        
    }

    companion object {

        @JvmField
        val CREATOR = JobOfferSearchQueryCreator()

    }
    
}
