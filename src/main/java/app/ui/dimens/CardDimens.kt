package app.ui.dimens

import androidx.compose.ui.unit.dp

// The least height of a card (the mission cards).
val cardMinHeight = 88.dp
