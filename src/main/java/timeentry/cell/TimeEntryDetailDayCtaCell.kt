package timeentry.cell

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.unit.dp
import app.tag.ctaAtom
import app.ui.atoms.ThemeAccessor
import app.ui.button.ButtonColors
import app.ui.compose.CtaButtonDefaults
import app.ui.cta.CtaItemModel
import app.ui.row.CtaCell

/**
 * Maps a CtaCell onto ctaAtom; the tap callback receives the same cell that was rendered.
 */
@Composable
private fun composeCtaButton(
  cta: CtaCell,
  colors: ButtonColors,
  modifier: Modifier = Modifier,
  onCtaTap: (CtaCell) -> Unit = { item -> },
) {

  val ctaButtonModifier = modifier
  ctaAtom(
    text = cta.text.toString(),
    loading = cta.isLoading,
    enabled = cta.isEnabled,
    modifier = ctaButtonModifier,
    onCtaTap = { onCtaTap(cta) },
    buttonColors = colors,
  )
}

/**
 * Composes the Call-To-Action (CTA) button of a time entry day detail.
 * Features:
 * - Full-width button
 * - Padding taken from the theme's cell dimensions plus extra vertical padding
 * - Translucent container color derived from the theme colors
 *
 * @param cell The CTA item model containing button content and state
 * @param modifier Optional modifier for the CTA button
 * @param onCtaTap Callback for when CTA button is tapped
 */
@Composable
fun composeDayCta(
  cell: CtaItemModel,
  modifier: Modifier = Modifier,
  onCtaTap: (CtaCell) -> Unit = { item -> },
) {
  val themeCells = ThemeAccessor.cells
  val theme = ThemeAccessor.colors
  // Container is onSurface at 12% alpha composited over textColor; a disabled button draws no
  // container fill.
  val buttonColors = CtaButtonDefaults.buttonColors(
    containerColor = theme.scheme.onSurface.copy(alpha = 0.12f).compositeOver(theme.scheme.textColor),
    disabledContainerColor = Color.Transparent,
  )
  // fillMaxWidth comes before padding, so both paddings sit inside the full width; the 24.dp
  // vertical padding adds to the theme padding.
  composeCtaButton(
    cta = cell,
    colors = buttonColors,
    modifier = modifier
      .fillMaxWidth()
      .padding(themeCells.contentPadding)
      .padding(vertical = 24.dp),
    onCtaTap = onCtaTap,
  )
}
