/*
 * Draws a tappable card showing an icon on a dark blue rounded tile, a label with a sublabel
 * beneath it, and a trailing chevron. The first overload adapts an ImageCell to the second, which
 * builds the card layout from plain values.
 */
package app.joboffer.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.tag.IconAtom
import app.tag.LabelAtom
import app.tag.SublabelAtom
import app.ui.atoms.IconAtomConfig
import app.ui.atoms.colors
import app.ui.mapping.ImageDataWrappers
import cell.ImageCell
import com.soldania.R
import com.soldania.uikit.model.ImageDataWrapper
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import com.soldania.uikit.model.ThemeColor
import uikit.modifier.cellModifier

/**
 * Wraps the cell's icon with ImageDataWrappers.wrap and hands the same cell back to onAction on a
 * tap, so the caller can tell which item was pressed.
 */
@Composable
fun MissionHistoryCard(
    cell: ImageCell,
    modifier: Modifier = Modifier,
    onAction: (ImageCell) -> Unit = {},
) {
    MissionHistoryCard(
        text = cell.text,
        description = cell.description,
        wrapper = ImageDataWrappers.wrap(cell.icon),
        modifier = modifier,
        accessibilityInfo = cell.accessibilityInfo,
        onClick = { onAction(cell) },
    )
}

/**
 * The wrapper may be null and is passed through to IconAtom unchanged.
 */
@Composable
fun MissionHistoryCard(
    text: CharSequence,
    description: CharSequence,
    wrapper: ImageDataWrapper?,
    modifier: Modifier = Modifier,
    accessibilityInfo: RowBasicAccessibilityInfo? = null,
    onClick: () -> Unit,
) {
    // The card grows at most 600dp wide and gets 4dp above and below. When accessibilityInfo is
    // null, cellModifier receives null.
    Card(
        onClick = onClick,
        modifier = modifier.widthIn(max = 600.dp).padding(vertical = 4.dp).cellModifier(accessibilityInfo?.cell),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
    ) {
        // The picto sits on the dark blue status surface, then the texts and a chevron.
        Row(
            Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Both the icon tint and its tile background come from this one palette, so they stay
            // matched.
            val statusColors = colors(ThemeColor.DARK_BLUE)
            IconAtom(
                wrapper,
                IconAtomConfig(
                    size = 48.dp,
                    color = statusColors.primary,
                    padding = PaddingValues(12.dp),
                    backgroundColor = statusColors.surface,
                    shape = RoundedCornerShape(16.dp),
                ),
            )
            // The weight makes the text column take all width left over after the icon and
            // chevron, which keeps the chevron at the end edge.
            Column(Modifier.weight(1f)) {
                LabelAtom(text)
                SublabelAtom(description)
            }
            // The null content description marks the chevron as decorative, so it gets no spoken
            // label.
            Image(painterResource(R.drawable.ic_chevron_right), null, Modifier.size(16.dp))
        }
    }
}
