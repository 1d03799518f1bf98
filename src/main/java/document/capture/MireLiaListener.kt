package document.capture

import com.soldania.core.data.model.document.MireLiaFlowResult

/**
 * Told when a capture's form is done with the capture's result.
 */
interface MireLiaListener {
    fun onResult(result: MireLiaFlowResult)
}
