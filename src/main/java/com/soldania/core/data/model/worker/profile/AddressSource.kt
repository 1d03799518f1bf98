/*
 * Lists two address sources: onboarding and profile.
 */
package com.soldania.core.data.model.worker.profile

enum class AddressSource {
    ONBOARDING,
    PROFILE,
}
