/*
 * Holds the main CTA string id and an optional secondary one.
 */
package app.tutorial

data class TutorialCtaConfig(
    val ctaRes: Int,
    val secondaryRes: Int? = null,
)
