/*
 * Drives the contact home screen. It loads the contact page from ChatRepository, tracks each page,
 * and combines the latest page with the loading state into cell sections that are exposed as
 * LiveData. The page stream keeps its last value and is shared by the sections pipeline and both
 * click handlers. After a load error, a posted ConnectEvent restarts the load. A ClickEvent either
 * posts a ContactClick straight away when there is one method or shows a method-picker dialog;
 * each ContactClick is then tracked and passed to the navigator.
 */
package app.contacthome

import androidx.lifecycle.SavedStateHandle
import com.soldania.core.data.model.chat.ContactPage
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.analytics.feature.ContactTracker
import com.soldania.feature.chatbot.contact.home.android.dialog.PickContactMethodDialog
import contact.ClickEvent
import contact.ConnectEvent
import app.contact.ContactClick
import app.contact3.ContactMethodListener
import app.domain.ChatRepository
import app.jalvevex.events.EventRelay
import format.LoggedMapper
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.kotlin.withLatestFrom
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Optional
import java.util.concurrent.TimeUnit
import app.extensions.toLiveData
import rx.extensions.disposableConsumer
import rx.extensions.isAbsent
import rx.extensions.startWithEmptyOptional
import rx.extensions.mapToOptional
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel

class ContactHomeViewModel(
    savedStateHandle: SavedStateHandle,
    uiUiEventStreamFactory: EventRelay.Factory,
    dataSource: ChatRepository,
    errorMessageMapper: LoggedMapper<Throwable, String>,
    private val pageBuilder: ContactHomePageBuilder,
    helpCenterContactDialog: PickContactMethodDialog.Factory,
    private val navigationStream: NavigationStream,
    private val navigator: ContactMethodListener,
    private val tracker: ContactTracker,
) : StateViewModel(
    SubmitUiModel(12583936),
) {

    /**
     * Read once at construction, and false when the argument is absent.
     */
    private val hasBypassedChatbot = ContactHomeArgs.fromSavedStateHandle(savedStateHandle).hasBypassedChatbot
    val uiEvents = uiUiEventStreamFactory.create()
    private val contactDialogFactory = helpCenterContactDialog
    /**
     * Each emitted page is tracked together with the bypass flag on the computation scheduler,
     * before any loading state is reported.
     */
    private val tracked = dataSource.getContactList()
        .observeOn(Schedulers.computation())
        .doOnNext { tracker.trackContactPage(it, hasBypassedChatbot) }

    private val loaded = tracked.reportContentLoadingState(
        errorMessageMapper = errorMessageMapper,
    )

    // Retries the page load whenever a connect event is posted after an error.
    private val pages = run {
        val stream = uiEvents.events
        // Each error is mapped to the stream of ConnectEvents, so the next ConnectEvent
        // resubscribes to loaded and fetches the page again.
        loaded.retryWhen { errors ->
            errors.flatMap { stream.filter { event -> event is ConnectEvent } }
        }
    }.replay(1).autoConnect(1, disposableConsumer(disposables))

    /**
     * Like pages, this stream caches one value, connects on its first subscriber and adds its
     * connection to disposables. startWithEmptyOptional lets the first build show a placeholder
     * before any page arrives. distinctUntilChanged drops rebuilds that match the previous section
     * list.
     */
    private val sections = Observable.combineLatest(
        pages.mapToOptional().startWithEmptyOptional(),
        stateStream(),
        ::buildSections,
    ).subscribeOn(Schedulers.computation()).distinctUntilChanged().replay(1).autoConnect(1, disposableConsumer(disposables))

    private fun buildSections(
        contactPageOptional: Optional<ContactPage>,
        state: SubmitUiModel,
    ) = run {
        // For example, no page yet means a placeholder, and a present page while isLoading is true
        // also means a placeholder.
        val showPlaceholder = state.isLoading || contactPageOptional.isAbsent()
        pageBuilder.build {
            applyContactSection(state, showPlaceholder, contactPageOptional, this)
        }
    }

    private fun applyContactSection(
        state: SubmitUiModel,
        showPlaceholder: Boolean,
        contactPageOptional: Optional<ContactPage>,
        homeSection: ContactHomePageBuilder.ContactHomeSection,
    ) = when {
        // Errors are checked before the placeholder, so a failed load shows its message even
        // though no page is present.
        state.hasContentNotFound || state.hasContentLoadingError -> {
            homeSection.createMessageState(state.contentLoadingErrorMessage)
        }

        showPlaceholder -> {
            homeSection.addPlaceholder()
        }

        else -> {
            // This branch runs only when showPlaceholder is false, which requires a present
            // Optional, so get() does not throw.
            val page = contactPageOptional.get()
            homeSection.contactHomeSection(page.title) {
                applyContactPage(page, this)
            }
        }
    }

    private fun applyContactPage(
        page: ContactPage,
        homeSection: ContactHomePageBuilder.ContactHomeSection,
    ) = homeSection.apply {
        addContactCard(page.contact)
        addCallToAction()
    }

    /**
     * LazyThreadSafetyMode.NONE puts no locking around the first creation of this LiveData.
     */
    val pageLiveData by lazy(LazyThreadSafetyMode.NONE) { sections.toLiveData() }

    init {
        subscribeEvents()
    }

    private fun subscribeEvents() {
        // ClickEvents are throttled to the first one per 500 ms and paired with the latest page.
        // withLatestFrom drops any click made before pages has emitted.
        uiEvents.events
            .filter { it is ClickEvent }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .withLatestFrom(pages)
            .subscribeBy(onNext = ::onContactRequested)
            .addTo(disposables)
        // The same throttling and pairing applies to ContactClick, including the ones that
        // onContactRequested posts itself when only one method exists.
        uiEvents.events
            .filter { it is ContactClick }
            .map { it as ContactClick }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .withLatestFrom(pages)
            .subscribeBy(onNext = ::onContactSelected)
            .addTo(disposables)
    }

    private fun onContactRequested(pair: Pair<*, ContactPage>) {
        val (_, page) = pair
        // With exactly one method, a ContactClick is posted with cameFromDialog false. With zero
        // methods or two or more, the dialog is created from the whole list.
        if (page.methods.size == 1) {
            uiEvents.post(ContactClick(page.methods.first(), cameFromDialog = false))
        } else {
            val event = NavigationEvent.showDialog(
                contactDialogFactory.create(page.methods),
            )
            navigationStream.postEvent(event)
        }
    }

    private fun onContactSelected(pair: Pair<ContactClick, ContactPage>) {
        val (click, page) = pair
        // Dialog picks and direct clicks go to different tracker calls. Both calls take the
        // contact status and the method id.
        if (click.cameFromDialog) {
            tracker.trackContactStatusChange(page.contact.status, click.method.id)
        } else {
            tracker.trackContactStatus(page.contact.status, click.method.id)
        }
        // The navigator receives the page title, its SLA, the chosen method type and the bypass
        // flag.
        navigator.onContactMethodSelected(
            page.title,
            page.sla,
            click.method.methodType,
            hasBypassedChatbot,
        )
    }
}
