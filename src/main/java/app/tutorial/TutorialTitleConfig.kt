/*
 * Holds title and optional description resource ids, centered by default.
 */
package app.tutorial

data class TutorialTitleConfig(
    val titleRes: Int,
    val descriptionRes: Int? = null,
    val hasTitleCentered: Boolean = true
)
