/*
 * Runs a form for adding or editing one degree entry of a worker CV. UI actions arrive on
 * uiEventStream, are split by action type and throttled, and feed replayed Rx streams for the
 * degree type, the degree and the date. Those three streams combine into workerDegreeStream, which
 * drives both the validation state bound through bindState and the save on CtaClick. Picker
 * dialogs and the delete confirmation are posted to navigationStream, and their results come back
 * as more actions on the same event stream. The streams must exist before bindValidation,
 * bindEvents and selectCurrentDegree run in init, because those methods subscribe to them.
 */
package torrotro

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import app.jalvevex.events.EventRelay
import app.jalvevex.nav.WorkerCvTracker
import app.degree.form.DegreeFormAction
import app.degree.form.isExpanded as isDateMissing
import app.degree.form.isLocked as isDegreeMissing
import app.degree.form.isHighlighted as isDegreeTypeMissing
import app.degrees.DegreeAutocompleteList
import app.degrees.GetDegreeAutocompleteListUseCase
import format.ErrorMessageMapper
import app.extensions.toLiveData
import app.functional.BooleanFunctions
import app.navigation.cv.WorkerCvNavigator
import app.profile2.DeleteDegreesUseCase
import app.profile2.SetDegreesUseCase
import rx.extensions.disposableConsumer as addingTo
import rx.extensions.mapToOptional
import rx.extensions.startWithEmptyOptional
import app.time.DateFormatProvider
import app.time.getUtc as appTimeZone
import app.time.formatDate
import app.time.toCalendar as toPickerDate
import com.soldania.core.data.model.cv.degree.Degree
import com.soldania.core.data.model.cv.degree.DegreeType
import com.soldania.core.data.model.cv.degree.WorkerDegree
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.workercv.degree.add.android.dialog.DegreeDeleteConfirmDialog
import com.soldania.feature.workercv.degree.add.android.dialog.PickDegreeDateDialog
import com.soldania.feature.workercv.degree.add.android.dialog.PickDegreeNameDialog
import com.soldania.feature.workercv.degree.add.android.dialog.PickDegreeTypeDialog
import common.state.reporting.SubmitUiModel
import common.state.reporting.StateViewModel as SubmitViewModel
import feedback.message.UserMessenger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.Calendar
import java.util.Date
import java.util.Optional
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.optionals.getOrNull

/**
 * The shared submit state starts from SubmitUiModel(12583940), and later bindState calls change
 * it. The dialog factories build the pickers that bindEvents posts, and the two use cases do the
 * saving and the deleting.
 */
