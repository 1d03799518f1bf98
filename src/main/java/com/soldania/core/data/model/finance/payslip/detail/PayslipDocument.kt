/*
 * Parcelable titled list of Document items with a category. It writes the title, the item count,
 * each document and the category name, and CREATOR reads them back in that order.
 */
package com.soldania.core.data.model.finance.payslip.detail

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.document.Document

data class PayslipDocument(
    val title: String,
    val documents: List<Document>,
    val category: Category
) : Parcelable {

    enum class Category { PAY, LABOUR, POLE_EMPLOI }

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(title)
        writeInt(documents.size)
        documents.forEach { it.writeToParcel(parcel, flags) }
        // valueOf throws IllegalArgumentException if the stored name matches no Category constant.
        writeString(category.name)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PayslipDocument> {
        override fun createFromParcel(parcel: Parcel) = PayslipDocument(
            parcel.readString()!!,
            mutableListOf<Document>().apply {
                // The count is read once, and each Document.createFromParcel call consumes its own
                // fields before the category is read.
                repeat(parcel.readInt()) { add(Document.createFromParcel(parcel)) }
            },
            Category.valueOf(parcel.readString()!!)
        )

        override fun newArray(size: Int): Array<PayslipDocument?> = arrayOfNulls(size)
    }
}
