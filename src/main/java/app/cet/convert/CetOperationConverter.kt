/*
 * Maps one network operation record to the core operation model, copying its fields in constructor
 * order.
 */
package app.cet.convert

import com.soldania.core.data.model.finance.cet.CetOperation
import com.soldania.feature.network.data.model.finance.cet.CetOperationOutput
import format.LoggedMapper

class CetOperationConverter : LoggedMapper<CetOperationOutput, CetOperation> {
    /**
     * Enum valueOf throws IllegalArgumentException when the operation text matches no constant
     * exactly, letter case included.
     */
    override fun convert(t: CetOperationOutput): CetOperation =
        CetOperation(
            t.objectId,
            t.amount,
            t.monthStartDate,
            CetOperation.Operation.valueOf(t.operation),
            t.amountDetail
        )
}
