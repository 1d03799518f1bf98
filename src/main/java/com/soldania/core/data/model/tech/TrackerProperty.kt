/*
 * Groups tracking property constants; CtaSource gives each entry a string value equal to its name.
 */
package com.soldania.core.data.model.tech

object TrackerProperty {
    enum class CtaSource(val value: String) {
        EMPTY_STATE("EMPTY_STATE"),
        LIST("LIST"),
        CTA("CTA"),
        CTA_SECONDARY("CTA_SECONDARY");
    }
}
