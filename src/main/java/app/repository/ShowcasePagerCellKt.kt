/*
 * Draws a basic pager page as a full-width column, with an optional illustration on top and a big
 * title and description below it.
 */
package app.repository

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import app.cell.PageIllustrationFull
import app.cell.TitleBigAtomsProvider as titleBigAtomsProvider
import app.cell.TitleLayout as titleLayout
import app.ui.mapping.ImageDataWrappers

import com.soldania.feature.cet.subscription.CetSubscribeModelPageCell.PagerCell

/**
 * Basic pager cell: full-width illustration with title
 * and description stacked below.
 */
@Composable
fun showcasePagerCell(cell: PagerCell, modifier: Modifier = Modifier) {
    Column(modifier = modifier.fillMaxWidth()) {
        // A null pageIllustration passes null here instead of a wrapped image.
        PageIllustrationFull(cell.pageIllustration?.let { ImageDataWrappers.wrap(it) })
        // The provider gets a fresh Modifier rather than the cell's modifier, and the modifier it
        // supplies as it goes to titleLayout.
        titleBigAtomsProvider(modifier = Modifier) {
            titleLayout(
                title = cell.title,
                modifier = it,
                description = cell.description,
            )
        }
    }
}
