/*
 * Bundles experience sections with an ordering and a RelevancyStatus, and moves them through a
 * Parcel. writeToParcel emits the section count, then each section's fields inline, then the two
 * enum names. The creator reads the same sequence and hands each section to
 * WorkerApplicationRelevancyExperienceSection.CREATOR. The enum reads come after the loop, so each
 * section read must take exactly what its write produced.
 */
package com.soldania.core.data.model.mission.job

import android.os.Parcel
import android.os.Parcelable

data class WorkerApplicationRelevancyExperiencePage(

    val sections: List<WorkerApplicationRelevancyExperienceSection>,

    val order: RelevancyExperienceOrder,

    val status: RelevancyStatus

) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {

        with(dest) {

            val sectionsSize = sections.size

            writeInt(sectionsSize)

            for(i in 0 until sectionsSize) {

                sections[i].writeToParcel(dest, flags)

            }

            // Enums are stored by name, so reordering constants keeps old parcels readable. A name
            // unknown on read makes valueOf throw IllegalArgumentException.
            writeString(order.name)
            writeString(status.name)

        }

    }

    class WorkerApplicationRelevancyExperiencePageCreator :
        Parcelable.Creator<WorkerApplicationRelevancyExperiencePage> {

        override fun createFromParcel(source: Parcel): WorkerApplicationRelevancyExperiencePage {

            with(source) {

                val sectionsSize = readInt()

                val sections = ArrayList<WorkerApplicationRelevancyExperienceSection>(sectionsSize)

                for (i in 0 until sectionsSize) {

                    sections.add(
                        WorkerApplicationRelevancyExperienceSection.CREATOR.createFromParcel(source)
                    )

                }

                // These reads must run after all sections and in this order, order first and then
                // status, to mirror the writes.
                val order = RelevancyExperienceOrder.valueOf(readString()!!)
                val status = RelevancyStatus.valueOf(readString()!!)

                return WorkerApplicationRelevancyExperiencePage(
                    sections = sections,
                    order = order,
                    status = status
                )

            }

        }

        override fun newArray(size: Int) = arrayOfNulls<WorkerApplicationRelevancyExperiencePage>(
            size
        )

    }

    /**
     * Stored in the Parcel by name next to status.
     */
    enum class RelevancyExperienceOrder { ORDER_1, ORDER_2, ORDER_3 }

    companion object {

        @JvmField
        val CREATOR = WorkerApplicationRelevancyExperiencePageCreator()

    }
    
}
