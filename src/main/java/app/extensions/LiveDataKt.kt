package app.extensions

import androidx.lifecycle.LiveData
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.plugins.RxJavaPlugins

/**
 * A LiveData fed by [source] while it has active observers: it subscribes when the first observer
 * becomes active and disposes when the last one goes away. Values arriving off the main thread are
 * posted. An error of the source ends the feed and goes to RxJavaPlugins' error handler: a stream
 * shown on screen must not fail.
 */
fun <T : Any> Observable<T>.toLiveData(): LiveData<T> = ObservableLiveData(this)

private class ObservableLiveData<T : Any>(private val source: Observable<T>) : LiveData<T>() {

    private var subscription: Disposable? = null

    override fun onActive() {
        super.onActive()
        subscription = source.subscribe(
            { postValue(it) },
            { error -> RxJavaPlugins.onError(error) }
        )
    }

    override fun onInactive() {
        super.onInactive()
        subscription?.dispose()
        subscription = null
    }
}
