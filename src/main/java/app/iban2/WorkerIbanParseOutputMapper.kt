/*
 * Converts a WorkerIbanParseOutput into a WorkerIban, turning a null iban or bic into an empty
 * string so the model always receives non-null text.
 */
package app.iban2

import com.soldania.core.data.model.document.iban.WorkerIban
import com.soldania.feature.network.data.model.document.iban.WorkerIbanParseOutput
import format.LoggedMapper

public class WorkerIbanParseOutputMapper : LoggedMapper<WorkerIbanParseOutput, WorkerIban> {
    override fun map(t: WorkerIbanParseOutput): WorkerIban = with(t) {
        WorkerIban(
            iban = iban.orEmpty(),
            bic = bic.orEmpty()
        )
    }
}
