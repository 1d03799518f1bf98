/*
 * Exposes a ViewGroup's children and nested descendants as lazy sequences. TreeIterator descends
 * into each child that is itself a ViewGroup. The child iterator reads by index on every call, so
 * it sees the group's current children.
 */
package app.viewtree

import androidx.core.view.TreeIterator
import android.view.View
import android.view.ViewGroup

fun ViewGroup.children(): Sequence<View> = object : Sequence<View> {
    override fun iterator(): MutableIterator<View> = childIterator(this@children)
}

fun ViewGroup.descendants(): Sequence<View> = object : Sequence<View> {
    override fun iterator(): Iterator<View> = TreeIterator(children().iterator()) {
        (it as? ViewGroup)?.children()?.iterator()
    }
}


fun childIterator(viewGroup: ViewGroup): MutableIterator<View> {
    return object : MutableIterator<View> {
        private var index = 0
        override fun next() = (viewGroup.getChildAt(index++) ?: throw IndexOutOfBoundsException())
        override fun hasNext() = index < viewGroup.childCount
        /**
         * Decrementing first removes the view just returned by next and leaves the following child
         * at the reused index.
         */
        override fun remove() = viewGroup.removeViewAt(--index)
    }
}
