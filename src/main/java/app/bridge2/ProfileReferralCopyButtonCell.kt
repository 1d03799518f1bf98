/*
 * Draws the referral code row, with the code text on the left and a copy button on the right. The
 * cell-based overload only takes the code from the cell and wraps the callback so that the
 * callback gets the cell back. The string-based overload does the layout and can be used without a
 * cell model.
 */
package app.bridge2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.referral.ReferralTestTags
import app.resources.R
import androidx.compose.material3.ButtonDefaults
import app.tag.LabelAtom
import app.tag.SecondaryCtaAtom
import app.ui.atoms.ThemeAccessor
import androidx.compose.ui.platform.testTag
import com.soldania.feature.profile.referral.model.ProfileReferralPageCell

@Composable
internal fun ProfileReferralCopyButtonCell(
    cell: ProfileReferralPageCell.CopyButtonCell,
    modifier: Modifier = Modifier,
    onClick: (ProfileReferralPageCell.CopyButtonCell) -> Unit = {},
) {
    ProfileReferralCopyButtonCell(
        cell.code,
        modifier = modifier,
        onCopy = { onClick(cell) }
    )
}

@Composable
fun ProfileReferralCopyButtonCell(
    code: String,
    modifier: Modifier = Modifier,
    onCopy: () -> Unit = {},
) {
    // Modifier order matters here. The theme content padding and the 32/24 dp vertical padding sit
    // outside the tinted rounded background, while the 16 dp start padding and the 48 dp minimum
    // height apply inside it. IntrinsicSize.Min lets the button's fillMaxHeight match the row's
    // measured height.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .padding(ThemeAccessor.cells.contentPadding)
            .padding(top = 32.dp, bottom = 24.dp)
            .background(ThemeAccessor.colors.blue.copy(alpha = 0.08f), RoundedCornerShape(8.dp))
            .padding(start = 16.dp)
            .defaultMinSize(minHeight = 48.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the label whatever width the button leaves, and the 4 dp end padding
        // keeps a gap before the button.
        LabelAtom(
            text = code,
            modifier = Modifier
                .testTag(ReferralTestTags.CODE)
                .weight(1f)
                .padding(end = 4.dp),
        )

        SecondaryCtaAtom(
            text = stringResource(R.string.copy_code),
            modifier = Modifier.fillMaxHeight().testTag(ReferralTestTags.COPY_BUTTON),
            contentPadding = ButtonDefaults.TextButtonContentPadding,
            onClick = onCopy
        )
    }
}
