/*
 * Adapts the untyped CellComposer contract to CoinInfoCell items by casting each item and passing
 * it, with the modifier, to CoinInfo.
 */
package app.cell

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.composer.CellComposer
import com.soldania.uikit.model.cell.CoinInfoCell

class CoinInfoCellComposer : CellComposer<Any> {
    /**
     * The cast throws ClassCastException for any other item type, so only CoinInfoCell items may
     * be routed here.
     */
    @Composable
    override fun Compose(item: Any, modifier: Modifier) = ComposeCell(item as CoinInfoCell, modifier)

    @Composable
    fun ComposeCell(item: CoinInfoCell,
                    modifier: Modifier
    ) { CoinInfo(item, modifier) }
}
