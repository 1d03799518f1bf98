/*
 * Makes an element clickable without any press indication.
 */
package uikit.modifier

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/**
 * Возвращает [Modifier], вызывающий [onClick] при нажатии без видимого эффекта ряби.
 */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = composed {
    // The interaction source is remembered, so the same instance is kept across recompositions.
    // Passing a null indication suppresses the ripple.
    val interactionSource = remember { MutableInteractionSource() }
    clickable(interactionSource = interactionSource, indication = null) { onClick() }
}
