package app.state

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/** Composition local holding an optional set, `null` unless provided. */
val ProvidedKeySet: ProvidableCompositionLocal<Set<Any>?> = staticCompositionLocalOf { null }
