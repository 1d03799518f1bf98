package common.state.reporting

import Or.a
import Or.i
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import rx.disposableConsumer
import util.sparseArrayOf
import validation.FieldValidators
import java.util.concurrent.TimeUnit

/**
 * A [ViewModel] for implementing updatable view state.
 */
abstract class StateViewModel(
    // Primary and secondary CTAs start enabled and visible
    initialState: SubmitUiModel = SubmitUiModel((1 shl 9) or (1 shl 10) or (1 shl 22) or (1 shl 23)),
    timeout: Long = 100L
) : ViewModel(), LoadingStateReporter {

    protected
    val disposables = xr.a_2()

    private
    val updates: Ur.d_2<StateUpdate> = Ur.b_2.p1<StateUpdate>().n1()

    private
    /**
     * Each StateUpdate is applied to the previous model through applyUpdate, starting from
     * initialState. timeout is read as milliseconds.
     */
    val stateStream: wr.k_2<SubmitUiModel> = updates
        .p0(Tr.a_2.c())
        .E0(initialState) { model, change -> model.applyUpdate(change) }
        .L0(initialState)
        .x(timeout, TimeUnit.MILLISECONDS)
        .O {
            // The %s argument prints via SubmitUiModel.toString, which shows the flags in binary.
            jw.a_2.a.p("state: %s", it)
        }
        .A0(1)
        .also { it.o1(disposableConsumer(disposables)) }
        .p0(Tr.a_2.a())

    protected
    /**
     * index is a bit mask, not a bit position. Each true sets those bits and each false clears
     * them, leaving other bits alone.
     */
    fun bindState(stateObservable: wr.k_2<Boolean>, index: Int) {
        stateObservable
            .p0(Tr.a_2.a())
            .F()
            .h0 { StateUpdate(SubmitUiModel(index), it) }
            .i(onNext = this::submitUpdate)
            .a(disposables)
    }

    protected
    /**
     * messageIndex is the message key. A passing field stores an empty string there, which
     * getMessage also returns for a missing key.
     */
    fun bindFields(
        fieldObservable: wr.k_2<String>,
        stateObservable: wr.k_2<Boolean>,
        fieldFocusObservable: wr.k_2<Boolean>,
        index: Int,
        messageIndex: Int,
        errorMessageProvider: () -> String
    ) {

        bindState(stateObservable, index)

        wr.k_2
            .m(
                stateStream().h0 { it.hasFlag(index) },
                fieldObservable.h0 { it.isBlank() },
                fieldFocusObservable,
                FieldValidators.validityCombiner()
            )
            .p0(Tr.a_2.a())
            .F()
            .h0 { if (it) "" else errorMessageProvider() }
            .h0 {
                // Mask 0 with false leaves every flag unchanged, so this update only merges the
                // message at messageIndex into the existing ones.
                StateUpdate(
                    SubmitUiModel(0, sparseArrayOf(messageIndex, it)),
                    false
                )
            }
            .i(onNext = this::submitUpdate)
            .a(disposables)
    }

    /**
     * Every binding above ends here, and an update reaches the model only through stateStream.
     */
    override fun submitUpdate(update: StateUpdate) {
        jw.a_2.a.p("submitUpdate %s", update)
        updates.c(update)
    }

    override fun stateStream(): wr.k_2<SubmitUiModel> = stateStream

    /**
     * Final so subclasses cannot change how the LiveData properties below are built.
     */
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
        // AndroidX calls this when the ViewModel is cleared. Anything added to disposables is
        // disposed here.
        disposables.dispose()
    }

    protected companion object
}
