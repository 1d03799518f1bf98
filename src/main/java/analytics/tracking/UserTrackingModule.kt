/*
 * Asynchronous boot step named tracking that feeds user and worker data to the usage tracker. boot
 * starts two io-thread pipelines, both held in one CompositeDisposable. The first identifies the
 * user with profile fields whenever the user or the worker profile emits. The second sends the
 * boot-tracker context and the worker id as user properties when the user id changes. Errors are
 * only logged, and an error ends the pipeline it occurs in.
 */
package analytics.tracking

import app.boot.Bootable
import app.jalvinex.helper.ValueProvider
import app.feature.scope.GetBootTrackerUseCase
import app.user.GetUserUseCase
import usecase.GetWorkerProfileUseCase
import app.tracking.UsageTracker
import usecase.invoke
import com.soldania.core.data.model.User
import com.soldania.core.data.model.system.BootTracker
import com.soldania.core.data.model.worker.Worker
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

class UserTrackingModule(
        private val getUserUseCase: GetUserUseCase,
        private val getWorkerProfileUseCase: GetWorkerProfileUseCase,
        private val getBootTrackerUseCase: GetBootTrackerUseCase,
        private val usageTracker: ValueProvider
) : Bootable() {
    val isSingle: Boolean = true

    override fun isSynchronous(): Boolean = false

    /**
     * Owns both subscriptions made in boot.
     */
    private val disposables = CompositeDisposable()
    override val name: String
        get() = "tracking"

    override fun getDependencies(): Set<String> = setOf("timber", "rx", "network")

    val isDebugEnabled: Boolean = true

    override fun boot() {
        // Resolves the tracker on the boot thread before any io-thread callback asks for it.
        usageTracker.get()

        // combineLatest emits only after both sources have emitted once. After that it emits on
        // every emission of either source, paired with the other source's latest value.
        Observables.combineLatest(getUserUseCase(), getWorkerProfileUseCase(false))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribeBy(
                        onError = { Timber.e(it) },
                        onNext = { (user, worker) -> trackUser(user, worker) }
                )
                .addTo(disposables)

        // Each worker emission subscribes to a new user stream, and switchMap releases the earlier
        // one. The id comparison means boot properties are sent only when the user id changes.
        getWorkerProfileUseCase(false)
                .switchMap { getUserUseCase() }
                .distinctUntilChanged(UserIdComparator)
                .flatMap { user ->
                    getBootTrackerUseCase().map(UserBootMapper(user))
                }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribeBy(
                        onError = { Timber.e(it) },
                        onNext = { (bootTracker, workerId) -> trackBoot(bootTracker, workerId) }
                )
                .addTo(disposables)
    }

    /**
     * Calls identify keyed by the user id, with fixed channel, type and hasApp values. Email comes
     * from the User, and the name, phone and onboarded fields come from the Worker. If the
     * provider returns anything other than a UsageTracker, the cast throws inside onNext, and
     * RxJava routes that exception to onError.
     */
    private fun trackUser(user: User, worker: Worker) {
        (usageTracker.get() as UsageTracker).identify(
                user.id,
                mapOf(
                        "channel" to "mobile app",
                        "type" to "worker",
                        "hasApp" to true,
                        "email" to user.email,
                        "name" to worker.fullName,
                        "firstName" to worker.firstname,
                        "lastName" to worker.lastname,
                        "phone" to worker.phone,
                        "onboarded" to worker.isOnBoardingMissing
                )
        )
    }

    /**
     * Context properties are sent first. The workerId property follows in a separate call, and
     * only when the user has a worker id.
     */
    private fun trackBoot(tracker: BootTracker, workerId: String?) {
        (usageTracker.get() as UsageTracker).setUserProperties(tracker.context)
        workerId?.let {
            (usageTracker.get() as UsageTracker).setUserProperties(
                    mapOf("workerId" to workerId)
            )
        }
    }
}
