/*
 * Renders call-to-action buttons in four styles: filled, a compact chat button, outlined, and
 * text-only. Each public function builds a modifier that tags the button with a cta id, falling
 * back to a StringResources accessibility value. It then chooses the shape and colors and passes
 * text, icon and loading state to the shared MyButtonContent. MyButtonContent lays out a text row,
 * an optional action picto and a progress indicator through a custom MeasurePolicy. While loading,
 * that policy places only the indicator, and every variant that takes a loading flag disables its
 * button.
 */
package app.tag

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.dp
import com.soldania.core.data.model.ImageData
import com.soldania.uikit.model.CtaType
import com.soldania.uikit.model.ImageDataWrapper
import com.soldania.uikit.model.ThemeColor
import app.res.drawables.DrawableResources
import app.ui.mapping.StringResources
import app.ui.atoms.TextAtomConfig
import app.ui.atoms.label
import app.ui.atoms.ThemeAccessor
import app.ui.compose.IziButton
import app.ui.compose.IziButtonDefaults
import app.ui.compose.IziOutlinedButton
import app.ui.compose.IziTextButton
import app.ui.mapping.ImageDataWrappers
import app.ui.modifier.ctaModifier
import app.ui.modifier.ctaPairModifier
import androidx.compose.material.LocalContentColor

