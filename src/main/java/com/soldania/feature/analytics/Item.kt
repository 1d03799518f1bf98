/*
 * Lists analytics item kinds, each holding its lower-case string form in value; multi-word names
 * join with underscores, as CTA_OUTLINE gives cta_outline.
 */
package com.soldania.feature.analytics

enum class Item(val value: String) {
    CELL("cell"),
    CHIP("chip"),
    CTA("cta"),
    CTA_OUTLINE("cta_outline"),
    CTA_SEC("cta_sec"),
    CTA_TEXT("cta_text"),
    DEEPLINK("deeplink"),
    DIALOG("dialog"),
    ICON("icon"),
    MESSAGE("message"),
    MODAL("modal"),
    PAGE("page"),
    SESSION("session"),
    SWIPE_ACTION("swipe_action"),
    TAB("tab")
}
