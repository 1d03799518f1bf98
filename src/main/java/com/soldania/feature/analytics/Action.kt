/*
 * Lists kinds of analytics action, each constant carrying its string form in value; SEND's string
 * is upper case.
 */
package com.soldania.feature.analytics

enum class Action(val value: String) {
    API_RESULT("api_result"),
    APPLICATION("application"),
    CLICK("click"),
    CONNECTION("connection"),
    DEDUPLICATION("deduplication"),
    EXPIRE("expire"),
    INTEREST("interest"),
    NAVIGATION("navigation"),
    SEND("SEND"),
    VIEW("view")
}
