/*
 * Sets up Firebase when the app boots. One resource flag turns data collection, analytics and
 * crash reporting on or off together. The crash reporter's user id is set first from the network
 * manager and later from the user stream. When the flag is on, the process's uncaught-exception
 * handler is wrapped. Each call of boot adds another user subscription and, with reporting on,
 * another wrapping handler.
 */
package analytics2

import android.content.Context
import app.boot.Bootable
import app.core.rx.invokeToObservable
import app.network.NetworkManager
import app.recycler.RecyclerViewExceptionCleaner
import app.user.GetUserUseCase
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.soldania.core.data.model.User
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.BiPredicate
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.concurrent.TimeUnit
import logging.Logger2

internal class FirebaseInitializer(
    private val context: Context,
    private val getUserUseCase: GetUserUseCase,
    private val iziCoreNetwork: NetworkManager,
    private val recyclerViewExceptionCleaner: RecyclerViewExceptionCleaner,
): Bootable() {

    override fun getDependencies() = emptySet<String>()
    override val name = "firebase"
    val isEnabled = true
    val isActive = true
    val isSendEnabled = true

    // Whether reports go to the Firebase project that res/values/firebase.xml names: a setting, off
    // where that names none.
    private val isReportingEnabled = context.resources.getBoolean(com.soldania.R.bool.firebase_reporting_enabled)
    private val disposables = CompositeDisposable()

    override fun boot() {
        FirebaseApp.getInstance().setDataCollectionDefaultEnabled(isReportingEnabled)

        FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(isReportingEnabled)

        with(FirebaseCrashlytics.getInstance()) {
            setCrashlyticsCollectionEnabled(isReportingEnabled)
            // Sets an empty id when the network manager has none; the user stream replaces it once
            // it emits.
            setUserId(iziCoreNetwork.userIdentifier.orEmpty())
        }

        getUserUseCase
            .invokeToObservable()
            .distinctUntilChanged(UserIdComparator)
            .delaySubscription(20, TimeUnit.SECONDS)
            .subscribeBy(
                onError = this::reportNonFatal,
                onNext = this::setUserId,
            )
            .addTo(disposables)

        // handle uncaught exception
        if (isReportingEnabled) {
            // Captured before the replacement, so the wrapper forwards to the previous handler
            // rather than to itself.
            val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
            Thread.setDefaultUncaughtExceptionHandler { thread, exception ->
                handleUncaughtException(defaultHandler, thread, exception)
            }
        }
    }

    private fun reportNonFatal(exception: Throwable) {
        Logger2.log(exception)
    }

    private fun setUserId(user: User) {
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.setUserId(user.id)
    }

    private fun handleUncaughtException(
        defaultHandler: Thread.UncaughtExceptionHandler?,
        thread: Thread,
        exception: Throwable
    ) {
        val actualException = recyclerViewExceptionCleaner.mapDuplicateIdException(exception)
        // With no previous handler, the mapped exception is not passed anywhere further.
        defaultHandler?.uncaughtException(thread, actualException)
    }

    /**
     * Two users count as the same when their ids match, so distinctUntilChanged drops a user whose
     * id equals the last one, even if other fields changed.
     */
    private object UserIdComparator : BiPredicate<User, User> {

        private fun isSameUser(u1: User, u2: User): Boolean =
            u1.id == u2.id

        override fun test(t1: User, t2: User): Boolean =
            isSameUser(t1, t2)
    }
}
