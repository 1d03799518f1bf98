/*
 * Holds the contact page payload as a JSON-mapped network object that can also be passed through
 * an Android Parcel. writeToParcel and ParcelCreator.createFromParcel must agree on one field
 * order: title, sla, the methods count followed by each method, then contact.
 */
package com.soldania.feature.network.data.model.chat

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(generateAdapter = true)
data class WorkerContactPageOutput(

    @FieldOverride(name = "title")
    val title: String = "",

    @FieldOverride(name = "sla")
    val sla: Int,

    @FieldOverride(name = "methods")
    val methods: List<@JvmSuppressWildcards WorkerContactMethodOutput>,

    @FieldOverride(name = "contact")
    val contact: WorkerContactHourOutput
) : IziCoreNetworkObject(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeInt(sla)
        // The count is written first so the reader knows how many method records follow; an empty
        // list writes 0 and nothing after it.
        dest.writeInt(methods.size)
        methods.forEach { it.writeToParcel(dest, flags) }
        contact.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkerContactPageOutput> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<WorkerContactPageOutput> {

        override fun createFromParcel(parcel: Parcel): WorkerContactPageOutput {
            // Fields are read in exactly the order writeToParcel wrote them; any mismatch shifts
            // every later read onto the wrong bytes.
            return WorkerContactPageOutput(
                title = parcel.readString()!!,
                sla = parcel.readInt(),
                methods = run {
                    // For example, a count of 2 means two method records are read before contact.
                    val size = parcel.readInt()
                    val list = ArrayList<WorkerContactMethodOutput>(size)
                    repeat(size) { list.add(WorkerContactMethodOutput.CREATOR.createFromParcel(parcel)) }
                    list
                },
                contact = WorkerContactHourOutput.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<WorkerContactPageOutput?> {
            return arrayOfNulls(size)
        }
    }
}
