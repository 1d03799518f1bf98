package viewmodel

import action.LanguageListAction
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.language.LanguageTracking
import app.profile2.GetWorkerLanguagesUseCase
import cell.CellItem
import celltype.CellType
import com.soldania.core.data.model.cv.language.WorkerLanguagePage
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import dispatch.ActionDispatcher
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import listcell.ListCell
import timber.log.Timber

/**
 * The worker CV's languages list: the worker's languages page (each section's title, then its
 * languages with their level), loaded at once and again on each pull to refresh, through the same
 * use case as the profile's languages list. A language opens its edit screen, the add button and
 * the footer the add screen, by the profile's links.
 */
class LanguageListViewModel(
    private val getWorkerLanguagesUseCase: GetWorkerLanguagesUseCase,
    private val deepLinkFactory: DeepLinkFactory,
    private val navigationStream: NavigationStream,
    private val languageTracker: LanguageTracking,
) : ViewModel() {

    private val disposables = CompositeDisposable()
    private val dispatcher = ActionDispatcher()
    private val cells = MutableLiveData<List<CellItem>>()
    private val loading = MutableLiveData(false)

    /** True while a pull to refresh loads the page (the layout's refresh indicator). */
    val refreshing: LiveData<Boolean> = loading

    fun actionDispatcher(): ActionDispatcher = dispatcher

    fun items(): LiveData<List<CellItem>> = cells

    init {
        languageTracker.onListPageViewed()
        dispatcher.events
            .filter { it is LanguageListAction.Refresh }
            .startWithItem(LanguageListAction.Refresh)
            .switchMap { load() }
            .subscribe(cells::setValue)
            .addTo(disposables)
        dispatcher.events
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onAction)
            .addTo(disposables)
    }

    /** A failed load keeps the rows shown and logs the error; the next pull loads again. */
    private fun load(): Observable<List<CellItem>> = getWorkerLanguagesUseCase(Unit)
        .map(::toCells)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnError { Timber.e(it, "worker languages") }
        .onErrorResumeWith(Observable.empty())
        .doFinally { loading.value = false }

    private fun onAction(action: Any) {
        when (action) {
            is LanguageListAction.LanguageClicked -> {
                languageTracker.onListCellClick()
                navigationStream.postDeepLinkRequest(deepLinkFactory.buildLanguageDetail(action.language))
            }
            LanguageListAction.AddLanguageClicked, LanguageListAction.FooterClicked ->
                navigationStream.postDeepLinkRequest(deepLinkFactory.buildQueryList())
            LanguageListAction.Refresh -> loading.value = true
        }
    }

    override fun onCleared() {
        disposables.dispose()
    }

    private companion object {
        fun toCells(page: WorkerLanguagePage): List<CellItem> = page.sections.flatMap { section ->
            listOf<CellItem>(ListCell(section.title, section.title, null, CellType.HEADER)) +
                section.content.map { language ->
                    ListCell(language.id, language.language?.title.orEmpty(), language.languageLevel?.title, CellType.CARD, language)
                }
        }
    }
}
