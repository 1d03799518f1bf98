/*
 * Lists five worker preference form kinds, and declaration order fixes each constant's ordinal.
 */
package com.soldania.core.data.model.worker

enum class WorkerPreferencesFormType {
    TIME, TRAVEL, AVAILABILITY, REIMBURSEMENT, MISSION
}
