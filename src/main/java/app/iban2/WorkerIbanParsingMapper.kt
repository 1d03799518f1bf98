/*
 * Converts an IBAN parsing result into a WorkerIban, copying iban and bic and resolving both
 * status fields into the model's enums.
 */
package app.iban2

import com.soldania.core.data.model.document.iban.WorkerIban
import com.soldania.core.data.model.document.iban.WorkerIban.IbanParsingAutoValidationStatus
import com.soldania.core.data.model.document.iban.WorkerIban.Status
import com.soldania.feature.network.data.model.document.iban.IbanParsingOutput
import format.LoggedMapper

public class WorkerIbanParsingMapper : LoggedMapper<IbanParsingOutput, WorkerIban> {

    /**
     * The status is matched against each Status entry's value, so an unknown status becomes null,
     * while valueOf throws IllegalArgumentException unless autoValidationStatus exactly names an
     * enum constant.
     */
    override fun map(t: IbanParsingOutput): WorkerIban = with(t) {
        WorkerIban(
            iban = iban,
            bic = bic,
            status = Status.entries.firstOrNull { it.value == status },
            autoValidationStatus = IbanParsingAutoValidationStatus.valueOf(autoValidationStatus),
        )
    }
}
