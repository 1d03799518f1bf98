/*
 * Holds two shared composable lambdas for a floating action button. One shows a string as status
 * text in body1 typography with the neutral strong color. The other shows a drawable resource id
 * as a colored icon.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import app.tag.AtomDefaults
import app.tag.StatusAtom
import app.tag.iconAtomWithColor
import app.ui.atoms.ThemeAccessor
import app.ui.mapping.wrap
import com.soldania.core.data.model.ImageData

internal object FabButtonSingletonsKt {
    internal val textComposable: @Composable ((String) -> Unit) =
        { textToDisplay: String -> FabText(textToDisplay) }

    internal val iconComposable: @Composable ((Int) -> Unit) =
        { resId: Int -> FabIcon(resId) }
}

@Composable
private fun FabText(textToDisplay: String) {
    StatusAtom(
        text = textToDisplay,
        style = AtomDefaults.statusAtomConfig.mergeStyle(
            ThemeAccessor.typography.body1.copy(
                color = ThemeAccessor.colors.neutral.strong
            )
        )
    )
}

@Composable
private fun FabIcon(resId: Int) {
    // The id is wrapped as image data and is also passed on as resourceId.
    iconAtomWithColor(ImageData.ofResourceId(resId).wrap(), resourceId = resId)
}
