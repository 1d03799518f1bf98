/*
 * Returns the quiz view model's uiEvents relay to callers.
 */
package viewmodels

import app.jalvevex.events.EventRelay
import alridor.SecurityTrainingQuizViewModel

internal object ViewModelAccessor {

    fun stateOf(
        viewModel: SecurityTrainingQuizViewModel
    ): EventRelay {
        return viewModel.uiEvents
    }

}
