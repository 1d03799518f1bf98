/*
 * Interface exposing five getters whose return types are KeyValueStore, SpanStyle, TextLinkStyles,
 * MarkdownConfig and LinkInteractionListener; implementations supply the objects.
 */
package app.uikit.theme;

import markdown.KeyValueStore;
import markdown.MarkdownConfig;

import androidx.compose.ui.text.LinkInteractionListener;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.TextLinkStyles;

public interface ThemeProvider
{
	KeyValueStore getColors ();

	SpanStyle getTextStyle ();

	TextLinkStyles getTypography ();

	MarkdownConfig getShapes ();

	LinkInteractionListener getDensity ();
}
