/*
 * Batches modifier-local invalidations and applies them once the owner finishes applying changes.
 * The enqueue methods append a node and its callback holder to paired vectors and register at most
 * one end-of-apply listener per batch. flushPending walks the subtree of each attached entry and
 * collects consumers whose readValues hold that entry's callback. It then calls
 * updateModifierLocalConsumer once on each distinct consumer. Layout entries are walked from their
 * layout node's head, and the others from the node itself.
 */
package app.ui.invalidation

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.Modifier
import androidx.compose.ui.internal.throwIllegalStateException
import androidx.compose.ui.modifier.ModifierLocalConsumer
import androidx.compose.ui.modifier.ModifierLocalModifierNode
import androidx.compose.ui.node.BackwardsCompatNode
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.NodeKind
import androidx.compose.ui.node.Owner
import androidx.compose.ui.node.addLayoutNodeChildren
import androidx.compose.ui.node.pop
import androidx.compose.ui.node.requireLayoutNode

class PendingNodeTracker(private val owner: Owner) {

    /**
     * pendingNodes pairs with pendingCallbacks by index, and pendingLayoutNodes with
     * pendingLayoutCallbacks, so each pair is always appended and cleared together; each starts
     * with capacity 16 and size 0.
     */
    private val pendingNodes = MutableVector(arrayOfNulls<BackwardsCompatNode>(16), 0)
    private val pendingCallbacks = MutableVector(arrayOfNulls<CallbackHolder>(16), 0)
    private val pendingLayoutNodes = MutableVector(arrayOfNulls<LayoutNode>(16), 0)
    private val pendingLayoutCallbacks = MutableVector(arrayOfNulls<CallbackHolder>(16), 0)

    /**
     * Set when a listener is registered and reset at the start of flushPending, so several
     * enqueues in one apply share one listener.
     */
    private var scheduled = false

    fun enqueueNode(node: BackwardsCompatNode, callback: CallbackHolder) {
        pendingNodes.add(node)
        pendingCallbacks.add(callback)
        scheduleUpdate()
    }

    /**
     * Queues into the same vectors as enqueueNode, so these entries are handled in the second,
     * non-layout pass.
     */
    fun enqueueNodeChange(node: BackwardsCompatNode, callback: CallbackHolder) {
        pendingNodes.add(node)
        pendingCallbacks.add(callback)
        scheduleUpdate()
    }

    fun enqueueLayoutNode(node: BackwardsCompatNode, callback: CallbackHolder) {
        // The node's layout node is stored in place of the node, and requireLayoutNode is called
        // now, at enqueue time, not at flush.
        pendingLayoutNodes.add(node.requireLayoutNode())
        pendingLayoutCallbacks.add(callback)
        scheduleUpdate()
    }

    /**
     * Example: three enqueues before the owner's apply ends register one listener, and that
     * listener flushes all three entries.
     */
    fun scheduleUpdate() {
        if (!scheduled) {
            scheduled = true
            owner.registerOnEndApplyChangesListener { flushPending() }
        }
    }

    // Processes the queued layout nodes first, then the queued nodes, and invalidates every reader found
    fun flushPending() {
        // Reset before any work, so a scheduleUpdate call from this point on registers a fresh
        // listener.
        scheduled = false
        // A set, so a manager found by several entries has updateModifierLocalConsumer() called only once.
        val invalidManagers = HashSet<Any>()

        val layoutNodes = pendingLayoutNodes
        // The loop reads the backing array directly but stops at size, because content holds null
        // slots beyond the live entries.
        val layoutNodeArray = layoutNodes.content
        val layoutNodeCount = layoutNodes.size
        for (i in 0 until layoutNodeCount) {
            val layoutNode = layoutNodeArray[i] as LayoutNode
            val callback = pendingLayoutCallbacks.content[i] as CallbackHolder
            // Entries whose nodes.head is not attached are dropped without being walked.
            if (layoutNode.nodes.head.isAttached) {
                collectInvalidatedNodes(layoutNode.nodes.head, callback, invalidManagers)
            }
        }

        // Both layout vectors are cleared together after the loop, keeping their indices paired
        // for the next batch.
        pendingLayoutNodes.clear()
        pendingLayoutCallbacks.clear()

        val regularNodes = pendingNodes
        val regularNodeArray = regularNodes.content
        val regularNodeCount = regularNodes.size
        for (i in 0 until regularNodeCount) {
            val node = regularNodeArray[i] as BackwardsCompatNode
            val callback = pendingCallbacks.content[i] as CallbackHolder
            if (node.isAttached) {
                collectInvalidatedNodes(node, callback, invalidManagers)
            }
        }

        pendingNodes.clear()
        pendingCallbacks.clear()

        // Runs after both queues are cleared; the set makes each consumer update once even when
        // several entries found it.
        invalidManagers.forEach { (it as BackwardsCompatNode).updateModifierLocalConsumer() }
    }

