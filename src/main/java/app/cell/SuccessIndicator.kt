/*
 * Draws a centered success indicator from either an icon resource or an animation, and a second
 * overload unpacks an icon row into those arguments. The outer column always fills the width and
 * uses the theme's cell padding. The caller's modifier and the accessibility data go only to the
 * 80dp icon or animation inside that column.
 */
package app.cell

import android.content.res.ColorStateList
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.tag.AnimationAtom
import app.tag.IconAtom
import app.ui.atoms.ThemeAccessor
import app.ui.mapping.ImageDataWrappers
import app.ui.row.IconItem
import com.soldania.core.data.model.ImageData
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import com.soldania.uikit.model.animation.AnimationRes
import uikit.modifier.cellModifier

// Shows the icon when one is set, otherwise the animation, otherwise nothing.
@Composable
fun SuccessIndicator(
    anim: AnimationRes?,
    icon: Int?,
    color: ColorStateList?,
    modifier: Modifier = Modifier,
    accessibilityInfo: RowBasicAccessibilityInfo? = null
) {

    Column(
        modifier = Modifier.fillMaxWidth()
            .padding(ThemeAccessor.cells.contentPadding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally

    ) {
        if(icon!=null) {

            // The raw resource id is wrapped into the image data type that IconAtom takes, and the
            // same id is also passed separately as iconResId below.
            val iconData = ImageDataWrappers.wrap(ImageData.fromResourceId(icon))



            IconAtom(
                iconData,
                modifier = modifier.size(80.dp).cellModifier(accessibilityInfo?.cell),
                color =  if (color!=null) Color(color.getDefaultColor()) else Color.Unspecified,
                iconResId = icon
            )
        }
        else if(anim!=null)


            AnimationAtom(anim, true, modifier = modifier.size(80.dp).cellModifier(accessibilityInfo?.cell))

    }
}


@Composable
fun SuccessIndicator(cell: IconItem, modifier: Modifier = Modifier) {
    SuccessIndicator(cell.animationRes, cell.icon,cell.iconTint, modifier, accessibilityInfo = cell.accessibilityInfo)
}
