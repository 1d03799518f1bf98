/*
 * Maps a network contract cell action onto the core ContractCellAction model. It copies the fields
 * as they are and hands any nested document to the injected document mapper.
 */
package app.contract.convert

import com.soldania.core.data.model.contract.ContractCellAction
import com.soldania.core.data.model.document.Document
import com.soldania.feature.network.data.model.contract.ContractCellActionOutput
import com.soldania.feature.network.data.model.document.DocumentOutput
import format.LoggedMapper

/**
 * Converter for contract cell action data
 */
class ContractCellActionConverter(
    private val documentConverter: LoggedMapper<DocumentOutput, Document>
) : LoggedMapper<ContractCellActionOutput, ContractCellAction> {

    /**
     * The type string must exactly match the name of a ContractActionType constant, because
     * valueOf throws IllegalArgumentException otherwise; a null document stays null and never
     * reaches the document mapper.
     */
    override fun format(t: ContractCellActionOutput): ContractCellAction {
        return ContractCellAction(
            type = ContractCellAction.ContractActionType.valueOf(t.type),
            signatureLink = t.signatureLink,
            signatureAmendmentModal = t.signatureAmendmentModal,
            document = t.document?.let { documentConverter.invoke(it) },
            contentPageTag = t.contentPageTag,
            treeViewId = t.treeViewId
        )
    }
}
