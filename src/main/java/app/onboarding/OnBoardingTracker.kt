package app.onboarding

/**
 * Tracks the address step and the address search of the onboarding (and of the profile), and the
 * end of the onboarding.
 */
interface OnBoardingTracker {
    fun trackAddressCtaClick()

    fun trackAddressPageView()

    fun trackSearchCta(searchInputLength: Int)

    fun trackSearchCellClick(searchInputLength: Int, cellPosition: Int)

    fun trackSearchPageView()

    fun trackOnboardingCompleted()
}
