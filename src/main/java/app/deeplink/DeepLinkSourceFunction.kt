/*
 * Provides the boot script use case by passing each call straight to
 * SystemDataSource.getBootScript, ignoring the Unit parameter.
 */
package app.deeplink

import app.bootscript.GetBootScriptUseCase
import datasource.SystemDataSource
import com.soldania.core.data.model.BootScript
import io.reactivex.rxjava3.core.Observable

class DeepLinkSourceFunction(
  private val source: SystemDataSource
) : GetBootScriptUseCase {

  override fun invoke(param: Unit): Observable<BootScript> {
    return source.getBootScript()
  }
}
