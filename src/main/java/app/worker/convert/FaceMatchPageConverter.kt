/*
 * Builds a face-match page domain model from its network output. The object id is copied as is,
 * and the header, picture and ID document each go to their own injected mapper. The status string
 * is resolved by name on FaceMatchPage.FaceMatchStatus.
 */
package app.worker.convert

import com.soldania.core.data.model.FileData
import com.soldania.core.data.model.worker.FaceMatchIdDocument
import com.soldania.core.data.model.worker.FaceMatchPage
import com.soldania.core.data.model.worker.FaceMatchPageHeader
import com.soldania.core.network.model.IziCoreNetworkFile
import com.soldania.feature.network.data.model.worker.FaceMatchIdDocumentOutput
import com.soldania.feature.network.data.model.worker.FaceMatchPageHeaderOutput
import com.soldania.feature.network.data.model.worker.FaceMatchPageOutput
import format.LoggedMapper

class FaceMatchPageConverter(
    private val headerConverter: LoggedMapper<FaceMatchPageHeaderOutput, FaceMatchPageHeader>,
    private val fileConverter: LoggedMapper<IziCoreNetworkFile, FileData>,
    private val idDocumentConverter: LoggedMapper<FaceMatchIdDocumentOutput, FaceMatchIdDocument>,
) : LoggedMapper<FaceMatchPageOutput, FaceMatchPage> {

    /**
     * Arguments are evaluated in the order written: header mapping, then the status lookup, then
     * picture, then ID document. An exception from any step, including an unknown status name,
     * aborts the whole page.
     */
    override fun convert(t: FaceMatchPageOutput): FaceMatchPage {
        return FaceMatchPage(
            id = t.objectId,
            header = headerConverter.apply(t.header),
            status = FaceMatchPage.FaceMatchStatus.valueOf(t.status),
            picture = fileConverter.apply(t.picture),
            idDocument = idDocumentConverter.apply(t.idDocument)
        )
    }

}
