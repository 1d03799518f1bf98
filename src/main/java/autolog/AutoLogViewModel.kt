/*
 * Runs a token-based automatic login as soon as the view model is created. Arguments come from the
 * saved state. Release builds and blank tokens go straight back. Otherwise the token goes to the
 * token use case, with a blank country or review app id turned into null. Each worker the use case
 * emits is logged and opened. An error is logged, shown to the user and followed by going back.
 */
package autolog

import androidx.lifecycle.SavedStateHandle
import app.usecase2.AppTokenRequests
import common.state.reporting.StateViewModel
import com.soldania.core.data.model.worker.Worker
import feedback.message.UserMessenger
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger2
import navigation.worker.Navigator

internal class AutoLogViewModel(
        savedStateHandle: SavedStateHandle,
        isRelease : Boolean,
        private val autoLogUseCase: AppTokenRequests,
        private val headsUpStream: UserMessenger,
        private val navigator: Navigator,
): StateViewModel() {

    private val args = AutoLogFragmentArgs.fromSavedStateHandle(savedStateHandle)

    init {
        // Auto log is only attempted outside release builds and with a session token
        if (isRelease || args.sessionToken.isBlank()) {
            navigator.back()
        } else {
            // A value of "" or "  " becomes null, so the request carries no country rather than an
            // empty one.
            val country = if (args.country.isBlank()) null else args.country
            val reviewAppId = if (args.reviewAppId.isBlank()) null else args.reviewAppId
            startAutoLog(args.sessionToken, country, reviewAppId)
        }
    }

    private fun startAutoLog(
        token: String,
        country: String?,
        reviewAppId: String?
    ) {
        autoLogUseCase
                .invoke(AppTokenRequests.TokenParams(token, country, reviewAppId))
                .subscribeBy(
                        onError = this::onAutoLogError,
                        onNext = this::onAutoLog
                )
                .addTo(disposables)
    }

    private fun onAutoLog(worker: Worker) {
        Logger2.info("Auto log with worker %s", worker)
        navigator.navigateToWorker(worker)
    }

    private fun onAutoLogError(exception: Throwable) {
        Logger2.error(exception, "Failed to Auto log")
        headsUpStream.showError(exception)
        navigator.back()
    }
}
