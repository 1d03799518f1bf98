/*
 * Decides whether a worker should see a modal and, if so, builds the deep link for it. invoke
 * expands the given flows into flow and type pairs from a fixed table, asks the data source about
 * them, and on a positive answer waits for a ReviewEvent on the shared relay before emitting an
 * Optional link. Flows in ALLOWED_FLOWS get a security-training link built from the enum names.
 * Other flows get a tutorial modal link when their type maps to a tutorial type, and an empty
 * Optional otherwise.
 */
package io

import datasource.WorkerDataSource
import com.soldania.core.data.model.TutorialDialogAction
import com.soldania.core.data.model.worker.UserModalFlow
import com.soldania.core.data.model.worker.UserModalType
import com.soldania.core.data.model.worker.UserModalType.Companion.toTutorialModalType
import com.soldania.core.data.model.worker.WorkerModalShouldShow
import com.soldania.core.data.model.worker.WorkerModalShouldShowCouple
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import io.reactivex.rxjava3.core.Observable
import presentation.usecase.FlowListHolder
import app.jalvevex.events.EventRelay
import app.jalvevex.events.ReviewEvent
import java.util.Optional

class WorkerModalUseCase(
    private val workerDataSource: WorkerDataSource,
    private val deepLinkFactory: DeepLinkFactory,
    private val appEventStream: EventRelay
) : FlowListHolder {

    /**
     * Example: [PROFILE, CONTRACT_SIGN] gives (PROFILE, RECENT_XP), (PROFILE, CURRENT_XP),
     * (CONTRACT_SIGN, CET), in flow order then type order; duplicate flows give duplicate pairs
     * and an empty list gives none.
     */
    private fun buildFlowTypeCouples(flows: List<UserModalFlow>): List<WorkerModalShouldShowCouple> =
        flows.flatMap { flow ->
            getModalTypesForFlow(flow).map { type ->
                WorkerModalShouldShowCouple(flow, type)
            }
        }

    /**
     * The when has no else, so any value added to UserModalFlow needs a branch here before this
     * compiles.
     */
    private fun getModalTypesForFlow(flow: UserModalFlow): List<UserModalType> = when (flow) {
        UserModalFlow.PROFILE,
        UserModalFlow.JOB_FEED -> listOf(
            UserModalType.RECENT_XP,
            UserModalType.CURRENT_XP
        )

        UserModalFlow.WORKER_ENGAGEMENT_TIMESHEET_VALIDATION,
        UserModalFlow.WORKER_ENGAGEMENT_REIMBURSEMENT_REQUEST,
        UserModalFlow.WORKER_ENGAGEMENT_CASH_ADVANCE_REQUEST,
        UserModalFlow.WORKER_ENGAGEMENT_PAY_DETAILS -> listOf(
            UserModalType.WORKER_ENGAGEMENT_SHIFT_STEP_1,
            UserModalType.WORKER_ENGAGEMENT_SHIFT_STEP_2,
            UserModalType.WORKER_ENGAGEMENT_SHIFT_STEP_3
        )

        // These two flows get only steps 1 and 2, while OPEN_APP below gets only step 3.
        UserModalFlow.WORKER_ENGAGEMENT_CET_SIGN_UP,
        UserModalFlow.WORKER_ENGAGEMENT_CONTRACT_SIGN -> listOf(
            UserModalType.WORKER_ENGAGEMENT_SHIFT_STEP_1,
            UserModalType.WORKER_ENGAGEMENT_SHIFT_STEP_2
        )

        UserModalFlow.WORKER_ENGAGEMENT_OPEN_APP -> listOf(
            UserModalType.WORKER_ENGAGEMENT_SHIFT_STEP_3
        )

        // These are the same three flows as ALLOWED_FLOWS, so a shown result for them takes the
        // security-training branch in invoke.
        UserModalFlow.CONTRACT_SIGN,
        UserModalFlow.TIMESHEET_VALIDATION,
        UserModalFlow.CV3_TRANSITION,
        -> listOf(UserModalType.CET)
    }

    override fun invoke(param: FlowListHolder.FlowList): Observable<*> =
        workerDataSource.shouldShowModalForCouples(buildFlowTypeCouples(param.flowList.filterIsInstance<UserModalFlow>()))
            .flatMap { result ->
                result as WorkerModalShouldShow
                if (result.show) {
                    // A shown modal emits nothing until events yields a ReviewEvent; take(1) lets
                    // only the first one produce a link, then this inner stream completes.
                    appEventStream.events.ofType(ReviewEvent::class.java).take(1).flatMap {
                        when {
                            // Example: flow TIMESHEET_VALIDATION with type CET builds the link
                            // from those two names, and the result's deeplink fields are not used.
                            ALLOWED_FLOWS.contains(result.flow) ->
                                Observable.just(
                                    Optional.of(
                                        deepLinkFactory.buildSecurityTrainingLink(
                                            result.flow.name,
                                            result.type.name
                                        )
                                    )
                                )

                            else -> {
                                // toTutorialModalType can return null for a type with no tutorial
                                // counterpart, which leads to the empty Optional below.
                                val modalType = result.type.toTutorialModalType()
                                if (modalType != null) {
                                    Observable.just(
                                        Optional.of(
                                            deepLinkFactory.buildTutorialModal(
                                                userModalFlow = result.flow,
                                                tutorialModalType = modalType,
                                                action = TutorialDialogAction(
                                                    result.deeplink,
                                                    result.secondaryDeeplink
                                                )
                                            )
                                        )
                                    )
                                } else {
                                    Observable.just(Optional.empty())
                                }
                            }
                        }
                    }
                } else {
                    // A negative result yields an empty Optional at once, without waiting for any
                    // event.
                    Observable.just(Optional.empty())
                }
            }

    companion object {
        // Flows whose link is built from the flow and modal type names instead of a tutorial modal
        private val ALLOWED_FLOWS = listOf(
            UserModalFlow.CONTRACT_SIGN,
            UserModalFlow.TIMESHEET_VALIDATION,
            UserModalFlow.CV3_TRANSITION
        )
    }
}
