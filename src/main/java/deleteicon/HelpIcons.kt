/*
 * Builds a help button from a secondary call-to-action component with a string-resource label,
 * dark-blue secondary style and help icon.
 */
package deleteicon

import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.soldania.core.data.model.ImageData
import com.soldania.uikit.model.CtaType
import app.tag.SecondaryCtaAtom
import app.res.drawables.DrawableResources
import app.ui.mapping.ImageDataWrappers
import strings.StringRes
import tags.Tags

/**
 * The same drawable is passed wrapped as the icon and raw as iconPlaceholder; ctaId sets
 * Tags.helpButton as the button's id.
 */
@Composable
fun HelpIconButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
  SecondaryCtaAtom(
    text = stringResource(StringRes.help),
    type = CtaType.SECONDARY_DARK_BLUE,
    modifier = modifier,
    icon = ImageDataWrappers.wrap(ImageData.fromResourceId(DrawableResources.helpIcon)),
    contentPadding = ButtonDefaults.ContentPadding,
    ctaId = Tags.helpButton,
    iconPlaceholder = DrawableResources.helpIcon,
    onClick = onClick
  )
}
