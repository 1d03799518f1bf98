/*
 * Renders a referral copy-button cell through ProfileReferralCopyButtonCell and turns a tap into a
 * RowEvent.Click for the injected dispatcher, which receives the clicked cell as the row item.
 */
package app.bridge2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.composer.CellComposer
import app.ui.row.RowItem
import com.soldania.feature.profile.referral.model.ProfileReferralPageCell

class CopyButtonCellComposer(
    private val eventListener: RowItem.RowEventDispatcher
) : CellComposer<ProfileReferralPageCell.CopyButtonCell> {

    @Composable
    override fun Compose(item: ProfileReferralPageCell.CopyButtonCell, modifier: Modifier) {
        // The cell handed to onClick is the same item passed to Compose.
        ProfileReferralCopyButtonCell(
            cell = item,
            modifier = modifier,
            onClick = { cell ->
                eventListener.dispatch(
                    item = cell,
                    event = RowItem.RowEvent.Click
                )
            }
        )
    }
}
