/*
 * Three position constants, START, MIDDLE and END, carrying no data.
 */
package com.soldania.uikit.compose.component

enum class EllipsisTextStyle {
    START,
    MIDDLE,
    END
}
