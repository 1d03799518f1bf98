/*
 * Three reveal states, with Initial declared first.
 */
package com.soldania.uikit.model

enum class RevealableValue {
    Initial,
    StartRevealed,
    EndRevealed
}
