/*
 * Holds screen state as one SubmitUiModel built by folding StateUpdate values. submitUpdate pushes
 * into a serialized subject, a single-thread scan applies each update to the previous model, and
 * the debounced result is replayed to every subscriber of stateStream. bindState, bindFields and
 * the report helpers turn outside streams into flag and message updates, and the LiveData
 * properties read from that same state.
 */
package common.state.reporting

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import rx.extensions.disposableConsumer
import util.sparseArrayOf
import validation.FieldValidators
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * A [ViewModel] for implementing updatable view state.
 */
abstract class StateViewModel(
    // Primary and secondary CTAs start enabled and visible
    initialState: SubmitUiModel = SubmitUiModel((1 shl 9) or (1 shl 10) or (1 shl 22) or (1 shl 23)),
    timeout: Long = 100L
) : ViewModel(), LoadingStateReporter {

    protected
    /**
     * Declared before stateStream because that initializer hands it to disposableConsumer while
     * the object is being built.
     */
    val disposables = CompositeDisposable()

    private
    /**
     * toSerialized lets submitUpdate be called from several threads at once without breaking the
     * subject's one-at-a-time delivery.
     */
    val updates: Subject<StateUpdate> = PublishSubject.create<StateUpdate>().toSerialized()

    private
    /**
     * connect runs in this initializer, so folding starts at construction: updates sent before
     * anything subscribes still count, and replay(1) gives later subscribers the latest model.
     * debounce passes a model only after timeout ms with no newer one, so updates 10 ms apart
     * yield one emission 100 ms after the last.
     */
    val stateStream: Observable<SubmitUiModel> = updates
        .observeOn(Schedulers.single())
        .scan(initialState) { model, change -> model.applyUpdate(change) }
        .startWithItem(initialState)
        .debounce(timeout, TimeUnit.MILLISECONDS)
        .doOnNext {
            Timber.v("state: %s", it)
        }
        .replay(1)
        .also { it.connect(disposableConsumer(disposables)) }
        .observeOn(Schedulers.computation())

    protected
    /**
     * index is a flag mask, not a bit number: with 1 shl 9, true sets isCtaEnabled and false
     * clears it, leaving other flags alone. distinctUntilChanged sends one update per change.
     */
    fun bindState(stateObservable: Observable<Boolean>, index: Int) {
        stateObservable
            .observeOn(Schedulers.computation())
            .distinctUntilChanged()
            .map { StateUpdate(SubmitUiModel(index), it) }
            .subscribeBy(onNext = this::submitUpdate)
            .addTo(disposables)
    }

    protected
    fun bindFields(
        fieldObservable: Observable<String>,
        stateObservable: Observable<Boolean>,
        fieldFocusObservable: Observable<Boolean>,
        index: Int,
        messageIndex: Int,
        errorMessageProvider: () -> String
    ) {

        bindState(stateObservable, index)

        // The flag is read back from the shared state, so it lags by the debounce; combineLatest
        // emits only after all three sources have emitted once.
        Observable
            .combineLatest(
                stateStream().map { it.hasFlag(index) },
                fieldObservable.map { it.isBlank() },
                fieldFocusObservable,
                FieldValidators.validityCombiner()
            )
            .observeOn(Schedulers.computation())
            .distinctUntilChanged()
            .map { if (it) "" else errorMessageProvider() }
            .map {
                // Flags 0 with enabled false leave every flag as it is in applyUpdate, so only the
                // text under messageIndex is replaced.
                StateUpdate(
                    SubmitUiModel(0, sparseArrayOf(messageIndex, it)),
                    false
                )
            }
            .subscribeBy(onNext = this::submitUpdate)
            .addTo(disposables)
    }

    /**
     * The update is applied later on the single scheduler, so stateStream does not yet show it
     * when this returns.
     */
    override fun submitUpdate(update: StateUpdate) {
        Timber.v("submitUpdate %s", update)
        updates.onNext(update)
    }

    override fun stateStream(): Observable<SubmitUiModel> = stateStream

    /** The loading flag (isLoading) is set while [source] runs, from subscription to its end or disposal. */
    protected fun <T : Any> trackLoading(source: Observable<T>): Observable<T> = source.reportingFlag(1 shl 2)

    /** The sending flag (isSending) is set while this request runs, from subscription to its end or disposal. */
    protected fun <T : Any> Observable<T>.reportSendingState(): Observable<T> = reportingFlag(1 shl 4)

    /**
     * The [flags] are set while this load runs, from subscription to its first item, its end or
     * disposal; a failure sets the content-loading error flag with [errorMessageMapper]'s message
     * (message 2), which the next subscription clears.
     */
    protected fun <T : Any> Observable<T>.reportLoadingState(
        flags: Int,
        errorMessageMapper: format.LoggedMapper<Throwable, String>
    ): Observable<T> =
        doOnSubscribe {
            // Only the error flag is cleared; the text under message key 2 stays until another
            // update replaces it, and contentNotLoadedMessageLiveData keeps reading it.
            submitUpdate(StateUpdate(SubmitUiModel(1 shl 6), false))
            submitUpdate(StateUpdate(SubmitUiModel(flags), true))
        }
            .doOnNext { submitUpdate(StateUpdate(SubmitUiModel(flags), false)) }
            .doOnError { submitUpdate(StateUpdate(SubmitUiModel(1 shl 6, sparseArrayOf(2, errorMessageMapper(it))), true)) }
            .doFinally { submitUpdate(StateUpdate(SubmitUiModel(flags), false)) }

    /** [reportLoadingState] for a page's content: the loading flag (isLoading) by default. */
    protected fun <T : Any> Observable<T>.reportContentLoadingState(
        flags: Int = 1 shl 2,
        errorMessageMapper: format.LoggedMapper<Throwable, String>
    ): Observable<T> = reportLoadingState(flags, errorMessageMapper)

    /**
     * The flag is not counted: if two sources share it, the first to end or be disposed clears it
     * while the other still runs.
     */
    private fun <T : Any> Observable<T>.reportingFlag(flag: Int): Observable<T> =
        doOnSubscribe { submitUpdate(StateUpdate(SubmitUiModel(flag), true)) }
            .doFinally { submitUpdate(StateUpdate(SubmitUiModel(flag), false)) }

    final override fun observeStates(vararg states: Int) = super.observeStates(*states)

    final override fun <T> lazyStateOf(mapper: (SubmitUiModel) -> T, initialValue: T?) =
        super.lazyStateOf(mapper, initialValue)

    override val loadingLiveData: LiveData<Boolean> by lazyStateOf(SubmitUiModel::isLoading)
    open val refreshingLiveData: LiveData<Boolean> by lazyStateOf(SubmitUiModel::isRefreshing)
    open val refreshingNotLoadingLiveData: LiveData<Boolean> by lazyStateOf(SubmitUiModel::isRefreshingAndNotLoading)
    open val sendingLiveDataState: LiveData<Boolean> by lazyStateOf(SubmitUiModel::isSending)
    open val sendErrorStateLiveData: LiveData<Boolean> by lazyStateOf(SubmitUiModel::hasSendError)
    override val contentLoadingErrorStateLiveData: LiveData<Boolean> by lazyStateOf(SubmitUiModel::hasContentLoadingError)
    private val isContentNotFoundLiveData: LiveData<Boolean> by lazyStateOf(SubmitUiModel::hasContentNotFound)
    private val isContentNotAvailable: LiveData<Boolean> by lazyStateOf(SubmitUiModel::isContentNotAvailable)
    open val ctaEnabledLiveData: LiveData<Boolean> by lazyStateOf(SubmitUiModel::isCtaEnabled)
    open val ctaVisibleLiveData: LiveData<Boolean> by lazyStateOf(SubmitUiModel::isCtaVisible)
    open val ctaSecondaryEnabledLiveData: LiveData<Boolean> by lazyStateOf(SubmitUiModel::isCtaSecondaryEnabled)
    open val ctaSecondaryVisibleLiveData: LiveData<Boolean> by lazyStateOf(SubmitUiModel::isCtaSecondaryVisible)
    private val hasContentChangedLiveData: LiveData<Boolean> by lazyStateOf(SubmitUiModel::hasContentChanged)
    open val fullPageLoadingLiveData: LiveData<Boolean> by lazyStateOf(SubmitUiModel::isFullPageLoading)

    override val contentNotLoadedMessageLiveData: LiveData<String> by lazyStateOf(SubmitUiModel::contentLoadingErrorMessage)

    /**
     * Clear resources when appropriate
     */
    override fun onCleared() {
        // After this, any later addTo(disposables) disposes its subscription at once, so bindState
        // or bindFields called then has no effect.
        disposables.dispose()
    }

    protected companion object
}
