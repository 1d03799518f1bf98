/*
 * Drives a referral screen by loading the user's referral data and an illustration, combining them
 * into a list of page cells plus a sticky call-to-action cell, and handling copy and share clicks.
 * Two lazy streams feed a combineLatest that starts from empty Optionals, so the page renders
 * before either load finishes. Click events are throttled and paired with the latest referral, so
 * clicks made before the referral arrives are dropped. Every subscription and replay connection is
 * added to the inherited disposables.
 */
package app.referral

import actions.ScreenAction
import app.contracts.FeatureContract
import app.core.rx.invokeToObservable
import app.jalvevex.events.EventRelay
import app.domain.params.CopyInClipboardUseCase
import app.flows.ShareTextUseCase
import app.events2.ClickEvent
import app.extensions.toLiveData
import app.text4.TextSource
import com.soldania.uikit.model.cell.stem.StickyCtaStemCell
import com.soldania.core.data.model.ImageData
import com.soldania.core.data.model.tech.TrackerProperty.CtaSource
import com.soldania.core.data.model.ui.UiReferral
import com.soldania.feature.analytics.feature.ProfileTracker
import common.state.reporting.SubmitUiModel
import common.state.reporting.StateViewModel
import feedback.message.UserMessenger
import format.LoggedMapper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import rx.extensions.mapToOptional
import rx.extensions.startWithEmptyOptional
import rx.extensions.disposableConsumer
import java.util.Optional
import java.util.concurrent.TimeUnit
import kotlin.jvm.optionals.getOrNull

