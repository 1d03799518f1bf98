/*
 * Holds the decoded timesheet details: the title, company fields, one required timesheet, flags,
 * optional bloc info and salary, and lists of days and off statuses. The @Json names map the JSON
 * keys, and the model also implements Parcelable by hand. writeToParcel and
 * CREATOR.createFromParcel must move the fields in the same sequence. Plain strings are written
 * directly, the nested timesheet is written inline, and the boolean is stored as an int. Nullable
 * objects are preceded by a 0/1 presence flag, and each list is preceded by its element count. A
 * field added to the class needs matching steps at the same position on both sides, or every later
 * read is misaligned.
 */
package com.soldania.feature.network.data.model.finance.timesheet

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.feature.network.data.model.CurrencyOutput
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput
import kotlinx.parcelize.parcelableCreator

/**
 * timesheet is the only constructor parameter without a default, so it must always be supplied;
 * the others fall back to an empty string, false, null or an empty list.
 */
@JsonClass(generateAdapter = true)
data class FinanceTimesheetDetailsOutput(
    @Json(name = "title")
    val title: String = "",
    @Json(name = "companyId")
    val companyId: String = "",
    @Json(name = "companySpecificities")
    val companySpecificities: String = "",
    @Json(name = "timesheet")
    val timesheet: FinanceTimesheetOutput,
    @Json(name = "companyLocation")
    val companyLocation: String = "",
    @Json(name = "hasHoursDifferences")
    val hasHoursDifferences: Boolean = false,
    @Json(name = "blocInfo")
    val blocInfo: DSBlocInfoOutput? = null,
    @Json(name = "estimatedSalary")
    val estimatedSalary: CurrencyOutput? = null,
    @Json(name = "days")
    val days: List<FinanceTimesheetDetailsDayOutput> = listOf(),
    @Json(name = "offStatusList")
    val offStatusList: List<FinanceTimesheetOffStatusOutput> = listOf()
): IziCoreNetworkObject(), Parcelable {
    /**
     * Returns 0 because nothing written by writeToParcel is a file descriptor.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(companyId)
        parcel.writeString(companySpecificities)
        // timesheet is non-null, so it is written with no presence flag, and the reader calls its
        // creator unconditionally.
        timesheet.writeToParcel(parcel, flags)
        parcel.writeString(companyLocation)
        // Stored as 1 or 0; the reader treats any non-zero int as true.
        parcel.writeInt(if (hasHoursDifferences) 1 else 0)
        // Writes 0 for null, or 1 followed by the object, which is the flag createFromParcel
        // checks before reading blocInfo.
        if (blocInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            blocInfo.writeToParcel(parcel, flags)
        }
        if (estimatedSalary == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            estimatedSalary.writeToParcel(parcel, flags)
        }
        // The count goes first so the reader knows how many records follow; two days write 2 and
        // then the two day records.
        parcel.writeInt(days.size)
        days.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(offStatusList.size)
        offStatusList.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FinanceTimesheetDetailsOutput> {
            // Reads fields in exactly the order writeToParcel wrote them; the !! calls hold
            // because these properties are non-null Strings and were written as such.
            override fun createFromParcel(parcel: Parcel): FinanceTimesheetDetailsOutput =
                FinanceTimesheetDetailsOutput(
                title = parcel.readString()!!,
                companyId = parcel.readString()!!,
                companySpecificities = parcel.readString()!!,
                timesheet = parcelableCreator<FinanceTimesheetOutput>().createFromParcel(parcel),
                companyLocation = parcel.readString()!!,
                hasHoursDifferences = parcel.readInt() != 0,
                blocInfo = if (parcel.readInt() == 0) null else DSBlocInfoOutput.CREATOR.createFromParcel(parcel),
                estimatedSalary = if (parcel.readInt() == 0) null else CurrencyOutput.CREATOR.createFromParcel(parcel),
                days = IntArray(parcel.readInt()).map {
                    // IntArray(n).map only serves to call the creator n times in sequence; the
                    // array's values are never used.
                    FinanceTimesheetDetailsDayOutput.CREATOR.createFromParcel(parcel)
                },
                offStatusList = IntArray(parcel.readInt()).map {
                    FinanceTimesheetOffStatusOutput.CREATOR.createFromParcel(parcel)
                }
            )

            // Supplies the typed array that the Parcelable.Creator contract requires for this
            // class.
            override fun newArray(size: Int): Array<FinanceTimesheetDetailsOutput?> =
                arrayOfNulls(size)
        }
    }
}
