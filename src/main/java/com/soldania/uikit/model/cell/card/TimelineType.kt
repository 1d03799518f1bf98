/*
 * Lists three positions, Start, Middle and End, as named constants.
 */
package com.soldania.uikit.model.cell.card

enum class TimelineType {
    Start, Middle, End
}
