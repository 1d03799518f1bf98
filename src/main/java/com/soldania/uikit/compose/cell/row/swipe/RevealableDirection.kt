package com.soldania.uikit.compose.cell.row.swipe

/** Side from which a swipeable row can be revealed. */
enum class RevealableDirection { Start, End }
