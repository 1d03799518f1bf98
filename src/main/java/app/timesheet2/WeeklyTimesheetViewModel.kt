/*
 * Drives a weekly timesheet screen: it loads the week's details, combines them with the set of
 * expanded days and the screen state into a list of rows, and turns taps into dialogs, navigation
 * and validation calls. Screen input arrives on the uiEvents relay. Refresh and Retry events feed
 * one shared, replayed details stream, and DayClicked events feed the expanded-day set.
 * contentStream merges details, expanded days and stateStream() into the page exposed as items,
 * and the other LiveData fields map the same details stream on first access. Validation outcomes
 * are posted to the shared timesheet relay, which also sends RefreshRequested events back in as
 * reloads.
 */
package app.timesheet2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.SavedStateHandle
import common.state.reporting.SubmitUiModel as ScreenState
import common.state.reporting.StateUpdate
import common.state.reporting.StateViewModel
import format.LoggedMapper
import app.finance.timesheet.TimesheetDetailsUseCase
import app.finance.timesheet.ValidateDisputeUseCase
import app.finance.timesheet.ValidateTimesheetUseCase
import com.soldania.feature.timesheet.details.week.android.dialog.ConfirmValidateTimesheetDialog
import javax.inject.Provider
import app.extensions.toLiveData
import app.prefs5.CompanySpecificityPrefs
import rx.extensions.disposeWith
import rx.extensions.isAbsent
import rx.extensions.startWithEmptyOptional
import rx.extensions.mapToOptional
import app.schedulers.AppSchedulers
import app.timesheet.TimesheetWeekEvent
import app.timesheet.event.TimesheetEvent
import app.timesheet.TimesheetNavigator
import app.jalvevex.events.EventRelay
import text.TextSource
import com.soldania.android.dialog.AppMaterialAlertDialog
import com.soldania.core.data.model.finance.timesheet.FinanceTimesheet
import com.soldania.core.data.model.finance.timesheet.FinanceTimesheetDetails
import com.soldania.core.data.model.finance.timesheet.FinanceTimesheetDetailsDay
import com.soldania.core.data.model.finance.timesheet.FinanceTimesheetDetailsDayDetails
import com.soldania.core.data.model.system.EnabledFeatures
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.network.model.exception.NotFoundException
import com.soldania.feature.analytics.feature.TimesheetTrackers
import com.soldania.feature.timesheet.details.week.android.dialog.CompanySpecificitiesDisclaimerDialog
import com.soldania.feature.timesheet.details.week.android.dialog.ConfirmLeaveTimesheetDialog
import com.soldania.feature.timesheet.details.week.android.dialog.ConfirmValidateTimesheetDisputeDialog
import com.soldania.feature.timesheet.details.week.android.dialog.TimesheetStraddlingMonthDialog
import com.soldania.feature.timesheet.details.week.history.TimesheetHoursHistoryDialog
import com.soldania.uikit.model.SectionType
import feedback.message.UserMessenger
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.kotlin.withLatestFrom
import java.util.Optional
import java.util.concurrent.TimeUnit

/**
 * The constructor only takes dependencies; it starts in the loading state handed to
 * StateViewModel, and init then wires every stream before any LiveData is read.
 */
