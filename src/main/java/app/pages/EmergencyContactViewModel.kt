package app.pages

import analytics.profile.ProfileTrackerAdapter
import androidx.lifecycle.LiveData
import app.contacts.ContactPickerUseCase as PickContactUseCase
import app.jalvevex.events.EventRelay
import app.events.sendActivityResult
import app.extensions.toLiveData
import app.profile2.EmergencyContactContract as ProfileEmergencyContactSetUseCase
import app.profile2.ProfileEmergencyContactUseCase
import rx.extensions.disposeWith
import rx.extensions.isAbsent
import rx.extensions.startWithEmptyOptional as startWithEmpty
import rx.extensions.mapToOptional as toOptional
import app.ui.event.EmergencyContactUiEvent
import app.ui.event.EmergencyContactUiEvent.FieldChanged
import com.soldania.android.dialog.LeaveWithoutSavingConfirmDialog
import com.soldania.core.data.model.worker.profile.WorkerContactPicker
import com.soldania.core.data.model.worker.profile.WorkerEmergencyContact
import com.soldania.core.data.model.worker.profile.WorkerEmergencyContactPage
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.analytics.feature.ProfileTracker
import com.soldania.feature.profile.contact.emergency.android.dialog.PhoneNumberPickerDialog
import com.soldania.uikit.model.cell.stem.StickyCtaStemCell
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import feedback.message.UserMessenger
import format.LoggedMapper
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function3
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Optional
import java.util.concurrent.TimeUnit

/**
 * Exposes a form for one emergency contact, backed by Rx streams built once in init, and submits
 * only when every field is filled and the contact differs from the loaded one.
 */
