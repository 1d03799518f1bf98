/*
 * Maps the chat repository's contact list into a help center contact page, shares it through a
 * replayed stream, and builds the cells from that page and the screen's state flags. Taps arrive
 * on eventStream. A click event is throttled and paired with the latest page, then it either
 * dispatches the page's sole method or posts a method-picker dialog. A ContactMethodSelected event
 * from any source hands its method to the navigator. Because both handlers use withLatestFrom,
 * events that arrive before the first page are dropped.
 */
package contacthome

import app.contact3.ContactMethodListener
import app.contacthome.ContactHomePageBuilder
import app.domain.ChatRepository
import app.extensions.toLiveData
import com.soldania.core.data.model.chat.ContactMethod.ContactMethodType
import com.soldania.core.data.model.chat.ContactPage
import com.soldania.core.data.model.helpcenter.HelpCenterContactHour
import com.soldania.core.data.model.helpcenter.HelpCenterContactHour.HelpCenterContactStatus
import com.soldania.core.data.model.helpcenter.HelpCenterContactMethod
import com.soldania.core.data.model.helpcenter.HelpCenterContactMethod.HelpCenterContactMethodStatus
import com.soldania.core.data.model.helpcenter.HelpCenterContactMethod.HelpCenterContactMethodType
import com.soldania.core.data.model.helpcenter.HelpCenterContactPage
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.helpcenter.contact.home.android.dialog.PickHelpCenterContactMethodDialog
import com.soldania.feature.helpcenter.contact.home.model.HelpCenterContactHomePageCell.ContactCardCell
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import contact.ClickEvent
import contacthomeaction.ContactMethodSelected
import dispatcher.ActionDispatcher
import format.LoggedMapper
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.kotlin.withLatestFrom
import io.reactivex.rxjava3.schedulers.Schedulers
import com.soldania.uikit.model.cell.stem.CtaStemCell
import itemtype.ListItemType
import strings.StringRes
import text.TextSource
import java.util.Optional
import java.util.concurrent.TimeUnit
import rx.extensions.disposableConsumer
import rx.extensions.isAbsent
import rx.extensions.mapToOptional
import rx.extensions.startWithEmptyOptional

/**
 * The help center's contact home: the support desk's card and the call to contact it, over the
 * chat repository's contact page. A tap opens the method picker, or picks the only method; the
 * picked method's screen opens through [navigator].
 */
class HelpCenterContactHomeViewModel(
    chatRepository: ChatRepository,
    errorMessageMapper: LoggedMapper<Throwable, String>,
    private val pageBuilder: ContactHomePageBuilder,
    private val methodDialogFactory: PickHelpCenterContactMethodDialog.Factory,
    private val navigationStream: NavigationStream,
    private val navigator: ContactMethodListener,
    private val textSource: TextSource,
) : StateViewModel(SubmitUiModel(12583936)) {

    /**
     * This is the entry point for UI events; both init subscriptions read its events, and
     * onContactRequested dispatches into it too.
     */
    val eventStream = ActionDispatcher()

    /**
     * replay(1).autoConnect(1, ...) shares one repository subscription among the cells and both
     * event handlers and replays the latest page to later subscribers. It connects on the first
     * subscriber, the init block's withLatestFrom, and registers the connection in disposables.
     */
    private val pages = chatRepository.getContactList()
        .map(::toHelpCenterPage)
        .reportContentLoadingState(errorMessageMapper = errorMessageMapper)
        // A failed load leaves its message on the page.
        .onErrorResumeWith(Observable.never())
        .replay(1).autoConnect(1, disposableConsumer(disposables))

    /** The page's cells: a placeholder while loading, the error message, or the desk's card. */
    val state by lazy(LazyThreadSafetyMode.NONE) {
        // startWithEmptyOptional lets combineLatest emit as soon as the state arrives, without
        // waiting for a page. distinctUntilChanged keeps an identical rebuilt cell list from
        // reaching the LiveData.
        Observable.combineLatest(pages.mapToOptional().startWithEmptyOptional(), stateStream(), ::buildCells)
            .subscribeOn(Schedulers.computation())
            .distinctUntilChanged()
            .map<List<Any>> { it }
            .toLiveData()
    }

    init {
        // throttleFirst keeps the first click in each 500 ms window, so a double tap posts only
        // one picker or selection.
        eventStream.events.filter { it is ClickEvent }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .withLatestFrom(pages)
            .subscribeBy { (_, page) -> onContactRequested(page) }
            .addTo(disposables)
        // This also receives the selection that onContactRequested dispatches for a single method,
        // so both paths end in onMethodSelected.
        eventStream.events.ofType(ContactMethodSelected::class.java)
            .withLatestFrom(pages)
            .subscribeBy { (selected, page) -> onMethodSelected(selected.method, page) }
            .addTo(disposables)
    }

    private fun buildCells(page: Optional<HelpCenterContactPage>, state: SubmitUiModel) = pageBuilder.build {
        when {
            // Errors are checked before loading, so the error message replaces the card even when
            // an earlier page is held.
            state.hasContentNotFound || state.hasContentLoadingError -> createMessageState(state.contentLoadingErrorMessage)
            // The placeholder also covers a not-loading state with no page yet, such as the first
            // combination built from the empty optional.
            state.isLoading || page.isAbsent() -> addPlaceholder()
            else -> contactHomeSection(page.get().title) {
                val contact = page.get().contact
                addCell(
                    ContactCardCell(
                        payload = contact,
                        title = contact.title,
                        text = contact.subtitle,
                        status = contact.status,
                        accessibilityInfo = pageBuilder.rowInfo,
                    )
                )
                addCell(CtaStemCell(cta = textSource.getString(StringRes.contactCallToAction), resId = ListItemType.CALL_REQUEST))
            }
        }
    }

    /** One method is picked at once; two or more open the picker. */
    private fun onContactRequested(page: HelpCenterContactPage) {
        // For example, a page with one method dispatches it directly. Zero methods or two methods
        // both reach the else branch and post the picker with that list.
        if (page.methods.size == 1) {
            eventStream.dispatch(ContactMethodSelected(page.methods.first(), false))
        } else {
            navigationStream.postEvent(NavigationEvent.dialog(methodDialogFactory.create(page.methods)))
        }
    }

    /**
     * Maps the help center method type to ContactMethodType by constant name; a name with no
     * counterpart throws IllegalArgumentException inside the event subscription.
     */
    private fun onMethodSelected(method: HelpCenterContactMethod, page: HelpCenterContactPage) =
        navigator.onContactMethodSelected(page.title, page.sla, ContactMethodType.valueOf(method.method.name), false)

    /** The repository's contact page in the help center's model: every method it names is open. */
    private fun toHelpCenterPage(page: ContactPage) = HelpCenterContactPage(
        title = page.title,
        sla = page.sla,
        methods = page.methods.map {
            // Every method gets AVAILABLE whatever the repository holds. Types convert by name, so
            // a repository type with no help center counterpart makes this map step fail.
            HelpCenterContactMethod(it.id, HelpCenterContactMethodType.valueOf(it.methodType.name), HelpCenterContactMethodStatus.AVAILABLE)
        },
        contact = HelpCenterContactHour(HelpCenterContactStatus.valueOf(page.contact.status.name), page.contact.title, page.contact.subtitle),
    )
}
