package app.auth.provider

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.res.ids.ThemeResourceIds
import app.tag.IconAtom
import app.ui.atoms.IconAtomConfig
import app.ui.atoms.ThemeAccessor
import app.ui.tokens.SpacingTokens
import com.soldania.uikit.model.ImageDataWrapper
import com.soldania.feature.reimbursement.model.ReimbursementPageCell.PictoIconCell

/**
 * Host composer for reimbursement history detail rows using [PictoIconCell].
 *
 * The icon is tinted with the colour of the cell's first status (neutral when there is none)
 * on a background of the same colour at 0.12 alpha.
 */
object ReimbursementHistoryDetailPictoCell {
    @Composable
    fun composePictoIconCell(cell: PictoIconCell, modifier: Modifier = Modifier) {
        // The mapping matches ReimbursementCell2. An empty customState list, or an unknown first id,
        // gives neutral strong.
        val pickedColor = cell.customState.firstOrNull()?.let {
            when (it) {
                ThemeResourceIds.secondResId -> ThemeAccessor.colors.green
                ThemeResourceIds.firstResId -> ThemeAccessor.colors.orange
                ThemeResourceIds.thirdResId -> ThemeAccessor.colors.red
                else -> ThemeAccessor.colors.neutral.strong
            }
        } ?: ThemeAccessor.colors.neutral.strong
        
        // The background uses the picked colour at 0.12 alpha, so the tint follows the status
        // colour.
        val config = IconAtomConfig(
            color = pickedColor,
            shape = RoundedCornerShape(16.dp),
            backgroundColor = pickedColor.copy(alpha = 0.12f),
            padding = PaddingValues(12.dp),
            // A 24dp picto inside the 12dp padding on each side.
            size = 48.dp,
        )

        // The caller's modifier goes to the icon, not to this Box. The Box's 12dp padding and its
        // size come from here and config.size.
        Box(
            modifier = Modifier.padding(12.dp).size(config.size),
            contentAlignment = Alignment.Center,
        ) {
            IconAtom(
                wrapper = ImageDataWrapper(cell.avatar),
                config = config,
                modifier = modifier,
                cellInfo = cell.accessibilityInfo?.let { it.pictoComposed to it.picto },
            )
        }
    }
}
