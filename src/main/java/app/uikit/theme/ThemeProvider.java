package app.uikit.theme;

import markdown.KeyValueStore;
import markdown.MarkdownConfig;

import androidx.compose.ui.text.r_2;

import m1.u_2;

public interface ThemeProvider
{
	KeyValueStore getColors ();

	r_2 getTextStyle ();

	u_2 getTypography ();

	/**
	 * Despite the getter's name, this returns a MarkdownConfig.
	 */
	MarkdownConfig getShapes ();

	m1.d_2 getDensity ();
}
