/*
 * Combines an identifier with a comment into the dispute answer request, nested in JSON as "id"
 * and "comment". Its parcel form writes the id string followed by the comment's own layout in
 * place. Both are read back in the same order, the comment through its own CREATOR.
 */
package com.soldania.feature.network.service.request.finance

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapter
import kotlin.Pair
import com.soldania.core.network.model.IziCoreNetworkFile

@GenerateAdapter(generateAdapter = true)
data class WorkerSalaryDisputeAnswerRubricsRequest(
    @FieldOverride(name = "id")
    val id: String,
    @FieldOverride(name = "comment")
    val comment: WorkerSalaryDisputeAnswerRubricsCommentRequest
) : Parcelable {

    /**
     * Builds the nested comment from a message and (file, mimeType) pairs. A null list stays null,
     * while an empty list gives an empty files list. Example: one pair (f, "image/png") becomes
     * one file request with file f and mimeType "image/png".
     */
    constructor(
        id: String,
        message: String,
        files: List<Pair<IziCoreNetworkFile, String>>?
    ) : this(
        id,
        WorkerSalaryDisputeAnswerRubricsCommentRequest(
            message,
            files?.map {
                WorkerSalaryDisputeAnswerRubricsCommentFileRequest(
                    it.first,
                    it.second
                )
            }
        )
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // The comment is written in place rather than through writeParcelable, so the reader must
        // call the comment CREATOR right after reading id.
        comment.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkerSalaryDisputeAnswerRubricsRequest> = object : Parcelable.Creator<WorkerSalaryDisputeAnswerRubricsRequest> {
            override fun createFromParcel(parcel: Parcel): WorkerSalaryDisputeAnswerRubricsRequest {
                return WorkerSalaryDisputeAnswerRubricsRequest(
                    parcel.readString()!!,
                    WorkerSalaryDisputeAnswerRubricsCommentRequest.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<WorkerSalaryDisputeAnswerRubricsRequest?> {
                return arrayOfNulls(size)
            }
        }
    }
}
