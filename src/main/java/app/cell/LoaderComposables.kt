/*
 * Renders a looping Lottie loading animation with an optional text label beneath it. Loader maps a
 * LoaderCell's flags onto drawLoaderContent. That function sizes the icon, picks the fill and
 * vertical arrangement, and attaches the cell's accessibility info through cellModifier.
 */
package app.cell

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.res.drawables.ThemeResources
import app.tag.LabelAtom
import app.ui.row.LoaderCell
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import uikit.modifier.cellModifier

@Composable
fun Loader(cell: LoaderCell, modifier: Modifier = Modifier) {
    // A cell that is not fullscreen is drawn full-width; a fullscreen cell fills the height
    // instead.
    drawLoaderContent(
        isHorizontal = !cell.isFullscreen,
        isLarge = cell.isBigIcon,
        modifier = modifier,
        description = cell.description,
        accessibilityInfo = cell.accessibilityInfo
    )
}

@Composable
internal fun drawLoaderContent(
    isHorizontal: Boolean,
    isLarge: Boolean,
    modifier: Modifier = Modifier,
    description: CharSequence? = null,
    accessibilityInfo: RowBasicAccessibilityInfo? = null,
) {
    // The composition is remembered across recompositions, and its value stays null until the raw
    // resource is parsed, so the animation area is empty at first.
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(ThemeResources.loaderAnimation)
    )

    // The caller's modifier is applied first, then the accessibility semantics, then sizing; the
    // fullscreen case adds 32dp of vertical padding.
    val cellModifier = modifier
        .cellModifier(accessibilityInfo?.cell)
        .then(
            if (isHorizontal) {
                Modifier.fillMaxWidth()
            } else {
                Modifier
                    .fillMaxHeight()
                    .padding(vertical = 32.dp)
            }
        )

    // Content is centred vertically in the full-width case and starts at the top when it fills the
    // height.
    Column(
        cellModifier,
        verticalArrangement = if (isHorizontal) Arrangement.Center else Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Large icons are 104dp and others 40dp; Int.MAX_VALUE iterations keep the animation
        // looping for as long as it is shown.
        LottieAnimation(
            composition = composition,
            modifier = Modifier.size(if (isLarge) 104.dp else 40.dp),
            isPlaying = true,
            iterations = Int.MAX_VALUE,
            enableMergePaths = true,
        )
        // The label is added only when a description is given; a null description leaves just the
        // animation.
        description?.let { LabelAtom(text = it) }
    }
}
