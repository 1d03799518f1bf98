/*
 * Holds a dispute answer comment: required text under "body" and an optional list of attachment
 * requests under "files". Its parcel form writes the body, then a presence flag and the list
 * inline, and the CREATOR reads the same sequence back. WorkerSalaryDisputeAnswerRubricsRequest
 * embeds this layout directly in its own parcel.
 */
package com.soldania.feature.network.service.request.finance

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapter

@GenerateAdapter(generateAdapter = true)
data class WorkerSalaryDisputeAnswerRubricsCommentRequest(
    @FieldOverride(name = "body")
    val body: String,
    @FieldOverride(name = "files")
    val files: List<WorkerSalaryDisputeAnswerRubricsCommentFileRequest>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(body)
        // Presence flag, then the size and each file written in place
        val fileList = files
        if (fileList == null) {
            parcel.writeInt(0)
            // A null list writes only the 0 flag and stops, which the reader turns back into files
            // = null.
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(fileList.size)
        for (file in fileList) {
            // Elements are written without a class-name header, so the reader must call the
            // element CREATOR directly rather than readParcelable. Example: two attachments give
            // 1, 2, then the first file's fields, then the second's.
            file.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkerSalaryDisputeAnswerRubricsCommentRequest> = object : Parcelable.Creator<WorkerSalaryDisputeAnswerRubricsCommentRequest> {
            override fun createFromParcel(parcel: Parcel): WorkerSalaryDisputeAnswerRubricsCommentRequest {
                val body = parcel.readString()!!
                val files: ArrayList<WorkerSalaryDisputeAnswerRubricsCommentFileRequest>?
                if (parcel.readInt() == 0) {
                    files = null
                } else {
                    // A negative size makes ArrayList(size) throw; otherwise the loop reads
                    // exactly size elements.
                    val size = parcel.readInt()
                    files = ArrayList(size)
                    var index = 0
                    while (index != size) {
                        files.add(WorkerSalaryDisputeAnswerRubricsCommentFileRequest.CREATOR.createFromParcel(parcel))
                        index++
                    }
                }
                return WorkerSalaryDisputeAnswerRubricsCommentRequest(body, files)
            }

            override fun newArray(size: Int): Array<WorkerSalaryDisputeAnswerRubricsCommentRequest?> {
                return arrayOfNulls(size)
            }
        }
    }
}
