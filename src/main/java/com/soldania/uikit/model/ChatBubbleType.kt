/*
 * Two chat bubble variants, RIGHT and LEFT, in declaration order.
 */
package com.soldania.uikit.model

enum class ChatBubbleType {
    RIGHT,
    LEFT,
}
