/*
 * Reimbursement kinds. Parcels store these by name.
 */
package com.soldania.core.data.model.finance.reimbursement

enum class ReimbursementType {
    PPE,
    TRANSPORT
}
