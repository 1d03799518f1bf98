package document.capture

import app.melnenor.MireLiaFlowHelper
import javax.inject.Provider as ValueProvider
import com.soldania.core.data.model.document.MireLiaFlowResult

class MireLiaListenerImpl(private val mireLiaFlowHelper: ValueProvider<MireLiaFlowHelper>) : MireLiaCallback {

    /**
     * The provider resolves the helper when a result arrives, and the helper's finishFlow return
     * value is passed back.
     */
    override fun onResult(result: MireLiaFlowResult) = mireLiaFlowHelper.get().finishFlow(result)
}
