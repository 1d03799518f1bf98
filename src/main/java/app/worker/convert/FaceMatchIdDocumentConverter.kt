/*
 * Maps a network face-match ID document into its domain model. The file goes through an injected
 * mapper, and the status string is resolved by name to a status constant.
 */
package app.worker.convert

import com.soldania.core.data.model.FileData
import com.soldania.core.data.model.document.DocumentCollectionDocumentStatus
import com.soldania.core.data.model.worker.FaceMatchIdDocument
import com.soldania.core.network.model.IziCoreNetworkFile
import com.soldania.feature.network.data.model.worker.FaceMatchIdDocumentOutput
import format.LoggedMapper

class FaceMatchIdDocumentConverter(
    private val fileConverter: LoggedMapper<IziCoreNetworkFile, FileData>,
) : LoggedMapper<FaceMatchIdDocumentOutput, FaceMatchIdDocument> {

    /**
     * The status is looked up by name, so the network string must match a constant name exactly;
     * for an enum, an unknown name throws IllegalArgumentException.
     */
    override fun convert(t: FaceMatchIdDocumentOutput): FaceMatchIdDocument =
        FaceMatchIdDocument(
            file = fileConverter.apply(t.idDocument),
            status = DocumentCollectionDocumentStatus.valueOf(t.status)
        )
}
