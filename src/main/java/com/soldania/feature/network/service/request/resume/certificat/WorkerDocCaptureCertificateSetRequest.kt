/*
 * Request body listing certificates and attached documents. The outer class and both nested
 * classes get generated Moshi adapters, and @Parcelize gives them their Parcelable code.
 */
package com.soldania.feature.network.service.request.resume.certificat

import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.data.model.cv.certificate.WorkerCertificate
import com.soldania.core.network.model.IziCoreNetworkFile
import java.util.Date
import kotlinx.parcelize.Parcelize

@GenerateAdapterAnnotation(generateAdapter = true)
@Parcelize
data class WorkerDocCaptureCertificateSetRequest(

    @FieldOverride(name = "certificates")
    val certificates: List<Certificate>,
    @FieldOverride(name = "documents")
    val documents: List<Document>
) : Parcelable {

    @GenerateAdapterAnnotation(generateAdapter = true)
    @Parcelize
    data class Certificate(

        @FieldOverride(name = "id")
        val id: String?,
        @FieldOverride(name = "certificateId")
        val certificateId: String?,
        @FieldOverride(name = "date")
        val date: Date?
            ) : Parcelable {

        /**
         * Builds an entry from a WorkerCertificate. An empty id becomes null, so "" and null are
         * sent alike, while "c1" stays "c1". certificateId comes from the nested certificate, and
         * date is taken as is.
         */
        constructor(workerCertificate: WorkerCertificate) : this(
            id = workerCertificate.id.let { if (it.isNullOrEmpty()) null else it },
            certificateId = workerCertificate.certificate.id,
            date = workerCertificate.date
        )
    }

    /**
     * Pairs a required file with its list of type strings; both are non-null in Kotlin and in its
     * JSON adapter.
     */
    @GenerateAdapterAnnotation(generateAdapter = true)
    @Parcelize
    data class Document(

        @FieldOverride(name = "file")
        val file: IziCoreNetworkFile,
        @FieldOverride(name = "types")
        val types: List<String>
            ) : Parcelable
}
