package common.state.reporting

import io.reactivex.rxjava3.core.Observable

/** The sending flag (isSending) is set while [source] runs, from subscription to its end or disposal. */
fun <T : Any> LoadingStateReporter.withSubmitState(source: Observable<T>): Observable<T> =
    source.doOnSubscribe { submitUpdate(StateUpdate(SubmitUiModel(1 shl 4), true)) }
        .doFinally { submitUpdate(StateUpdate(SubmitUiModel(1 shl 4), false)) }
