/*
 * Maps a reimbursement detail network object to its domain model. Status, type and CTA status
 * strings become enum values by name, while the optional bloc info and each document are handed to
 * the injected mappers.
 */
package reimbursement.convert

import com.soldania.core.data.model.ds.DSBlocInfo
import com.soldania.core.data.model.finance.reimbursement.ReimbursementStatus
import com.soldania.core.data.model.finance.reimbursement.ReimbursementType
import com.soldania.core.data.model.finance.reimbursement.history.ReimbursementDetail
import com.soldania.core.data.model.document.Document
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput
import com.soldania.feature.network.data.model.finance.reimbursement.history.ReimbursementDetailOutput
import com.soldania.feature.network.data.model.document.DocumentOutput
import format.LoggedMapper

/**
 * Converts [ReimbursementDetailOutput] network DTO to [ReimbursementDetail] domain model.
 */
class ReimbursementDetailConverter(
    private val blocInfoConverter: LoggedMapper<DSBlocInfoOutput, DSBlocInfo>,
    private val documentConverter: LoggedMapper<DocumentOutput, Document>,
) : LoggedMapper<ReimbursementDetailOutput, ReimbursementDetail> {

    /**
     * Enum valueOf throws IllegalArgumentException when a string matches no constant name exactly,
     * so one unknown server value fails the whole conversion.
     */
    override fun convert(t: ReimbursementDetailOutput): ReimbursementDetail {
        // A null blocInfo stays null without calling its mapper; documents map one to one in
        // order, and an empty list stays empty.
        return ReimbursementDetail(
            status = ReimbursementStatus.valueOf(t.status),
            type = ReimbursementType.valueOf(t.type),
            title = t.title,
            subtitle = t.subtitle,
            ctaStatus = ReimbursementDetail.DetailCtaStatus.valueOf(t.ctaStatus),
            blocInfo = t.blocInfo?.let(blocInfoConverter),
            documents = t.documents.map(documentConverter),
        )
    }
}
