/*
 * Drives a form for editing a document's profile: it loads an input page, fills the form from its
 * profile, and lets the user change gender, nationality and birthday through dialogs while typing
 * first name, last name and birth place. One replayed load feeds both the profile seed and the
 * country list; each selection stream starts from the loaded value and then follows click events.
 * Every field also feeds a validation flag of the shared state, and a CTA click takes the latest
 * combined profile, saves it and navigates to the capture result. The streams are property
 * initializers, so they exist before `init` binds validation and events.
 */
package app.extended

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.extensions.toFlowable
import com.soldania.android.dialog.base.profile.PickBirthdayDialog
import com.soldania.android.dialog.base.profile.PickCountryDialog
import com.soldania.android.dialog.base.profile.PickGenderDialog
import com.soldania.core.data.model.document.collection.DocumentCollectionProfileInputId
import com.soldania.core.data.model.worker.WorkerCountry
import com.soldania.core.data.model.worker.profile.InputProfileInfoPage
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import app.text.format.ScheduleTextConverter
import app.time.DateFormatProvider
import app.time.formatDate
import app.time.toDate
import app.time.utc
import format.LoggedMapper
import feedback.message.UserMessenger
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.ids.DocCaptureFormProfileInfoNavGraphArgs
import app.zaldavan.DocumentNavigator
import io.reactivex.rxjava3.schedulers.Schedulers
import profile.DocumentProfileInputUseCase
import profile.events.ProfileEvent
import profile.events.isBit12Set
import profile.events.isBit13Set
import profile.events.isBit14Set
import profile.events.isBit15Set
import profile.events.isBit16Set
import profile.events.isBit17Set
import profile.InputProfileInfoUseCase as InputProfileInfoPageUseCase
import rx.extensions.disposeWith
import app.doccollection.analytics.DocCollectionTracker
import app.jalvevex.events.EventRelay
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import java.util.Calendar
import java.util.Date
import java.util.Optional
import java.util.concurrent.TimeUnit

