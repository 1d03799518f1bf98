package ui.cell.row

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.res.dimensionResource
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.row.cell.RowBasicLargeStemCell
import app.tag.ActionAtom
import app.tag.LabelAtom
import app.tag.PictoAtom
import app.tag.StatusAtom
import app.tag.SublabelAtom
import app.ui.mapping.ImageDataWrappers
import app.ui.row.RowItem
import app.ui.tokens.SpacingTokens
import uikit.modifier.cellHost
import uikit.modifier.cellModifier

/**
 * The large basic row: its picto (with the counter as a badge), its label and sublabel, its status
 * and its action icon (a chevron), described by the cell pair of its accessibility info, with the
 * space of its marginBottom under it. A large row is an entry to another page, so the whole row is
 * clickable while enabled; [onClick] gets the row itself.
 */
@Composable
fun RowBasicLargeStem(
    item: RowBasicLargeStemCell,
    modifier: Modifier = Modifier,
    onClick: (RowItem) -> Unit,
) {
    val badge = item.pictoBadge?.takeIf { it > 0 }
    Row(
        modifier = modifier
            .then(if (item.marginBottom != 0) Modifier.padding(bottom = dimensionResource(item.marginBottom)) else Modifier)
            .fillMaxWidth()
            .then(if (item.resId != 0) Modifier.cellHost(item.resId) else Modifier)
            .cellModifier(item.accessibilityInfo?.cell)
            .clickable(enabled = item.isEnabled) { onClick(item) }
            .padding(horizontal = SpacingTokens.medium, vertical = SpacingTokens.medium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (item.pictoVisible || badge != null) {
            PictoAtom(
                wrapper = item.pictoIcon?.let { ImageDataWrappers.wrap(it) },
                modifier = Modifier.padding(SpacingTokens.pictoPadding),
                badgeCount = badge,
            )
        }
        Column(modifier = Modifier.weight(1f)) {
            LabelAtom(item.label)
            item.sublabel?.let { SublabelAtom(it) }
        }
        // The row's chip (a state tag) and its status (an amount, a state) at its end.
        item.chipText?.let { StatusAtom(it) }
        item.status?.let { StatusAtom(it) }
        item.actionIcon?.let { ActionAtom(ImageDataWrappers.wrap(it)) }
    }
}
