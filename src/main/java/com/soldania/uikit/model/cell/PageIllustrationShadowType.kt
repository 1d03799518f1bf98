package com.soldania.uikit.model.cell

/**
 * Two shadow choices for a page illustration: none or elevation.
 */
enum class PageIllustrationShadowType {
    NONE,
    ELEVATION
}
