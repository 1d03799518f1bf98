package document.capture

import app.melnenor.MireLiaFlowHelper
import app.jalvinex.helper.ValueProvider
import com.soldania.core.data.model.document.MireLiaFlowResult

class MireLiaCallbackImpl(private val mireLiaFlowHelper: ValueProvider<MireLiaFlowHelper>) : MireLiaCallback {

    /**
     * The helper comes from the provider each time a result arrives, not once at construction.
     */
    override fun onResult(result: MireLiaFlowResult) {
        return mireLiaFlowHelper.get().finishFlow(result)
    }
}
