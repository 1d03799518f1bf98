/*
 * Supplies theme-based colour and border defaults for buttons, with values read from ThemeAccessor
 * inside composition. Each colour function passes three or four colours to a Material
 * ButtonDefaults factory, and each disabled colour is derived from its enabled one. That
 * derivation either sets half alpha and composites the result over the neutral background, which
 * keeps it opaque, or applies ContentAlpha.disabled. The border properties return pairs of strokes
 * built the same way.
 */
package app.ui.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.unit.dp
import com.soldania.uikit.model.ThemeColor
import app.ui.atoms.ThemeAccessor
import app.ui.atoms.colors

object IziButtonDefaults {

  /**
   * A shared 48 dp height for callers to apply; nothing in this object uses it.
   */
  val buttonHeight = 48.dp

  /**
   * Defaults are evaluated in the calling composition, so they follow the current theme. Example:
   * blue at half alpha over an opaque background gives a disabled container of 50% blue and 50%
   * background, at full alpha.
   */
  @JvmName("blueButtonColors")
  @Composable
  fun blueButtonColors(
    containerColor: Color =
      ThemeAccessor.colors.blue,
    contentColor: Color = ThemeAccessor.colors.neutral.onColor,
    disabledContainerColor: Color = ThemeAccessor.colors.blue.copy(alpha = 0.5f).compositeOver(
      ThemeAccessor.colors.neutral.background
    ),
    disabledContentColor: Color = ThemeAccessor.colors.neutral.onColor.copy(alpha = ContentAlpha.disabled)
  ): ButtonColors = ButtonDefaults.buttonColors(
    containerColor,
    contentColor,
    disabledContainerColor,
    disabledContentColor
  )

  @JvmName("buttonColors")
  @Composable
  fun buttonColors(
    containerColor: Color =
      ThemeAccessor.colors.neutral.primary,
    contentColor: Color = ThemeAccessor.colors.neutral.onColor,
    disabledContainerColor: Color = ThemeAccessor.colors.neutral.primary.copy(alpha = 0.5f).compositeOver(
      ThemeAccessor.colors.neutral.background
    ),
    disabledContentColor: Color = ThemeAccessor.colors.neutral.onColor.copy(alpha = ContentAlpha.disabled)
  ): ButtonColors = ButtonDefaults.buttonColors(
    containerColor,
    contentColor,
    disabledContainerColor,
    disabledContentColor
  )

  /**
   * The first stroke is the 1 dp muted grey one, and the second is the same colour faded to half
   * alpha over the background.
   */
  val greyOutlinedBorder: Pair<BorderStroke, BorderStroke>
    @Composable get() = BorderStroke(1.dp, ThemeAccessor.colors.grey.muted) to
      BorderStroke(
        1.dp,
        ThemeAccessor.colors.grey.muted.copy(alpha = 0.5f)
          .compositeOver(ThemeAccessor.colors.neutral.background)
      )

  /**
   * Same layout as greyOutlinedBorder, but the strokes are 2 dp wide and use the accent colour.
   */
  val outlinedBorder: Pair<BorderStroke, BorderStroke>
    @Composable get() = BorderStroke(2.dp, ThemeAccessor.colors.neutral.accent) to
      BorderStroke(
        2.dp,
        ThemeAccessor.colors.neutral.accent.copy(alpha = 0.5f)
          .compositeOver(ThemeAccessor.colors.neutral.background)
      )

  @JvmName("greyButtonColors")
  @Composable
  fun greyButtonColors(
    containerColor: Color =
      ThemeAccessor.colors.grey.muted,
    contentColor: Color = ThemeAccessor.colors.grey.content,
    disabledContainerColor: Color = ThemeAccessor.colors.grey.muted.copy(alpha = 0.5f).compositeOver(
      ThemeAccessor.colors.neutral.background
    ),
    disabledContentColor: Color = ThemeAccessor.colors.grey.content.copy(alpha = ContentAlpha.disabled)
  ): ButtonColors = ButtonDefaults.buttonColors(
    containerColor,
    contentColor,
    disabledContainerColor,
    disabledContentColor
  )

  /**
   * Takes no disabled container colour, and the disabled content is faded by compositing over the
   * background instead of by ContentAlpha.
   */
  @JvmName("greyOutlinedButtonColors")
  @Composable
  fun greyOutlinedButtonColors(
    containerColor: Color =
      ThemeAccessor.colors.neutral.background,
    contentColor: Color = ThemeAccessor.colors.neutral.muted,
    disabledContentColor: Color = ThemeAccessor.colors.neutral.muted.copy(alpha = 0.5f).compositeOver(
      ThemeAccessor.colors.neutral.background
    )
  ): ButtonColors = ButtonDefaults.outlinedButtonColors(
    containerColor, contentColor,
    disabledContentColor
  )

  /**
   * The transparent container lets the surface behind show through; content and its faded disabled
   * form use the accent colour.
   */
  @JvmName("outlinedButtonColors")
  @Composable
  fun outlinedButtonColors(
    containerColor: Color = Color.Transparent,
    contentColor: Color = ThemeAccessor.colors.neutral.accent,
    disabledContentColor: Color = ThemeAccessor.colors.neutral.accent.copy(alpha = 0.5f).compositeOver(
      ThemeAccessor.colors.neutral.background
    )
  ): ButtonColors = ButtonDefaults.outlinedButtonColors(
    containerColor, contentColor,
    disabledContentColor
  )

  @JvmName("redButtonColors")
  @Composable
  fun redButtonColors(
    containerColor: Color =
      ThemeAccessor.colors.red,
    contentColor: Color = ThemeAccessor.colors.neutral.onColor,
    disabledContainerColor: Color = ThemeAccessor.colors.red.copy(alpha = 0.5f).compositeOver(
      ThemeAccessor.colors.neutral.background
    ),
    disabledContentColor: Color = ThemeAccessor.colors.neutral.onColor.copy(alpha = ContentAlpha.disabled)
  ): ButtonColors = ButtonDefaults.buttonColors(
    containerColor,
    contentColor,
    disabledContainerColor,
    disabledContentColor
  )

  @JvmName("textButtonColors")
  @Composable
  fun textButtonColors(themeColor: ThemeColor): ButtonColors {
    // The content colour comes from the palette for the given ThemeColor instead of a fixed
    // ThemeAccessor role; only the disabled colour is composited over the neutral background.
    val contentColor = colors(themeColor).primary
    return ButtonDefaults.textButtonColors(
      Color.Transparent,
      contentColor,
      contentColor.copy(alpha = 0.5f).compositeOver(ThemeAccessor.colors.neutral.background)
    )
  }
}
