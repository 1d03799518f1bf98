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
import app.tag.CtaDefaults
import app.tag.LabelAtom
import app.tag.TextStyles
import app.tag.secondaryCtaAtom
import app.theme.AppTheme
import app.theme.tokens.AppColors
import app.theme.tokens.AppDimens
import app.theme.withColor
import app.ui.modifier.automationTag
import com.soldania.feature.profile.referral.model.ProfileReferralPageCell

@Composable
internal fun ProfileReferralCopyButtonCell(
    cell: ProfileReferralPageCell.CopyButtonCell,
    modifier: Modifier = Modifier,
    onClick: (ProfileReferralPageCell.CopyButtonCell) -> Unit = {},
) {
    // Adapts the cell model to the code-only overload, passing the cell back on click.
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
    // Modifier order matters. The cell padding and the 32/24 dp margins sit outside the 8% brand
    // tint, and the 16 dp start padding sits inside it. IntrinsicSize.Min lets the button's
    // fillMaxHeight match the row instead of growing it.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .padding(AppTheme.dimens.cellPadding)
            .padding(top = 32.dp, bottom = 24.dp)
            .background(AppColors.brand.copy(alpha = 0.08f), RoundedCornerShape(8.dp))
            .padding(start = 16.dp)
            .defaultMinSize(minHeight = AppDimens.ctaMinHeight),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the code all the width the button leaves, so a long code cannot push
        // the button out.
        LabelAtom(
            text = code,
            modifier = Modifier
                .automationTag(ReferralTestTags.CODE)
                .weight(1f)
                .padding(end = 4.dp),
            style = TextStyles.body.withColor(AppTheme.colors.textPrimary),
        )

        secondaryCtaAtom(
            text = stringResource(R.string.copy_code),
            modifier = Modifier.fillMaxHeight(),
            contentPadding = CtaDefaults.textPadding,
            tag = ReferralTestTags.COPY_BUTTON,
            onClick = onCopy
        )
    }
}
