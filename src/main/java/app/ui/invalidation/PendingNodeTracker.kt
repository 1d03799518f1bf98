package app.ui.invalidation

import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.p_2
import c1.P_2

class PendingNodeTracker(private val owner: p_2) {

    /**
     * pendingNodes and pendingCallbacks are read together by index, so every enqueue must add to
     * both or pairs shift.
     */
    private val pendingNodes = s0.c_2(arrayOfNulls<androidx.compose.ui.node.a_2>(16), 0)
    private val pendingCallbacks = s0.c_2(arrayOfNulls<CallbackHolder>(16), 0)
    /**
     * Same pairing rule as above for the layout queues.
     */
    private val pendingLayoutNodes = s0.c_2(arrayOfNulls<LayoutNode>(16), 0)
    private val pendingLayoutCallbacks = s0.c_2(arrayOfNulls<CallbackHolder>(16), 0)

    private var scheduled = false

    fun enqueueNode(node: androidx.compose.ui.node.a_2, callback: CallbackHolder) {
        pendingNodes.c(node)
        pendingCallbacks.c(callback)
        scheduleUpdate()
    }

    fun enqueueNodeChange(node: androidx.compose.ui.node.a_2, callback: CallbackHolder) {
        pendingNodes.c(node)
        pendingCallbacks.c(callback)
        scheduleUpdate()
    }

    fun enqueueLayoutNode(node: androidx.compose.ui.node.a_2, callback: CallbackHolder) {
        // Stores a node derived from node, because flushPending casts these entries to LayoutNode.
        pendingLayoutNodes.c(c1.h_2.o(node))
        pendingLayoutCallbacks.c(callback)
        scheduleUpdate()
    }

    fun scheduleUpdate() {
        // Coalesces many enqueues before a flush into one scheduled flushPending call.
        if (!scheduled) {
            scheduled = true
            owner.x { flushPending() }
        }
    }

    // Processes the queued layout nodes first, then the queued nodes, and invalidates every reader found
    fun flushPending() {
        // Cleared first, so an enqueue made while flushing schedules a new flush.
        scheduled = false
        // A set, so a manager found by several entries has C2() called only once.
        val invalidManagers = HashSet<Any>()

        val layoutNodes = pendingLayoutNodes
        val layoutNodeArray = layoutNodes.a
        val layoutNodeCount = layoutNodes.m()
        for (i in 0 until layoutNodeCount) {
            val layoutNode = layoutNodeArray[i] as LayoutNode
            val callback = pendingLayoutCallbacks.a[i] as CallbackHolder
            // Entries whose s0().k() fails c2() are dropped without being walked.
            if (layoutNode.s0().k().c2()) {
                collectInvalidatedNodes(layoutNode.s0().k(), callback, invalidManagers)
            }
        }

        // Both layout queues are cleared together so their indices stay paired.
        pendingLayoutNodes.i()
        pendingLayoutCallbacks.i()

        val regularNodes = pendingNodes
        val regularNodeArray = regularNodes.a
        val regularNodeCount = regularNodes.m()
        for (i in 0 until regularNodeCount) {
            val node = regularNodeArray[i] as androidx.compose.ui.node.a_2
            val callback = pendingCallbacks.a[i] as CallbackHolder
            if (node.c2()) {
                collectInvalidatedNodes(node, callback, invalidManagers)
            }
        }

        pendingNodes.i()
        pendingCallbacks.i()

        // Runs only after both queues are walked, so every collected manager is handled in one
        // batch.
        invalidManagers.forEach { (it as androidx.compose.ui.node.a_2).C2() }
    }

    // Walks the subtree below root; a branch stops at the first provider that holds the callback
    private fun collectInvalidatedNodes(
        root: androidx.compose.ui.d_2.c_2,
        callback: CallbackHolder,
        invalidNodes: MutableSet<Any>,
    ) {
        val mask = P_2.a(32)
        // Precondition: root.w() must report c2(), otherwise an error is raised with this message.
        if (!root.w().c2()) {
            Z0.a_2.b("visitSubtreeIf called on an unattached node")
        }
        val entryNodes = s0.c_2(arrayOfNulls<androidx.compose.ui.d_2.c_2>(16), 0)
        val initialNode = root.w().T1()
        if (initialNode == null) {
            c1.h_2.a(entryNodes, root.w(), false)
        } else {
            entryNodes.c(initialNode)
        }
        l1@ while (entryNodes.m() != 0) {
            // Takes the entry at the last index, so entries are handled last in, first out.
            val branchingNode = entryNodes.s(entryNodes.m() - 1)
            // A branch with none of the mask bits in S1() is skipped, but entries below it are
            // still added.
            if ((branchingNode.S1() and mask) == 0) {
                c1.h_2.a(entryNodes, branchingNode, false)
                continue
            }
            var node: androidx.compose.ui.d_2.c_2? = branchingNode
            while (node != null) {
                // Moves along the T1() chain past nodes whose X1() has no mask bits.
                if ((node.X1() and mask) == 0) {
                    node = node.T1()
                    continue
                }
                var leaf: androidx.compose.ui.d_2.c_2? = node
                var subtreeStack: s0.c_2<androidx.compose.ui.d_2.c_2>? = null
                while (leaf != null) {
                    if (leaf is ValueProviderNode) {
                        val element = leaf
                        // Collected only if it is also an a_2 whose w2() is Invalidating and whose
                        // x2() holds this callback.
                        if (
                            element is androidx.compose.ui.node.a_2 &&
                            element.w2() is Invalidating &&
                            element.x2().contains(callback)
                        ) {
                            invalidNodes.add(element)
                        }
                        // Ends this whole branch, also skipping the entries added from
                        // branchingNode at the end of the loop.
                        if (element.p0().shouldVisit(callback)) {
                            continue@l1
                        }
                    } else if (
                        (leaf.X1() and mask) != 0 &&
                        leaf is c1.j_2
                    ) {
                        var subNode = leaf.x2()
                        var count = 0
                        while (subNode != null) {
                            if ((subNode.X1() and mask) != 0) {
                                count++
                                if (count == 1) {
                                    leaf = subNode
                                } else {
                                    // With two or more matches, the earlier one held in leaf and
                                    // each later one go on subtreeStack.
                                    if (subtreeStack == null) {
                                        subtreeStack = s0.c_2(arrayOfNulls<androidx.compose.ui.d_2.c_2>(16), 0)
                                    }
                                    if (leaf != null) {
                                        subtreeStack.c(leaf)
                                        leaf = null
                                    }
                                    subtreeStack.c(subNode)
                                }
                            }
                            subNode = subNode.T1()
                        }
                        if (count == 1) {
                            continue
                        }
                    }
                    // The next leaf comes from subtreeStack; null ends the walk of this node.
                    leaf = c1.h_2.b(subtreeStack)
                }
                node = node.T1()
            }
            c1.h_2.a(entryNodes, branchingNode, false)
        }
    }
}
