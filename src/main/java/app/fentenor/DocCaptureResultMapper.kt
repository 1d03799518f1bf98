/*
 * Rx mapping function that turns one camera pick result into a DocCaptureFlowResult for a fixed
 * capture, flow and config. The result holds a single config result that pairs that config with
 * the picked document; DocCaptureFlowHandler.pickDocuments applies it on the first flow's first
 * config.
 */
package app.fentenor

import com.soldania.core.data.model.document.DocCapture
import com.soldania.core.data.model.document.DocCaptureConfig
import com.soldania.core.data.model.document.DocCaptureConfigResult
import com.soldania.core.data.model.document.DocCaptureFlow
import com.soldania.core.data.model.document.DocCaptureFlowResult
import com.soldania.core.data.model.document.PickDocumentResult
import io.reactivex.rxjava3.functions.Function

class DocCaptureResultMapper(
  private val capture: DocCapture,
  private val flow: DocCaptureFlow,
  private val config: DocCaptureConfig,
) : Function<PickDocumentResult, DocCaptureFlowResult> {

  override fun apply(it: PickDocumentResult): DocCaptureFlowResult {
    return DocCaptureFlowResult(
        flow = flow,
        docCapture = capture,
        configResultList = listOf(
            DocCaptureConfigResult(
                config = config,
                pickDocumentResult = it,
            ),
        ),
    )
  }
}
