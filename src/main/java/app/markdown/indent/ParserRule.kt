package app.markdown.indent

import app.markdown.constraints.ConstraintUtils
import app.markdown.constraints.Constraints
import app.markdown.lines.LineCursor
import app.markdown.lines.ParseOptions
import app.markdown.lines.ParserScope

/**
 * Interface for block rule parsers.
 */
interface ParserRule {
    fun canParse(pos: LineCursor.Position, constraints: Constraints): Boolean
    fun parse(pos: LineCursor.Position, store: ParserScope, limit: ParseOptions.Limit): List<Any?>

    companion object {
        /**
         * Returns true if pos sits exactly at the indent end given by constraints.
         */
        fun isAtLineEnd(pos: LineCursor.Position, constraints: Constraints): Boolean {
            // True only when offset equals the indent end. The text length is never consulted.
            return pos.offset == ConstraintUtils.indentEnd(constraints, pos.text)
        }

        /**
         * Skip up to 3 spaces and return new offset.
         */
        fun skipSpaces(line: CharSequence, offset: Int = 0): Int {
            var i = offset
            var count = 0
            // Stops at the first non-space, at the line end, or after 3 spaces. Tabs are never
            // skipped. Example: four spaces from offset 0 returns 3.
            while (i < line.length && count < 3 && line[i] == ' ') {
                i++
                count++
            }
            return i
        }
    }
}
