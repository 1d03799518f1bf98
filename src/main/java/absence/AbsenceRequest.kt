package absence

import com.soldania.core.data.model.FileData
import com.soldania.core.data.model.contact.WorkerContactReason
import java.util.Date

/**
 * @params:
 * - shiftId : Id du shift concerné
 * - startDate : Date de début d'absence
 * - endDate : Date de fin d'absence
 */
data class AbsenceRequest(val shiftId: String, val reason: WorkerContactReason, val startDate: Date, val endDate: Date, val proof: FileData? = null) {

    /**
     * The label is fixed text, so renaming the class leaves this output unchanged.
     */
    override fun toString(): String {
        return "ContactDeclareAbsenceRequest(shiftId=$shiftId, reason=$reason, startDate=$startDate, endDate=$endDate, proof=$proof)"
    }
}
