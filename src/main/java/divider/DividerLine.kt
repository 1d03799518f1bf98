package divider

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** A full-width hairline in the [line] colour (the section headers' themed divider). */
@Composable
fun DividerLine(modifier: Modifier = Modifier, line: Color) {
    HorizontalDivider(modifier = modifier.fillMaxWidth(), color = line)
}
