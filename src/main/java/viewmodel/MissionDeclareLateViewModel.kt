package viewmodel

import action.MissionDeclareLateAction
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.time.utc
import app.time.withTime
import com.soldania.R
import com.soldania.android.dialog.base.TimePickerDialog
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import contact.ContactItemType
import dalmedex.ShiftDateRequest
import dispatch.ActionDispatcher
import feedback.message.UserMessenger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import list.ListItem
import java.util.Calendar
import java.util.Locale

/**
 * The lateness declaration on a mission's shift (argument [SHIFT_ID]): the time row picks the
 * arrival time; confirming declares the delay through the same use case as the delay form of the
 * absences hub, then goes back.
 */
class MissionDeclareLateViewModel(
    savedStateHandle: SavedStateHandle,
    private val declareDelayUseCase: ShiftDateRequest,
    private val navigationStream: NavigationStream,
    private val headsUpStream: UserMessenger,
) : ViewModel() {

    private val shiftId: String = savedStateHandle.get<String>(SHIFT_ID).orEmpty()
    private val disposables = CompositeDisposable()

    val actionDispatcher = ActionDispatcher()

    private val items = MutableLiveData<List<ListItem>>()

    /** The screen's rows. */
    val listEventListener: LiveData<List<ListItem>> get() = items

    /** This screen has no toolbar menu. */
    val toolbarSecondaryClickListener: (() -> Unit)? = null

    private var arrivalTime: Calendar? = null

    init {
        actionDispatcher.events.subscribe(::onAction).addTo(disposables)
        publishItems()
    }

    private fun onAction(action: Any) {
        when (action) {
            MissionDeclareLateAction.TimeClicked -> {
                // The picker opens on the time picked, else one hour from now.
                val initial = arrivalTime ?: Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, 1) }
                navigationStream.postEvent(NavigationEvent.dialog(TimePickerDialog(initial)))
            }
            is MissionDeclareLateAction.TimeSelected -> {
                arrivalTime = Calendar.getInstance(utc).withTime(action.hourOfDay, action.minute, copy = false)
                publishItems()
            }
            MissionDeclareLateAction.FooterActionClicked -> declare()
            // This screen shows no action rows.
            else -> Unit
        }
    }

    /** Sent only once an arrival time is picked. */
    private fun declare() {
        val time = arrivalTime ?: return
        declareDelayUseCase(ShiftDateRequest.ShiftDateParams(shiftId, time))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = headsUpStream::showError,
                onNext = { navigationStream.postEvent(NavigationEvent.back()) }
            ).addTo(disposables)
    }

    private fun publishItems() {
        val time = arrivalTime?.let {
            String.format(Locale.ROOT, "%d:%02d", it.get(Calendar.HOUR_OF_DAY), it.get(Calendar.MINUTE))
        }
        items.value = listOf(ListItem(ContactItemType.TIME, R.string.delay_declare_time, time.orEmpty()))
    }

    override fun onCleared() {
        disposables.clear()
    }

    companion object {
        /** The argument naming the shift the delay is declared on. */
        const val SHIFT_ID = "shiftId"
    }
}
