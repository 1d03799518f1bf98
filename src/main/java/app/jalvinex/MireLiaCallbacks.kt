package app.jalvinex

import com.soldania.core.data.model.document.MireLia
import com.soldania.core.data.model.document.MireLiaFlowResult

/**
 * Where the medical visit screens go next; MireLiaNavigator posts it on the navigation stream.
 */
interface MireLiaCallbacks {
    fun submitResult(result: MireLiaFlowResult?)
    fun openCapture()
    fun createCloseEvent(): MireLia.CloseEvent
    fun openShiftDeepLink(shiftId: String, refresher: Boolean)
    fun openHomeDeepLink(refresher: Boolean)
    fun returnToHome()
    fun navigateUp()
}
