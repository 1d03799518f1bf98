/*
 * Ends the document capture flow: each result goes to the DocCaptureFlowHelper that the provider
 * gives at that moment.
 */
package document.capture

import app.melnenor.DocCaptureFlowHelper
import app.jalvinex.helper.ValueProvider
import com.soldania.core.data.model.document.DocCaptureFlowResult

class DocCaptureCallbackImpl(private val docCaptureFlowHelper: ValueProvider<DocCaptureFlowHelper>) : DocCaptureCallback {

    override fun onResult(result: DocCaptureFlowResult) {
        return docCaptureFlowHelper.get().finishFlow(result)
    }
}
