/*
 * Wraps an Observable so that failures are first retried with backoff and then converted by
 * ServerErrorConverter. After that, each injected ErrorHandler in turn is offered the error to
 * supply a fallback stream. The NetworkConfig is fetched from its Provider when decorate builds
 * the chain, so each decorated stream picks up the current retry settings.
 */
package app.network3

import app.network.RetryOnErrorPredicate
import com.soldania.core.network.NetworkConfig
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber
import javax.inject.Provider
import rx.extensions.ErrorHandler
import rx.extensions.RetryWithBackoff

@Singleton
class RetryingObservableDecorator @Inject constructor(
    private val configProvider: Provider<NetworkConfig>,
    private val errorConverter: ServerErrorConverter,
    private val retryPolicy: RetryOnErrorPredicate,
    private val errorHandlers: Set<@JvmSuppressWildcards ErrorHandler>,
) : Transformer {

    /**
     * The getter goes through the Provider on every access, so a single decorate call fetches the
     * config twice.
     */
    private val networkConfig: NetworkConfig
        get() = configProvider.get()

    override fun <T : Any> decorate(observable: Observable<T>): Observable<T> {
        return observable
            .retryWhen(
                RetryWithBackoff(
                    (networkConfig.retryCount + 1),
                    networkConfig.backoffInterval,
                    filter = retryPolicy
                )
            )
            .onErrorResumeNext { exception ->
                Observable.error(errorConverter.apply(exception))
            }
            .onErrorResumeNext { err ->
                // The first handler that offers a fallback source takes over
                try {
                    // When several handlers could resume, the iteration order of the Set decides
                    // which one wins.
                    for (handler in errorHandlers) {
                        handler.handle(err)
                            ?.let { return@onErrorResumeNext it as ObservableSource<out T> }
                    }
                } catch (e: Exception) {
                    // A throwing handler ends the search: the handlers after it are never asked,
                    // and the error propagates.
                    Timber.v(e, "Failed to get resume function")
                }
                Observable.error(err)
            }
    }
}
