package presentation

import format.ErrorMessageMapper
import io.reactivex.rxjava3.core.Observable

/**
 * Reports the load of [source] as the view model's screen state: loading from subscription to the
 * first item, then shown; an error is reported with [errorMessageMapper]'s message and passed on.
 */
fun <T : Any> BaseViewModel.withScreenState(
    source: Observable<T>,
    errorMessageMapper: ErrorMessageMapper,
): Observable<T> = source
    .doOnSubscribe { reportScreenState(ScreenState(isLoading = true, errorMessage = null)) }
    .doOnNext { reportScreenState(ScreenState(isLoading = false, errorMessage = null)) }
    .doOnError { reportScreenState(ScreenState(isLoading = false, errorMessage = errorMessageMapper(it))) }
