/*
 * Draws the theme's loader animation as a full-width block for a pagination loader cell, with
 * fixed spacing and size.
 */
package app.cell

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.res.drawables.ThemeResources
import app.tag.AnimationAtom
import app.ui.row.LoaderPaginationCell
import com.soldania.uikit.model.animation.AnimationRes

@Composable
fun LoaderPagination(cell: LoaderPaginationCell, modifier: Modifier = Modifier) {
    // The caller's modifier comes first in the chain, so the 32dp vertical padding sits around the
    // 42dp-tall animation box.
    AnimationAtom(AnimationRes(ThemeResources.loaderAnimation), true, modifier.fillMaxWidth().padding(
        vertical = 32.dp).size(42.dp))
}
