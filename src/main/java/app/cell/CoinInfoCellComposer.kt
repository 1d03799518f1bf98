package app.cell

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.composer.CellComposer
import com.soldania.uikit.model.cell.CoinInfoCell

class CoinInfoCellComposer : CellComposer {
    /**
     * The unchecked cast throws ClassCastException for any item that isn't a CoinInfoCell.
     */
    @Composable
    override fun compose(item: Any, modifier: Modifier) = ComposeCell(item as CoinInfoCell, modifier)

    @Composable
    fun ComposeCell(item: CoinInfoCell,
                    modifier: Modifier
    ) { show(item, modifier) }
}
