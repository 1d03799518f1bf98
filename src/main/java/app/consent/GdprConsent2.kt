package app.consent

import app.core.rx.UseCase

interface GdprConsent2 : UseCase {
    /**
     * Carries the consent entries as one value; the list may be empty.
     */
    class GdprConsentList(val gdprConsentList: List<Int>)
}
