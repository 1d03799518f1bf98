/*
 * Thirteen call-to-action variants: primary, secondary and outline bases plus colour-suffixed
 * versions.
 */
package com.soldania.uikit.model

enum class CtaType {
    PRIMARY,
    SECONDARY,
    OUTLINE,
    PRIMARY_BLUE,
    PRIMARY_RED,
    PRIMARY_GREY,
    SECONDARY_BLUE,
    SECONDARY_GREY,
    SECONDARY_DARK_BLUE,
    SECONDARY_GREEN,
    SECONDARY_ORANGE,
    SECONDARY_RED,
    OUTLINE_GREY,
}
