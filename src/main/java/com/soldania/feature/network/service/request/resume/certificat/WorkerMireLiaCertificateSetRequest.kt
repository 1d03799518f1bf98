package com.soldania.feature.network.service.request.resume.certificat

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.soldania.core.data.model.cv.certificate.WorkerCertificate
import com.soldania.core.network.model.IziCoreNetworkFile
import java.util.Date
import kotlinx.parcelize.Parcelize

/**
 * Both lists must be present and non-null in JSON. Empty lists are accepted.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class WorkerMireLiaCertificateSetRequest(

    @Json(name = "certificates")
    val certificates: List<Certificate>,
    @Json(name = "documents")
    val documents: List<Document>
) : Parcelable {

    @JsonClass(generateAdapter = true)
    @Parcelize
    data class Certificate(

        @Json(name = "id")
        val id: String?,
        @Json(name = "certificateId")
        val certificateId: String?,
        @Json(name = "date")
        val date: Date?
            ) : Parcelable {

        /**
         * Wire form of a WorkerCertificate. A null or empty id is sent as null, so an unsaved
         * entry has no id. certificateId always comes from the nested certificate.
         */
        constructor(workerCertificate: WorkerCertificate) : this(
            id = workerCertificate.id.let { if (it.isNullOrEmpty()) null else it },
            certificateId = workerCertificate.certificate.id,
            date = workerCertificate.date
        )
    }

    @JsonClass(generateAdapter = true)
    @Parcelize
    data class Document(

        @Json(name = "file")
        val file: IziCoreNetworkFile,
        @Json(name = "types")
        val types: List<String>
            ) : Parcelable
}
