/*
 * Consent categories, which GdprConsent parcels by their constant names.
 */
package com.soldania.core.data.model

enum class GdprConsentType {
    ESSENTIALS, FUNCTIONAL, MARKETING_AND_ANALYTICS, ADVERTISING
}
