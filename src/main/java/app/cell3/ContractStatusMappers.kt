/*
 * Maps each of the four contract statuses to an Int resource id, with one exhaustive `when` per
 * resource table. Adding a status stops compilation until both mappings cover it.
 */
package app.cell3

import app.layouts.IntegerIds
import app.res.drawables.DrawableResources
import com.soldania.core.data.model.contract.ContractCell

fun ContractCell.ContractStatus.contractStatusTextRes(): Int = when (this) {
    ContractCell.ContractStatus.SIGNED -> DrawableResources.contractSigned
    ContractCell.ContractStatus.PROCESSING -> DrawableResources.contractProcessing
    ContractCell.ContractStatus.ERROR -> DrawableResources.contractError
    ContractCell.ContractStatus.TO_SIGN -> DrawableResources.contractToSign
}

fun ContractCell.ContractStatus.contractStatusIconRes(): Int = when (this) {
    ContractCell.ContractStatus.SIGNED -> IntegerIds.contractSigned
    ContractCell.ContractStatus.PROCESSING -> IntegerIds.contractProcessing
    ContractCell.ContractStatus.ERROR -> IntegerIds.contractError
    ContractCell.ContractStatus.TO_SIGN -> IntegerIds.contractToSign
}
