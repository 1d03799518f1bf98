package common.state.reporting

import androidx.lifecycle.LiveData
import app.extensions.toLiveData
import io.reactivex.rxjava3.core.Observable

/**
 * Reports a screen's [SubmitUiModel] state: updates go in through [submitUpdate] and come out of
 * [stateStream], from which the LiveData of each flag is derived.
 */
interface LoadingStateReporter {

    fun submitUpdate(update: StateUpdate)

    fun stateStream(): Observable<SubmitUiModel>

    /**
     * True while any of the given flags is set; only changes are emitted.
     */
    fun observeStates(vararg states: Int): Observable<Boolean> =
        stateStream().map { model -> states.any { model.hasFlag(it) } }.distinctUntilChanged()

    /**
     * A lazily built LiveData of one value mapped from the state, emitting only changes. When
     * [initialValue] is given, it is the value until the state stream delivers one.
     */
    fun <T> lazyStateOf(mapper: (SubmitUiModel) -> T, initialValue: T? = null): Lazy<LiveData<T>> = lazy {
        @Suppress("UNCHECKED_CAST")
        val values = stateStream().map { mapper(it) as Any }.distinctUntilChanged() as Observable<Any>
        @Suppress("UNCHECKED_CAST")
        (if (initialValue != null) values.startWithItem(initialValue) else values).toLiveData() as LiveData<T>
    }

    val loadingLiveData: LiveData<Boolean>

    val contentLoadingErrorStateLiveData: LiveData<Boolean>

    val contentNotLoadedMessageLiveData: LiveData<String>
}
