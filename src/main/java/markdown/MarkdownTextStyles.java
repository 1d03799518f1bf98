/*
 * Set of text styles: six heading levels, body text, bold, italic, strikethrough, code, quote,
 * table and link styles, plus a TextLinkStyles value returned by getColor.
 */
package markdown;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.ui.text.TextLinkStyles;

public interface MarkdownTextStyles {
    TextStyle getBold();

    TextLinkStyles getColor();

    TextStyle getCode();

    TextStyle getHeading1();

    TextStyle getHeading2();

    TextStyle getHeading3();

    TextStyle getHeading4();

    TextStyle getHeading5();

    TextStyle getHeading6();

    TextStyle getItalic();

    TextStyle getLink();

    TextStyle getQuote();

    TextStyle getStrikethrough();

    TextStyle getTable();

    TextStyle getText();
}
