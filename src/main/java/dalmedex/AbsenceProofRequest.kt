/*
 * Declares a use case taking a list of absence id and proof file pairs and returning an
 * Observable.
 */
package dalmedex

import app.core.rx.UseCase
import com.soldania.core.data.model.FileData
import io.reactivex.rxjava3.core.Observable

interface AbsenceProofRequest : UseCase<List<AbsenceProofRequest.AbsenceProofParams>, Observable<*>> {

    data class AbsenceProofParams(
        val absenceId: String,
        val proof: FileData
    )
}
