/*
 * Twelve theme color constants; GREY is the default solid border color.
 */
package com.soldania.uikit.model

enum class ThemeColor {
    BLUE,
    RED,
    ORANGE,
    GREEN,
    DARK_GREEN,
    PURPLE,
    YELLOW,
    GREY,

    NET,
    GROSS,

    DARK_BLUE,

    WHITE
}
