/*
 * Keeps the personal info page's state as Rx streams driven by one event relay. pages reloads the
 * page on each Refresh. answers folds input events into the loaded page's answers through the
 * reducer. blocs and stickyCta turn the answers and the submit state into cells for the fragment.
 * Click events are throttled and become navigation events or a save: the save validates, builds
 * one request from the answers, and goes back on success. pages and answers replay their latest
 * value, so each withLatestFrom sees the current page and answers.
 */
package app.profile.coordinates

import analytics.profile.ProfileTrackerAdapter
import androidx.lifecycle.LiveData
import app.core.rx.UseCase
import app.events.sendActivityResult
import app.extensions.toLiveData
import app.flags3.ProfileEvent
import app.jalvevex.events.EventRelay
import app.profile.validate.ProfileCoordinatesValidator
import app.profile.validate.buildAnswers
import app.profile.validate.resolveBirthday
import com.soldania.android.dialog.LeaveWithoutSavingConfirmDialog
import com.soldania.android.dialog.base.profile.PickCountryDialog
import com.soldania.android.dialog.base.profile.PickGenderDialog
import com.soldania.core.data.model.worker.profile.ProfileCoordinatesAnswer
import com.soldania.core.data.model.worker.profile.ProfileCoordinatesData.Answer
import com.soldania.core.data.model.worker.profile.ProfileCoordinatesPage
import com.soldania.core.data.model.worker.profile.ProfileCoordinatesQuestionAnswer
import com.soldania.core.data.model.worker.profile.ProfileCoordinatesRequest
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.analytics.feature.ProfileTracker
import com.soldania.feature.profile.android.dialog.ContactPickBirthdayDialog
import com.soldania.feature.profile.android.dialog.PickAddressCategoryDialog
import com.soldania.uikit.model.cell.stem.StickyCtaStemCell
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import datasource.WorkerDataSource
import feedback.message.UserMessenger
import format.LoggedMapper
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import rx.extensions.disposeWith
import rx.extensions.mapToOptional
import rx.extensions.startWithEmptyOptional
import quavitor.AddressNavigator
import java.util.Optional
import java.util.concurrent.TimeUnit

/**
 * The personal info page (ProfileCoordinatesFragment): loads the worker's coordinates, applies the
 * fragment's input events to the answers, opens the pickers and saves the answers once they pass
 * [ProfileCoordinatesValidator].
 */
