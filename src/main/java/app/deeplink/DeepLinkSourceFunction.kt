package app.deeplink

import app.bootscript.GetBootScriptUseCase
import app.data.system.SystemDataSource
import com.soldania.core.data.model.BootScript

class DeepLinkSourceFunction(
  private val source: SystemDataSource
) : GetBootScriptUseCase {

  /**
   * Passes the boot script from the system data source through unchanged.
   */
  override fun invoke(param: Unit): wr.k_2<BootScript> {
    return source.getBootScript()
  }
}