internal class DegreeAddViewModel constructor(
    savedStateHandle: SavedStateHandle,
    uiEventStreamFactory: EventRelay.Factory,
    errorMessageMapper: ErrorMessageMapper,
    getDegreeAutocompleteListUseCase: GetDegreeAutocompleteListUseCase,
    private val headsUpStream: UserMessenger,
    private val setWorkerDegreesUseCase: SetDegreesUseCase,
    private val deleteWorkerDegreesUseCase: DeleteDegreesUseCase,
    private val pickDegreeTypeDialogFactory: PickDegreeTypeDialog.PickDegreeTypeDialogFactory,
    private val pickDegreeNameDialogFactory: PickDegreeNameDialog.PickDegreeNameDialogFactory,
    private val pickDegreeDateDialogFactory: PickDegreeDateDialog.PickDegreeDateDialogFactory,
    private val deleteConfirmDialog: DegreeDeleteConfirmDialog,
    private val dateFormatProvider: DateFormatProvider,
    private val navigationStream: NavigationStream,
    private val navigator: WorkerCvNavigator,
    private val workerCvTracker: WorkerCvTracker
) : SubmitViewModel(SubmitUiModel(12583940)) {

    /**
     * Read once from the saved state. The workerDegree and degree fields below come from it and
     * never change afterwards.
     */
    private val navArgs = AddDegreeFragmentArgs.fromSavedStateHandle(savedStateHandle)

    private val workerDegree = navArgs.workerDegree
    private val degree = navArgs.degree

    private val degreeTypeStream: Observable<DegreeType>
    private val degreeAutocompleteList: Observable<DegreeAutocompleteList>
    private val distinctDegreeTypes: Observable<List<DegreeType>>

    private val degreeStream: Observable<Optional<Degree>>
    private val dateStream: Observable<Date>

    /**
     * The lazy mode is NONE, so there is no locking, and the first access must happen on a single
     * thread. The mapping is only built when the LiveData is first requested.
     */
    private val degreeTypeLiveData: LiveData<String> by lazy(LazyThreadSafetyMode.NONE) {
        degreeTypeStream.map { it.title }.toLiveData()
    }

    private val degreeNameLiveData: LiveData<String> by lazy(LazyThreadSafetyMode.NONE) {
        // An empty Optional, for example after a type change clears the degree, is shown as an
        // empty string.
        degreeStream.map { it.getOrNull()?.title ?: "" }.toLiveData()
    }

    private val dateTextLiveData: LiveData<String> by lazy(LazyThreadSafetyMode.NONE) {
        // The month-year format is fetched from dateFormatProvider again for each emitted date.
        dateStream.map { dateFormatProvider.getMonthYear().formatDate(it) }.toLiveData()
    }

    /**
     * True when no degree was passed in the navigation arguments. It selects add or edit behaviour
     * in bindValidation, selectCurrentDegree and navigateAfterSave, and it is exposed both as
     * isAddMode() and as isNewDegree().
     */
    private val isNewDegree = degree == null

    private val workerDegreeStream: Observable<WorkerDegree>
    /**
     * Each of these three LiveData reads one imported property of the shared SubmitUiModel and is
     * created on first access.
     */
    private val degreeMissingLiveData: LiveData<Boolean> by lazyStateOf(
        SubmitUiModel::isDegreeMissing
    )
    private val degreeTypeMissingLiveData: LiveData<Boolean> by lazyStateOf(
        SubmitUiModel::isDegreeTypeMissing
    )
    private val dateMissingLiveData: LiveData<Boolean> by lazyStateOf(
        SubmitUiModel::isDateMissing
    )

    /**
     * One relay carries every form action. The view sends actions into it, and selectCurrentDegree
     * also pushes a NamePick into it.
     */
    private val uiEventStream = uiEventStreamFactory.create()

    init {
        // replay(1) with autoConnect(1) connects the list source on its first subscriber and gives
        // the latest list to every later subscriber. This way distinctDegreeTypes,
        // selectCurrentDegree and allowedDegreesStream share one load, and the connection is added
        // to disposables.
        val events = uiEventStream.events
        // After a loading error the list is fetched again once the user asks for a retry
        degreeAutocompleteList = getDegreeAutocompleteListUseCase(Unit)
            .observeOn(AndroidSchedulers.mainThread())
            .reportContentLoadingState(errorMessageMapper = errorMessageMapper)
            .retryWhen { errors ->
                errors.flatMap { events.filter { event -> event is DegreeFormAction.RetryLoadClick } }
            }
            .replay(1)
            .autoConnect(1, addingTo(disposables))

        // Duplicates are removed by id before the sort by title, and distinctBy keeps the first
        // item for each id. For ids a, a, b titled X, X, A, the result is b (A) followed by a (X).
        distinctDegreeTypes = degreeAutocompleteList.map { degrees ->
            degrees.degreeTypes.distinctBy { it.id }.sortedBy { it.title }
        }

        // throttleFirst lets the first pick through and drops any others within 500 ms. Picks at 0
        // ms and 300 ms give one event; picks at 0 ms and 600 ms give two.
        val degreeTypeSelected = uiEventStream.events
            .filter { it is DegreeFormAction.TypePick }
            .map { it as DegreeFormAction.TypePick }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .map { it.degreeType }

        // Starts with the type of the navigation degree, or else the type of workerDegree's
        // degree, if either exists. With neither, it stays silent until a TypePick arrives.
        // distinctUntilChanged drops a repeated pick of an equal type.
        degreeTypeStream = degreeTypeSelected
            .startWithIterable(listOfNotNull(degree?.type ?: workerDegree?.degree?.type))
            .distinctUntilChanged()
            .replay(1)
            .autoConnect(1, addingTo(disposables))

        // Picking another degree type clears the selected degree
        val degreeResetStream = uiEventStream.events
            .filter { it is DegreeFormAction.TypePick }
            .map { it as DegreeFormAction.TypePick }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .distinctUntilChanged { e1, e2 -> e1.degreeType.id == e2.degreeType.id }
            .map { Optional.empty<Degree>() }

        // Carries the chosen Degree. It is wrapped with mapToOptional below so it can merge with
        // the empty Optionals from degreeResetStream.
        val degreeSelectedStream = uiEventStream.events
            .filter { it is DegreeFormAction.NamePick }
            .map { it as DegreeFormAction.NamePick }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .map { it.degree }

        // Starts with the navigation degree, or else workerDegree's degree, which may be empty. A
        // type change sends an empty Optional and a name pick sends the degree.
        // distinctUntilChanged drops equal repeats, so clearing a selection that is already empty
        // emits nothing.
        degreeStream = Observable
            .merge(degreeResetStream, degreeSelectedStream.mapToOptional())
            .observeOn(AndroidSchedulers.mainThread())
            .startWithItem(Optional.ofNullable(degree ?: workerDegree?.degree))
            .distinctUntilChanged()
            .replay(1)
            .autoConnect(1, addingTo(disposables))

        // Each DatePick becomes the first day of its month at midnight, with milliseconds set to
        // zero, in the app time zone. The month goes straight into Calendar.set, so it follows
        // Calendar's zero-based months. The stream starts with workerDegree's date if there is
        // one, and it has no distinctUntilChanged, so picking the same month again emits again.
        dateStream = uiEventStream.events
            .filter { it is DegreeFormAction.DatePick }
            .map { it as DegreeFormAction.DatePick }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .map { (year, month) ->
                Calendar.getInstance(appTimeZone()).apply { set(year, month, 1, 0, 0, 0); set(Calendar.MILLISECOND, 0) }.time
            }
            .startWithIterable(listOfNotNull(workerDegree?.date))
            .replay(1)
            .autoConnect(1, addingTo(disposables))

        // combineLatest waits for every source. Type and date are prefixed with an empty Optional,
        // so a combined value exists before either is picked. degreeStream always has its starting
        // item. connect() subscribes at once, so CtaClick always finds a latest value.
        workerDegreeStream = Observable
            .combineLatest(
                degreeTypeStream.mapToOptional().startWithEmptyOptional(),
                degreeStream,
                dateStream.mapToOptional().startWithEmptyOptional()
            ) { degreeTypeOptional, degreeOptional, date ->
                val degreeType = degreeTypeOptional.getOrNull()
                // The copy takes its typeId and type from the current type. A degree with no type
                // picked therefore gets an empty typeId.
                val selectedDegree = degreeOptional.getOrNull()?.copy(
                    typeId = degreeType?.id ?: "",
                    type = degreeType
                )

                // Missing ids become empty strings. With no workerDegree the entry id is empty,
                // and with no degree picked the degree id is empty as well.
                WorkerDegree(
                    workerDegree?.id ?: "",
                    selectedDegree?.id ?: "",
                    date.getOrNull(),
                    "NONE",
                    selectedDegree,
                    degreeType
                )
            }
            .distinctUntilChanged()
            .replay(1)
            .apply { connect(addingTo(disposables)) }

        // Both calls must come after every stream above has been assigned, because they subscribe
        // to those streams.
        bindValidation()
        bindEvents()

        // This runs after the streams above are subscribed, so the posted NamePick reaches
        // degreeStream.
        if (isNewDegree) {
            selectCurrentDegree()
        }

        // Tracking starts once the streams and bindings are set up. setDegree later reports
        // onDegreeChanged to the same tracker.
        workerCvTracker.start()
    }

    /**
     * Deletes the given ids and navigates up on success. On failure, the error is posted to
     * headsUpStream as a global message and the screen stays open.
     */
    private fun deleteDegree(ids: List<String>) {
        deleteWorkerDegreesUseCase(ids)
            .reportSendingState()
            .subscribeBy(onError = headsUpStream::postErrorGlobalMessage) {
                navigationStream.postEvent(NavigationEvent.up())
            }
            .addTo(disposables)
    }

    /**
     * Called only from setDegree, after a successful save. It passes isNewDegree on to
     * navigateBack.
     */
    private fun navigateAfterSave() {
        navigator.navigateBack(isNewDegree)
    }

    /**
     * The tracker is told about the change before the save starts, so it is counted even if the
     * save then fails. On success the screen goes back through navigateAfterSave; on failure a
     * global error message is posted.
     */
    private fun setDegree(workerDegree: WorkerDegree) {
        workerCvTracker.onDegreeChanged()
        setWorkerDegreesUseCase(listOf(workerDegree))
            .reportSendingState()
            .subscribeBy(onError = headsUpStream::postErrorGlobalMessage) { navigateAfterSave() }
            .addTo(disposables)
    }

    fun dateTextLiveData() = dateTextLiveData

    /**
     * Returns the navigation degree, which is null in add mode.
     */
    fun degree() = degree

    fun degreeNameLiveData() = degreeNameLiveData

    fun degreeTypeLiveData() = degreeTypeLiveData

    fun isAddMode() = isNewDegree

    fun uiEventStream() = uiEventStream

    fun dateMissingLiveData() = dateMissingLiveData

    fun degreeMissingLiveData() = degreeMissingLiveData

    fun degreeTypeMissingLiveData() = degreeTypeMissingLiveData

    fun isNewDegree() = isNewDegree

    /**
     * Called only in add mode. It waits for the replayed list, finds the degree whose id equals
     * workerDegree's degreeId, and posts it as a NamePick so it flows through degreeStream like a
     * user pick. If there is no match, or no workerDegree, nothing is posted. If the list is
     * emitted again after a retry, the lookup runs again.
     */
    private fun selectCurrentDegree() {
        degreeAutocompleteList
            .subscribeBy { list ->
                val degree = list.degrees.firstOrNull { it.id == workerDegree?.degreeId }
                    ?: return@subscribeBy

                uiEventStream.onNext(DegreeFormAction.NamePick(degree))
            }
            .addTo(disposables)
    }

    /**
     * In add mode the form counts as changed only while the combined value differs from
     * workerDegree according to isSameAs. In edit mode it always counts as changed.
     * isCompleteStream starts with false so that combineLatest has a value at once, and both flags
     * are merged by BooleanFunctions.combine into state 512.
     */
    private fun bindValidation() {
        val isChangedStream = if (isNewDegree) {
            workerDegreeStream.map { !it.isSameAs(workerDegree) }
        } else {
            Observable.just(true)
        }

        val isCompleteStream = workerDegreeStream.map { isDegreeComplete(it) }.startWithItem(false)
        val combiner = BooleanFunctions.combine
        bindState(Observable.combineLatest(isCompleteStream, isChangedStream, combiner), 512)

        // Each flag stays set until its field gets a first value
        if (isNewDegree) {
            // The flag is true until degreeStream first holds a present value, then it emits false
            // once. take(1) ends the stream at that point.
            if (workerDegree?.degreeId.isNullOrBlank()) {
                bindState(
                    degreeStream.map { it.isPresent }.filter { it }.take(1).map { false }.startWithItem(true),
                    4096
                )
            }
            // If degreeTypeStream has a starting type, take(1) receives it straight away, so the
            // flag goes from true to false at once.
            if (workerDegree?.degreeType == null) {
                bindState(degreeTypeStream.take(1).map { false }.startWithItem(true), 8192)
            }
            // Only bound when workerDegree has no date. In that case dateStream has no starting
            // item, and the flag clears on the first DatePick.
            if (workerDegree?.date == null) {
                bindState(dateStream.take(1).map { false }.startWithItem(true), 32768)
            }
        }
    }

    /**
     * withLatestFrom drops an action until its other source has emitted. A SaveClick is ignored
     * before the list loads, and a BackClick is ignored before a type is known.
     */
    private fun bindEvents() {
        uiEventStream.events
            .filter { it is DegreeFormAction.SaveClick }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .withLatestFrom(distinctDegreeTypes) { _, degreeTypes -> degreeTypes }
            .subscribeBy {
                // A SaveClick opens the type picker with the sorted, distinct types.
                navigationStream.postEvent(
                    NavigationEvent.dialog(pickDegreeTypeDialogFactory.create(it))
                )
            }
            .addTo(disposables)

        // Uses only the first loaded list. It then follows every type change and filters the
        // degrees down to that type's id.
        val allowedDegreesStream = degreeAutocompleteList
            .take(1)
            .switchMap { degrees -> degreeTypeStream.map { filterByType(degrees.degrees, it) } }

        uiEventStream.events
            .filter { it is DegreeFormAction.BackClick }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .withLatestFrom(allowedDegreesStream) { _, allowedDegrees -> allowedDegrees }
            .subscribeBy {
                // A BackClick opens the name picker with the degrees of the current type.
                navigationStream.postEvent(
                    NavigationEvent.dialog(pickDegreeNameDialogFactory.create(it))
                )
            }
            .addTo(disposables)

        // This source starts with an empty Optional, so an ExpandClick always finds a value.
        // Without a date, the picker is created with null.
        uiEventStream.events
            .filter { it is DegreeFormAction.ExpandClick }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .withLatestFrom(dateStream.mapToOptional().startWithEmptyOptional()) { _, date -> date }
            .subscribeBy { currentStartDate ->
                val date = currentStartDate.getOrNull()
                val event = NavigationEvent.dialog(
                    pickDegreeDateDialogFactory.create(date?.toPickerDate())
                )
                navigationStream.postEvent(event)
            }
            .addTo(disposables)

        // Saves whatever the latest combined WorkerDegree is. workerDegreeStream is connected in
        // init, so a value exists from the start.
        uiEventStream.events
            .filter { it is DegreeFormAction.CtaClick }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .withLatestFrom(workerDegreeStream) { _, workerDegree -> workerDegree }
            .subscribeBy(onNext = ::setDegree)
            .addTo(disposables)

        // Only shows the confirmation dialog. The actual deletion waits for a DeleteConfirmClick.
        uiEventStream.events
            .filter { it is DegreeFormAction.DeleteClick }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe { event ->
                if (event is DegreeFormAction.DeleteClick) {
                    navigationStream.postEvent(
                        NavigationEvent.dialog(deleteConfirmDialog)
                    )
                }
            }
            .addTo(disposables)

        // The id list is fixed when bindEvents runs. It holds workerDegree's id, or it is empty
        // when there is no workerDegree.
        uiEventStream.events
            .filter { it is DegreeFormAction.DeleteConfirmClick }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .withLatestFrom(Observable.just(listOfNotNull(workerDegree?.id))) { _, ids -> ids }
            .subscribeBy(onNext = ::deleteDegree)
            .addTo(disposables)
    }

    companion object {
        /**
         * Compares each degree's typeId with the type's id. A degree with a null typeId never
         * matches.
         */
        private fun filterByType(degrees: List<Degree>, degreeType: DegreeType): List<Degree> =
            degrees.filter { it.typeId == degreeType.id }

        /**
         * An entry with a degree and a type but no date is incomplete, and so is a degree whose
         * typeId was left empty by the combiner.
         */
        private fun isDegreeComplete(workerDegree: WorkerDegree): Boolean {
            val degree = workerDegree.degree
            return degree != null
                    && !degree.typeId.isNullOrBlank()
                    && workerDegree.date != null
        }
    }
}
