/*
 * Five divider and spacer variants, with DEFAULT declared first.
 */
package com.soldania.uikit.model

enum class DividerType {
    DEFAULT,
    CELL_DIVIDER,
    TEXT_INPUT_BIG_DIVIDER,
    SECTION_SPACER,
    CARD_SPACER,
}
