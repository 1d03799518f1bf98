/*
 * Implements DocumentNavigator for the document collection screens. Most methods build a
 * NavigationEvent.navGraph with a destination id and an args bundle and post it to the
 * NavigationStream. Document details go through a deep link built by DeepLinkFactory, capture
 * results are passed to the lazily obtained DocCaptureFlowHelper, and getNavigationEvent returns
 * its event without posting it.
 */
package app.zaldavan

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import androidx.navigation.navOptions
import app.jalvania.DocCollectionDocumentTypeAutocompleteFragmentArgs
import app.melnenor.DocCaptureFlowHelper
import app.documentcollection.DocumentCollectionFlowArgs
import app.ids.DocCaptureFormProfileInfoNavGraphArgs
import com.soldania.R
import app.obvedor.PersonalDocumentsAutocompleteFragmentArgs
import com.soldania.core.data.model.document.DocCaptureFlowResult
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import com.soldania.feature.document.collection.DocCollectionAutocompleteFlow
import documentcollection.DocumentCollectionErrorArgs
import dagger.Lazy

/**
 * DocCaptureFlowHelper is Lazy, so it is only created when a capture result is delivered.
 */
class DocumentNavigator2(private val deepLinkFactory: DeepLinkFactory,
                         private val navigationStream: NavigationStream,
                         private val docCaptureFlowHelper: Lazy<DocCaptureFlowHelper>) : DocumentNavigator {


    /**
     * A null step defaults to 1 before the deep link is built and posted.
     */
    override fun navigateToDocumentDetails(flow: String, documentId: String, step: Int?) {
        deepLinkFactory.buildDocumentCollectionIncomplete(
                flow,
                documentId,
                step ?: 1
        ).also {
            navigationStream.postDeepLinkRequest(it)
        }
    }

    /**
     * flow must exactly equal a DocCollectionAutocompleteFlow constant name, otherwise valueOf
     * throws IllegalArgumentException; with popup true, the back stack is popped up to and
     * including personalDocumentsAutocompleteFragment.
     */
    override fun navigateToDocumentTypeAutocomplete(flow: String, popup: Boolean) {
        NavigationEvent.navGraph(
                resId = R.id.docCollectionDocumentTypeAutocompleteFragment,
                args = DocCollectionDocumentTypeAutocompleteFragmentArgs(
                        flow = DocCollectionAutocompleteFlow.valueOf(flow)
                ).toBundle(),
                navOptions = if (popup) navOptions(::navOptionsWithPopUp) else null
        ).also(navigationStream::postEvent)
    }

    /**
     * Navigates to personalDocumentsAutocompleteFragment with fromCollectionContent as its
     * argument; no loading state is set here.
     */
    override fun setLoading(fromCollectionContent: Boolean) {
        NavigationEvent.navGraph(
                resId = R.id.personalDocumentsAutocompleteFragment,
                args = PersonalDocumentsAutocompleteFragmentArgs(fromCollectionContent).toBundle()
        ).also(navigationStream::postEvent)
    }

    /**
     * Opens documentCollectionErrorFragment with the document id and type as arguments.
     */
    override fun navigateToResult(documentId: String, documentType: String) {
        NavigationEvent.navGraph(
                resId = R.id.documentCollectionErrorFragment,
                args = DocumentCollectionErrorArgs(
                        documentId,
                        documentType).toBundle()
        ).also(navigationStream::postEvent)
    }

    /**
     * Opens documentCollectionFlowFragment with flow as its argument.
     */
    override fun navigateToError(flow: String) {
        NavigationEvent.navGraph(
                resId = R.id.documentCollectionFlowFragment,
                args = DocumentCollectionFlowArgs(flow).toBundle()
        ).also(navigationStream::postEvent)
    }

    /**
     * Posts no navigation event; the result, possibly null, goes straight to the helper's
     * finishFlow.
     */
    override fun navigateToCaptureResult(result: DocCaptureFlowResult?) {
        docCaptureFlowHelper.get().finishFlow(result)
    }

    /**
     * Posts a navGraph event to backDestination with no args, rather than a NavigationEvent.Back.
     */
    override fun navigateBack() {
        NavigationEvent.navGraph(
                resId = R.id.backDestination
        ).also(navigationStream::postEvent)
    }

    /**
     * Opens the profile info nav graph with the capture result, possibly null, and the document
     * id.
     */
    override fun navigateToConfirmation(result: DocCaptureFlowResult?, documentId: String) {
        NavigationEvent.navGraph(
                resId = R.id.mireLiaFormProfileInfoNavGraph,
                args = DocCaptureFormProfileInfoNavGraphArgs(
                        result,
                        documentId
                ).toBundle()
        ).also(navigationStream::postEvent)
    }

    /**
     * Returns the event instead of posting it, so the caller decides when to emit it. Inclusive
     * also removes jalvaNia itself from the back stack.
     */
    override fun getNavigationEvent(): NavigationEvent = NavigationEvent.Back(
            resId = R.id.jalvaNia,
            inclusive = true
    )

    /**
     * Used as the navOptions block; the popUpTo block marks the pop inclusive so the autocomplete
     * fragment itself is removed.
     */
    private fun navOptionsWithPopUp(builder: NavOptionsBuilder) {
        builder.popUpTo(
                R.id.personalDocumentsAutocompleteFragment,
                ::popUpToInclusive
        )
    }

    private fun popUpToInclusive(builder: PopUpToBuilder) {
        builder.inclusive = true
    }

}
