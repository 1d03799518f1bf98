/*
 * Names the two consent kinds the worker model distinguishes.
 */
package com.soldania.core.data.model.worker

enum class WorkerConsentType {
    JOB_REFERENCE,
    IZI_CHECK
}