class ReferralViewModel(
    private val headsUpStream: UserMessenger,
    uiEventStreamFactory: EventRelay.Factory,
    private val textSource: TextSource,
    private val pageBuilder: ProfileReferralPage,
    private val getReferralUseCase: ScreenAction,
    private val getAssetByTypeUseCase: FeatureContract,
    private val copyInClipboardUseCase: CopyInClipboardUseCase,
    private val shareTextUseCase: ShareTextUseCase,
    private val errorMessageMapper: LoggedMapper<Throwable, String>,
    private val profileTracker: ProfileTracker
) : StateViewModel(
    SubmitUiModel(12583936)
) {
    /**
     * Lazy, so the shared referral stream is built once on first use by either pageStream or
     * bindUiEvents, whichever comes first.
     */
    private val referralStream by lazy { loadReferralStream() }
    private val illustrationStream by lazy { loadIllustrationStream() }

    val uiEventStream = uiEventStreamFactory.create()
    /**
     * Emits two empty Optionals at once, then a new list whenever either source arrives.
     * distinctUntilChanged skips equal lists, and replay(1) hands the last list to late LiveData
     * observers. autoConnect connects on the first subscriber.
     */
    private val pageStream = Observable.combineLatest(
        illustrationStream.startWithEmptyOptional(),
        referralStream.mapToOptional().startWithEmptyOptional(),
        ::buildPages
    )
        .observeOn(AndroidSchedulers.mainThread())
        .distinctUntilChanged()
        .replay(1)
        .autoConnect(1, disposableConsumer(disposables))

    val pagesLiveData by lazy(LazyThreadSafetyMode.NONE) { pageStream.toLiveData() }
    val ctaLiveData by lazy(LazyThreadSafetyMode.NONE) {
        stateStream()
            .map {
                // The CTA cell is built only when content was found, loaded without error and the
                // CTA is marked visible; otherwise an empty Optional hides it.
                val isTextVisible =
                    it.hasContentNotFound || it.hasContentLoadingError || !it.isCtaVisible
                return@map if (!isTextVisible) {
                    // While sending, the button shows progress and is disabled. For example,
                    // isCtaEnabled true and isSending true gives isEnabled false and isInProgress
                    // true.
                    Optional.of(
                        pageBuilder.buildCell {
                            (this as ProfileReferralPage.ReferralPageBuilder).addStickyCtaCell(
                                isEnabled = it.isCtaEnabled && !it.isSending,
                                isInProgress = it.isSending
                            )
                        } as StickyCtaStemCell
                    )
                } else {
                    Optional.empty()
                }
            }
            .toLiveData()
    }

    init {
        bindUiEvents()
        // Emits true only when the screen is neither sending nor loading, and hands that stream to
        // bindState.
        stateStream()
            .map {
                !it.isSending && !it.isLoading
            }
            .also { bindState(it, 512) }
    }

    private fun shareCode(code: String) {
        profileTracker.trackCtaClick(CtaSource.CTA)
        shareTextUseCase
            .invoke(textSource.shareText(code))
            .subscribeBy()
            .addTo(disposables)
    }

    private fun copyCode(code: String) {
        profileTracker.trackCtaClick(CtaSource.CTA_SECONDARY)
        copyInClipboardUseCase
            .invoke(code)
            .subscribeBy(onNext = ::showHeadsUpMessage)
            .addTo(disposables)
    }

    /**
     * Shows a fixed notice from textSource after the clipboard use case emits.
     */
    private fun showHeadsUpMessage(message: String) {
        headsUpStream.showNotice(textSource.headsUpMessage())
    }

    private fun buildPages(
        illustration: Optional<ImageData>,
        referral: Optional<UiReferral>
    ): List<Any> {
        return pageBuilder.buildCells {
            buildReferralPage(illustration, referral, this as ProfileReferralPage.ReferralPageBuilder)
        }
    }

    private fun buildReferralPage(
        illustration: Optional<ImageData>,
        referral: Optional<UiReferral>,
        pageBuilder: ProfileReferralPage.ReferralPageBuilder
    ) {
        // Cells are added in this order: info section, illustration, title, then the code cell.
        pageBuilder.blocInfoSection {
            buildInfoSection(referral, this as ProfileReferralPage.ReferralPageBuilder)
        }
        pageBuilder.createPageIllustration(illustration.getOrNull())
        pageBuilder.addTitleCell()
        // The code cell is added only when both the referral and its code are present.
        referral.getOrNull()?.code?.let {
            pageBuilder.copyReferralCode(it)
        }
    }

    private fun buildInfoSection(
        referralOptional: Optional<UiReferral>,
        pageBuilder: ProfileReferralPage.ReferralPageBuilder
    ) {
        with(referralOptional.getOrNull()) {
            this?.referrer?.let {
                pageBuilder.showReferrerTooltip(it)
            }
        }
    }

    /**
     * reportLoadingState reports load progress and failures to the screen state before
     * onErrorComplete ends the stream quietly. After a failure the page keeps an empty referral,
     * and copy and share clicks never fire.
     */
    private fun loadReferralStream(): Observable<UiReferral> {
        return getReferralUseCase
            .invokeToObservable().cast(UiReferral::class.java)
            .reportLoadingState(
                12, errorMessageMapper = errorMessageMapper
            )
            .onErrorComplete()
            .doOnNext {
                // Sits before replay, so the view is tracked once for each upstream emission, not
                // once per subscriber.
                profileTracker.trackReferralViewed(it.code)
            }
            .replay(1)
            .autoConnect(1, disposableConsumer(disposables))
    }

    private fun loadIllustrationStream(): Observable<Optional<ImageData>> {
        // An error completes the stream without a value, leaving the illustration slot empty.
        return getAssetByTypeUseCase
            .invoke("REFERRAL_ILLUSTRATION").let { @Suppress("UNCHECKED_CAST") (it as Observable<Optional<ImageData>>) }
            .onErrorComplete()
    }

    private fun bindUiEvents() {
        // throttleFirst lets the first click through and ignores the rest for 500 ms. For example,
        // taps at 0, 200 and 600 ms pass at 0 and 600.
        val eventFilter = uiEventStream.events
            .filter { it is ClickEvent.CopyCodeClick }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
        eventFilter
            .withLatestFrom(referralStream) { _, referral ->
                referral.code
            }
            .subscribeBy(onNext = ::copyCode)
            .addTo(disposables)

        val shareFilter = uiEventStream.events
            .filter { it is ClickEvent.ShareClick }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
        // Uses the same throttling and latest-referral pairing as the copy path, but routes the
        // code to sharing.
        shareFilter
            .withLatestFrom(referralStream) { _, referral ->
                referral.code
            }
            .subscribeBy(onNext = ::shareCode)
            .addTo(disposables)
    }
}
