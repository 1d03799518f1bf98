/*
 * Lists analytics modal kinds, each holding its lower-case string in value, with words joined by
 * underscores, as BOTTOM_SHEET_ERROR gives bottom_sheet_error.
 */
package com.soldania.feature.analytics

enum class Modal(val value: String) {
    ADDRESS("address"),
    BONUS("bonus"),
    BOTTOM_SHEET("bottom_sheet"),
    BOTTOM_SHEET_ERROR("bottom_sheet_error"),
    BOTTOM_SHEET_RESULT("bottom_sheet_result"),
    /**
     * CANCEL, CONFIRM and REMOVE have the same strings as the ActionType constants, so only the
     * enum type tells them apart.
     */
    CANCEL("cancel"),
    CONFIRM("confirm"),
    COUNTRY("country"),
    DELETE_ACCOUNT("delete_account"),
    DOWNLOAD("download"),
    FILTERS("filters"),
    LOG_OUT("log_out"),
    MESSAGE("message"),
    PREVIEW("preview"),
    REMOVE("remove"),
    SELECT("select"),
    SESSION("session"),
    SHOWCASE("showcase"),
    SIGN_IN("sign_in"),
    SUGGESTIONS("suggestions"),
    TIMEOUT("timeout"),
    TOOLTIP("tooltip")
}
