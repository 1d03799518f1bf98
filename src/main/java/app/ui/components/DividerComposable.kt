package app.ui.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A blank gap between two elements (e.g. the dots of a pager indicator); its size is the modifier's. */
@Composable
fun DividerComposable(modifier: Modifier = Modifier) {
    Spacer(modifier)
}