class EditProfileInfoViewModel(
    savedStateHandle: SavedStateHandle,
    uiEventStreamFactory: EventRelay.Factory,
    inputProfileInfoPageUseCase: InputProfileInfoPageUseCase,
    errorMessageMapper: LoggedMapper<Throwable, String>,
    private val headsUpStream: UserMessenger,
    private val editWorkerProfileInfoUseCase: DocumentProfileInputUseCase,
    private val pickBirthdayDialogFactory: PickBirthdayDialog.Factory,
    private val pickGenderDialog: PickGenderDialog,
    private val pickCountryDialogFactory: PickCountryDialog.Factory,
    private val genderToStringConverter: ScheduleTextConverter,
    private val dateFormatProvider: DateFormatProvider,
    private val navigationStream: NavigationStream,
    private val navigator: DocumentNavigator,
    private val tracker: DocCollectionTracker
): StateViewModel(SubmitUiModel(12583936)) {

    /**
     * Supplies `documentId` for every saved profile and `docCaptureFlowResult` for the navigation
     * after a successful save.
     */
    private val navArgs = DocCaptureFormProfileInfoNavGraphArgs.fromSavedStateHandle(savedStateHandle)

    /**
     * Display-only text is set with `postValue` because the selection streams emit on the
     * computation scheduler, not the main thread.
     */
    val genderLabel = MutableLiveData<String>()
    /**
     * Two-way form fields, seeded from the loaded profile and read back through `toFlowable()` for
     * validation and saving.
     */
    val firstname = ObservableField<String>()
    val lastname = ObservableField<String>()
    val birthdayText = MutableLiveData<String>()
    val nationalityName = MutableLiveData<String>()

    val birthPlace = ObservableField<String>()

    val uiEvents = uiEventStreamFactory.create()

    // Loading is retried each time the user asks for it after an error
    private val inputPage = inputProfileInfoPageUseCase(Unit)
        .observeOn(Schedulers.computation())
        .reportContentLoadingState(errorMessageMapper = errorMessageMapper)
        .retryWhen {
            // Each upstream error is mapped to a stream of `RetryLoadClick` events, and each such
            // click resubscribes the loader; `replay(1).autoConnect(1, …)` then shares one load
            // between `profileInputs` and `countries` and hands the connection to
            // `disposeWith(disposables)`.
            it.flatMap { uiEvents.events.filter { e -> e is ProfileEvent.RetryLoadClick } }
        }
        .replay(1)
        .autoConnect(1, disposeWith(disposables))

    /**
     * Not shared itself, so the `doOnNext` runs once per downstream subscription and re-sets the
     * same three fields from the single replayed page.
     */
    private val profileInputs = inputPage.map(InputProfileInfoPage::profile)
        .doOnNext {
            firstname.set(it.firstname)
            lastname.set(it.lastname)
            birthPlace.set(it.birthPlace)
        }

    private val countries = inputPage.map(InputProfileInfoPage::countries)

    /**
     * `startWith` subscribes the seed first and follows click events only after it completes; a
     * null `gender` makes `!!` throw, and `onErrorComplete` ends the seed with no value so clicks
     * still come through.
     */
    private val genderSelections = uiEvents.events.filter { it is ProfileEvent.GenderClick }
        .map { it as ProfileEvent.GenderClick }
        .observeOn(Schedulers.computation())
        .map(ProfileEvent.GenderClick::gender)
        .startWith(
            profileInputs.map { it.gender!! }.onErrorComplete()
        )
        .doOnNext {
            genderLabel.postValue(genderToStringConverter(it).toString())
        }
        .replay(1)
        .autoConnect(1, disposeWith(disposables))

    /**
     * Finds the country whose id equals the profile's nationality; with no match the `Optional` is
     * empty and is filtered out, so `countrySelections` gets no seed and waits for the user's
     * pick.
     */
    private val selectedCountry = Observables.combineLatest(profileInputs, countries)
        .map { (info, countries) ->
            val selectedCountry = countries.firstOrNull {
                it.id == info.nationality
            }
            Optional.ofNullable(selectedCountry)
        }
        .filter { it.isPresent }
        .map { it.get() }

    private val countrySelections = uiEvents.events.filter { it is ProfileEvent.NationalityClick }
        .map { it as ProfileEvent.NationalityClick }
        .observeOn(Schedulers.computation())
        .map(ProfileEvent.NationalityClick::country)
        .startWith(
            selectedCountry.onErrorComplete()
        )
        .doOnNext { nationalityName.postValue(it.title) }
        .replay(1)
        .autoConnect( 1, disposeWith(disposables))

    private val birthdaySelections = uiEvents.events.filter { it is ProfileEvent.BirthdayClick }
        .map { it as ProfileEvent.BirthdayClick }
        .observeOn(Schedulers.computation())
        .map {
            // Builds midnight UTC of the picked day; `Calendar.set` takes the month counted from 0
            // and the event's `month` is passed unchanged.
            val selectedDate = Calendar.getInstance(utc)
            selectedDate.set(
                it.year,
                it.month,
                it.day,
                0,
                0,
                0
            )
            // `getInstance` keeps the current milliseconds, which the six-field `set` leaves
            // untouched; zeroing them makes two picks of the same day equal `Date`s.
            selectedDate.set(Calendar.MILLISECOND, 0)
            selectedDate.toDate()
        }
        .startWith(
            profileInputs.map { it.birthday!! }.onErrorComplete()
        )
        .doOnNext {
            // A loaded birthday also passes here, so the text shows the saved date before any
            // pick.
            birthdayText.postValue(dateFormatProvider.getNumericDate().formatDate(it))
        }
        .replay(1)
        .autoConnect( 1, disposeWith(disposables))

    /**
     * `combineLatest` emits only after all six sources have a value; until then `profileToSave` is
     * empty and CTA clicks are dropped by `withLatestFrom`.
     */
    private val profileToSave = Observable.combineLatest(
        genderSelections,
        firstname.toFlowable(),
        lastname.toFlowable(),
        countrySelections,
        birthdaySelections,
        birthPlace.toFlowable(),
        ::buildProfileInput
    )
        .subscribeOn(Schedulers.computation())
        .distinctUntilChanged()
        .replay(1)
        .autoConnect(1, disposeWith(disposables))

    /**
     * Runs after the property initializers above, so every stream it binds already exists.
     */
    init {
        bindValidation()
        bindEvents()

        tracker.trackIdInfoInputPageView()
    }

    // Each validation stream drives its own flag of the state
    private fun bindValidation() {
        val genderValidations = genderSelections.map { true }
        bindState(genderValidations, 4096)

        val firstnameValidations = firstname.toFlowable()
            .observeOn( Schedulers.computation())
            .map { !it.isBlank() }

        bindState(firstnameValidations, 8192)

        val lastnameValidations = lastname.toFlowable()
            .observeOn( Schedulers.computation())
            .map { !it.isBlank() }
        bindState(lastnameValidations, 16384)

        val birthdayValidations = birthdaySelections.map { true }
        bindState(birthdayValidations, 65536)

        val nationalitValidations = countrySelections.map { true }
        bindState(nationalitValidations, 32768)

        val birthPlaceValidation = birthPlace.toFlowable()
            .observeOn( Schedulers.computation())
            .map { !it.isBlank() }

        bindState(
            birthPlaceValidation,
            131072
        )

        // Reads the state the flags above produce: the form is complete only when bits 12 to 17
        // are all set and no save is in progress, and that result drives flag 512.
        val fullyValidated =
            stateStream()
                .map { state ->
                    !state.isSending
                    && state.isBit12Set()
                    && state.isBit13Set()
                    && state.isBit14Set()
                    && state.isBit15Set()
                    && state.isBit16Set()
                    && state.isBit17Set()
                }

        bindState(
            fullyValidated,
            512
        )
    }

    /**
     * Parameter order must match the source order in `combineLatest` for `profileToSave`: gender,
     * first name, last name, country, birthday, birth place.
     */
    private fun buildProfileInput(
        gender: Int,
        firstname: String,
        lastname: String,
        nationality: WorkerCountry,
        birthday: Date,
        birthPlace: String

    ) = DocumentCollectionProfileInputId(
        documentId = navArgs.documentId,
        lastname = lastname,
        firstname = firstname,
        nationality = nationality.id,
        birthday = birthday,
        gender = gender,
        birthPlace = birthPlace
    )

    /**
     * Each dialog trigger uses `throttleFirst(500 ms)`, so a double tap within half a second opens
     * only one dialog.
     */
    private fun bindEvents() {
        val genderInputDisposable = uiEvents.events
            .filter { it is ProfileEvent.GenderInputClick }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { event ->
                if (event is ProfileEvent.GenderInputClick) {
                    navigationStream.postEvent(
                        NavigationEvent.showDialog(pickGenderDialog)
                    )
                }
            }

        genderInputDisposable.addTo(disposables)

        val countryInputCLicks = uiEvents.events
            .filter { it is ProfileEvent.NationalityInputClick }
            .throttleFirst(500, TimeUnit.MILLISECONDS)


        // The country dialog needs the loaded list; a click made before `countries` emits is held
        // by `combineLatest` and opens the dialog once the list arrives.
        Observables.combineLatest(countryInputCLicks, countries)
            .subscribeBy(
                onNext = { (_, countries) ->
                    val dialog = pickCountryDialogFactory.create(countries)
                    navigationStream.postEvent(NavigationEvent.showDialog(dialog))
                }
            )
            .addTo(disposables)

        uiEvents.events.filter { it is ProfileEvent.BirthdayInputClick }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { event ->
                if (event is ProfileEvent.BirthdayInputClick) {
                    navigationStream.postEvent(
                        NavigationEvent.showDialog(
                            pickBirthdayDialogFactory.create(null)
                        )
                    )
                }
            }.addTo(disposables)

        // A CTA click takes the newest combined profile, so the save always uses the current field
        // values, not those present when the form opened.
        uiEvents.events
            .filter { it is ProfileEvent.CtaClick }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .withLatestFrom(profileToSave) { _, list -> list }
            .subscribeBy(
                onNext = { profile ->
                    updateProfile(profile)
                }
            )
            .addTo(disposables)
    }

    /**
     * Records the CTA click, then runs the save under `reportSendingState`; a failure goes to the
     * global error message, and only completion navigates on with `docCaptureFlowResult`.
     */
    private fun updateProfile(params: DocumentCollectionProfileInputId) {
        tracker.trackIdInfoInputCtaClick()
        editWorkerProfileInfoUseCase(params)
            .reportSendingState()
            .subscribeBy(
                onError = headsUpStream::postErrorGlobalMessage,
                onComplete = {
                    navigator.navigateToCaptureResult(
                        navArgs.docCaptureFlowResult
                    )
                }
            )
            .addTo(disposables)
    }
}
