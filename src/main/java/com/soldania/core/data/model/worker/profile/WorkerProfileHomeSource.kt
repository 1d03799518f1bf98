/*
 * Enumerates the eight worker profile home sources, from ABOUT to HEALTH_SECURITY, with no data
 * attached.
 */
package com.soldania.core.data.model.worker.profile

enum class WorkerProfileHomeSource {
    ABOUT,
    CONTACT,
    DOCUMENTS,
    EXPERIENCES,
    LANGUAGES,
    REFERRAL,
    PREFERENCES,
    HEALTH_SECURITY
}
