/*
 * Routes a tapped contract cell to a destination according to the type of its action. Signature
 * actions either post an amendment dialog on the navigation stream or pass the cell's data
 * straight to the contract history listener. Preview actions post a document preview deep link.
 * Tree view actions change the listener's index.
 */
package contract.navigation

import app.contract.navigation.ContractHistoryListener
import app.obdera.StemPageBuilder
import com.soldania.core.data.model.contract.ContractCell
import com.soldania.core.data.model.contract.ContractCellAction.ContractActionType.PREVIEW
import com.soldania.core.data.model.contract.ContractCellAction.ContractActionType.SIGNATURE
import com.soldania.core.data.model.contract.ContractCellAction.ContractActionType.TREE_VIEW
import com.soldania.core.data.model.document.Document
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import com.soldania.feature.contract.tree.android.dialog.ContractAmendmentDialog
import com.soldania.feature.preview.model.DocPreviewAction

class ContractCellActionHandler(
    private val navigationStream: NavigationStream,
    private val deepLinkFactory: DeepLinkFactory,
    private val contractNavigator: ContractHistoryListener,
    private val contractAmendmentPageBuilder: StemPageBuilder,
) {

    fun handleAction(contractCell: ContractCell) {
        // A cell without an action is ignored, so callers need not check for one first.
        val action = contractCell.action ?: return
        when (action.type) {
            // The modal flag is a nullable Boolean. A null flag does nothing, and a missing
            // signature link also drops the action in either branch.
            SIGNATURE -> when (action.signatureAmendmentModal) {
                true -> action.signatureLink?.let { signatureLink ->
                    requestSignatureAmendmentModal(contractCell, signatureLink)
                }
                false -> action.signatureLink?.let { signatureLink ->
                    requestSignature(contractCell, signatureLink)
                }
                null -> {}
            }
            PREVIEW -> action.document?.let { document ->
                requestDocumentPreview(contractCell, document)
            }
            // A null tree view id skips navigation. Otherwise the id is converted to Int and
            // passed to the listener as the new index.
            TREE_VIEW -> action.treeViewId
                ?.toInt()
                ?.let(contractNavigator::onIndexChanged)
        }
    }

    private fun requestSignatureAmendmentModal(
        contractCell: ContractCell,
        signatureLink: String,
    ) {
        // The dialog content is built here before the dialog is created, so the dialog receives
        // finished content along with the cell and its link.
        val builder = contractAmendmentPageBuilder.build {
            createFooter()
            buildTitleCell()
            addCtaCell()
        }

        val modal = ContractAmendmentDialog(
            contractCell = contractCell,
            signatureLink = signatureLink,
            content = builder,
        )
        navigationStream.postEvent(NavigationEvent.dialog(modal))
    }

    /**
     * Because this is internal rather than private, code in the same module can start the direct
     * signature flow and skip the modal check in handleAction.
     */
    internal fun requestSignature(contractCell: ContractCell, signatureLink: String) {
        contractNavigator.onContractInfo(
            contractCell.id,
            contractCell.title,
            signatureLink,
        )
    }

    private fun requestDocumentPreview(contractCell: ContractCell, document: Document) {
        // The cell's title is passed as the document type, and the preview offers exactly two
        // actions: download and share.
        val deepLink = deepLinkFactory.buildDocumentPreview(
            documentId = document.id,
            document = document,
            documentType = contractCell.title,
            actions = listOf(
                DocPreviewAction.Download(),
                DocPreviewAction.Share(),
            ),
        )
        navigationStream.postDeepLinkRequest(deepLink)
    }
}
