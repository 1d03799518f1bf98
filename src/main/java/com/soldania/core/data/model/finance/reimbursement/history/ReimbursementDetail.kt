/*
 * Holds the detail view of one reimbursement: status, type, texts, a help-action choice, an
 * optional info block and attached documents. Parceling writes the enums by name, then the
 * strings, then a 0/1 presence flag for the block, then a document count followed by each
 * document. Reading the nested block and the documents is delegated to their own CREATORs. Those
 * layouts must therefore match what their writeToParcel produces, or every later read in this
 * parcel is misaligned.
 */
package com.soldania.core.data.model.finance.reimbursement.history

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.document.Document
import com.soldania.core.data.model.ds.DSBlocInfo
import com.soldania.core.data.model.finance.reimbursement.ReimbursementStatus
import com.soldania.core.data.model.finance.reimbursement.ReimbursementType

data class ReimbursementDetail(
        val status: ReimbursementStatus,
        val type: ReimbursementType,
        val title: String,
        val subtitle: String,
        val ctaStatus: DetailCtaStatus,
        val blocInfo: DSBlocInfo?,
        val documents: List<Document>
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReimbursementDetail> =
                object : Parcelable.Creator<ReimbursementDetail> {
                    // The argument order matches writeToParcel exactly. Swapping title and
                    // subtitle here would silently exchange them rather than fail.
                    override fun createFromParcel(`in`: Parcel): ReimbursementDetail =
                            ReimbursementDetail(
                                    ReimbursementStatus.valueOf(`in`.readString()!!),
                                    ReimbursementType.valueOf(`in`.readString()!!),
                                    `in`.readString()!!,
                                    `in`.readString()!!,
                                    DetailCtaStatus.valueOf(`in`.readString()!!),
                                    if (`in`.readInt() == 0) null else DSBlocInfo.CREATOR.createFromParcel(`in`),
                                    ArrayList<Document>().apply {
                                        // An empty list is written as count 0, so the loop does
                                        // not run and an empty ArrayList results.
                                        val size = `in`.readInt()
                                        for (i in 0 until size) {
                                            add(Document.CREATOR.createFromParcel(`in`))
                                        }
                                    }
                            )

                    override fun newArray(size: Int): Array<ReimbursementDetail?> = arrayOfNulls(size)
                }
    }

    enum class DetailCtaStatus {
        HELP, NONE
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(status.name)
            writeString(type.name)
            writeString(title)
            writeString(subtitle)
            writeString(ctaStatus.name)
            // The flag must come before the block's own fields so the reader can decide whether to
            // call DSBlocInfo.CREATOR.
            if (blocInfo == null) {
                writeInt(0)
            } else {
                writeInt(1)
                blocInfo.writeToParcel(dest, flags)
            }
            writeInt(documents.size)
            // Each document is written right after the count, with the same flags passed through.
            documents.forEach { it.writeToParcel(this, flags) }
        }
    }
}
