/*
 * Boot step that starts a config refresh when boot is called. It declares dependencies on "rx" and
 * "network" and reports itself as non-critical. A failed refresh is only logged, and the
 * subscription is kept in disposables.
 */
package app.startup

import app.boot.Bootable
import app.core.rx.invokeToObservable
import datasource.SystemDataSource
import app.marker.RefreshConfigUseCase
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import timber.log.Timber

class RefreshConfigTask(
	private val refreshConfigUseCase: RefreshConfigUseCase,
	private val systemDataSource: SystemDataSource
) : Bootable() {
	val isBlocking: Boolean = false
	val runsOnMainThread: Boolean = false
	val waitsForDependencies: Boolean = false
	override fun isCritical(): Boolean = false

	private val disposables = CompositeDisposable()

	override fun boot() {
		// Only onError is handled, so any emitted values are ignored.
		refreshConfigUseCase.invokeToObservable().doOnSubscribe { Timber.d("Fetching config") }.subscribeBy(
			onError = { Timber.e(it, "Failed to refresh config") }
		)
			.addTo(disposables)
	}

	override fun getDependencies(): Set<String> {
		return setOf("rx", "network")
	}

	override val name: String get() {
		return "refreshConfig"
	}
}
