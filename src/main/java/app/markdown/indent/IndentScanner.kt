package app.markdown.indent

import app.markdown.constraints.ConstraintUtils
import app.markdown.constraints.Constraints
import app.markdown.lines.LineCursor
import org.intellij.markdown.MarkdownParsingException

/**
 * Line scanning helpers used by the block parsers.
 */
object IndentScanner {
    /**
     * Counts the consecutive lines, starting at [listStart], that pass the line check below.
     * Counting stops once the count goes above 4.
     */
    fun indentBasedList(listStart: LineCursor.Position, constraints: Constraints): Int {
        // The scan has to start at offset -1
        if (listStart.offset != -1) throw MarkdownParsingException("")

        // A line passes if its constraints match and no marker follows its indent
        fun afterIndent(pos: LineCursor.Position): Boolean {
            // The line's narrowed constraints must match the list's own constraints; a mismatch
            // ends the run at this line.
            val cons = constraints.narrow(pos)
            val indentEnd = ConstraintUtils.indentEnd(cons, pos.text)
            if (!ConstraintUtils.matchesMarker(cons, constraints)) {
                return false
            }
            // Guarded so advance is never asked to go past the text. When the indent reaches the
            // line end, nextItem is null and the line passes.
            val nextItem = if (indentEnd < pos.text.length) pos.advance(indentEnd + 1) else null
            return nextItem?.marker == null
        }

        var contentStart: LineCursor.Position = listStart
        // The start line counts as 1 before it is checked, so the result is at least 1 even when
        // the first line fails.
        var checkedLines = 1

        while (afterIndent(contentStart)) {
            // A missing next line ends the scan without adding to the count.
            contentStart = contentStart.next ?: break
            checkedLines++
            if (checkedLines > 4) {
                break
            }
        }
        // Ranges from 1 to 5, because the loop breaks as soon as the count reaches 5.
        return checkedLines
    }

    /**
     * Finds the first line from [pos] whose content is not only spaces or tabs,
     * or null if the constraints stop matching first or no such line exists.
     */
    fun findContentPos(constraints: Constraints, pos: LineCursor.Position): LineCursor.Position? {
        var cursor: LineCursor.Position? = pos
        while (cursor != null) {
            val cons = ConstraintUtils.forPosition(constraints, cursor)
            // If either check fails, the search returns null even when a later line has content.
            if (!ConstraintUtils.matchesMarker(cons, constraints) || !ConstraintUtils.isValidFor(cons, constraints)) {
                return null
            }
            val content = ConstraintUtils.contentOf(cons, cursor.text)
            // Empty content counts as spaces or tabs, so empty lines are skipped as well.
            if (!isSpacesOrTabs(content)) {
                return cursor
            }
            cursor = cursor.next
        }
        return null
    }

    /**
     * Moves [lines] - 1 positions on from [start] when [lines] is above 1,
     * then on to the first position that has a marker.
     */
    fun skipLines(start: LineCursor.Position, lines: Int): LineCursor.Position? {
        var current: LineCursor.Position = start
        repeat(lines - 1) {
            current = current.next ?: return null
        }
        // Go forward until a position with a marker is found
        while (current.marker == null) {
            current = current.next ?: return null
        }
        return current
    }

    /**
     * Returns true if the cursor is at least 4 past the indent end of [constraints],
     * or if a tab lies between the indent end and the cursor.
     */
    fun isIndentedCode(cursor: LineCursor.Position, constraints: Constraints): Boolean {
        val end = ConstraintUtils.indentEnd(constraints, cursor.text)
        // Example: with indent end 2 and offset 6, 6 >= 6 holds, so this returns true.
        if (cursor.offset >= end + 4) {
            return true
        }
        // Only runs when the cursor is at or past the indent end. Before the indent end, the
        // result is false.
        if (end <= cursor.offset) {
            for (i in end..cursor.offset) {
                if (cursor.text[i] == '\t') {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Returns true if [s] holds nothing but spaces and tabs.
     */
    fun isSpacesOrTabs(s: CharSequence): Boolean {
        // An empty sequence returns true.
        for (c in s) {
            if (c != ' ' && c != '\t') {
                return false
            }
        }
        return true
    }
}
