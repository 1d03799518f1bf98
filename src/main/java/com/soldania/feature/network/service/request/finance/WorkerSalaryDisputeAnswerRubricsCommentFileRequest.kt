/*
 * Holds one attachment for a dispute answer comment: a file object plus its mime type, mapped to
 * the "file" and "mimeType" JSON keys. The parcel writer and the CREATOR must keep the same order,
 * file first and then the mime type string.
 */
package com.soldania.feature.network.service.request.finance

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapter
import com.soldania.core.network.model.IziCoreNetworkFile

@GenerateAdapter(generateAdapter = true)
data class WorkerSalaryDisputeAnswerRubricsCommentFileRequest(
    @FieldOverride(name = "file")
    val file: IziCoreNetworkFile,
    @FieldOverride(name = "mimeType")
    val mimeType: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeParcelable records the object's class together with its contents, which is why the
        // reader passes a class loader to readParcelable.
        parcel.writeParcelable(file, flags)
        parcel.writeString(mimeType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkerSalaryDisputeAnswerRubricsCommentFileRequest> = object : Parcelable.Creator<WorkerSalaryDisputeAnswerRubricsCommentFileRequest> {
            override fun createFromParcel(parcel: Parcel): WorkerSalaryDisputeAnswerRubricsCommentFileRequest {
                // If either read returns null, !! fails with a NullPointerException, since both
                // properties are non-null.
                return WorkerSalaryDisputeAnswerRubricsCommentFileRequest(
                    parcel.readParcelable<IziCoreNetworkFile>(WorkerSalaryDisputeAnswerRubricsCommentFileRequest::class.java.classLoader)!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<WorkerSalaryDisputeAnswerRubricsCommentFileRequest?> {
                return arrayOfNulls(size)
            }
        }
    }
}
