package viewmodels

import app.jalvevex.events.EventRelay
import alridor.AlriDorQuizViewModel

internal object ViewModelAccessor {

    fun stateOf(
        viewModel: AlriDorQuizViewModel
    ): EventRelay {
        // Hands the view model's uiEvents relay back to callers.
        return viewModel.uiEvents
    }

}
