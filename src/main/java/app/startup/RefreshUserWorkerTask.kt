package app.startup

import app.boot.Bootable
import app.core.rx.invokeToObservable
import app.data.UserRepository
import app.marker.RefreshUserUseCase
import app.marker.RefreshWorkerUseCase
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class RefreshUserWorkerTask(
	private val userRepository: UserRepository,
	private val refreshUserUseCase: RefreshUserUseCase,
	private val refreshWorkerUseCase: RefreshWorkerUseCase
) : Bootable() {
	override val isBlocking: Boolean = false
	override val runsOnMainThread: Boolean = false
	override val waitsForDependencies: Boolean = false
	override val isCritical: Boolean = false

	private val disposables = CompositeDisposable()

	override fun run() {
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

	override fun tags(): Set<String> {
		return setOf("network")
	}

	override fun name(): String {
		return "refreshUser"
	}

	override val isEnabled: Boolean
		get() = userRepository.currentUser()?.isActive() ?: false
}
