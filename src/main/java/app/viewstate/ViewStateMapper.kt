package app.viewstate

import app.jalvevex.events.EventRelay
import app.pritavo.UiEventStreamHolder

/**
 * Provides the app event stream held by a view model.
 */
object ViewStateMapper {

    /**
     * Returns whatever getStream gives; no state is derived here.
     */
    fun stateOf(viewModel: UiEventStreamHolder): EventRelay {
        return viewModel.stream
    }
}
