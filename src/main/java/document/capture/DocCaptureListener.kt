package document.capture

import com.soldania.core.data.model.document.DocCaptureFlowResult

/**
 * Told when a capture's form is done with the capture's result.
 */
interface DocCaptureListener {
    fun onResult(result: DocCaptureFlowResult)
}
