/*
 * Boot step that refreshes the user and the worker together, and only when the current user is
 * authenticated; it declares a dependency on "network". zip pairs the first result of each use
 * case, with both subscription and observation on the io scheduler. A failure from either stream
 * logs a warning and ends the pair.
 */
package app.startup

import app.boot.Bootable
import app.core.rx.invokeToObservable
import app.repository.UserRepository
import app.marker.RefreshUserUseCase
import app.marker.RefreshWorkerUseCase
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

class RefreshUserWorkerTask(
	private val userRepository: UserRepository,
	private val refreshUserUseCase: RefreshUserUseCase,
	private val refreshWorkerUseCase: RefreshWorkerUseCase
) : Bootable() {
	val isBlocking: Boolean = false
	val runsOnMainThread: Boolean = false
	val waitsForDependencies: Boolean = false
	override fun isCritical(): Boolean = false

	private val disposables = CompositeDisposable()

	override fun boot() {
		Observables
			.zip(
				refreshUserUseCase.invokeToObservable(),
				refreshWorkerUseCase.invokeToObservable()
			)
			.subscribeOn(Schedulers.io())
			.observeOn(Schedulers.io())
			.subscribeBy(
				onNext = { Timber.d("Fetched user+worker %s", it) },
				onError = { Timber.w(it, "Failed to fetch user+worker") }
			)
			.addTo(disposables)
	}

	override fun getDependencies(): Set<String> {
		return setOf("network")
	}

	override val name: String get() {
		return "refreshUser"
	}

	/**
	 * A missing current user counts as not authenticated, so the task is skipped.
	 */
	override fun shouldBoot(): Boolean =
		userRepository.currentUser?.isAuthenticated ?: false
}
