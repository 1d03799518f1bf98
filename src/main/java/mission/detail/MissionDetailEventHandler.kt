/*
 * Turns mission detail UI events into tracking, navigation, clipboard and notice actions. bind
 * splits one event stream into per-type chains using the filter and mapper objects. It throttles
 * each chain and pairs clicks with the latest MissionDetailPage before calling a private handler.
 * Handlers log the cell click through MissionTracker and route through the navigators, deep links
 * or use cases. Every subscription, including those started inside handlers, goes into one
 * CompositeDisposable, which dispose clears.
 */
package mission.detail

import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.kotlin.withLatestFrom
import app.domain.params.CopyInClipboardUseCase
import com.soldania.core.data.model.document.DocCapture
import com.soldania.core.data.model.mission.MissionInstruction
import com.soldania.core.data.model.mission.details.MissionDetailPage
import com.soldania.core.data.model.mission.preapplication.MissionDetailPostApplicationCheckList
import com.soldania.core.data.model.secutraining.SecurityTraining
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import com.soldania.feature.analytics.feature.MissionTracker
import com.soldania.feature.analytics.feature.MissionTracker.MissionDetailCellType
import missionevents.MissionDetailEvent
import app.melnenor.DocCaptureFlowHelper
import feedback.message.UserMessenger
import mission.instruction.InstructionNavigator
import worker.address2.AddressSelection
import app.instruction.nav.MissionDimens
import app.alridor.SecurityTrainingRouter
import app.jalvevex.events.EventSink
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class MissionDetailEventHandler(
    private val headsUpStream: UserMessenger,
    private val copyInClipboardUseCase: CopyInClipboardUseCase,
    private val openInMapUseCase: AddressSelection,
    private val navigationStream: NavigationStream,
    private val deepLinkFactory: DeepLinkFactory,
    private val instructionUiEventHelper: InstructionNavigator,
    private val securityTrainingUiEventHelper: SecurityTrainingRouter,
    private val missionTracker: MissionTracker,
    private val docCaptureFlowHelper: DocCaptureFlowHelper
) {

    /**
     * Holds the chains created by bind and the subscriptions started by handlers. dispose clears
     * it rather than disposing it, so it keeps accepting additions afterwards.
     */
    private val disposables = CompositeDisposable()

    /**
     * Each call adds a full new set of subscriptions, so calling bind twice without dispose
     * handles every click twice. withLatestFrom drops clicks that arrive before
     * missionDetailObservable has emitted. throttleFirst keeps only the first event in each 500 ms
     * window. For example, clicks at 0, 200 and 600 ms pass at 0 and 600. Chains that use a mapper
     * filter first, because the mapper casts.
     */
    fun bind(missionDetailObservable: Observable<MissionDetailPage>, uiEventStream: EventSink) {
        // Flagged events
        val events = uiEventStream.events.ofType(MissionDetailEvent::class.java)
        // Used only as the gate for the flagged chain below, through skipUntil.
        val unflaggedEvents = events
            .filter(UnflaggedEventFilter)

        // Flagged events are dropped until at least one unflagged FlaggedEvent has arrived. After
        // that, each surviving flagged event posts Acknowledged. Throttling runs before the gate.
        // For example, flagged at 0 ms, unflagged at 100, then flagged at 300 and 900 gives a
        // single Acknowledged at 900. The 300 ms event falls inside the window opened at 0, even
        // though the 0 ms event itself was skipped.
        events
            .filter(FlaggedEventFilter)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .skipUntil(unflaggedEvents)
            .subscribeBy(onNext = { emitUiEvent(uiEventStream, it) })
            .addTo(this.disposables)

        // Itinerary click; each click below is paired with the mission detail page
        events
            .filter(ItineraryClickFilter)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .withLatestFrom(missionDetailObservable)
            .subscribeBy(onNext = { handleItineraryClick(it) })
            .addTo(this.disposables)

        // Copy address click
        events
            .filter(CopyAddressClickFilter)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .withLatestFrom(missionDetailObservable)
            .subscribeBy(onNext = { handleCopyAddressClick(it) })
            .addTo(this.disposables)

        // Instruction click
        events
            .filter(InstructionClickFilter)
            .map(InstructionClickMapper)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .withLatestFrom(missionDetailObservable)
            .subscribeBy(onNext = { handleInstructionClick(it) })
            .addTo(this.disposables)

        // Post Application Click
        events
            .filter(PostApplicationClickFilter)
            .map(PostApplicationClickMapper)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .withLatestFrom(missionDetailObservable)
            .subscribeBy(onNext = { handlePostApplicationClick(it) })
            .addTo(this.disposables)

        // Security training click
        events
            .filter(SecurityTrainingClickFilter)
            .map(SecurityTrainingClickMapper)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .withLatestFrom(missionDetailObservable)
            .subscribeBy(onNext = { handleSecurityTrainingClick(it) })
            .addTo(this.disposables)
    }

    /**
     * Only ItineraryClick events reach this method, so flagged is true here and openAddressInMap
     * goes on to the address lookup. The click is tracked before that lookup, even when the page
     * has no address.
     */
    private fun handleItineraryClick(pair: Pair<MissionDetailEvent, MissionDetailPage>) {
        val flagged = pair.first is MissionDetailEvent.ItineraryClick

        this.missionTracker.trackDetailCellClick(
            MissionDetailCellType.ITINERARY
        )

        openAddressInMap(pair.second, flagged)
    }

    /**
     * Tracks the click even when the page has no address and nothing gets copied.
     */
    private fun handleCopyAddressClick(pair: Pair<MissionDetailEvent, MissionDetailPage>) {

        this.missionTracker.trackDetailCellClick(
            MissionDetailCellType.COPY_ADDRESS
        )

        copyAddress(pair.second)
    }

    /**
     * Navigates to the instruction carried by the event first, then tracks the cell click.
     */
    private fun handleInstructionClick(pair: Pair<MissionDetailEvent.InstructionClick, MissionDetailPage>) {
        val instruction = pair.first.instruction

        showInstruction(instruction)

        this.missionTracker.trackDetailCellClick(
            MissionDetailCellType.INSTRUCTION
        )
    }

    /**
     * Tracks the checklist type alongside the cell type, then routes on that same type.
     */
    private fun handlePostApplicationClick(pair: Pair<MissionDetailEvent.PostApplicationClick, MissionDetailPage>) {
        val checkList = pair.first.checkList

        this.missionTracker.trackDetailCellClick(
            MissionDetailCellType.POACL,
            checkList.type
        )

        routeAfterApplication(pair.second, checkList)
    }

    /**
     * Routes to the training carried by the event, then tracks the cell click.
     */
    private fun handleSecurityTrainingClick(pair: Pair<MissionDetailEvent.SecurityTrainingClick, MissionDetailPage>) {
        val securityTraining = pair.first.training

        launchSecurityTrainingQuiz(securityTraining)

        this.missionTracker.trackDetailCellClick(
            MissionDetailCellType.SECURITY_TRAINING
        )
    }

    private fun showInstruction(instruction: MissionInstruction) =
        this.instructionUiEventHelper.navigate(instruction)

    private fun showHeadsUp(message: String) =
        this.headsUpStream.showNotice(message)


    /**
     * Does nothing unless flagged is true and address, data and the inner address are all
     * non-null. Otherwise it passes a SelectedAddress with true to the use case and publishes each
     * emitted result to navigationStream. The subscription stays in disposables until dispose.
     */
    private fun openAddressInMap(missionDetail: MissionDetailPage, flagged: Boolean) {
        if (flagged) {
            missionDetail.address
                ?.data
                ?.address
                ?.let { address ->
                    AddressSelection.SelectedAddress(
                        address,
                        true
                    ).let(this.openInMapUseCase::invoke)
                        .subscribeBy(onNext = this.navigationStream::publish)
                        .addTo(this.disposables)
                }
        }
    }

    /**
     * Copies the address formatted by formatLine and shows each string the use case emits as a
     * notice. If any link in the address chain is null, nothing is copied and no notice appears.
     */
    private fun copyAddress(missionDetail: MissionDetailPage) {
        missionDetail.address
            ?.data
            ?.address
            ?.let { address ->
                this.copyInClipboardUseCase.invoke(address.formatLine())
                    .subscribeBy(onNext = { this.showHeadsUp(it) })
                    .addTo(this.disposables)
            }
    }

    /**
     * Picks a destination from the checklist type. Seven of the twelve branches post a deep link,
     * built from parentMissionId, shiftId, the appointment id, or no argument. Branches that need
     * an instruction, quiz or appointment id do nothing when that value is null.
     */
    private fun routeAfterApplication(missionDetail: MissionDetailPage, details: MissionDetailPostApplicationCheckList) {
        when (details.type) {
            MissionDetailPostApplicationCheckList.Type.CERTIFICATE_MISSING -> navigationStream.postDeepLinkRequest(deepLinkFactory.buildStringFlagLink(missionDetail.parentMissionId, true))
            MissionDetailPostApplicationCheckList.Type.CERTIFICATE_INCOMPLETE -> navigationStream.postDeepLinkRequest(deepLinkFactory.buildMissionCertificateAdd(missionDetail.parentMissionId, null, true))
            MissionDetailPostApplicationCheckList.Type.WORKER_IDENTITY -> navigationStream.postDeepLinkRequest(deepLinkFactory.buildDashboardHome())
            MissionDetailPostApplicationCheckList.Type.INSTRUCTION -> details.instruction?.let { this.instructionUiEventHelper.navigate(it, started = false) }
            MissionDetailPostApplicationCheckList.Type.SECURITY_TRAINING_INSTRUCTION -> details.instruction?.let { this.instructionUiEventHelper.navigate(it, started = true) }
            // Navigates only when both instruction and quiz are non-null, passing the quiz with
            // the instruction.
            MissionDetailPostApplicationCheckList.Type.SECURITY_TRAINING -> details.instruction?.let { missionInstruction -> details.quiz?.let { this.instructionUiEventHelper.navigate(missionInstruction, it, true) } }
            MissionDetailPostApplicationCheckList.Type.SECURITY_TRAINING_QUIZ -> details.quiz?.let { this.securityTrainingUiEventHelper.route(it) }
            MissionDetailPostApplicationCheckList.Type.EMERGENCY_CONTACT -> navigationStream.postDeepLinkRequest(deepLinkFactory.buildDocumentList())
            MissionDetailPostApplicationCheckList.Type.VM_REQUEST -> navigationStream.postDeepLinkRequest(deepLinkFactory.buildNavLink(missionDetail.shiftId))
            MissionDetailPostApplicationCheckList.Type.VM_APPOINTMENT -> details.appointment?.id?.let { navigationStream.postDeepLinkRequest(deepLinkFactory.buildNotificationLink(it)) }
            MissionDetailPostApplicationCheckList.Type.VM_APPOINTMENT_PENDING -> navigationStream.postDeepLinkRequest(deepLinkFactory.newMedicalVisitAppointmentPending())
            // Starts document capture for "MEDICAL" with a close event built from
            // MissionDimens.closeResId. The returned disposable is kept so dispose cancels the
            // flow.
            MissionDetailPostApplicationCheckList.Type.VM_UPLOAD -> this.docCaptureFlowHelper.launchDocCapture( "MEDICAL", closeEvent = DocCapture.CloseEvent(MissionDimens.closeResId,true)).addTo(this.disposables)
        }
    }


    private fun launchSecurityTrainingQuiz(securityTraining: SecurityTraining) {
        this.securityTrainingUiEventHelper.route(securityTraining)
    }

    /**
     * Answers each flagged event that passed bind's gate by posting Acknowledged to the same sink.
     */
    private fun emitUiEvent(uiEventStream: EventSink, uiEvent: MissionDetailEvent) {
        uiEventStream.accept(MissionDetailEvent.Acknowledged)
    }

    /**
     * clear disposes every held subscription, which stops bind's chains and any work handlers
     * started. The composite stays usable, so a later bind works.
     */
    fun dispose() {
        this.disposables.clear()
    }
}
