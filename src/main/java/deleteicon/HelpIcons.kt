package deleteicon

import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.soldania.core.data.model.ImageData
import com.soldania.uikit.model.CtaType
import app.tag.CtaAtom
import app.res.drawables.DrawableResources
import images.toImageDataWrapper
import strings.StringRes
import tags.Tags

/**
 * Rendered as a secondary dark-blue CTA with the help label and icon, tagged Tags.helpButton.
 */
@Composable
fun HelpIconButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
  CtaAtom(
    label = stringResource(StringRes.help),
    style = CtaType.SECONDARY_DARK_BLUE,
    modifier = modifier,
    icon = ImageData.ofResourceId(DrawableResources.helpIcon).toImageDataWrapper(),
    contentPadding = ButtonDefaults.ContentPadding,
    tag = Tags.helpButton,
    iconContentDescription = DrawableResources.helpIcon,
    onClick = onClick
  )
}
