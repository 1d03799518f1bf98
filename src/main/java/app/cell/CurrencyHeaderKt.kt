/*
 * Renders a currency header card: a title above a bordered, rounded grey panel holding a net chip
 * and amount, optionally followed by a divider and a second row with a grey chip, a caption and an
 * outlined button. The cell-based CurrencyHeader unpacks a CurrencyHeaderCell into strings and
 * hands them to the parameter-based overload, which does all layout. CurrencyComposable is the
 * shared padded, vertically centered row used by both panel rows, which differ only in horizontal
 * arrangement. No state is kept; every visibility choice is recomputed from the arguments on each
 * composition.
 */
package app.cell

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.tag.ChipAtom
import app.tag.CtaOutlinedAtom
import app.tag.TextAtom
import app.ui.atoms.TextAtomConfig
import app.ui.atoms.ThemeAccessor
import app.ui.atoms.caption
import app.ui.atoms.chipColors
import app.ui.atoms.heading
import app.ui.atoms.title
import app.ui.mapping.ImageDataWrappers
import app.ui.row.CurrencyHeaderCell
import app.ui.tokens.SpacingTokens
import app.uikit.R
import com.soldania.core.data.model.ImageData
import com.soldania.uikit.model.CtaType
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import com.soldania.uikit.model.ThemeColor
import uikit.modifier.cellModifier

/**
 * Gives both panel rows identical full-width, 16dp-all-round insets and vertical centering,
 * leaving only the horizontal arrangement to the caller.
 */
@Composable
private fun CurrencyComposable(
    horizontalArrangement: Arrangement.Horizontal,
    content: @Composable RowScope.() -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = horizontalArrangement,
    ) {
        content()
    }
}

@Composable
fun CurrencyHeader(
    cell: CurrencyHeaderCell,
    modifier: Modifier = Modifier,
    onClick: (CurrencyHeaderCell) -> Unit = {},
) {
    val title: CharSequence = cell.label
    // Net values use a plain toString, while the three optional values use safe calls so they stay
    // null when absent; that null later hides the second row or the button.
    val netAmount: String = cell.netAmount.toString()
    val netChipText: String = cell.netChipText.toString()
    val caption: String? = cell.grossAmount?.toString()
    val ctaText: String? = cell.grossChipText?.toString()
    val icon: String? = cell.ctaText?.toString()
    // handle is the negation of cell.ctaEnabled, so a disabled CTA arrives as true and reaches
    // CtaOutlinedAtom as its loading flag.
    val handle = !cell.ctaEnabled
    val accessibilityInfo: RowBasicAccessibilityInfo? = cell.accessibilityInfo
    // The lambda captures cell, so this overload's caller receives the cell itself when the button
    // is clicked.
    CurrencyHeader(
        label = title,
        netAmount = netAmount,
        netChipText = netChipText,
        handle = handle,
        modifier = modifier,
        caption = caption,
        ctaText = ctaText,
        icon = icon,
        tag = accessibilityInfo,
        onClick = { onClick.invoke(cell) },
    )
}

/**
 * Usable without a CurrencyHeaderCell; tag?.cell, null when no tag is given, is passed to
 * cellModifier on the outer column.
 */
@Composable
fun CurrencyHeader(
    label: CharSequence,
    netAmount: String,
    netChipText: String,
    handle: Boolean,
    modifier: Modifier = Modifier,
    caption: String? = null,
    ctaText: String? = null,
    icon: String? = null,
    tag: RowBasicAccessibilityInfo? = null,
    onClick: () -> Unit = {},
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .cellModifier(tag?.cell),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        TextAtom(
            text = label,
            style = TextAtomConfig.default.mergeStyle(
                ThemeAccessor.typography.title.copy(color = ThemeAccessor.colors.neutral.strong),
            ),
        )
        // Padding comes before background and border, so the 24dp by 16dp inset lies outside the
        // grey surface and its 1dp border, both drawn with the same 16dp rounded shape.
        Column(
            modifier = Modifier
                .padding(horizontal = 24.dp, vertical = 16.dp)
                .background(chipColors(ThemeColor.GREY).surface, RoundedCornerShape(16.dp))
                .border(1.dp, ThemeAccessor.colors.grey.muted, RoundedCornerShape(16.dp)),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Rows are centered unless a CTA button is shown
            val amountArrangement = if (icon != null && !caption.isNullOrEmpty() && !ctaText.isNullOrEmpty()) Arrangement.Start else Arrangement.Center
            // The amount row is left-aligned only when the button is shown, which also needs the
            // second row; the second row's arrangement depends only on icon.
            val ctaArrangement = if (icon != null) Arrangement.SpaceBetween else Arrangement.Center
            // Example: icon "Buy", caption "10" and ctaText "Gross" give Start here; the same
            // texts with icon null give Center.
            CurrencyComposable(horizontalArrangement = amountArrangement) {
                ChipAtom(
                    text = netChipText,
                    colors = chipColors(ThemeColor.NET),
                )
                TextAtom(
                    text = netAmount,
                    modifier = Modifier
                        .padding(start = 8.dp),
                    style = TextAtomConfig.default.mergeStyle(
                        ThemeAccessor.typography.heading.copy(color = ThemeAccessor.colors.textColorSecondary),
                    ),
                )
            }
            // The second row is only shown when both its chip text and its caption are present
            if (!caption.isNullOrEmpty() && !ctaText.isNullOrEmpty()) {
                // The divider is inset by SpacingTokens.medium on each side; an empty caption or
                // ctaText counts as absent, exactly like null.
                Divider(
                    modifier = Modifier
                        .padding(horizontal = SpacingTokens.medium),
                    color = ThemeAccessor.colors.divider,
                )
                CurrencyComposable(horizontalArrangement = ctaArrangement) {
                    // Chip and caption are grouped in a nested Row so SpaceBetween treats them as
                    // one item and pushes the button to the far end.
                    Row {
                        ChipAtom(
                            text = ctaText,
                            colors = chipColors(ThemeColor.GREY),
                        )
                        TextAtom(
                            text = caption,
                            modifier = Modifier
                                .padding(start = 8.dp),
                            style = TextAtomConfig.default.mergeStyle(
                                ThemeAccessor.typography.caption.copy(color = ThemeAccessor.colors.textColorSecondary),
                            ),
                        )
                    }
                    // Only null hides the button; an empty icon string still shows it, unlike
                    // caption and ctaText, which are checked with isNullOrEmpty.
                    if (icon != null) {
                        // The icon comes from R.drawable.ic_cta, which also serves as its
                        // placeholder, and a click calls onClick directly.
                        CtaOutlinedAtom(
                            text = icon,
                            modifier = Modifier.size(40.dp, 40.dp),
                            loading = handle,
                            icon = ImageDataWrappers.wrap(ImageData.fromResourceId(R.drawable.ic_cta)),
                            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 10.dp),
                            shape = RoundedCornerShape(12.dp),
                            type = CtaType.OUTLINE_GREY,
                            iconPlaceholder = R.drawable.ic_cta,
                            onClick = onClick,
                        )
                    }
                }
            }
        }
    }
}
