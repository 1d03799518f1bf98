package common.state.selection

import io.reactivex.rxjava3.functions.BiFunction

/** Combines two selection flags: true when either is. */
object SelectionState {
    @JvmField
    val combiner = BiFunction<Boolean, Boolean, Boolean> { a, b -> a || b }
}
