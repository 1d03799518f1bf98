package presentation.usecase

import app.core.rx.UseCase

interface FlowListHolder : UseCase {
  /**
   * List<*> accepts any element type; not a data class, so instances compare by identity.
   */
  class FlowList(val flowList: List<*>)
}
