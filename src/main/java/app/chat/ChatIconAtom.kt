package app.chat

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.res.drawables.DrawableResources
import app.tag.IconAtom
import app.ui.mapping.ImageDataWrappers
import com.soldania.core.data.model.ImageData
import kotlinx.collections.immutable.persistentListOf

/**
 * The Kotlin source form of the compiled ChatIconAtomKt.java (left out: Kotlin callers can't use
 * its `$composer` form): draws one of four drawables at 32 dp, picked by listIndex; an index out of
 * range falls back to the first.
 */
@Composable
fun ChatIconAtom(modifier: Modifier = Modifier, listIndex: Int = 0) {
    val icons = remember(listIndex) {
        mutableStateOf(persistentListOf(DrawableResources.drawableLowerV, DrawableResources.drawableLowerW,
            DrawableResources.drawableLowerX, DrawableResources.drawableLowerY))
    }
    val iconRes = icons.value.getOrNull(listIndex) ?: DrawableResources.drawableLowerV
    IconAtom(ImageDataWrappers.wrap(ImageData.fromResourceId(iconRes)), modifier.size(32.dp), iconResId = iconRes)
}
