/*
 * Five severity levels as an enum, ordered from DEFAULT through ERROR.
 */
package com.soldania.uikit.model

enum class Severity {
    DEFAULT,
    CONFIRMATION,
    INFO,
    WARNING,
    ERROR
}
