/*
 * Groups payslip documents under an optional title and answers category questions about them. The
 * checks and counts look at each PayslipDocument's category, while the item lists flatten the
 * documents of matching entries into one list of Document. The section is also a Parcelable whose
 * write and read must visit the fields in the same order.
 */
package com.soldania.core.data.model.finance.payslip.detail

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.document.Document

data class PayslipDocumentSection(
    val sectionTitle: String?,
    val sectionContent: List<PayslipDocument>,
    private val sectionNeedInfos: Boolean
) : Parcelable {

    fun hasLabourDocument(): Boolean = sectionContent.any { it.category == PayslipDocument.Category.LABOUR }

    fun hasLabourCategory(): Boolean = sectionContent.any { it.category == PayslipDocument.Category.POLE_EMPLOI }

    /**
     * Counts entries, not Document items: two LABOUR entries holding three documents each give 2
     * here, while labourItems returns 6.
     */
    fun countLabourDocuments(): Int = sectionContent.count { it.category == PayslipDocument.Category.LABOUR }

    /**
     * Recomputed on every access; an empty section, or one with no LABOUR entries, yields an empty
     * list.
     */
    val labourItems: List<Document> get() = sectionContent.filter { it.category == PayslipDocument.Category.LABOUR }.flatMap { it.documents }

    fun hasPayDocument(): Boolean = sectionContent.any { it.category == PayslipDocument.Category.PAY }

    fun countPayDocuments(): Int = sectionContent.count { it.category == PayslipDocument.Category.PAY }

    val allItems: List<Document> get() = sectionContent.flatMap { it.documents }

    val payItems: List<Document> get() = sectionContent.filter { it.category == PayslipDocument.Category.PAY }.flatMap { it.documents }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sectionTitle)
        // The size is written before the entries so createFromParcel knows how many to read; the
        // boolean goes last, as 1 or 0, to match the final readInt.
        parcel.writeInt(sectionContent.size)
        for (document in sectionContent) {
            document.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (sectionNeedInfos) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PayslipDocumentSection> {
        override fun createFromParcel(parcel: Parcel): PayslipDocumentSection {
            val sectionTitle = parcel.readString()
            val size = parcel.readInt()
            val sectionContent = ArrayList<PayslipDocument>(size)
            repeat(size) {
                sectionContent.add(PayslipDocument.CREATOR.createFromParcel(parcel))
            }
            return PayslipDocumentSection(sectionTitle, sectionContent, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<PayslipDocumentSection?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Works like labourItems, but keyed on POLE_EMPLOI entries.
     */
    val labourItemList: List<Document> get() = sectionContent.filter { it.category == PayslipDocument.Category.POLE_EMPLOI }.flatMap { it.documents }

    /**
     * Counts POLE_EMPLOI entries rather than their Document items.
     */
    fun countLabourDocumentEntries(): Int = sectionContent.count { it.category == PayslipDocument.Category.POLE_EMPLOI }
}