class WeeklyTimesheetViewModel(
    savedStateHandle: SavedStateHandle,
    errorMessageMapper: LoggedMapper<Throwable, String>,
    uiEventStreamFactory: EventRelay.Factory,
    private val headsUpStream: UserMessenger,
    private val timesheetEventStream: EventRelay,
    private val pageBuilder: CellListBuilder,
    private val getTimesheetDetailsUseCase: TimesheetDetailsUseCase,
    private val validateTimesheetUseCase: ValidateTimesheetUseCase,
    private val validateTimesheetValidateDisputeUseCase: ValidateDisputeUseCase,
    private val confirmValidateDisputeDialogFactory: ConfirmValidateTimesheetDisputeDialog.Factory,
    private val confirmValidateDialog: Provider<ConfirmValidateTimesheetDialog>,
    private val confirmLeaveTimesheetDialogFactory: ConfirmLeaveTimesheetDialog.Factory,
    private val textSource: TextSource,
    private val straddlingMonthDialog: TimesheetStraddlingMonthDialog,
    private val timesheetTrackers: TimesheetTrackers,
    private val timesheetDetailsNavigator: TimesheetNavigator,
    private val navigationStream: NavigationStream,
    private val enabledFeatures: EnabledFeatures,
    private val preferences: CompanySpecificityPrefs,
) : StateViewModel(ScreenState.loading()) {
    /**
     * Navigation arguments restored from the SavedStateHandle; timesheetId drives every details
     * load.
     */
    private val timesheetArgs: TimesheetWeekFragmentArgs =
        TimesheetWeekFragmentArgs.fromSavedStateHandle(savedStateHandle)

    /**
     * Optional summary passed in by the caller; when present, buildPage can draw the header from
     * it while the full details are still loading.
     */
    private val timesheet: FinanceTimesheet? = timesheetArgs.timesheet

    /**
     * Starts at false so observers get a value before the first load, then follows whether the
     * loaded details carry company specificities.
     */
    val hasDisclaimer: LiveData<Boolean> by lazyLiveData(false) {
        timesheetDetailsStream.map { it.companySpecificities != null }
    }
    /**
     * A null initial value means no wrapping MediatorLiveData, so observers see nothing until
     * details arrive.
     */
    val isDisputed: LiveData<Boolean> by lazyLiveData(null) {
        timesheetDetailsStream.map { it.hasHoursDifferences }
    }
    /**
     * When the feature flag is on, this is true only for disputed weeks still TO_BE_VALIDATED, and
     * a DisputeValidated event from the shared relay forces it back to false without waiting for a
     * reload.
     */
    val canValidate: LiveData<Boolean> by lazyLiveData(null) {
        if (enabledFeatures.isTimesheetKillHalfContested) {
            Observable.merge(
                timesheetDetailsStream.map {
                    it.hasHoursDifferences && it.timesheet.status == FinanceTimesheet.Status.TO_BE_VALIDATED
                },
                timesheetEventStream.events
                    .filter { it is TimesheetEvent.DisputeValidated }
                    .map { false },
            )
        } else {
            // With the flag off the button state is fixed at false.
            Observable.just(false)
        }
    }
    /**
     * Exposes the details title, not the id from the arguments.
     */
    val timesheetId: LiveData<String> by lazyLiveData(null) { timesheetDetailsStream.map { it.title } }
    /**
     * buildPage() is evaluated right away during construction with its defaults (empty details,
     * nothing expanded, ScreenState.empty()), so the first page needs no stream. The lambda
     * reading contentStream runs only on first access, after init has assigned it.
     */
    val items: LiveData<List<Any>> by lazyLiveData(buildPage()) { contentStream }

    /**
     * Created per view model; the view posts into it, and this class also posts Refresh into it
     * when the shared relay requests a reload.
     */
    val uiEvents: EventRelay = uiEventStreamFactory.create()

    /**
     * Shared, replaying source of loaded details; assigned in init, and every other stream reads
     * from it.
     */
    private val timesheetDetailsStream: Observable<FinanceTimesheetDetails>

    /**
     * Ids of the currently expanded days, rebuilt by toggleExpandedDay on each eligible click.
     */
    private val expandedDaysStream: Observable<Set<String>>

    /**
     * Rendered row list behind items, replayed so a re-subscribing view gets the last page at
     * once.
     */
    private val contentStream: Observable<List<Any>>

    init {
        // startWithItem fires one Refresh at subscription, so the first load needs no event from
        // the view, and switchMap drops an in-flight load when a newer Refresh arrives.
        val detailsStream = uiEvents.events
            .filter { it is TimesheetWeekEvent.Refresh }
            .startWithItem(TimesheetWeekEvent.Refresh as Any)
            .switchMap { getTimesheetDetailsUseCase(timesheetArgs.timesheetId) }
            .observeOn(AppSchedulers.main())
            .doOnError {
                // A missing timesheet is pushed to the screen state as a state update before the
                // error moves on downstream.
                if (it is NotFoundException) {
                    submitUpdate(StateUpdate(ScreenState(128), true))
                }
            }
            .reportLoadingState(1 shl 2, errorMessageMapper)
        // Captured so the retry handler below can wait on the same relay.
        val retryEvents = uiEvents.events
        // Loading is retried each time the user asks for it after an error.
        timesheetDetailsStream = detailsStream
            .retryWhen { errors -> errors.flatMap { retryEvents.filter { event -> event is TimesheetWeekEvent.Retry } } }
            .observeOn(AppSchedulers.main())
            .doOnNext(timesheetTrackers::trackWeeklyPageView)
            .replay(1)
            .autoConnect(1, disposeWith(disposables))

        // Clicks are paired with the latest details through withLatestFrom, so clicks made before
        // the first load are dropped. The scan seed is emitted first, so this stream has a value
        // for combineLatest even before any click.
        expandedDaysStream = uiEvents.events
            .filter { it is TimesheetWeekEvent.DayClicked }
            .map { it as TimesheetWeekEvent.DayClicked }
            .filter {
                // These statuses never expand: straddling and TO_BE_DECLARED clicks are routed to
                // a dialog or to editDeclare in bindUiEvents, and DISABLE clicks do nothing.
                it.day.status !in arrayOf(
                    FinanceTimesheetDetailsDay.Status.TO_BE_DECLARED,
                    FinanceTimesheetDetailsDay.Status.DISABLE,
                    FinanceTimesheetDetailsDay.Status.DISABLE_STRADDLING_NEXT_MONTH,
                )
            }
            .withLatestFrom(timesheetDetailsStream)
            .observeOn(AppSchedulers.computation())
            .scan(emptySet<String>(), ::toggleExpandedDay)
            .observeOn(AppSchedulers.main())
            .replay(1)
            .autoConnect(1, disposeWith(disposables))

        // combineLatest waits for every source to emit once. The details side therefore starts
        // with an empty Optional, so a loading page shows before the first load.
        // distinctUntilChanged then drops pages equal to the previous one.
        contentStream = Observable.combineLatest(
            timesheetDetailsStream.mapToOptional().startWithEmptyOptional(),
            expandedDaysStream,
            stateStream(),
            ::buildPage,
        )
            .subscribeOn(AppSchedulers.main())
            .distinctUntilChanged()
            .replay(1)
            .autoConnect(1, disposeWith(disposables))

        // These bindings and the subscriptions below all read timesheetDetailsStream, and the
        // first subscription connects it through autoConnect(1), so loading starts while the view
        // model is being built.
        bindFlags()
        bindUiEvents()

        // Only the first loaded details can open the disclaimer on their own, and
        // ignoreIfAlreadyDisplayed=true keeps it to once per company. Later reloads never show it
        // again from this subscription.
        timesheetDetailsStream
            .take(1L)
            .filter { it.companySpecificities != null }
            .subscribeBy(onNext = { showCompanySpecificitiesDialog(it, true) })
            .addTo(disposables)

        // Reload requests from the shared relay are throttled to one per 500 ms. Each one becomes
        // a Refresh on uiEvents, which restarts the details load through switchMap.
        timesheetEventStream.events
            .filter { it is TimesheetEvent.RefreshRequested }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe { event ->
                if (event is TimesheetEvent.RefreshRequested) {
                    uiEvents.postEvent(TimesheetWeekEvent.Refresh)
                }
            }
            .addTo(disposables)
    }

    /**
     * LazyThreadSafetyMode.NONE skips synchronisation, so each property must be first read on one
     * thread. A non-null initial value is wrapped in a MediatorLiveData that holds it until the
     * converted stream emits; a null one returns the plain converted LiveData.
     */
    private fun <T : Any> lazyLiveData(initialValue: T?, source: () -> Observable<T>): Lazy<LiveData<T>> =
        lazy(LazyThreadSafetyMode.NONE) {
            val liveData = source().toLiveData()
            if (initialValue != null) {
                MediatorLiveData<T>().apply {
                    value = initialValue
                    addSource(liveData) { value = it }
                }
            } else {
                liveData
            }
        }

    /**
     * Produces exactly one of three layouts: an error row; the header with a loading row, or the
     * full week; or a lone loading row. The lone loading row appears only when details are absent
     * or loading and no summary timesheet was passed. For example, while loading with a summary
     * present, the page is the summary header followed by a loading row.
     */
    private fun buildPage(
        timesheetDetailsOptional: Optional<FinanceTimesheetDetails> = Optional.empty(),
        expandedDaySet: Set<String> = emptySet(),
        state: ScreenState = ScreenState.empty(),
    ): List<Any> {
        // Missing details count as loading even if the state says otherwise. So the else branch
        // below, where isLoading is false, always has details present for get().
        val isLoading = state.isLoading || timesheetDetailsOptional.isAbsent()
        return pageBuilder.build {
            // A content error takes priority over any loaded details.
            if (state.hasContentLoadingError) {
                errorRow(state.contentLoadingErrorMessage)
            } else if (!isLoading || timesheet != null) {
                // During a reload the header falls back to the argument timesheet, with no
                // details, instead of showing stale rows.
                if (isLoading && timesheet != null) {
                    buildHeaderSection(null, timesheet)
                    loadingRow()
                } else {
                    val timesheetDetails = timesheetDetailsOptional.get()
                    val detailsTimesheet = timesheetDetails.timesheet
                    buildHeaderSection(timesheetDetails, detailsTimesheet)
                    section {
                        val salary = timesheetDetails.estimatedSalary
                        if (salary != null) {
                            estimatedSalaryRow(
                                estimatedSalary = salary,
                            )
                        }
                    }
                    // The validation info row appears only for weeks still awaiting validation or
                    // declaration.
                    if (detailsTimesheet.status in arrayOf(
                            FinanceTimesheet.Status.TO_BE_VALIDATED,
                            FinanceTimesheet.Status.TO_BE_DECLARED,
                        )
                    ) {
                        validationInfoRow()
                    }
                    // Returns -1 when no day straddles into the next month, and then no index
                    // matches. For days at indices 0 to 6 with the first straddling day at 4, the
                    // separator is drawn before day 4.
                    val straddlingIndex = timesheetDetails.days.indexOfFirst {
                        it.status == FinanceTimesheetDetailsDay.Status.DISABLE_STRADDLING_NEXT_MONTH
                    }
                    timesheetDetails.days.forEachIndexed { index, day ->
                        // Days of the next month are separated from the rest of the week.
                        if (index == straddlingIndex) {
                            straddlingMonthRow()
                        }
                        // Each day gets its own section, so its expanded rows stay grouped under
                        // the day row.
                        section(type = SectionType.RAW, title = null) {
                            val isExpanded = expandedDaySet.contains(day.id)
                            dayRow(day, detailsTimesheet.status, isExpanded)
                            if (isExpanded) {
                                // Bank holidays show a single row instead of the day and night
                                // detail blocks.
                                if (day.type == FinanceTimesheetDetailsDay.TimesheetDayType.BANK_HOLIDAY) {
                                    bankHolidayRow(day.id)
                                } else {
                                    separatorRow(variant = 0)
                                    val workerDetails = day.day
                                    if (workerDetails != null) {
                                        dayDetailsRow(day.id, workerDetails)
                                    }
                                    separatorRow(variant = 1)
                                    val companyDetails = day.night
                                    if (companyDetails != null) {
                                        dayDetailsRow(day.id, companyDetails)
                                    }
                                    // The third separator is added only for corrected days,
                                    // because only those are followed by the dispute row.
                                    if (day.status == FinanceTimesheetDetailsDay.Status.HOURS_CORRECTED) {
                                        separatorRow(variant = 2)
                                    }
                                }
                                if (day.status == FinanceTimesheetDetailsDay.Status.HOURS_CORRECTED) {
                                    disputeRow(day)
                                }
                            }
                        }
                    }
                    // The footer with actions follows the state's CTA flag, not the timesheet
                    // status.
                    if (state.isCtaVisible) {
                        footerRow()
                    }
                }
            } else {
                loadingRow()
            }
        }
    }

    // Only the clicked day stays expanded; clicking it again collapses it.
    private fun toggleExpandedDay(
        expandedDays: Set<String>,
        event: Pair<TimesheetWeekEvent.DayClicked, FinanceTimesheetDetails>,
    ): Set<String> {
        // The tracking event is sent for every toggle, and it runs on the computation scheduler
        // because scan calls this function.
        val day = event.first.day
        val type = if (day.type == FinanceTimesheetDetailsDay.TimesheetDayType.BANK_HOLIDAY) {
            TimesheetTrackers.WeeklyActionType.BANK_HOLIDAY
        } else {
            TimesheetTrackers.WeeklyActionType.DETAIL_TOGGLE
        }
        timesheetTrackers.trackWeeklyCellClick(type)
        val id = day.id
        if (expandedDays.contains(id)) {
            // Example: with {a} expanded, clicking a gives {}; clicking b gives {b}, so at most
            // one id is ever held.
            return expandedDays - id
        }
        return setOf(id)
    }

    /**
     * Shared by the loading and loaded layouts. With null details, the location is left out,
     * status actions are off, and the bloc-info section stays empty.
     */
    private fun CellListBuilder.RowFactory.buildHeaderSection(
        timesheetDetails: FinanceTimesheetDetails?,
        timesheet: FinanceTimesheet,
    ) {
        headerSection {
            headerRow(
                timesheetId = timesheet.id,
                companyName = timesheet.companyName,
                companyLocation = timesheetDetails?.companyLocation,
            )
            // Actions on the status row appear only when loaded details report hours differences.
            statusRow(
                status = timesheet.status,
                showActions = timesheetDetails?.hasHoursDifferences ?: false,
                pushAwaitingWarning = timesheet.minutes
            )
        }
        blocInfoSection {
            timesheetDetails?.blocInfo?.let { blocInfo -> blocInfoRow(blocInfo = blocInfo) }
        }
    }

    /**
     * Publishes two flags into the state under the given keys. The first is true while nothing is
     * being sent. The second is true only when the week is TO_BE_VALIDATED and the state is
     * neither loading nor in error, and it emits only once both inputs have emitted.
     */
    private fun bindFlags() {
        bindState(stateStream().map { !it.isSending }, 512)
        val isToBeValidated = timesheetDetailsStream.map {
            it.timesheet.status == FinanceTimesheet.Status.TO_BE_VALIDATED
        }
        val isIdle = stateStream().map { !it.isLoading && !it.hasContentLoadingError }
        bindState(Observable.combineLatest(isToBeValidated, isIdle) { a, b -> a && b }, 1024)
    }

    /**
     * Each tap kind has its own pipeline, and most are throttled to the first event per 500 ms
     * against double taps. Those that need data take the latest details through withLatestFrom, so
     * taps before the first load are ignored.
     */
    private fun bindUiEvents() {
        // This throttle runs apart from the expand pipeline in init, so expansion itself is never
        // throttled.
        uiEvents.events
            .filter { it is TimesheetWeekEvent.DayClicked }
            .map { it as TimesheetWeekEvent.DayClicked }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .filter { it.day.status == FinanceTimesheetDetailsDay.Status.DISABLE_STRADDLING_NEXT_MONTH }
            .subscribeBy(onNext = { showUnavailableDialog() })
            .addTo(disposables)

        // Destructuring takes the event's first component, the clicked day, and pairs it with the
        // details for navigation.
        uiEvents.events
            .filter { it is TimesheetWeekEvent.DayClicked }
            .map { it as TimesheetWeekEvent.DayClicked }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .filter { it.day.status == FinanceTimesheetDetailsDay.Status.TO_BE_DECLARED }
            .withLatestFrom(timesheetDetailsStream) { (day), timesheetDetails -> timesheetDetails to day }
            .observeOn(AppSchedulers.main())
            .subscribeBy(onNext = { (timesheetDetails, day) -> editDeclare(timesheetDetails, day) })
            .addTo(disposables)

        // The event's first component is the day detail whose history is listed.
        uiEvents.events
            .filter { it is TimesheetWeekEvent.ShowHoursHistory }
            .map { it as TimesheetWeekEvent.ShowHoursHistory }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .withLatestFrom(timesheetDetailsStream) { (dayDetails), timesheetDetails ->
                timesheetDetails to dayDetails
            }
            .observeOn(AppSchedulers.main())
            .subscribeBy(onNext = { (timesheetDetails, dayDetails) ->
                showHoursHistoryDialog(timesheetDetails, dayDetails)
            })
            .addTo(disposables)

        // The edit action from an expanded row leads to the same editDeclare as clicking a
        // TO_BE_DECLARED day.
        uiEvents.events
            .filter { it is TimesheetWeekEvent.EditDeclare }
            .map { it as TimesheetWeekEvent.EditDeclare }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .withLatestFrom(timesheetDetailsStream) { (day), timesheetDetails -> timesheetDetails to day }
            .subscribeBy(onNext = { (timesheetDetails, day) -> editDeclare(timesheetDetails, day) })
            .addTo(disposables)

        // A manual tap uses the default ignoreIfAlreadyDisplayed=false, so the disclaimer shows
        // even if it was seen before.
        uiEvents.events
            .filter { it is TimesheetWeekEvent.CompanySpecificitiesClicked }
            .map { it as TimesheetWeekEvent.CompanySpecificitiesClicked }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .withLatestFrom(timesheetDetailsStream) { _, timesheetDetails -> timesheetDetails }
            .subscribeBy(onNext = ::showCompanySpecificitiesDialog)
            .addTo(disposables)

        // Validate only opens a confirmation; the real call waits for ValidateConfirmed.
        uiEvents.events
            .filter { it is TimesheetWeekEvent.ValidateClicked }
            .map { it as TimesheetWeekEvent.ValidateClicked }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .withLatestFrom(timesheetDetailsStream) { _, timesheetDetails -> timesheetDetails }
            .subscribeBy(onNext = ::showConfirmationDialog)
            .addTo(disposables)

        uiEvents.events
            .filter { it is TimesheetWeekEvent.ValidateConfirmed }
            .map { it as TimesheetWeekEvent.ValidateConfirmed }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .withLatestFrom(timesheetDetailsStream) { _, timesheetDetails -> timesheetDetails }
            .subscribeBy(onNext = ::validateTimesheetWeek)
            .addTo(disposables)

        // Both this confirmed event and ValidateDisputedClicked below call the same dispute
        // validation.
        uiEvents.events
            .filter { it is TimesheetWeekEvent.ValidateDisputeConfirmed }
            .map { it as TimesheetWeekEvent.ValidateDisputeConfirmed }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .withLatestFrom(timesheetDetailsStream) { _, timesheetDetails -> timesheetDetails }
            .subscribeBy(onNext = { validateTimesheetWeekDispute(it) })
            .addTo(disposables)

        uiEvents.events
            .filter { it is TimesheetWeekEvent.ValidateDisputedClicked }
            .map { it as TimesheetWeekEvent.ValidateDisputedClicked }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .withLatestFrom(timesheetDetailsStream) { _, timesheetDetails -> timesheetDetails }
            .subscribeBy(onNext = ::validateTimesheetWeekDispute)
            .addTo(disposables)

        // Back and close are not throttled; the event is passed to the dialog factory so the
        // dialog knows which action started it.
        uiEvents.events
            .filter { it is TimesheetWeekEvent.BackPressed || it is TimesheetWeekEvent.CloseClicked }
            .subscribeBy(onNext = { event -> showLeaveDialog(event as TimesheetWeekEvent) })
            .addTo(disposables)
    }

    /**
     * Tracks the tap, then opens the day editor with the whole week's details.
     */
    private fun editDeclare(details: FinanceTimesheetDetails, day: FinanceTimesheetDetailsDay) {
        timesheetTrackers.trackWeeklyCellClick(TimesheetTrackers.WeeklyActionType.EDIT_DECLARE)
        timesheetDetailsNavigator.openTimesheetDay(details, day)
    }

    /**
     * Rows are built with the page builder and shown in a dialog. For a three-entry history,
     * positions are 0, 1 and 2, and only index 2 has isLast set; an empty history gives an empty
     * section.
     */
    private fun showHoursHistoryDialog(details: FinanceTimesheetDetails, dayDetails: FinanceTimesheetDetailsDayDetails) {
        timesheetTrackers.trackWeeklyCellClick(TimesheetTrackers.WeeklyActionType.VIEW_HISTORY)
        val view = pageBuilder.build {
            hoursHistorySection {
                dayDetails.history.forEachIndexed { index, hours ->
                    hoursHistoryRow(
                        hours = hours,
                        status = details.timesheet.status,
                        isLast = index == dayDetails.history.lastIndex,
                        position = index
                    )
                }
            }
        }

        val dialog = TimesheetHoursHistoryDialog(view)
        navigationStream.postEvent(NavigationEvent.dialog(dialog))
    }

    /**
     * The icon-click tracker fires before the null check, so it is sent even when there is nothing
     * to show. Shown company ids are stored in the preference as one '/'-joined string.
     */
    private fun showCompanySpecificitiesDialog(
        details: FinanceTimesheetDetails,
        ignoreIfAlreadyDisplayed: Boolean = false,
    ) {
        timesheetTrackers.trackWeeklyIconClick()
        val companyName = details.timesheet.companyName
        val specificities = details.companySpecificities ?: return
        val dialog = CompanySpecificitiesDisclaimerDialog(
            textSource,
            companyName,
            specificities,
            timesheetTrackers,
        )
        // The stored string is split into a set, so adding an id that is already there leaves the
        // string unchanged.
        val displayedCompanySpecificities =
            preferences.displayedCompanySpecificities.split('/').toSet()
        // Example: with the stored value "c1/c2", an automatic call for c3 shows the dialog and
        // stores "c1/c2/c3", while one for c2 shows nothing. Manual calls always show it.
        if (!ignoreIfAlreadyDisplayed ||
            details.companyId !in displayedCompanySpecificities
        ) {
            preferences.displayedCompanySpecificities =
                (displayedCompanySpecificities + details.companyId).joinToString("/")
            navigationStream.postEvent(NavigationEvent.dialog(dialog))
        }
    }

    /**
     * A disputed week gets the dispute confirmation named after the company; otherwise the dialog
     * comes from the provider.
     */
    private fun showConfirmationDialog(details: FinanceTimesheetDetails) {
        timesheetTrackers.trackWeeklyHoursDifferenceClick(details)
        val dialog: AppMaterialAlertDialog = when {
            details.hasHoursDifferences ->
                confirmValidateDisputeDialogFactory.create(companyName = details.timesheet.companyName)

            else -> confirmValidateDialog.get()
        }
        navigationStream.postEvent(NavigationEvent.dialog(dialog))
    }

    /**
     * doOnTerminate posts WeekValidated on both success and error, so listeners on the shared
     * relay hear of every attempt. Only success navigates, and errors go to the user messenger.
     */
    private fun validateTimesheetWeek(details: FinanceTimesheetDetails) {
        validateTimesheetUseCase(details.id)
            .reportSendingState()
            .doOnTerminate { timesheetEventStream.postEvent(TimesheetEvent.WeekValidated) }
            .subscribeBy(
                onError = { cause -> headsUpStream.showError(cause) },
                onNext = { timesheetDetailsNavigator.openTimesheet(false) },
            )
            .addTo(disposables)
    }

    /**
     * The DisputeValidated event posted here also feeds canValidate, which drops to false. A
     * successful call opens the timesheet with true, where plain validation uses false.
     */
    private fun validateTimesheetWeekDispute(details: FinanceTimesheetDetails) {
        validateTimesheetValidateDisputeUseCase(details.id)
            .reportSendingState()
            .doOnTerminate { timesheetEventStream.postEvent(TimesheetEvent.DisputeValidated) }
            .subscribeBy(
                onError = { cause -> headsUpStream.showError(cause) },
                onNext = { timesheetDetailsNavigator.openTimesheet(true) },
            )
            .addTo(disposables)
    }

    /**
     * The dialog receives the triggering event, back or close, through its factory.
     */
    private fun showLeaveDialog(event: TimesheetWeekEvent) {
        val dialog = confirmLeaveTimesheetDialogFactory.create(event)
        navigationStream.postEvent(NavigationEvent.dialog(dialog))
    }

    /**
     * The straddling-month dialog is one injected instance, and each tap on a next-month day posts
     * that same instance.
     */
    private fun showUnavailableDialog() {
        timesheetTrackers.trackWeeklyCellClick(TimesheetTrackers.WeeklyActionType.UNAVAILABLE)
        navigationStream.postEvent(NavigationEvent.dialog(straddlingMonthDialog))
    }
}
