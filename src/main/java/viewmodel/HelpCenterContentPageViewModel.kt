/*
 * Loads one help center content page and shows it as rows: a header with the title and body, then
 * a card for the page's call to action when there is one. The loaded page is kept so that a tap on
 * that card can open the call to action's link. Taps reach the view model through its action
 * dispatcher.
 */
package viewmodel

import action.HelpCenterContentPageAction
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.api.ChatApi
import app.network.ApiServiceProvider
import cell.CellItem
import cell.ListItem
import celltype.CellType
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.network.data.model.helpcenter.WorkerHelpCenterContentPageOutput
import com.soldania.feature.network.service.request.helpcenter.WorkerHelpCenterContentPageGetRequest
import helpcenter.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import listcell.ListCell
import timber.log.Timber
import uikit.R as UiKitR

/**
 * A help center content page, given by its "id" (or its "tag") argument: its title and body, then
 * its call to action, which opens the page's link.
 */
class HelpCenterContentPageViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    serviceProvider: ApiServiceProvider,
    private val navigationStream: NavigationStream,
) : ViewModel() {

    /**
     * Holds the page request; onCleared disposes it.
     */
    private val disposables = CompositeDisposable()
    private val cells = MutableLiveData<List<CellItem>>()
    /**
     * Null until the page loads, so taps made before then are ignored.
     */
    private var page: WorkerHelpCenterContentPageOutput? = null

    val actionDispatcher = ActionDispatcher()

    val items: LiveData<List<CellItem>> = cells

    /** The page's title, once it is loaded. */
    var title: String = ""
        /**
         * Empty until the page arrives; it is set in show, on the main thread.
         */
        private set

    init {
        // Either argument may be missing; both are passed to the request as they are.
        val request = WorkerHelpCenterContentPageGetRequest(savedStateHandle.get<String>(ID), savedStateHandle.get<String>(TAG))
        // A failed load is only logged, so the list stays empty and the title stays blank.
        serviceProvider.getService(ChatApi.WorkerHelpCenterApi::class.java)
            .getWorkerHelpContentPage(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::show) { error -> Timber.e(error, "help center content page") }
            .addTo(disposables)
    }

    private fun show(output: WorkerHelpCenterContentPageOutput) {
        page = output
        title = output.title
        // The content row has the fixed id "content" and a view type of its own, separate from the
        // card's.
        val content = Item(ListCell("content", output.title, output.body, CellType.HEADER), R.id.help_center_content_item)
        // listOfNotNull drops the card when the page has no call to action. The card's id is the
        // action's value, the same link that the tap opens.
        cells.value = listOfNotNull(
            content,
            output.cta?.let { Item(ListCell(it.action.value, it.title, null, CellType.CARD), UiKitR.id.cell_action) },
        )
    }

    private fun onAction(action: HelpCenterContentPageAction) {
        // Returns before the page loads and on pages without a call to action.
        val cta = page?.cta ?: return
        if (action == HelpCenterContentPageAction.CellActionClicked) {
            navigationStream.postEvent(NavigationEvent.openUrl(cta.action.value))
        }
    }

    /**
     * Disposes the page request if it is still running.
     */
    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Gives the view a public entry point to the private onAction.
     */
    inner class ActionDispatcher {
        fun dispatch(action: HelpCenterContentPageAction) = onAction(action)
    }

    /** A row of the page, typed for the fragment's taps. */
    private data class Item(val cell: ListCell, override val type: Int) : ListItem, CellItem by cell

    /**
     * The saved-state keys of the page's arguments.
     */
    companion object {
        const val ID = "id"
        const val TAG = "tag"
    }
}
