/*
 * Completes when the data source's acknowledgement completes, discarding any emitted items while
 * still passing its error on.
 */
package usecase

import datasource.MissionDataSource
import io.reactivex.rxjava3.core.Completable
import javax.inject.Inject

/** Acknowledges an instruction for the signed-in worker. */
class AcknowledgeInstructionUseCase @Inject constructor(private val missionDataSource: MissionDataSource) {
    operator fun invoke(instructionId: String): Completable =
        missionDataSource.acknowledgeInstruction(instructionId).ignoreElements()
}
