/*
 * Wraps an Int as Mode; Primary is 1, Secondary is 2, and the private aliases reuse those values.
 */
package app.flow.util

@JvmInline
value class Mode(val value: Int) {
    companion object {
        val Primary = Mode(1)
        val Secondary = Mode(2)
        private val PrimaryAlias = Primary
        private val SecondaryAlias = Secondary
        private val Tertiary = Mode(3)
        private val PrimaryAliasCopy = PrimaryAlias
    }
}
