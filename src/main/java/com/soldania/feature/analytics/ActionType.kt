/*
 * Lists analytics action subtypes, each carrying its lower-case string form in value.
 */
package com.soldania.feature.analytics

enum class ActionType(val value: String) {
    ADD("add"),
    CONFIRM("confirm"),
    CANCEL("cancel"),
    EDIT("edit"),
    FINISH("finish"),
    REMOVE("remove")
}
