package app.cell

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.composer.CellComposer
import row.CtaDummyCell

/**
 * [CellComposer] for [CtaDummyCell] items: the place of a CTA while its page loads, a button-sized
 * rounded box with no label and no action.
 */
class CtaDummyCellComposer : CellComposer<CtaDummyCell> {

    @Composable
    override fun Compose(item: CtaDummyCell, modifier: Modifier) {
        Box(
            modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .height(48.dp)
                .background(Color(0xFFE4E7EE), RoundedCornerShape(24.dp))
        )
    }
}
