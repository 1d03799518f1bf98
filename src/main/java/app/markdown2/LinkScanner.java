package app.markdown2;

/**
 * Static scanning helpers only. Every scanner returns an index into s, or -1 when the text cannot
 * form the construct.
 */
public abstract class LinkScanner {

    /**
     * Returns the index where an unbracketed destination ends, without consuming it, or -1 if it
     * is empty or too deeply nested. An unmatched ')' ends the destination at that ')'.
     */
    private static int scanRawDestination(CharSequence s, int start) {
        int i = start;

        int level = 0;
        while (i < s.length()) {
            char c = s.charAt(i);

            switch (c) {
                case '\0':
                case ' ':
                    // A space or NUL ends the destination. Ending before any character is read
                    // means an empty destination, which is rejected here.
                    return i == start ? -1 : i; // empty is only allowed in <>
                case '\\':
                    // Skipping the escaped character keeps an escaped '(' or ')' from changing the
                    // nesting depth.
                    if (Escaping.isEscapable(s, i + 1)) {
                        i++;
                    }
                    break;
                case '(':
                    level++;
                    // Nesting deeper than 32 open parentheses rejects the whole destination.
                    if (level > 32) return -1;
                    break;
                case ')':
                    if (level == 0) {
                        return i;
                    }
                    level--;
                    break;
                default:
                    // Control characters end the destination the same way a space does.
                    if (Character.isISOControl(c)) return i == start ? -1 : i;
                    break;
            }

            i++;
        }

        return s.length();
    }

    /**
     * Scan a link destination starting at the first char.
     */
    public static int scanLinkDestination(CharSequence s, int start) {
        if (start >= s.length()) {
            return -1;
        }

        char startCh = s.charAt(start);

        // Bracketed form: returns the index just past '>'. A newline, another '<' or a missing '>'
        // gives -1. For "<a>" at 0 the result is 3.
        if (startCh == '<') {
            int i = start + 1;
            while (i < s.length()) {
                char ch = s.charAt(i);
                if (ch == '\n' || ch == '<') {
                    return -1;
                }
                if (ch == '>') {
                    return i + 1;
                }
                if (ch == '\\' && Escaping.isEscapable(s, i + 1)) {
                    i++;
                }
                i++;
            }
            return -1;
        } else {
            return scanRawDestination(s, start);
        }
    }

    /**
     * Scan a link title starting at the first char.
     */
    public static int scanLinkTitle(CharSequence s, int start) {
        if (start >= s.length()) {
            return -1;
        }

        char startCh = s.charAt(start);

        char endCh;

        switch (startCh) {
            case '"':
                endCh = '"';
                break;
            case '\'':
                endCh = '\'';
                break;
            case '(':
                endCh = ')';
                break;
            default:
                return -1;
        }

        int contentStart = start + 1;
        // Returns s.length() when no delimiter is found, so the check below treats that as failure
        // too.
        int end = scanUntilDelimiter(s, contentStart, endCh);

        if (end == -1 || end >= s.length() || s.charAt(end) != endCh) {
            return -1;
        }

        // Index just past the closing delimiter: for "\"ab\"" starting at 0 this is 4.
        return end + 1;
    }

    /**
     * Scan until {@code delimiter} char, allow using backslash escape.
     *
     * @return position of the delimiter, -1 on an unescaped '(' when the delimiter is ')',
     *         or the length of {@code s} if no delimiter was found
     */
    public static int scanUntilDelimiter(CharSequence s, int start, char delimiter) {
        int i = start;
        while (i < s.length()) {
            char ch = s.charAt(i);
            // The extra increment skips the escaped character, so an escaped delimiter never ends
            // the scan.
            if (ch == '\\' && Escaping.isEscapable(s, i + 1)) {
                i++;
            } else if (ch == delimiter) {
                return i;
            } else if (delimiter == ')' && ch == '(') {
                // Unescaped '(' in link title isn't valid.
                return -1;
            }

            i++;
        }

        return s.length();
    }

    /**
     * Scan until the closing ']' of a link label, allow using backslash escape.
     * @param s input string
     * @param start start index
     * @return position of the ']', -1 on an unescaped '[', or the length of {@code s} if none was found
     */
    public static int scanLinkLabelEnd(CharSequence s, int start) {
        int i = start;
        while (i < s.length()) {
            char c = s.charAt(i);
            switch (c) {
                case ']':
                    return i;
                case '\\':
                    // The extra increment skips the escaped character, so "\]" and "\[" neither
                    // end nor reject the label.
                    if (Escaping.isEscapable(s, i + 1)) {
                        i++;
                    }
                    break;
                case '[':
                    // Unescaped '[' in a link label isn't valid.
                    return -1;
                default:
                    break;
            }
            i++;
        }

        return s.length();
    }
}
