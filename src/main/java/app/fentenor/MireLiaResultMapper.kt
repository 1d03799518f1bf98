package app.fentenor

import com.soldania.core.data.model.document.MireLia
import com.soldania.core.data.model.document.MireLiaConfig
import com.soldania.core.data.model.document.MireLiaConfigResult
import com.soldania.core.data.model.document.MireLiaFlow
import com.soldania.core.data.model.document.MireLiaFlowResult
import com.soldania.core.data.model.document.PickDocumentResult
import io.reactivex.rxjava3.functions.Function

/**
 * Wraps one picked document as the result of a single config in the given flow. The result
 * therefore always holds exactly one config result.
 */
class MireLiaResultMapper(
  private val capture: MireLia,
  private val flow: MireLiaFlow,
  private val config: MireLiaConfig,
) : Function<PickDocumentResult, MireLiaFlowResult> {

  override fun apply(it: PickDocumentResult): MireLiaFlowResult {
    return MireLiaFlowResult(
        flow = flow,
        mireLia = capture,
        configResultList = listOf(
            MireLiaConfigResult(
                config = config,
                pickDocumentResult = it,
            ),
        ),
    )
  }
}