@Composable
fun CtaAtom(
    text: String,
    modifier: Modifier = Modifier,
    rounded: Boolean = false,
    loading: Boolean = false,
    enabled: Boolean = true,
    icon: ImageDataWrapper? = null,
    iconPlaceholder: Int? = null,
    iconAfterText: Boolean = false,
    ctaId: Pair<Pair<*, *>?, Int?>? = null,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    shape: RoundedCornerShape = RoundedCornerShape(8.dp),
    textConfig: TextAtomConfig = AtomDefaults.ctaAtomConfig,
    colors: ButtonColors = IziButtonDefaults.buttonColors(),
    ctaIdFlag: Boolean = false,
    onClick: () -> Unit = {},
) {
    // The pair form applies when ctaId.first is non-null. In every branch a null id number falls
    // back to StringResources.accessibilityCta.
    val buttonModifier = if (ctaId != null) {
        // The value is copied into a local so the null check below can narrow it, since a property
        // of Pair cannot be smart-cast directly.
        val first = ctaId.first
        val idModifier = if (first != null) {
            Modifier.then(Modifier.ctaPairModifier(first, ctaId.second ?: StringResources.accessibilityCta, ctaIdFlag))
        } else {
            Modifier.then(Modifier.ctaModifier(ctaId.second ?: StringResources.accessibilityCta, flag = ctaIdFlag))
        }
        // The caller's modifier comes first and the id modifier is appended after it, so the id
        // tagging wraps whatever the caller supplied.
        modifier.then(idModifier)
    } else {
        modifier.then(Modifier.ctaModifier(StringResources.accessibilityCta, flag = ctaIdFlag))
    }
    // A loading button is never clickable: enabled=true with loading=true gives false. When
    // rounded is true, CircleShape replaces any shape the caller passed.
    IziButton(
        onClick = onClick,
        modifier = buttonModifier,
        enabled = enabled && !loading,
        elevation = null,
        shape = if (rounded) CircleShape else shape,
        colors = colors,
        contentPadding = contentPadding,
    ) {
        // The type is fixed to PRIMARY. As a result the text takes ThemeAccessor.atoms.cta and the
        // spinner takes neutral.onColor, whatever the colors argument is.
        MyButtonContent(
            textConfig = textConfig,
            text = text,
            loading = loading,
            type = CtaType.PRIMARY,
            icon = icon,
            iconPlaceholder = iconPlaceholder,
            iconAfterText = iconAfterText,
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CtaChatAtom(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    ctaId: Int? = null,
    contentPadding: PaddingValues = PaddingValues(start = 12.dp, top = 8.dp, end = 12.dp, bottom = 8.dp),
    shape: RoundedCornerShape = RoundedCornerShape(8.dp),
    textConfig: TextAtomConfig = AtomDefaults.ctaAtomConfig,
    colors: ButtonColors = IziButtonDefaults.buttonColors(),
    onClick: () -> Unit = {},
) {
    // Turning off minimum interactive size enforcement keeps the fixed 36 by 36 dp size below from
    // being padded out to the larger touch-target size.
    CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
        // The size is applied after the caller's modifier, so it overrides any size the caller set
        // with a later-wins rule.
        val sizedModifier = modifier.size(36.dp, 36.dp)
        val buttonModifier = if (ctaId != null) {
            // ctaModifier is called without a flag here, so it uses that function's default.
            sizedModifier.then(Modifier.ctaModifier(ctaId))
        } else {
            sizedModifier.then(Modifier.ctaModifier(StringResources.accessibilityCta))
        }
        IziButton(
            onClick = onClick,
            modifier = buttonModifier,
            enabled = enabled,
            elevation = null,
            shape = shape,
            colors = colors,
            contentPadding = contentPadding,
        ) {
            // The chat button merges label typography into the text config and never shows a
            // spinner or icon.
            MyButtonContent(
                textConfig = textConfig.mergeStyle(ThemeAccessor.typography.label),
                text = text,
                loading = false,
                type = CtaType.PRIMARY,
                icon = null,
            )
        }
    }
}

@Composable
fun CtaOutlinedAtom(
    text: String,
    modifier: Modifier = Modifier,
    rounded: Boolean = false,
    loading: Boolean = false,
    enabled: Boolean = true,
    icon: ImageDataWrapper? = null,
    iconAfterText: Boolean = false,
    ctaId: Int? = null,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    shape: RoundedCornerShape = RoundedCornerShape(8.dp),
    textConfig: TextAtomConfig = AtomDefaults.ctaAtomConfig,
    type: CtaType = CtaType.OUTLINE,
    iconPlaceholder: Int? = null,
    onClick: () -> Unit = {},
) {
    val buttonModifier = if (ctaId != null) {
        modifier.then(Modifier.ctaModifier(ctaId))
    } else {
        // The fallback id is the outline-specific accessibility value, not the primary one.
        modifier.then(Modifier.ctaModifier(StringResources.accessibilityCtaOutline))
    }
    val buttonEnabled = enabled && !loading
    val buttonShape = if (rounded) CircleShape else shape
    // Only OUTLINE_GREY gets the grey border and colors. Every other type passed here, including
    // non-outline types, gets the standard outlined styling.
    val border = if (type == CtaType.OUTLINE_GREY) {
        IziButtonDefaults.greyOutlinedBorder
    } else {
        IziButtonDefaults.outlinedBorder
    }
    val colors = if (type == CtaType.OUTLINE_GREY) {
        IziButtonDefaults.greyOutlinedButtonColors()
    } else {
        IziButtonDefaults.outlinedButtonColors()
    }
    IziOutlinedButton(
        onClick = onClick,
        modifier = buttonModifier,
        enabled = buttonEnabled,
        elevation = null,
        shape = buttonShape,
        border = border,
        colors = colors,
        contentPadding = contentPadding,
    ) {
        // The type is passed through, so the spinner color follows it: OUTLINE gives
        // neutral.accent and OUTLINE_GREY gives neutral.muted.
        MyButtonContent(
            textConfig = textConfig,
            text = text,
            loading = loading,
            type = type,
            icon = icon,
            iconPlaceholder = iconPlaceholder,
            iconAfterText = iconAfterText,
        )
    }
}

@Composable
fun SecondaryCtaAtom(
    text: String,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = ButtonDefaults.TextButtonContentPadding,
    showAction: Boolean = false,
    icon: ImageDataWrapper? = null,
    iconAfterText: Boolean = false,
    enabled: Boolean = true,
    loading: Boolean = false,
    ctaId: Int? = null,
    textConfig: TextAtomConfig = AtomDefaults.secondaryCtaAtomConfig,
    type: CtaType = CtaType.SECONDARY,
    iconPlaceholder: Int? = null,
    onClick: () -> Unit = {},
) {
    val buttonModifier = if (ctaId != null) {
        modifier.then(Modifier.ctaModifier(ctaId))
    } else {
        modifier.then(Modifier.ctaModifier(StringResources.accessibilitySecondaryCta))
    }
    val buttonEnabled = enabled && !loading
    // Each colored SECONDARY_ variant maps to its own ThemeColor. Plain SECONDARY and any other
    // type fall through to DARK_GREEN.
    val colors = when (type) {
        CtaType.SECONDARY_GREEN -> IziButtonDefaults.textButtonColors(ThemeColor.GREEN)
        CtaType.SECONDARY_ORANGE -> IziButtonDefaults.textButtonColors(ThemeColor.ORANGE)
        CtaType.SECONDARY_RED -> IziButtonDefaults.textButtonColors(ThemeColor.RED)
        CtaType.SECONDARY_BLUE -> IziButtonDefaults.textButtonColors(ThemeColor.BLUE)
        CtaType.SECONDARY_GREY -> IziButtonDefaults.textButtonColors(ThemeColor.GREY)
        CtaType.SECONDARY_DARK_BLUE -> IziButtonDefaults.textButtonColors(ThemeColor.DARK_BLUE)
        else -> IziButtonDefaults.textButtonColors(ThemeColor.DARK_GREEN)
    }
    // The text button takes no shape or elevation, unlike the filled and outlined variants.
    IziTextButton(
        onClick = onClick,
        modifier = buttonModifier,
        enabled = buttonEnabled,
        colors = colors,
        contentPadding = contentPadding,
    ) {
        // This is the only caller that forwards showAction, so the action picto layout path is
        // reachable only from SecondaryCtaAtom.
        MyButtonContent(
            textConfig = textConfig,
            text = text,
            loading = loading,
            type = type,
            showAction = showAction,
            icon = icon,
            iconPlaceholder = iconPlaceholder,
            iconAfterText = iconAfterText,
        )
    }
}

@Composable
private fun MyButtonContent(
    textConfig: TextAtomConfig,
    text: String,
    loading: Boolean,
    type: CtaType,
    showAction: Boolean = false,
    icon: ImageDataWrapper? = null,
    iconPlaceholder: Int? = null,
    iconAfterText: Boolean = false,
) {
    // Only the exact SECONDARY type gets the "Sec" layout ids; SECONDARY_GREEN and the other
    // colored secondaries use the plain ids. The same ids must be used on the children below and
    // in the measure lookups, or the first calls will not find them.
    val textId = if (type == CtaType.SECONDARY) "buttonSecText" else "buttonText"
    val loadingId = if (type == CtaType.SECONDARY) "loadingSecIndicator" else "loadingIndicator"

    // While loading only the indicator is placed, centered; otherwise the text row is placed,
    // with the action icon pinned to the end when there is one.
    val measurePolicy = remember(showAction, textId, loadingId, loading) {
        // The policy is rebuilt whenever showAction, loading or the ids change; the ids depend on
        // type.
        MeasurePolicy { measurables, constraints ->
            val textPlaceable = measurables.first { it.layoutId == textId }.measure(constraints)
            val loadingPlaceable = measurables.first { it.layoutId == loadingId }.measure(constraints)
            if (showAction) {
                // The action child is emitted only when showAction is true, which matches this
                // lookup being made only in this branch.
                val actionPlaceable = measurables.first { it.layoutId == "actionAtomId" }.measure(constraints)
                // With an action, the content takes the full maximum width so the action can be
                // pinned to the far end. The height is the tallest of the three children.
                val width = constraints.maxWidth
                val height = textPlaceable.height
                    .coerceAtLeast(loadingPlaceable.height)
                    .coerceAtLeast(actionPlaceable.height)
                layout(width, height) {
                    if (loading) {
                        loadingPlaceable.placeRelative(
                            (width - loadingPlaceable.width) / 2,
                            (height - loadingPlaceable.height) / 2,
                        )
                    } else {
                        // The text is start-aligned and centered vertically. For example, a height
                        // of 40 px with 20 px text places it at y 10.
                        textPlaceable.placeRelative(0, (height - textPlaceable.height) / 2)
                        actionPlaceable.placeRelative(
                            width - actionPlaceable.width,
                            (height - actionPlaceable.height) / 2,
                        )
                    }
                }
            } else {
                // The size is the larger of text and indicator in each axis, so the button does
                // not resize when loading flips. Text of 120 by 20 px with a 32 by 32 px indicator
                // gives 120 by 32, with the text placed at (0, 6).
                val width = textPlaceable.width.coerceAtLeast(loadingPlaceable.width)
                val height = textPlaceable.height.coerceAtLeast(loadingPlaceable.height)
                layout(width, height) {
                    if (loading) {
                        loadingPlaceable.placeRelative(
                            (width - loadingPlaceable.width) / 2,
                            (height - loadingPlaceable.height) / 2,
                        )
                    } else {
                        // Here the text is also centered horizontally, which matters when the
                        // indicator is wider than the text.
                        textPlaceable.placeRelative(
                            (width - textPlaceable.width) / 2,
                            (height - textPlaceable.height) / 2,
                        )
                    }
                }
            }
        }
    }

    Layout(
        content = {
            Row(
                modifier = Modifier.layoutId(textId),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon goes before the text unless iconAfterText is set. In both positions it
                // is tinted with the current LocalContentColor and falls back to
                // DrawableResources.defaultIcon when no placeholder is given.
                if (icon != null && !iconAfterText) {
                    IconAtom(
                        wrapper = icon,
                        config = AtomDefaults.pictoAtomConfig.copy(color = LocalContentColor.current),
                        iconResId = iconPlaceholder ?: DrawableResources.defaultIcon,
                    )
                }
                // Only SECONDARY takes the secondaryCta atom style; every other type, including
                // the colored secondaries, takes the cta style.
                val typeTextConfig = if (type == CtaType.SECONDARY) {
                    ThemeAccessor.atoms.secondaryCta
                } else {
                    ThemeAccessor.atoms.cta
                }
                // The caller's textConfig is combined with the type style through the plus
                // operator of TextAtomConfig.
                TextAtom(
                    text = text,
                    style = textConfig + typeTextConfig,
                )
                // This is the same icon as the leading branch, placed after the text. At most one
                // of the two branches renders.
                if (icon != null && iconAfterText) {
                    IconAtom(
                        wrapper = icon,
                        config = AtomDefaults.pictoAtomConfig.copy(color = LocalContentColor.current),
                        iconResId = iconPlaceholder ?: DrawableResources.defaultIcon,
                    )
                }
            }
            if (showAction) {
                // The action picto uses actionIcon both as the wrapped image and as its
                // placeholder resource.
                PictoAtom(
                    wrapper = ImageDataWrappers.wrap(
                        ImageData.fromResourceId(DrawableResources.actionIcon)
                    ),
                    modifier = Modifier.layoutId("actionAtomId"),
                    iconResId = DrawableResources.actionIcon,
                )
            }
            CircularProgressIndicator(
                modifier = Modifier.size(32.dp).layoutId(loadingId),
                color = when (type) {
                    // This when has no else branch and is used as a value, so it must cover every
                    // CtaType. Adding a type means adding a spinner color here.
                    CtaType.PRIMARY,
                    CtaType.PRIMARY_BLUE,
                    CtaType.PRIMARY_RED,
                    CtaType.PRIMARY_GREY -> ThemeAccessor.colors.neutral.onColor
                    CtaType.SECONDARY -> ThemeAccessor.colors.neutral.accent
                    CtaType.SECONDARY_BLUE -> ThemeAccessor.colors.blue
                    CtaType.SECONDARY_GREEN -> ThemeAccessor.colors.green
                    CtaType.SECONDARY_ORANGE -> ThemeAccessor.colors.orange
                    CtaType.SECONDARY_RED -> ThemeAccessor.colors.red
                    CtaType.SECONDARY_GREY -> ThemeAccessor.colors.grey.medium
                    CtaType.OUTLINE -> ThemeAccessor.colors.neutral.accent
                    // SECONDARY_DARK_BLUE shares the muted spinner color with OUTLINE_GREY, even
                    // though its text color is DARK_BLUE.
                    CtaType.SECONDARY_DARK_BLUE,
                    CtaType.OUTLINE_GREY -> ThemeAccessor.colors.neutral.muted
                },
                strokeWidth = 2.5.dp,
            )
        },
        measurePolicy = measurePolicy,
    )
}
