/*
 * A sealed visitor that first decides whether a callback holder applies and then visits it.
 */
package app.ui.invalidation

sealed class NodeVisitor {

    abstract fun shouldVisit(callback: CallbackHolder): Boolean

    abstract fun visit(callback: CallbackHolder): Any?
}
