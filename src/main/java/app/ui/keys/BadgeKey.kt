package app.ui.keys

import androidx.compose.ui.semantics.SemanticsPropertyKey

/** Semantics key holding the count shown by a badge, so tests and accessibility tools read it. */
val BadgeKey = SemanticsPropertyKey<String>("Badge")
