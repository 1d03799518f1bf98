package app.flow.util

import app.ui.fragment.BaseFragment
import graph.FlowNode
import graph.FlowTraversal
import graph.NavigationWrapper

fun firstMatching(flow: FlowNode): FlowNode? = findFirstMatching(flow)

/**
 * Returns the first active node in FlowTraversal's visiting order, or null; returning false stops
 * the visit at that node.
 */
private fun findFirstMatching(flow: FlowNode): FlowNode? {
    var match: FlowNode? = null
    // The callback answers whether the traversal should go on past the visited node.
    FlowTraversal.visit(flow) { node ->
        if (node.state().isActive()) {
            match = node
            false
        } else {
            true
        }
    }
    return match
}

fun createWrapper(
    source: BaseFragment,
    target: NavigationTarget,
): NavigationWrapper = NavigationStream(source, target)
