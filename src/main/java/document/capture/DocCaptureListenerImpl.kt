/*
 * Ends the capture flow with each result, fetching the helper from a javax.inject Provider on
 * every call.
 */
package document.capture

import app.melnenor.DocCaptureFlowHelper
import javax.inject.Provider as ValueProvider
import com.soldania.core.data.model.document.DocCaptureFlowResult

class DocCaptureListenerImpl(private val docCaptureFlowHelper: ValueProvider<DocCaptureFlowHelper>) : DocCaptureCallback {

    override fun onResult(result: DocCaptureFlowResult) = docCaptureFlowHelper.get().finishFlow(result)
}