class ProfileCoordinatesViewModel(
    uiEventStreamFactory: EventRelay.Factory,
    errorMessageMapper: LoggedMapper<Throwable, String>,
    profileCoordinatesUseCase: UseCase<Unit, Observable<ProfileCoordinatesPage>>,
    private val workerDataSource: WorkerDataSource,
    private val pageBuilder: ProfileCoordinatesController,
    private val reducer: ProfileCoordinatesReducer,
    private val validator: ProfileCoordinatesValidator,
    private val headsUpStream: UserMessenger,
    private val navigationStream: NavigationStream,
    private val pickBirthdayDialogFactory: ContactPickBirthdayDialog.Factory,
    private val pickCountryDialogFactory: PickCountryDialog.Factory,
    private val tracker: ProfileTracker,
    private val appEventStream: EventRelay,
    private val addressNavigator: AddressNavigator,
) : StateViewModel(SubmitUiModel(12583936)) {

    /**
     * Created per view model. Every stream below reads the fragment's events from this relay, so
     * the fragment must post its events here.
     */
    val uiEventStream: EventRelay = uiEventStreamFactory.create()

    /** The page as loaded, again on each Refresh (an address saved) and on a retry after an error. */
    private val pages: Observable<ProfileCoordinatesPage> = uiEventStream.events
        .filter { it is ProfileEvent.Refresh }
        .startWithItem(ProfileEvent.Refresh)
        .observeOn(Schedulers.computation())
        .switchMap {
            // The startWithItem above makes the first load run without any event, and switchMap
            // drops a load that is still running when a new Refresh arrives. After a load error,
            // nothing reloads on its own: the load starts again only when a RetryLoadClick event
            // arrives.
            profileCoordinatesUseCase(Unit)
                .reportContentLoadingState(errorMessageMapper = errorMessageMapper)
                .retryWhen { errors -> errors.flatMap { uiEventStream.events.filter { e -> e is ProfileEvent.RetryLoadClick } } }
        }
        .replay(1)
        .autoConnect(1, disposeWith(disposables))

    /** The answers as edited: each loaded page starts again from its stored values. */
    private val answers: Observable<ProfileCoordinatesAnswer> = pages
        .switchMap { page ->
            uiEventStream.events
                .mapOptional { Optional.ofNullable(page.toAnswerInput(it)) }
                .scan(page.buildAnswers()) { form, input -> reducer.applyEvent(form, input) }
        }
        .replay(1)
        .autoConnect(1, disposeWith(disposables))

    /**
     * Lazy, so the stream is built only when the fragment first reads it. distinctUntilChanged
     * skips pushing an equal cell list twice.
     */
    val blocs: LiveData<List<Any>> by lazy(LazyThreadSafetyMode.NONE) {
        // combineLatest waits for both sources. startWithEmptyOptional gives the answers side a
        // value before the first page, so the loader or error cell can show while loading.
        Observable.combineLatest(
            answers.mapToOptional().startWithEmptyOptional(),
            stateStream(),
            BiFunction { form: Optional<ProfileCoordinatesAnswer>, state: SubmitUiModel -> buildPage(form, state) }
        )
            .distinctUntilChanged()
            .toLiveData()
    }

    /**
     * Rebuilt on every submit state. The button is enabled only while the state allows the CTA and
     * nothing is being sent, and it also gets isSending as its second argument.
     */
    val stickyCta: LiveData<Optional<StickyCtaStemCell>> by lazy(LazyThreadSafetyMode.NONE) {
        // The built cell must be a StickyCtaStemCell; any other type throws ClassCastException
        // here.
        stateStream()
            .map { state ->
                Optional.of(pageBuilder.buildCell {
                    (this as ProfileCoordinatesController.ProfileCoordinatesSection).addStickyCta(state.isCtaEnabled && !state.isSending, state.isSending)
                } as StickyCtaStemCell)
            }
            .toLiveData()
    }

    /**
     * Subscribing to answers here connects pages through autoConnect(1), so the page starts
     * loading as soon as the view model is built.
     */
    init {
        // The save button is enabled once the answers differ from the stored ones and pass the checks.
        bindState(answers.map { validator.validate(it).isValid }, 512)
        // Runs after all the property initialisers above, since its subscriptions read
        // uiEventStream, pages and answers.
        bindEvents()
    }

    /**
     * Turns a fragment event into a reducer input, or returns null so that mapOptional in answers
     * drops it. Text inputs already carry their answer. The three pickers carry only the picked
     * value, so the matching Answer is looked up on the page, and if the page has no such question
     * the pick is dropped.
     */
    private fun ProfileCoordinatesPage.toAnswerInput(event: Any): ProfileEvent.AnswerInput? = when (event) {
        is ProfileEvent.InputFirstnamePick -> ProfileEvent.AnswerInput.Firstname(event.answer, event.firstname)
        is ProfileEvent.InputLastnamePick -> ProfileEvent.AnswerInput.Lastname(event.answer, event.lastname)
        is ProfileEvent.InputPhonePick -> ProfileEvent.AnswerInput.Phone(event.answer, event.phone)
        is ProfileEvent.InputEmailPick -> ProfileEvent.AnswerInput.Email(event.answer, event.email)
        is ProfileEvent.GenderPick -> answerOf<Answer.Gender>()?.let { ProfileEvent.AnswerInput.Gender(it, event.gender) }
        is ProfileEvent.BirthdayPick -> answerOf<Answer.Birthday>()?.let { ProfileEvent.AnswerInput.Birthday(it, event.date) }
        is ProfileEvent.CountryPick -> answerOf<Answer.Country>()?.let { ProfileEvent.AnswerInput.Country(it, event.country) }
        else -> null
    }

    /**
     * Finds the first question whose answer has type T; for example, answerOf<Answer.Country>()
     * finds the country question. Returns null if the page has none.
     */
    private inline fun <reified T : Answer> ProfileCoordinatesPage.answerOf(): T? =
        profileCoordinatesList.firstNotNullOfOrNull { it.answer as? T }

    /**
     * Chooses cells by precedence. A load error shows its message cell even when answers exist;
     * otherwise a loader shows until the first answers, then the fields.
     */
    private fun buildPage(form: Optional<ProfileCoordinatesAnswer>, state: SubmitUiModel): List<Any> =
        pageBuilder.buildCells {
            // Relies on buildCells running this block with a ProfileCoordinatesSection as its
            // receiver; any other receiver throws here.
            val section = this as ProfileCoordinatesController.ProfileCoordinatesSection
            when {
                state.hasContentLoadingError -> section.createMessageState(state.contentLoadingErrorMessage)
                !form.isPresent -> section.loaderCell()
                else -> section.addFields(form.get())
            }
        }

    /**
     * Adds one field per question, in page order. Each field is filled with the edited value
     * stored under the question's id in answerByQuestionMap; a missing entry or one of another
     * type leaves the field's value null.
     */
    private fun ProfileCoordinatesController.ProfileCoordinatesSection.addFields(form: ProfileCoordinatesAnswer) {
        val page = form.profileCoordinatesPage
        // A page without blocInfo gets no info cell.
        page.blocInfo?.let { blocInfoCell(it) }
        page.profileCoordinatesList.forEach { data ->
            val value = form.answerByQuestionMap[data.id] as? ProfileCoordinatesQuestionAnswer
            // A question is required unless it is marked optional.
            val required = !data.optional
            // Address questions become a whole section and take no value from the map; phone and
            // email take their value before the required flag, unlike the other fields.
            when (val answer = data.answer) {
                is Answer.Firstname -> addFirstnameField(answer, required, value?.getFirstname())
                is Answer.Lastname -> addLastnameField(answer, required, value?.getLastname())
                is Answer.Gender -> addGenderField(answer, required, value?.getGender())
                is Answer.Birthday -> addBirthdayField(answer, required, value?.getBirthday())
                is Answer.Country -> addCountryField(answer, required, value?.getCountry())
                is Answer.Phone -> addPhoneField(answer, value?.getPhone(), required)
                is Answer.Email -> addEmailField(answer, value?.getEmail(), required)
                is Answer.Address -> addAddressSection(answer)
            }
        }
        // Always added last, after the address section if there is one.
        addSpacer()
    }

    private fun bindEvents() {
        // Each subscription below throttles the whole event stream before filtering it. Within 500
        // ms of an accepted event, any later event is dropped, whatever its type: a second quick
        // tap does not open two dialogs, and a click 200 ms after a text input is dropped as well.
        val events = uiEventStream.events.throttleFirst(500, TimeUnit.MILLISECONDS)
        events.filter { it is ProfileEvent.GenderInputClick }
            .subscribeBy { navigationStream.postEvent(NavigationEvent.dialog(PickGenderDialog())) }
            .addTo(disposables)
        // The dialog opens on the birthday resolved from the click's payload and the current
        // answers, or on null when none resolves. withLatestFrom drops any click that comes before
        // the first answers.
        events.filter { it is ProfileEvent.BirthdayInputClick }
            .withLatestFrom(answers, BiFunction { event: Any, form: ProfileCoordinatesAnswer -> Optional.ofNullable((event as ProfileEvent.BirthdayInputClick).payload.resolveBirthday(form)) })
            .subscribeBy { navigationStream.postEvent(NavigationEvent.dialog(pickBirthdayDialogFactory.create(it.orElse(null)))) }
            .addTo(disposables)
        // The countries come from the latest loaded page, so a click before the first page is
        // ignored.
        events.filter { it is ProfileEvent.CountryInputClick }
            .withLatestFrom(pages, BiFunction { _: Any, page: ProfileCoordinatesPage -> page.countries })
            .subscribeBy { navigationStream.postEvent(NavigationEvent.dialog(pickCountryDialogFactory.create(it))) }
            .addTo(disposables)
        // The category dialog offers the latest page's availableAddressCategories and gets the
        // shared tracker.
        events.filter { it is ProfileEvent.AddAddressClick }
            .withLatestFrom(pages, BiFunction { _: Any, page: ProfileCoordinatesPage -> page.availableAddressCategories })
            .subscribeBy { navigationStream.postEvent(NavigationEvent.dialog(PickAddressCategoryDialog(it, tracker))) }
            .addTo(disposables)
        // An address row opens the editor on that address; a picked category, on a new one.
        events.ofType(ProfileEvent.AddressClick::class.java)
            .subscribeBy { addressNavigator.navigateToEditAddress(it.address, false) }
            .addTo(disposables)
        events.ofType(ProfileEvent.AddressCategoryPick::class.java)
            .subscribeBy { addressNavigator.selectCategory(it.category) }
            .addTo(disposables)
        // Hands over the current edited answers; save validates them again before sending
        // anything.
        events.filter { it is ProfileEvent.CtaClick }
            .withLatestFrom(answers, BiFunction { _: Any, form: ProfileCoordinatesAnswer -> form })
            .subscribeBy(onNext = ::save)
            .addTo(disposables)
        // Leaving with unsaved changes asks first; the dialog's confirmation comes back confirmed.
        events.filter { it is ProfileEvent.BackPress }
            .withLatestFrom(answers.startWithItem(EMPTY), BiFunction { event: Any, form: ProfileCoordinatesAnswer ->
                !(event as ProfileEvent.BackPress).confirmed && form !== EMPTY &&
                    form != form.profileCoordinatesPage.buildAnswers()
            })
            .subscribeBy { askFirst ->
                navigationStream.postEvent(
                    if (askFirst) NavigationEvent.dialog(LeaveWithoutSavingConfirmDialog(ProfileTrackerAdapter(tracker)))
                    else NavigationEvent.back()
                )
            }
            .addTo(disposables)
    }

    /**
     * Sends the edited answers as one request, or posts the validation error and sends nothing.
     */
    private fun save(form: ProfileCoordinatesAnswer) {
        val check = validator.validate(form)
        // On an error, the message goes to the global heads-up stream and the method returns
        // before any request is built.
        check.error?.let {
            headsUpStream.postErrorGlobalMessage(it)
            return
        }
        // Each request field is taken from the first answer that holds it. For example, if two
        // entries held a phone, the first in the map's iteration order wins; a field that no
        // answer holds is sent as null.
        val values = form.answerByQuestionMap.values.filterIsInstance<ProfileCoordinatesQuestionAnswer>()
        val request = ProfileCoordinatesRequest(
            gender = values.firstNotNullOfOrNull { it.getGender() },
            firstname = values.firstNotNullOfOrNull { it.getFirstname() },
            lastname = values.firstNotNullOfOrNull { it.getLastname() },
            birthday = values.firstNotNullOfOrNull { it.getBirthday() },
            country = values.firstNotNullOfOrNull { it.getCountry() },
            email = values.firstNotNullOfOrNull { it.getEmail() },
            phone = values.firstNotNullOfOrNull { it.getPhone() },
        )
        // take(1) ends the call after the first response. On success, the activity result is sent
        // before going back; on error, a global message is posted and the page stays open.
        workerDataSource.setProfileCoordinates(request)
            .take(1)
            .reportSendingState()
            .subscribeBy(
                onError = headsUpStream::postErrorGlobalMessage,
                onNext = {
                    sendActivityResult(appEventStream)
                    navigationStream.postEvent(NavigationEvent.back())
                }
            )
            .addTo(disposables)
    }

    /**
     * The back handler compares EMPTY by identity (!==), so only this exact instance counts as
     * "not loaded", never an equal answer built elsewhere.
     */
    private companion object {
        /** Stands for "not loaded yet" before the first answers. */
        val EMPTY = ProfileCoordinatesAnswer(ProfileCoordinatesPage(null, emptyList(), emptyList(), emptyList(), false), emptyMap())
    }
}
