package app.jalvinex

import com.soldania.core.data.model.document.DocCapture
import com.soldania.core.data.model.document.DocCaptureFlowResult

/**
 * Where the medical visit screens go next; DocCaptureNavigator posts it on the navigation stream.
 */
interface DocCaptureCallbacks {
    fun submitResult(result: DocCaptureFlowResult?)
    fun openCapture()
    fun createCloseEvent(): DocCapture.CloseEvent
    fun openShiftDeepLink(shiftId: String, refresher: Boolean)
    fun openHomeDeepLink(refresher: Boolean)
    fun returnToHome()
    fun navigateUp()
}
