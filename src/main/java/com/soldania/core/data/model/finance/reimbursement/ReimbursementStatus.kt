/*
 * Reimbursement states. Parcels store these by name.
 */
package com.soldania.core.data.model.finance.reimbursement

enum class ReimbursementStatus {
    ACCEPTED, REJECTED, IN_PROGRESS
}
