/*
 * Holds the dashboard tab's cells, the face-match button status and a loading flag as LiveData,
 * all changed through the inner Dispatcher. Refresh, and the first visible showing, call load,
 * which fetches the page from DashboardApi off the main thread and maps it with toPage. It then
 * hands the page to show on the main thread, and show rebuilds the cells and settles the button
 * status. Card and button taps post deep links to the navigation stream.
 */
package dashboard

import actions.DashboardAction
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.dashboard.DashboardApi
import app.network.ApiServiceProvider
import cards.DashboardCardCell
import cell.CellItem
import celltype.CellType
import com.soldania.core.data.model.FabButtonStatus
import com.soldania.core.data.model.worker.dashboard.WorkerDashboardLightCard
import com.soldania.core.data.model.worker.dashboard.WorkerDashboardLightHeader
import com.soldania.core.data.model.worker.dashboard.WorkerDashboardLightPage
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLink
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import com.soldania.feature.network.data.model.worker.dashboard.WorkerDashboardLightPageOutput
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import listcell.ListCell
import timber.log.Timber

/**
 * State of the dashboard tab: its cells (the page's header, then its cards), the face-match
 * button's status and whether a load is running. The page is loaded the first time the tab shows
 * and again on each refresh.
 */
class DashboardViewModel @Inject constructor(
    private val serviceProvider: ApiServiceProvider,
    private val navigationStream: NavigationStream,
    private val deepLinkFactory: DeepLinkFactory,
) : ViewModel() {

    private val items = MutableLiveData<List<CellItem>>()
    private val fabStatus = MutableLiveData(FabButtonStatus.HIDDEN)
    private val loading = MutableLiveData(false)
    /**
     * Holds each page request until onCleared disposes it.
     */
    private val disposables = CompositeDisposable()
    private val dispatcher = Dispatcher()
    /**
     * Only a successful show sets this, so after a failed first load the next visible event tries
     * again.
     */
    private var loaded = false

    fun items(): LiveData<List<CellItem>> = items

    fun fabStatus(): LiveData<FabButtonStatus> = fabStatus

    fun loading(): LiveData<Boolean> = loading

    fun dispatcher(): Dispatcher = dispatcher

    inner class Dispatcher {
        fun dispatch(action: DashboardAction) {
            Timber.d("dispatch(%s)", action)
            // Refresh loads even while another load runs. A visibility change loads only when the
            // tab is visible, no page has loaded yet and no load is running, so showing the tab
            // twice during one fetch starts one request.
            when (action) {
                DashboardAction.Refresh -> load()
                is DashboardAction.VisibilityChanged -> if (action.visible && !loaded && loading.value != true) load()
                is DashboardAction.UpdateFabStatus -> fabStatus.value = action.status
                // Both taps open the feed deep link made by the factory.
                DashboardAction.PrimaryButtonClick, DashboardAction.ShortcutClick ->
                    navigationStream.postDeepLinkRequest(deepLinkFactory.newFeedDeepLink())
                // The button shows its label, shrinks, then stays hidden once saved.
                DashboardAction.FabClick -> fabStatus.value = FabButtonStatus.ANIMATE_AND_HIDE
                // The animation's end moves ANIMATE_AND_HIDE to SAVED, which show then keeps.
                DashboardAction.FaceMatchAnimationEnd -> fabStatus.value = FabButtonStatus.SAVED
                is DashboardAction.LightCardClick -> open(action.card.action)
                is DashboardAction.ClassicCardClick -> open(action.card.action)
                is DashboardAction.CaptionedCardClick -> open(action.card.action)
            }
        }
    }

    private fun open(action: String?) {
        // Null or blank card actions are ignored; any other action is parsed as a URL deep link.
        if (!action.isNullOrBlank()) navigationStream.postDeepLinkRequest(DeepLink.builderFromUrl(action))
    }

    private fun load() {
        loading.value = true
        // subscribeOn runs the request and toPage on an io thread. observeOn brings results and
        // errors back to the main thread, where show and the error branch set LiveData values
        // directly.
        serviceProvider.getService(DashboardApi::class.java).getDashboardPage()
            .map(::toPage)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::show) { error ->
                Timber.e(error, "dashboard page")
                // On failure the previous cells stay shown and loaded keeps its value.
                loading.value = false
            }
            .addTo(disposables)
    }

    private fun show(page: WorkerDashboardLightPage) {
        loaded = true
        loading.value = false
        // The header cell comes first, then one DashboardCardCell per card in page order.
        items.value = listOf<CellItem>(ListCell("header", page.header.title, page.header.subtitle, CellType.HEADER)) +
            page.cards.map(::DashboardCardCell)
        // A button already used (saved or animating) keeps its status across reloads.
        val status = fabStatus.value
        // For example, SAVED with access stays SAVED and HIDDEN with access becomes CAN_SAVE.
        // Without access, any status becomes HIDDEN.
        if (!page.canAccessSecurityFeature) {
            fabStatus.value = FabButtonStatus.HIDDEN
        } else if (status == FabButtonStatus.HIDDEN) {
            fabStatus.value = FabButtonStatus.CAN_SAVE
        }
    }

    override fun onCleared() {
        // Cancels a pending request, so show does not run after the view model is cleared.
        disposables.dispose()
    }

    /**
     * For example, three cards get the ids "0", "1" and "2", with each index also passed as the
     * card's last argument.
     */
    private companion object {
        /** The page's cards carry no id of their own: their position is their id. */
        fun toPage(output: WorkerDashboardLightPageOutput) = WorkerDashboardLightPage(
            header = WorkerDashboardLightHeader(output.header.title, output.header.subtitle),
            cards = output.cards.mapIndexed { index, card ->
                WorkerDashboardLightCard(index.toString(), card.title, card.subtitle, card.action, index)
            },
            canAccessSecurityFeature = output.canAccessSecurityFeature,
        )
    }
}
