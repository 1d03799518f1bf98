package app.startup

import app.boot.Bootable
import app.core.rx.invokeToObservable
import app.data.SystemDataSource
import app.marker.RefreshConfigUseCase
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

class RefreshConfigTask(
	private val refreshConfigUseCase: RefreshConfigUseCase,
	private val systemDataSource: SystemDataSource
) : Bootable() {
	override val isBlocking: Boolean = false
	override val runsOnMainThread: Boolean = false
	override val waitsForDependencies: Boolean = false
	override val isCritical: Boolean = false

	private val disposables = CompositeDisposable()

	override fun run() {
		refreshConfigUseCase.invokeToObservable().doOnSubscribe { Timber.d("Fetching config") }.subscribeBy()
			.addTo(disposables)
	}

	override fun tags(): Set<String> {
		return setOf("rx", "network")
	}

	override fun name(): String {
		return "refreshConfig"
	}
}
