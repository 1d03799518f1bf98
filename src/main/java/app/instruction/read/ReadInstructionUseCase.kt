package app.instruction.read

import datasource.MissionDataSource
import io.reactivex.rxjava3.core.Completable
import javax.inject.Inject

/** Marks an instruction read for the signed-in worker. */
class ReadInstructionUseCase @Inject constructor(private val missionDataSource: MissionDataSource) {
    operator fun invoke(instructionId: String): Completable =
        missionDataSource.readInstruction(instructionId).ignoreElements()
}
