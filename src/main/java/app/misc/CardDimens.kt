package app.misc

import androidx.compose.ui.unit.dp

/** The job offer card's least height. */
val CardMinHeight = 120.dp

/** The size of the job offer card's location and salary icons. */
val IconSize = 40.dp
