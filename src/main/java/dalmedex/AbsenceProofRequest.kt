package dalmedex

import app.core.rx.UseCase
import com.soldania.core.data.model.FileData

interface AbsenceProofRequest : UseCase {

    /**
     * Input for this use case: the absence and the proof file to attach to it.
     */
    data class Params(
        val absenceId: String,
        val proof: FileData
    )
}