    // Walks the subtree below root; a branch stops at the first provider that holds the callback
    private fun collectInvalidatedNodes(
        root: Modifier.Node,
        callback: CallbackHolder,
        invalidNodes: MutableSet<Any>,
    ) {
        // Only nodes whose kindSet or aggregateChildKindSet shares a bit with this mask are
        // examined.
        val mask = NodeKind<Any>(32)
        // Precondition: root.node must be attached, otherwise an error is raised with this message.
        if (!root.node.isAttached) {
            throwIllegalStateException("visitSubtreeIf called on an unattached node")
        }
        // entryNodes is a stack of branch starts, and popping from its end makes the walk
        // depth-first.
        val entryNodes = MutableVector(arrayOfNulls<Modifier.Node>(16), 0)
        val initialNode = root.node.child
        // When root has no child node, the walk is seeded from root's layout node children
        // instead.
        if (initialNode == null) {
            entryNodes.addLayoutNodeChildren(root.node, false)
        } else {
            entryNodes.add(initialNode)
        }
        l1@ while (entryNodes.size != 0) {
            val branchingNode = entryNodes.removeAt(entryNodes.size - 1)
            // When no node in this branch carries the mask bit, its modifier chain is skipped and
            // only its layout node children are pushed.
            if ((branchingNode.aggregateChildKindSet and mask) == 0) {
                entryNodes.addLayoutNodeChildren(branchingNode, false)
                continue
            }
            var node: Modifier.Node? = branchingNode
            while (node != null) {
                if ((node.kindSet and mask) == 0) {
                    node = node.child
                    continue
                }
                // leaf and subtreeStack walk node's delegates. A delegating node with one matching
                // delegate is followed in place; with two or more, they are stacked and visited
                // one by one.
                var leaf: Modifier.Node? = node
                var subtreeStack: MutableVector<Modifier.Node>? = null
                while (leaf != null) {
                    if (leaf is ModifierLocalModifierNode) {
                        val element = leaf
                        // Collected only if it is also a BackwardsCompatNode whose element is a ModifierLocalConsumer and whose
                        // readValues holds this callback.
                        if (
                            element is BackwardsCompatNode &&
                            element.element is ModifierLocalConsumer &&
                            element.readValues.contains(callback)
                        ) {
                            invalidNodes.add(element)
                        }
                        // A node that provides this same callback shadows it below, so continue@l1
                        // drops the rest of this branch, including its layout node children, which
                        // are only pushed at the end of the outer loop.
                        if (element.providedValues.contains(callback)) {
                            continue@l1
                        }
                    } else if (
                        (leaf.kindSet and mask) != 0 &&
                        leaf is DelegatingNode
                    ) {
                        var subNode = leaf.delegate
                        // Example: delegates A (match), B (no match) and C (match). A makes count
                        // 1 and becomes leaf. C makes count 2, so A and C go onto subtreeStack and
                        // leaf becomes null. C is then popped first.
                        var count = 0
                        while (subNode != null) {
                            if ((subNode.kindSet and mask) != 0) {
                                count++
                                if (count == 1) {
                                    leaf = subNode
                                } else {
                                    if (subtreeStack == null) {
                                        subtreeStack = MutableVector(arrayOfNulls<Modifier.Node>(16), 0)
                                    }
                                    if (leaf != null) {
                                        subtreeStack.add(leaf)
                                        leaf = null
                                    }
                                    subtreeStack.add(subNode)
                                }
                            }
                            subNode = subNode.child
                        }
                        // Exactly one matching delegate: walk straight into it without using the
                        // stack.
                        if (count == 1) {
                            continue
                        }
                    }
                    // Continues with the most recently pushed delegate, so stacked delegates are
                    // visited last-in first-out.
                    leaf = subtreeStack.pop()
                }
                node = node.child
            }
            // Reached only when no provider of the callback stopped this branch, so the walk goes
            // on into its child layout nodes.
            entryNodes.addLayoutNodeChildren(branchingNode, false)
        }
    }
}
