package app.viewtree

import android.view.View
import android.view.ViewGroup
import android.view.ViewParent

/**
 * The view and its descendants.
 */
fun View.viewFlow() =
    sequence {
        // The view itself always comes first; a view that is not a ViewGroup yields only itself.
        yield(this@viewFlow)
        if (this@viewFlow is ViewGroup) {
            yieldAll(descendants())
        }
    }

/**
 * The view's parents up to the root.
 */
fun View.ancestors() = generateSequence<ViewParent>(this.parent) { it.parent }
