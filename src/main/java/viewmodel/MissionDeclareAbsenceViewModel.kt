/*
 * Collects a date range and a reason for one shift, then sends them as a single absence request.
 * Every user action arrives through the dispatcher and runs onAction, which changes startDate,
 * endDate or reason and republishes both rows after each change. The pickingStartDate flag records
 * which date the next DateSelected fills, because the picker's result comes back as a separate
 * action. Errors land in messages and keep the screen open; only a successful declaration posts
 * back.
 */
package viewmodel

import absence.AbsenceRequest
import absenceui.AbsenceCellIds
import actions.DeclareAbsenceAction
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.time.DateFormatProvider
import app.time.formatDate
import app.time.utc
import com.soldania.R
import com.soldania.core.data.model.contact.WorkerContactReason
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.mission.contact.absence.declare.dialog.PickAbsenceDateDialog
import com.soldania.feature.mission.contact.android.dialog.PickContactReasonDialog
import dalmedex.DeclareAbsenceUseCase
import dalmedex.FetchByIdAction
import design.CellIds
import dispatch.ActionDispatcher
import format.LoggedMapper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import listitem.FieldRow
import java.util.Calendar
import java.util.Date

/**
 * The absence declaration on a mission's shift (argument [SHIFT_ID]): the date row picks the first
 * day, then the last; the reason row picks one of the shift's reasons; submitting declares the
 * absence through the same use cases as the absence form of the absences hub, then goes back.
 */
class MissionDeclareAbsenceViewModel internal constructor(
    savedStateHandle: SavedStateHandle,
    private val getAbsenceReasonListUseCase: FetchByIdAction,
    private val declareAbsenceUseCase: DeclareAbsenceUseCase,
    private val errorMessageMapper: LoggedMapper<Throwable, String>,
    private val dateFormatProvider: DateFormatProvider,
    private val navigationStream: NavigationStream,
    private val pickDateDialogFactory: PickAbsenceDateDialog.Factory,
    private val pickReasonDialogFactory: PickContactReasonDialog.ReasonDialogFactory,
) : ViewModel() {

    /**
     * A missing argument becomes an empty id, which is still passed to the reason lookup and to
     * the declaration.
     */
    private val shiftId: String = savedStateHandle.get<String>(SHIFT_ID).orEmpty()
    private val disposables = CompositeDisposable()

    val dispatcher = ActionDispatcher()

    private val itemList = MutableLiveData<List<FieldRow>>()
    val items: LiveData<List<FieldRow>> get() = itemList

    private val messageText = MutableLiveData("")
    val messages: LiveData<String> get() = messageText

    private var startDate: Date? = null
    private var endDate: Date? = null
    private var reason: WorkerContactReason? = null
    /**
     * True while the next DateSelected fills the first day; pickDate sets it each time before a
     * picker opens.
     */
    private var pickingStartDate = true

    init {
        // No observeOn here, so onAction runs on whichever thread emits the action, and the
        // LiveData writes in it happen there too.
        dispatcher.events.subscribe(::onAction).addTo(disposables)
        // Publishing at once gives the screen both rows, with empty values, before anything is
        // picked.
        publishItems()
    }

    private fun onAction(action: Any) {
        when (action) {
            // Tapping the date row always restarts with the first day; the earlier last day stays
            // shown until a new one is selected.
            DeclareAbsenceAction.DatePickerClicked -> pickDate(isPickingStartDate = true)
            is DeclareAbsenceAction.DateSelected -> onDateSelected(action)
            DeclareAbsenceAction.ReasonPickerClicked -> pickReason()
            is DeclareAbsenceAction.ReasonSelected -> {
                reason = action.reason
                publishItems()
            }
            DeclareAbsenceAction.SubmitClicked -> declare()
            // This page shows no document, comment or confirmation rows.
            else -> Unit
        }
    }

    private fun pickDate(isPickingStartDate: Boolean) {
        pickingStartDate = isPickingStartDate
        // Reads as (if start then startDate else (endDate ?: startDate)) ?: Date(): the last-day
        // picker opens on the last day, else the first day, and with nothing picked either picker
        // opens on today.
        val date = (if (isPickingStartDate) startDate else endDate ?: startDate) ?: Date()
        navigationStream.postEvent(NavigationEvent.dialog(pickDateDialogFactory.create(date, isPickingStartDate)))
    }

    /** The first day picked asks for the last day next. */
    private fun onDateSelected(action: DeclareAbsenceAction.DateSelected) {
        // clear() resets every field, so the date is midnight UTC of the picked day; the month
        // goes straight to Calendar.set, which counts months from 0.
        val date = Calendar.getInstance(utc).apply {
            clear()
            set(action.year, action.month, action.day)
        }.time
        if (pickingStartDate) {
            startDate = date
            publishItems()
            // Chains straight into the last-day picker, which opens on the previous last day if
            // one exists, else on the day just picked.
            pickDate(isPickingStartDate = false)
        } else {
            endDate = date
            publishItems()
        }
    }

    private fun pickReason() {
        // Reasons are fetched again on each tap; a failure shows in messages and opens no dialog.
        getAbsenceReasonListUseCase(shiftId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = ::showError,
                onNext = { reasons ->
                    navigationStream.postEvent(NavigationEvent.dialog(pickReasonDialogFactory.create(reasons.list)))
                }
            ).addTo(disposables)
    }

    /** Sent only once both days and a reason are picked. */
    private fun declare() {
        // A missing first day, last day or reason makes submit do nothing and show no message.
        val start = startDate ?: return
        val end = endDate ?: return
        val selectedReason = reason ?: return
        // Clears a previous error before the new attempt.
        messageText.value = ""
        // The screen goes back on the first emitted result, not on completion.
        declareAbsenceUseCase(AbsenceRequest(shiftId, selectedReason, start, end))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = ::showError,
                onNext = { navigationStream.postEvent(NavigationEvent.back()) }
            ).addTo(disposables)
    }

    /**
     * The mapper turns the failure into the text shown in messages.
     */
    private fun showError(throwable: Throwable) {
        messageText.value = errorMessageMapper.apply(throwable)
    }

    private fun publishItems() {
        val format = dateFormatProvider.getNumericDate()
        // No date gives an empty text, one date shows alone, and two are joined with " - ".
        val dates = listOfNotNull(startDate, endDate).joinToString(" - ") { format.formatDate(it) }
        itemList.value = listOf(
            FieldRow(CellIds.datePicker, R.string.mission_contact_absence_dates, dates),
            FieldRow(AbsenceCellIds.reasonPicker, R.string.absence_declare_reason, reason?.text.orEmpty()),
        )
    }

    override fun onCleared() {
        // Disposing the subscriptions stops a late result from posting navigation or writing rows
        // after the screen is gone.
        disposables.clear()
    }

    companion object {
        /** The argument naming the shift the absence is declared on. */
        const val SHIFT_ID = "shiftId"
    }
}
