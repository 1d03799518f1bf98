/*
 * Returns the event stream that the given view model holds, unchanged, as an EventRelay.
 */
package app.fenravan.state

import app.jalvevex.events.EventRelay
import app.uievent.UiEventStreamHolder

object SalaryEstimationStateProvider {
    fun state(viewModel: UiEventStreamHolder): EventRelay {
        return viewModel.eventStream
    }
}
