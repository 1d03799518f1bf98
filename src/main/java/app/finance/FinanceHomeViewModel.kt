/*
 * Loads the finance home page from FinanceApi, converts it with the injected mapper and flattens
 * it into the cells of pageLiveData. If the load fails, the whole list becomes a single retry
 * state cell. Screen events reach CetStore.post, which either starts load or posts a deep link
 * through navigationStream. The loading and loaded flags are set in load and in its main-thread
 * callbacks: loading keeps at most one request in flight, and loaded decides whether the refresh
 * indicator shows. Subscriptions are kept in disposables and dropped in onCleared.
 */
package app.finance

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.FinanceApi
import app.cet.event.CetScreenEvent
import app.network.ApiServiceProvider
import com.soldania.R
import com.soldania.core.data.model.finance.home.FinanceHomePage
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import com.soldania.feature.network.data.model.finance.home.FinanceHomePageOutput
import com.soldania.uikit.model.cell.stem.ContentStateStemCell
import com.soldania.uikit.model.cell.stem.TitleStemCell
import format.LoggedMapper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import obdera.TitleBigStemCell
import text.TextSource
import timber.log.Timber

/**
 * State of the finance tab: its tiles (payslips, timesheets, cash advance, CET, reimbursements,
 * salary estimate) as the server's finance home page lists them, by section. The page is loaded
 * each time the tab shows, on pull-to-refresh and on retry; a tile's event opens its screen.
 */
class FinanceHomeViewModel @Inject constructor(
    private val serviceProvider: ApiServiceProvider,
    private val financeHomePageConverter: LoggedMapper<FinanceHomePageOutput, FinanceHomePage>,
    private val navigationStream: NavigationStream,
    private val deepLinkFactory: DeepLinkFactory,
    private val textSource: TextSource,
    private val financeHomeAnalytics: FinanceHomeAnalytics,
) : ViewModel() {

    /**
     * Starts as an empty list, so observers get no cells until the first load succeeds or fails.
     */
    private val page = MutableLiveData<List<Any>>(emptyList())
    private val refreshing = MutableLiveData(false)
    private val disposables = CompositeDisposable()
    /**
     * Set by the first successful page and never cleared; a later failure leaves it true, so a
     * retry after a shown page still shows the indicator.
     */
    private var loaded = false
    /**
     * Guards load against overlapping requests; reset by both the success and the error path.
     */
    private var loading = false

    /** The screen's events, posted by the fragment. */
    val cetStore = CetStore()

    /** The page's cells: a title, then each section's heading and tiles; or the retry row. */
    val pageLiveData: LiveData<List<Any>> = page

    /** True while a page already shown is being loaded again (the first load shows no indicator). */
    val refreshingNotLoadingState: LiveData<Boolean> = refreshing

    /**
     * Turns each screen event into one action: a load, a deep link, or nothing when a display
     * change reports the screen hidden.
     */
    inner class CetStore {
        fun post(event: CetScreenEvent) {
            Timber.d("post(%s)", event)
            // Each PageItem subtype is tracked with its id and badge before it is dispatched, so
            // analytics sees every tile tap.
            if (event is CetScreenEvent.PageItem) financeHomeAnalytics.trackBadgeClick(event.id, event.badge)
            when (event) {
                is CetScreenEvent.ScreenDisplayStateChange -> if (event.displayed) load()
                // Both call load, which ignores the call while a request is pending.
                CetScreenEvent.Refresh, CetScreenEvent.RetryLoadClick -> load()
                CetScreenEvent.OpenCetDialog -> open(deepLinkFactory.buildCet(true))
                is CetScreenEvent.PageItem.PayslipPage -> open(deepLinkFactory.buildTimeList())
                is CetScreenEvent.PageItem.TimesheetPage -> open(deepLinkFactory.buildBackList())
                is CetScreenEvent.PageItem.CashAdvancePage -> open(deepLinkFactory.buildFeedHome())
                is CetScreenEvent.PageItem.CetPage -> open(deepLinkFactory.buildCet(false))
                is CetScreenEvent.PageItem.CetModal -> open(deepLinkFactory.buildCet(true))
                is CetScreenEvent.PageItem.CetModalBonus -> open(deepLinkFactory.buildTimesheetHome(false))
                is CetScreenEvent.PageItem.ReimbursementPage -> open(deepLinkFactory.buildPayslipDetail())
                is CetScreenEvent.PageItem.SalaryPage -> open(deepLinkFactory.buildSalaryEstimation(event.shift))
            }
        }
    }

    /**
     * Only hands the builder to the navigation stream; the navigation itself happens wherever that
     * stream is observed.
     */
    private fun open(link: com.soldania.core.navigation.deeplink.DeepLink.Builder) {
        navigationStream.postDeepLinkRequest(link)
    }

    private fun load() {
        // A second event during a request, such as pull-to-refresh right after the screen shows,
        // is dropped rather than queued.
        if (loading) return
        loading = true
        // Mirrors loaded: false on the first load, true once a page was shown, and back to false
        // in show or on error.
        refreshing.value = loaded
        // The request and the mapping run on the io scheduler; results come back on the main
        // thread, so the LiveData setters can be used directly.
        serviceProvider.getService(FinanceApi::class.java).getFinanceHome()
            .map(financeHomePageConverter)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::show) { error ->
                Timber.e(error, "finance home page")
                loading = false
                refreshing.value = false
                // Replaces any page already shown, even a good one, with one content-state cell
                // whose call to action is the retry label.
                page.value = listOf(
                    ContentStateStemCell(
                        resId = R.id.message_state,
                        animationRes = null,
                        text = textSource.getString(R.string.finance_home_error),
                        cta = textSource.getString(R.string.finance_home_retry),
                    )
                )
            }
            .addTo(disposables)
    }

    private fun show(financeHomePage: FinanceHomePage) {
        loaded = true
        loading = false
        refreshing.value = false
        // Tracked on each successful load, refreshes included.
        financeHomeAnalytics.trackPageView(financeHomePage)
        val cells = mutableListOf<Any>(
            TitleBigStemCell(TitleStemCell(title = textSource.getString(R.string.finance_home_title)))
        )
        // Sections keep the server's order; a section with a null title adds no heading cell.
        for (section in financeHomePage.sections) {
            section.sectionTitle?.let { cells += TitleStemCell(title = it, isFullWidth = false) }
            // A tile shows its title, subtitle and, on the right, its right title or its badge count.
            for (tile in section.sectionContent) {
                // Example: rightTitle "12 €" shows "12 €" whatever the badge; rightTitle null with
                // badge 3 shows "3"; badge 0 shows no status. The tile is the payload so a click
                // can be traced back to it.
                cells += TitleStemCell(
                    title = tile.title,
                    description = tile.subtitle,
                    status = tile.rightTitle ?: tile.badge.takeIf { it > 0 }?.toString(),
                    isClickable = true,
                    payload = tile,
                )
            }
        }
        // The whole list is swapped in one assignment, so observers never see a half-built page.
        page.value = cells
    }

    /**
     * Disposing cancels a pending request, so its callbacks do not write to the LiveData after the
     * ViewModel is cleared.
     */
    override fun onCleared() {
        disposables.dispose()
    }
}
