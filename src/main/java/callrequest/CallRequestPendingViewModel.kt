package callrequest

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.api.ChatApi
import app.mapper.TimeRangeMapper
import app.network.ApiServiceProvider
import cell.CellItem
import celltype.CellType
import com.soldania.core.data.model.helpcenter.HelpCenterCallRequest
import com.soldania.core.data.model.helpcenter.HelpCenterCallRequestSlot
import com.soldania.feature.network.data.model.helpcenter.WorkerHelpCenterCallRequestOutput
import com.soldania.feature.network.service.request.helpcenter.call.WorkerHelpCenterCallRequestPendingGetRequest
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import listcell.ListCell
import timber.log.Timber

/**
 * The worker's pending call-back request, for the call request pending sheet: the page's title and
 * subtitle, then each slot the worker asked to be called in. The request is the one saved for the
 * content page given as the sheet's "id" argument.
 */
class CallRequestPendingViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    serviceProvider: ApiServiceProvider,
) : ViewModel() {

    private val disposables = CompositeDisposable()
    private val cells = MutableLiveData<List<CellItem>>()

    val items: LiveData<List<CellItem>> = cells

    init {
        val id = savedStateHandle.get<String>(ID).orEmpty()
        serviceProvider.getService(ChatApi.WorkerHelpCenterApi::class.java)
            .getWorkerHelpPendingCallRequest(WorkerHelpCenterCallRequestPendingGetRequest(id))
            .map { toCells(toCallRequest(id, it)) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(cells::setValue) { error -> Timber.e(error, "pending call request") }
            .addTo(disposables)
    }

    override fun onCleared() {
        disposables.dispose()
    }

    companion object {
        const val ID = "id"

        private val timeRangeMapper = TimeRangeMapper()

        /** A slot has no id of its own: its label names it. */
        private fun toCallRequest(id: String, output: WorkerHelpCenterCallRequestOutput) = HelpCenterCallRequest(
            id,
            output.contentPageTitle,
            output.slots.map { HelpCenterCallRequestSlot(it.label, it.label, timeRangeMapper.format(it.range)) },
            output.subtitle,
        )

        private fun toCells(request: HelpCenterCallRequest): List<CellItem> =
            listOf<CellItem>(ListCell(request.id, request.title, request.subtitle, CellType.HEADER)) +
                request.map { slot -> ListCell(slot.id, slot.label, null, CellType.CARD, slot) }
    }
}
