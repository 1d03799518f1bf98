/*
 * Builds the pager cell and the bottom cell list, and reacts to the events posted on
 * uiEventStream. The cell list is rebuilt from the latest swipe index and the sending state.
 * Submits are throttled, sent through contractDataSource, and trigger navigation on success. Back
 * events are forwarded as a back navigation. All subscriptions are added to disposables.
 */
package com.soldania.feature.cet.subscription.request

import androidx.lifecycle.LiveData
import app.domain.ContractDataSource
import app.extensions.emitBackEvent
import app.extensions.toLiveData
import app.jalvevex.events.EventRelay
import app.ui.row.IziPagerCell
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import common.state.reporting.StateViewModel
import feedback.message.UserMessenger
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.concurrent.TimeUnit
import uievents.CetSubscribeUiEvent

/**
 * The CET subscription page: the three intro pages, their dot indicator and the CTA that subscribes
 * the worker; once subscribed, the CET home opens in place of this page, with the success modal.
 */
internal class CetSubscribeViewModel(
    uiEventStreamFactory: EventRelay.Factory,
    private val stemFactory: CetSubscribeStemFactory,
    private val contractDataSource: ContractDataSource,
    private val deepLinkFactory: DeepLinkFactory,
    private val navigationStream: NavigationStream,
    private val headsUpStream: UserMessenger,
) : StateViewModel() {

    /**
     * Created once per view model and exposed, so the screen can post swipe, submit and back
     * events into it.
     */
    val uiEventStream: EventRelay = uiEventStreamFactory.create()

    val imageCellsLiveData: LiveData<IziPagerCell> by lazy(LazyThreadSafetyMode.NONE) {
        // fromCallable delays building the pager cell until the LiveData is first observed, and it
        // is given an empty list.
        Observable.fromCallable { stemFactory.buildCell { (this as CetSubscribeStemFactory.PageStemBuilder).createPagerStem(emptyList()) } as IziPagerCell }
            .toLiveData()
    }

    val cellsLiveData: LiveData<List<Any>> by lazy(LazyThreadSafetyMode.NONE) {
        // combineLatest emits only after both sources have emitted, so startWithItem(0) shows the
        // first page before any swipe. For example, a swipe to index 2 while not sending gives dot
        // position 2 with the CTA enabled. distinctUntilChanged drops a rebuilt list that equals
        // the previous one.
        Observable.combineLatest(
            uiEventStream.events.ofType(CetSubscribeUiEvent.OnPageSwipe::class.java).map { it.pageIndex }.startWithItem(0),
            stateStream(),
        ) { page, state ->
            stemFactory.buildCells {
                with(this as CetSubscribeStemFactory.PageStemBuilder) {
                    // The swipe index is passed through unchanged, with no clamping to the three
                    // items.
                    createDotIndicatorStem(totalItems = 3, currentPosition = page)
                    // While sending, the CTA is both disabled and shows progress.
                    createCtaStem(isEnabled = !state.isSending, isInProgress = state.isSending)
                    createUnderlinedRowStem()
                }
            } as List<Any>
        }.distinctUntilChanged().toLiveData()
    }

    init {
        // throttleFirst keeps only the first submit in each 500 ms window. switchMap disposes any
        // request still running when a later submit gets through. Errors are posted as a global
        // message and then completed away, so this stream keeps listening after a failure.
        uiEventStream.events
            .filter { it == CetSubscribeUiEvent.OnSubmit }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .switchMap {
                contractDataSource.subscribeCet(true).reportSendingState()
                    .doOnError(headsUpStream::postErrorGlobalMessage)
                    .onErrorComplete()
            }
            .subscribeBy(onNext = { onSubscribed() })
            .addTo(disposables)
        uiEventStream.events
            .filter { it == CetSubscribeUiEvent.OnBackPressed }
            .subscribe { navigationStream.emitBackEvent() }
            .addTo(disposables)
    }

    /**
     * The back event is posted first, then the CET deep link with true, then the search list link.
     */
    private fun onSubscribed() {
        navigationStream.postEvent(NavigationEvent.back())
        navigationStream.postDeepLinkRequest(deepLinkFactory.buildCet(true))
        navigationStream.postDeepLinkRequest(deepLinkFactory.buildSearchList())
    }
}