class EmergencyContactViewModel(
    uiEventStreamFactory: EventRelay.Factory,
    errorMessageMapper: LoggedMapper<Throwable, String>,
    profileEmergencyContactUseCase: ProfileEmergencyContactUseCase,
    headsUpStream: UserMessenger,
    profileEmergencyContactSetUseCase: ProfileEmergencyContactSetUseCase,
    pickContactUseCase: PickContactUseCase,
    navigationStream: NavigationStream,
    confirmLeaveDialogTracker: ProfileTrackerAdapter,
    tracker: ProfileTracker,
    appEventStream: EventRelay,
    pageBuilder: FormPageBuilder
) : StateViewModel(SubmitUiModel(12583936)) {
    private val headsUpStream: UserMessenger
    private val profileEmergencyContactSetUseCase: ProfileEmergencyContactSetUseCase
    private val pickContactUseCase: PickContactUseCase
    private val navigationStream: NavigationStream
    private val confirmLeaveDialogTracker: ProfileTrackerAdapter
    private val tracker: ProfileTracker
    private val appEventStream: EventRelay
    private val pageBuilder: FormPageBuilder
    /**
     * Carries both view input and internally generated FieldChanged events, so picking a contact
     * and typing update the form through the same path.
     */
    val uiEventStream: EventRelay
    /**
     * Holds the latest loaded page, which later subscribers get at once; it is the baseline that
     * edits are compared with.
     */
    private val contactPages: Observable<WorkerEmergencyContactPage>
    /**
     * Emits the edited page after each field change and restarts from the freshly loaded page
     * whenever contactPages emits again.
     */
    private val pageHistory: Observable<WorkerEmergencyContactPage>
    /**
     * Holds the latest cell list for the screen, rebuilt from the current page and the submit
     * state.
     */
    private val viewStates: Observable<List<Any>>

    init {
        uiEventStream = uiEventStreamFactory.create()
        this.headsUpStream = headsUpStream
        this.profileEmergencyContactSetUseCase = profileEmergencyContactSetUseCase
        this.navigationStream = navigationStream
        this.pickContactUseCase = pickContactUseCase
        this.confirmLeaveDialogTracker = confirmLeaveDialogTracker
        this.tracker = tracker
        this.appEventStream = appEventStream
        this.pageBuilder = pageBuilder
        val uiEvents = uiEventStream.events
        // The first subscriber connects the shared chain and the connection is disposed with
        // disposables; replay(1) keeps late subscribers from reloading the page.
        contactPages = profileEmergencyContactUseCase(Unit)
            .observeOn(Schedulers.computation())
            .doOnNext { tracker.trackEmergencyViewed() }
            .reportLoadingState(12, errorMessageMapper = errorMessageMapper)
            // Loads the page again once the user asks for a retry
            .retryWhen { errors ->
                errors.flatMap { uiEvents.filter { event -> event is EmergencyContactUiEvent.Retry } }
            }
            .replay(1)
            .autoConnect(1, disposeWith(disposables))
        // switchMap drops edits made against an earlier load, so a reload after a retry discards
        // typed values.
        pageHistory =
            contactPages
                .switchMap { contactPage: WorkerEmergencyContactPage ->
                    val page = if (contactPage.contact == null) contactPage.copy(
                        WorkerEmergencyContact("", "", "", "")
                    ) else contactPage
                    // scan emits the seed page first, so the form renders before any typing; each
                    // FieldChanged then replaces only its own field.
                    uiEventStream.events
                        .filter { it is FieldChanged }
                        .map { it as FieldChanged }
                        .observeOn(Schedulers.io())
                        .scan(page) { initialPage: WorkerEmergencyContactPage, event: FieldChanged ->
                            initialPage.copy(
                                when (event) {
                                    is FieldChanged.FirstName -> initialPage.contact?.copy(firstname = event.value)
                                    is FieldChanged.LastName -> initialPage.contact?.copy(lastname = event.value)
                                    is FieldChanged.Phone -> initialPage.contact?.copy(phone = event.value)
                                }
                            )
                        }
                }
                .subscribeOn(Schedulers.computation())
                .replay(1)
                .autoConnect(1, disposeWith(disposables))
        // startWithEmpty lets the first state render a placeholder before any page arrives, and
        // distinctUntilChanged skips rebuilt lists that compare equal.
        viewStates =
            Observable.combineLatest(
                pageHistory.toOptional().startWithEmpty(),
                stateStream(),
                BiFunction { page: Optional<WorkerEmergencyContactPage>, state: SubmitUiModel ->
                    buildPageList(page, state)
                })
                .subscribeOn(Schedulers.computation())
                .distinctUntilChanged()
                .replay(1)
                .autoConnect(1, disposeWith(disposables))
        // Both calls run after the streams above are assigned, because they subscribe to
        // contactPages, pageHistory and stateStream.
        bindUiEvents()
        observeChanges()
    }

    /**
     * With LazyThreadSafetyMode.NONE the first access creates the LiveData without locking, and
     * later accesses reuse it.
     */
    val contactLiveData: LiveData<List<Any>> by lazy(mode = LazyThreadSafetyMode.NONE)
    {
        viewStates.toLiveData()
    }

    /**
     * Each state change produces one sticky CTA cell, so its enabled and visible flags follow the
     * submit state without rebuilding the form list.
     */
    val stateLiveData: LiveData<Optional<StickyCtaStemCell>> by lazy(mode = LazyThreadSafetyMode.NONE) {
        stateStream()
            .map { state: SubmitUiModel ->
                Optional.of(pageBuilder.buildCell { (this as FormPageBuilder.FormSection).addStickyCta(state.isCtaEnabled, state.isCtaVisible) } as StickyCtaStemCell)
            }
            .toLiveData()
    }

    /**
     * Returns true when mergeContact keeps the edited contact, that is, when matchesIgnoreCase
     * does not report it equal to the loaded one.
     */
    private fun comparePages(params: WorkerEmergencyContactPage, initialState: WorkerEmergencyContactPage): Boolean {
        return Companion.mergeContact(params, initialState).contact != null
    }

    private fun observeChanges() {
        // withLatestFrom pairs each edit with the latest loaded page without emitting when a
        // reload happens, so only edits re-evaluate the change check.
        val pageChanges: Observable<Boolean> =
            pageHistory.withLatestFrom(
                contactPages,
                BiFunction { accumulator: WorkerEmergencyContactPage, page: WorkerEmergencyContactPage -> accumulator to page }
            )
                .map { (params, initialState) -> comparePages(params, initialState) }
        // All three fields must be non-blank. For example, firstname "Ann", lastname "Lee" and
        // phone "" give false.
        val isComplete: Observable<Boolean> = pageHistory.map { page: WorkerEmergencyContactPage ->
            !page.contact?.firstname.isNullOrBlank() &&
                !page.contact?.lastname.isNullOrBlank() &&
                !page.contact?.phone.isNullOrBlank()
        }
        // The CTA state becomes true only when the form is complete and differs from what was
        // loaded; a full but unchanged form stays false.
        val combiner = { complete: Boolean, changed: Boolean -> complete && changed }
        bindState(
            Observable.combineLatest(isComplete, pageChanges, BiFunction<Boolean, Boolean, Boolean>(combiner)),
            512
        )
    }

    /**
     * The edited page is merged first, so the params hold a null contact when the edit matches the
     * stored one ignoring case.
     */
    private fun savePage(page: WorkerEmergencyContactPage, form: WorkerEmergencyContactPage) {
        tracker.trackEmergencyCtaClicked()
        val params: WorkerEmergencyContactPage = Companion.mergeContact(page, form)
        profileEmergencyContactSetUseCase.invoke(ProfileEmergencyContactSetUseCase.EmergencyContactParams(params))
            .reportSendingState()
            .subscribeBy(
                onError = headsUpStream::postErrorGlobalMessage,
                onComplete = { finishFlow(this) }
            )
            .addTo(disposables)
    }

    private fun buildPageList(
        currentPage: Optional<WorkerEmergencyContactPage>,
        state: SubmitUiModel
    ): List<Any> {
        // The loader is chosen while the state reports loading or before pageHistory has emitted.
        val showFullPlaceHolder = state.isLoading || currentPage.isAbsent()
        return pageBuilder.build {
            buildPage(state, showFullPlaceHolder, currentPage)
        }
    }

    private fun bindUiEvents() {
        val unit = TimeUnit.MILLISECONDS
        // throttleFirst keeps the first Contact event and drops the rest within 500 ms, which
        // prevents opening the picker twice from a double tap.
        val picker = uiEventStream.events.filter { it is EmergencyContactUiEvent.Contact }
            .throttleFirst(500L, unit)
        picker.subscribe { event: Any ->
            if (event is EmergencyContactUiEvent.Contact) {
                tracker.trackEmergencySecondaryCtaClicked()
                // Each accepted Contact event starts its own pick subscription, kept in
                // disposables so it ends with the view model.
                pickContactUseCase(Unit)
                    .reportSendingState()
                    .subscribeBy(onError = headsUpStream::postErrorGlobalMessage, onNext = ::onContactPick)
                    .addTo(disposables)
            }
        }.addTo(disposables)

        val submits = uiEventStream.events.filter { it is EmergencyContactUiEvent.Submit }
            .throttleFirst(500L, unit)
        // A Submit that arrives before both the loaded page and the edited page exist is dropped
        // by withLatestFrom rather than queued.
        submits.withLatestFrom(
            contactPages,
            pageHistory,
            Function3 { _: Any, initialState: WorkerEmergencyContactPage, accumulator: WorkerEmergencyContactPage ->
                initialState to accumulator
            })
            .subscribeBy(
                onError = headsUpStream::postErrorGlobalMessage,
                onNext = { (initialState, accumulator) -> savePage(accumulator, initialState) }
            )
            .addTo(disposables)

        // A picked contact is split into three FieldChanged events, sent in order, and each goes
        // through the scan as separate typing would.
        uiEventStream.events.filter { it is EmergencyContactUiEvent.ContactPicked }
            .map { it as EmergencyContactUiEvent.ContactPicked }
            .throttleFirst(500L, unit)
            .subscribeBy(onNext = {
                uiEventStream.send(FieldChanged.FirstName(it.firstname))
                uiEventStream.send(FieldChanged.LastName(it.lastname))
                uiEventStream.send(FieldChanged.Phone(it.phoneNumber))
            })
            .addTo(disposables)

        uiEventStream.events.filter { it is EmergencyContactUiEvent.Back }
            .map { it as EmergencyContactUiEvent.Back }
            .throttleFirst(500L, unit)
            .withLatestFrom(
                stateStream(),
                BiFunction { event: EmergencyContactUiEvent.Back, state: SubmitUiModel ->
                    event.skipConfirmation to state.isCtaEnabled
                })
            .subscribeBy(
                onError = headsUpStream::postErrorGlobalMessage,
                onNext = { (skipConfirmation, hasChanges) ->
                    // Unsaved changes are only dropped after the user confirms it
                    val event = if (!skipConfirmation && hasChanges) {
                        NavigationEvent.showDialog(LeaveWithoutSavingConfirmDialog(confirmLeaveDialogTracker))
                    } else {
                        // The activity result is sent before the back event is posted, the same
                        // order finishFlow uses.
                        sendActivityResult(appEventStream)
                        NavigationEvent.back()
                    }
                    navigationStream.postEvent(event)
                }
            )
            .addTo(disposables)
    }

    private fun onContactPick(contact: WorkerContactPicker) {
        // A contact with several numbers opens a dialog to choose one; otherwise the fields are
        // filled directly, and an empty number list leaves the phone as "".
        if (contact.phoneNumberList.size > 1) navigationStream.postEvent(
            NavigationEvent.showDialog(
                PhoneNumberPickerDialog(contact)
            )
        ) else {
            uiEventStream.send(FieldChanged.FirstName(contact.firstname))
            uiEventStream.send(FieldChanged.LastName(contact.lastname))
            uiEventStream.send(
                FieldChanged.Phone(
                    contact.phoneNumberList.firstOrNull() ?: ""
                )
            )
        }
    }

    private fun FormPageBuilder.FormSection.buildPage(
        state: SubmitUiModel,
        showFullPlaceHolder: Boolean,
        currentPage: Optional<WorkerEmergencyContactPage>
    ) {
        // A full-page load or a content error replaces the whole form with the message state,
        // taking priority over the loader.
        if (!state.isFullPageLoading && !state.hasContentLoadingError) {
            if (showFullPlaceHolder) {
                loaderCell()
            } else {
                // get() is only reached when showFullPlaceHolder is false, which requires the
                // Optional to be present.
                val page: WorkerEmergencyContactPage = currentPage.get()
                addTitle()
                addTextField(page.contact?.firstname ?: "")
                addSecondTextField(page.contact?.lastname ?: "")
                addPhoneField(page.contact?.phone ?: "")
                // The form CTA is disabled while a save is being sent, which blocks a second
                // submit during the request.
                addCtaCell(!state.isSending)
            }
        } else {
            createMessageState(state.contentLoadingErrorMessage)
        }
    }

    private fun finishFlow(viewModel: EmergencyContactViewModel) {
        sendActivityResult(viewModel.appEventStream)
        viewModel.navigationStream.postEvent(NavigationEvent.back())
    }

    companion object {
        /**
         * Returns the page with a null contact when there is no edit or the edit matches the
         * stored contact ignoring case; otherwise it keeps the edited contact. comparePages and
         * savePage both rely on this null.
         */
        private fun mergeContact(
            page: WorkerEmergencyContactPage,
            stored: WorkerEmergencyContactPage
        ): WorkerEmergencyContactPage {
            val contact: WorkerEmergencyContact? = page.contact
            return page.copy(
                if (contact == null || contact.matchesIgnoreCase(stored.contact)) null else contact)
        }
    }
}
