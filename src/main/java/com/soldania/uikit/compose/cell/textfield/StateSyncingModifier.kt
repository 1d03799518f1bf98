/*
 * Adapts a TextFieldState and a TextFieldValue with its change callback into a TextFieldNode
 * modifier element; create builds the node from state, callback and flag, while update passes only
 * the latest value and callback.
 */
package com.soldania.uikit.compose.cell.textfield

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.text.input.TextFieldValue
import node.TextFieldNode

class StateSyncingModifier(
    private val state: TextFieldState,
    private val value: TextFieldValue,
    private val onValueChanged: (TextFieldValue) -> Unit,
    private val writeSelectionFromTextFieldValue: Boolean
) : ModifierNodeElement<TextFieldNode>() {
    /**
     * The value is not handed over here; the node gets it only through update.
     */
    override fun create(): TextFieldNode = TextFieldNode(state, onValueChanged, writeSelectionFromTextFieldValue)

    override fun update(node: TextFieldNode) {
        node.update(value, onValueChanged)
    }

    // Never equal, so the node is updated on every recomposition.
    override fun equals(other: Any?): Boolean {
        return false
    }

    /**
     * Hashes only the state, which stays consistent with equals because equals never reports
     * equality.
     */
    override fun hashCode(): Int = state.hashCode()
}
