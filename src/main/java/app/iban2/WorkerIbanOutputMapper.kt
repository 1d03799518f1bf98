/*
 * Converts a network WorkerIbanOutput into the core WorkerIban model by copying its iban and bic
 * fields unchanged.
 */
package app.iban2

import com.soldania.core.data.model.document.iban.WorkerIban
import com.soldania.feature.network.data.model.document.iban.WorkerIbanOutput
import format.LoggedMapper

public class WorkerIbanOutputMapper : LoggedMapper<WorkerIbanOutput, WorkerIban> {

    override fun map(t: WorkerIbanOutput): WorkerIban = with(t) {
        WorkerIban(
            iban = iban,
            bic = bic,
        )
    }
}
