package app.semantics

import androidx.compose.ui.Modifier
import j1.p_2
import j1.w_2

fun Modifier.withClearedSemantics() = p_2.d(this, false) { w_2.U(this) }
