/*
 * Declares a use case that takes a list wrapper and yields an Observable.
 */
package presentation.usecase

import app.core.rx.UseCase
import io.reactivex.rxjava3.core.Observable

interface FlowListHolder : UseCase<FlowListHolder.FlowList, Observable<*>> {
  class FlowList(val flowList: List<*>)
}
