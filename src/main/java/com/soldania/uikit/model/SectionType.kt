/*
 * Defines six fixed section kinds as an enum, referenced by constant.
 */
package com.soldania.uikit.model

enum class SectionType {
    DEFAULT,
    RAW,
    CARD,
    CARD_FLOATING,
    DOCUMENT_RULE,

    CHAT
}
