package nav

import androidx.compose.ui.unit.dp

/** Layout defaults of the navigation pages. */
object NavigationDefaults {
    /** The space between a page's footer and the screen's bottom edge. */
    val spacing = 16.dp
}
