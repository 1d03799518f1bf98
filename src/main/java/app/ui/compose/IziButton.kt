package app.ui.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonElevation
import androidx.compose.material.OutlinedButton
import androidx.compose.material.TextButton
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/**
 * The app's filled button: a Material button at least [IziButtonDefaults.buttonHeight] high, with
 * the colours of [IziButtonDefaults].
 */
@Composable
fun IziButton(
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    elevation: ButtonElevation?,
    shape: Shape,
    colors: ButtonColors,
    contentPadding: PaddingValues,
    content: @Composable RowScope.() -> Unit,
) = Button(
    onClick = onClick,
    modifier = modifier.defaultMinSize(minHeight = IziButtonDefaults.buttonHeight),
    enabled = enabled,
    elevation = elevation,
    shape = shape,
    colors = colors,
    contentPadding = contentPadding,
    content = { WithButtonContentColor { content() } },
)

/**
 * The outlined button; [border] holds the enabled stroke first and the disabled one second (as
 * [IziButtonDefaults.outlinedBorder] gives them).
 */
@Composable
fun IziOutlinedButton(
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    elevation: ButtonElevation?,
    shape: Shape,
    border: Pair<BorderStroke, BorderStroke>,
    colors: ButtonColors,
    contentPadding: PaddingValues,
    content: @Composable RowScope.() -> Unit,
) = OutlinedButton(
    onClick = onClick,
    modifier = modifier.defaultMinSize(minHeight = IziButtonDefaults.buttonHeight),
    enabled = enabled,
    elevation = elevation,
    shape = shape,
    border = if (enabled) border.first else border.second,
    colors = colors,
    contentPadding = contentPadding,
    content = { WithButtonContentColor { content() } },
)

/** The text-only button (secondary CTAs). */
@Composable
fun IziTextButton(
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    colors: ButtonColors,
    contentPadding: PaddingValues,
    content: @Composable RowScope.() -> Unit,
) = TextButton(
    onClick = onClick,
    modifier = modifier.defaultMinSize(minHeight = IziButtonDefaults.buttonHeight),
    enabled = enabled,
    colors = colors,
    contentPadding = contentPadding,
    content = { WithButtonContentColor { content() } },
)

/**
 * The material buttons set only material's content colour; the atoms inside them (TextAtom, IconAtom)
 * read material3's, so it is given the button's content colour too (e.g. white text on a dark button).
 */
@Composable
private fun WithButtonContentColor(content: @Composable () -> Unit) =
    CompositionLocalProvider(
        androidx.compose.material3.LocalContentColor provides LocalContentColor.current,
        content = content,
    )
