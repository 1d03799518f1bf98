/*
 * Renders a finance home pin cell as a tappable card row. The first overload reads the label,
 * optional status, right sublabel, badge flag and accessibility info from a PinCell and passes
 * them to the second overload. The second overload lays them out in a CardLayout surface that
 * holds a CellRow with a chevron. In that row, the title slot wraps the label in a BadgedBox, and
 * the suffix slot holds an optional status followed by the sublabel. Accessibility info is
 * optional, and when it is absent each semantics modifier receives null.
 */
package app.finance.pincell

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.joboffer.ui.CardLayout
import app.tag.AtomDefaults
import app.tag.LabelAtom
import app.tag.SublabelAtom
import app.ui.atoms.TextFonts
import app.ui.atoms.ThemeAccessor
import com.soldania.feature.finance.home.model.FinanceHomePageCell.PinCell
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import ui.cell.row.CellRow
import uikit.a11y.A11yResources
import uikit.dimens.Dimens
import uikit.modifier.cellSemantics
import uikit.modifier.statusSemantics
import uikit.modifier.textSemantics

@Composable
fun FinancePagePinCell(
    cell: PinCell,
    modifier: Modifier = Modifier,
    onCellClick: (PinCell) -> Unit = {},
) {
    // The click lambda captures this cell, so the caller gets back the same PinCell that was
    // rendered. The safe call on rightLabel keeps a null result null instead of turning it into
    // text.
    FinancePagePinCell(
        label = cell.label(),
        status = cell.rightLabel()?.toString(),
        rightSublabel = cell.rightSublabel(),
        hasBadge = cell.hasBadge(),
        modifier = modifier,
        accessibilityInfo = cell.accessibilityInfo,
        onClick = { onCellClick(cell) },
    )
}

@Composable
fun FinancePagePinCell(
    label: CharSequence,
    status: String?,
    rightSublabel: CharSequence,
    hasBadge: Boolean,
    modifier: Modifier = Modifier,
    accessibilityInfo: RowBasicAccessibilityInfo? = null,
    onClick: () -> Unit = {},
) {
    // An outer vertical padding of 8.dp is added to the caller's modifier, and the card gets a
    // 16.dp start inset and no end inset.
    CardLayout(
        title = null,
        modifier = modifier.padding(vertical = 8.dp),
        startPadding = 16.dp,
        endPadding = 0.dp,
        surface = {
            CellRow(
                enabled = true,
                onClick = onClick,
                showChevron = true,
                modifier = Modifier
                    .background(color = ThemeAccessor.colors.background.primary)
                    .padding(horizontal = 24.dp, vertical = 8.dp)
                    .defaultMinSize(minHeight = Dimens.cellMinHeight)
                    .cellSemantics(accessibilityInfo?.cell),
                titleView = {
                    BadgedBox(
                        badge = {
                            if (hasBadge) {
                                // The badge is an 8.dp dot padded 8.dp at its start. Its text
                                // semantics use the badge resource with a fixed count of "1".
                                Badge(
                                    modifier = Modifier
                                        .padding(start = 8.dp)
                                        .size(8.dp)
                                        .textSemantics(A11yResources.badge, "1"),
                                )
                            }
                        },
                    ) {
                        // The label and the status share the same emphasis style, merged into the
                        // default label config.
                        LabelAtom(
                            text = label,
                            modifier = Modifier.textSemantics(accessibilityInfo?.label),
                            textConfig = AtomDefaults.labelConfig.mergeStyle(TextFonts.emphasis(ThemeAccessor.typography)),
                        )
                    }
                },
                suffixView = {
                    if (status?.isNotEmpty() == true) {
                        // The status label is shown only when status is non-null and non-empty, so
                        // a missing or empty status is skipped. The sublabel below it is always
                        // composed.
                        LabelAtom(
                            text = status,
                            textConfig = AtomDefaults.labelConfig.mergeStyle(TextFonts.emphasis(ThemeAccessor.typography)),
                            modifier = Modifier.statusSemantics(
                                accessibilityInfo?.status,
                                accessibilityInfo?.statusDescription,
                            ),
                        )
                    }
                    SublabelAtom(
                        text = rightSublabel,
                        modifier = Modifier.textSemantics(accessibilityInfo?.subLabel),
                    )
                },
            )
        },
    )
}
