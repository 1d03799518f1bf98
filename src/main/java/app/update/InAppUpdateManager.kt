/*
 * Runs the Play in-app update check as an activity check. checkAsync reads the update info on an
 * IO thread. If an update has already been downloaded, it shows a ready dialog. Otherwise it asks
 * the backend whether to prompt and whether to force, then starts a flexible or immediate flow.
 * Results come back as ActivityResultEvents on the event relay, and subscriptions kept in a shared
 * CompositeDisposable handle them. The install-state listener is registered only for flexible
 * flows, and updateDeferred plus the stored rejected version code stop repeat prompts.
 */
package app.update

import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import activity.checks.ActivityCheck
import app.jalvevex.events.ActivityResultEvent
import app.jalvevex.events.EventRelay
import text.TextSource
import dialog.TimesheetDialog
import app.feature.scope.FeatureScopeFour
import app.ids2.StringIds
import app.preferences.AppSettings
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.install.model.InstallStatus
import com.soldania.core.data.model.system.EnabledFeatures
import com.soldania.core.data.model.system.MobileVersion
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.analytics.feature.CoreCommonTracker
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import javax.inject.Provider
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

/**
 * Checks for, starts and completes Play in-app updates.
 */
internal class InAppUpdateManager (
    private val context: Context,
    private val textSource: TextSource,
    private val showStagingToast: Boolean,
    private val appPreferences: AppSettings,
    private val getMobileVersionUseCase: FeatureScopeFour,
    private val enabledFeatures: Provider<EnabledFeatures>,
    private val appEventStream: EventRelay,
    private val updateReadyDialogProvider: Provider<TimesheetDialog>,
    private val navigationStream: NavigationStream,
    private val coreCommonTracker: CoreCommonTracker,
) : ActivityCheck, InstallStateUpdatedListener {

    /**
     * PUBLICATION mode may run the factory more than once under concurrent first access, but only
     * the first result is kept.
     */
    private val appUpdateManager: AppUpdateManager by lazy(LazyThreadSafetyMode.PUBLICATION) {
        AppUpdateManagerFactory.create(context)
    }
    /**
     * Holds the pending result and download-completed subscriptions. handleUpdateResult clears it,
     * which disposes all of them together.
     */
    private val disposables = CompositeDisposable()
    /**
     * Becomes true once a forced update is cancelled. From then on this instance's checkAsync
     * emits false without querying Play.
     */
    private var updateDeferred = false

    override fun isAllowed(activity: AppCompatActivity): Boolean = false

    /**
     * Emits a single Boolean. It is true when a ready dialog was shown or an update flow was
     * started, and false in every other case, including errors.
     */
    override fun checkAsync(activity: AppCompatActivity): Observable<Boolean> {
        return if (enabledFeatures.get().isUpgradeModal && !updateDeferred) {
            // Tasks.await blocks, which is why the call is subscribed on the IO scheduler.
            Observable.fromCallable { Tasks.await(appUpdateManager.appUpdateInfo) }
                .subscribeOn(Schedulers.io())
                .doFinally { appUpdateManager.unregisterListener(this) }
                .switchMap { info ->
                    Timber.v(
                        "availableVersionCode: %s, installStatus: %s, updateAvailability: %s",
                        info.availableVersionCode(), info.installStatus(), info.updateAvailability()
                    )

                    when {
                        info.installStatus() == InstallStatus.DOWNLOADED -> {
                            showDownloadCompleted()
                            Observable.just(true)
                        }

                        else -> {
                            val hasUpdate = info.updateAvailability() == 2
                            Timber.i("InAppUpdatePolicy: hasUpdate: $hasUpdate")

                            when {
                                // Skips versions the user has declined. For example, a stored 120
                                // blocks an available 120 but lets 121 through.
                                hasUpdate && info.availableVersionCode() <= appPreferences.rejectedUpdateVersionCode -> {
                                    Timber.i("InAppUpdatePolicy: User already rejected update")
                                    Observable.just(false)
                                }

                                hasUpdate -> {
                                    // The backend request and the flow start are moved to the main
                                    // thread, which startUpdateFlowForResult is called from.
                                    createUpdateCheckSingle(info, activity)
                                        .subscribeOn(AndroidSchedulers.mainThread())
                                }

                                else -> {
                                    Timber.v("InAppUpdatePolicy: No update available, dropping")
                                    Observable.just(false)
                                }
                            }
                        }
                    }
                }
                .onErrorReturnItem(false)
        } else {
            Observable.just(false)
        }
    }

    private fun createUpdateCheckSingle(info: AppUpdateInfo, activity: AppCompatActivity): Observable<Boolean> {
        // The toast is shown only for a live activity. The try/catch keeps a toast failure from
        // stopping the update check.
        if (showStagingToast && !activity.isFinishing && !activity.isDestroyed) {
            Timber.i("InAppUpdatePolicy: showing staging toast")
            try {
                activity.runOnUiThread {
                    Toast.makeText(
                        context.applicationContext,
                        textSource.getString(StringIds.stringLoading),
                        Toast.LENGTH_LONG,
                    ).show()
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }

        Timber.i("InAppUpdatePolicy: getting info from backend")
        Timber.log(4242, "Update available %s", info.availableVersionCode())

        @Suppress("UNCHECKED_CAST")
        return (getMobileVersionUseCase.invoke(info.availableVersionCode()) as Observable<MobileVersion>)
            .observeOn(AndroidSchedulers.mainThread())
            .map { mobileVersion ->
                // Check if we should even ask for an update before starting the flow
                Timber.v("mobileVersion %s", mobileVersion)
                // When the backend says not to ask, no flow is started and no listener is
                // registered.
                if (!mobileVersion.shouldAskUpdate) return@map false
                
                val updateType = when {
                    mobileVersion.shouldForceUpdate -> 1 // AppUpdateType.IMMEDIATE
                    else -> 0 // AppUpdateType.FLEXIBLE
                }
                
                // If Play does not allow the chosen type, the result is false before any listener
                // or subscription is set up.
                if (!info.isUpdateTypeAllowed(updateType)) {
                    Timber.e("Update type not allowed %s", updateType)
                    return@map false
                }
                
                // The install state listener is only registered for flexible updates
                if (!mobileVersion.shouldForceUpdate) {
                    appUpdateManager.registerListener(this@InAppUpdateManager)
                }
                
                // Subscribing to the result event before starting the flow means the result of
                // request 65000 cannot arrive unobserved.
                observeUpdateResult(info, mobileVersion.shouldForceUpdate)
                coreCommonTracker.trackMenuOpen()

                appUpdateManager.startUpdateFlowForResult(info, updateType, activity, 65000)
                true
            }
            .doOnError { error -> Timber.e(error, "InAppUpdatePolicy") }
            .onErrorReturnItem(false)
    }

    /**
     * Install state changes from the registered listener are routed to onInstallStatus.
     */
    override fun onStateUpdate(p1: InstallState) {
        onInstallStatus(p1)
    }

    fun onInstallStatus(state: InstallState) {
        // Only DOWNLOADED acts. Unregistering first means later state updates do not show the
        // dialog again.
        if (InstallStatus.DOWNLOADED == state.installStatus()) {
            appUpdateManager.unregisterListener(this)
            showDownloadCompleted()
        }
    }

    private fun handleUpdateResult(info: AppUpdateInfo, forceUpdate: Boolean, resultCode: Int) {
        // After RESULT_OK the listener stays registered, so a flexible download can still report
        // DOWNLOADED.
        if (resultCode != Activity.RESULT_OK) {
            appUpdateManager.unregisterListener(this)
        }
        // Also disposes any download-completed subscription that is still waiting.
        disposables.clear()

        when (resultCode) {
            Activity.RESULT_OK -> {
                coreCommonTracker.trackMenuClose()
            }

            // A cancelled forced update closes the screen and blocks further checks for this
            // instance. A cancelled flexible update stores the version, so later checks skip it.
            // Any other result code only unregisters the listener and clears the subscriptions.
            Activity.RESULT_CANCELED -> {
                if (forceUpdate) {
                    updateDeferred = true
                    navigationStream.postEvent(NavigationEvent.close())
                } else {
                    appPreferences.rejectedUpdateVersionCode = info.availableVersionCode()
                }
                coreCommonTracker.trackAppResume()
            }
        }
    }

    /**
     * Posts the ready dialog, then waits for the first RESULT_OK event on request 65001 before it
     * completes the update.
     */
    private fun showDownloadCompleted() {
        Timber.v("InAppUpdate.showDownloadCompleted()")
        val dialog = updateReadyDialogProvider.get()
        navigationStream.postEvent(NavigationEvent.dialog(dialog))

        appEventStream
            .events
            .filter(UpdateEventInstanceFilter)
            .map(UpdateEventMapper)
            .filter(DownloadCompletedFilter)
            .take(1)
            .subscribeBy(onNext = { appUpdateManager.completeUpdate() })
            .addTo(disposables)
    }

    /**
     * Handles only the first result for request 65000 and forwards its result code together with
     * the info and forceUpdate captured here.
     */
    private fun observeUpdateResult(info: AppUpdateInfo, forceUpdate: Boolean) {
        appEventStream.events
            .filter(UpdateEventTypeFilter)
            .map(UpdateEventTypeMapper)
            .filter(StagingRequestFilter)
            .take(1)
            .subscribeBy(onNext = { event ->
                handleUpdateResult(info, forceUpdate, event.resultCode)
            })
            .addTo(disposables)
    }

    companion object {
        /**
         * Each chain filters to ActivityResultEvent before it casts, so the mappers never see
         * other event types.
         */
        private object UpdateEventInstanceFilter : Predicate<Any> {
            override fun test(event: Any): Boolean = event is ActivityResultEvent
        }

        private object UpdateEventMapper : Function<Any, ActivityResultEvent> {
            override fun apply(event: Any): ActivityResultEvent = event as ActivityResultEvent
        }

        /**
         * Requires both the request code and RESULT_OK, so a dismissed or cancelled result does
         * not complete the install.
         */
        private object DownloadCompletedFilter : Predicate<ActivityResultEvent> {

            override fun test(result: ActivityResultEvent): Boolean {
                return result.requestCode == 65001 && result.resultCode == Activity.RESULT_OK
            }
        }

        private object UpdateEventTypeFilter : Predicate<Any> {
            override fun test(event: Any): Boolean = event is ActivityResultEvent
        }
        private object UpdateEventTypeMapper : Function<Any, ActivityResultEvent> {
            override fun apply(event: Any): ActivityResultEvent = event as ActivityResultEvent
        }

        // Keeps only results of the update flow request (65000)
        private object StagingRequestFilter : Predicate<ActivityResultEvent> {

            override fun test(result: ActivityResultEvent): Boolean {
                return result.requestCode == 65000
            }

        }
    }
}
