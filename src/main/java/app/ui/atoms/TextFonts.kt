@file:JvmName("TextFonts")

package app.ui.atoms

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration

// The text roles of the atoms, read from the theme typography.

/** Running text. */
val Typography.body: TextStyle get() = body1

/** Running text that stands out. */
val Typography.bodyStrong: TextStyle get() = body1.copy(fontWeight = FontWeight.SemiBold)

/** Labels of cells, chips and fields. */
val Typography.label: TextStyle get() = body2.copy(fontWeight = FontWeight.Medium)

/** Links inside text: the label style, underlined. */
val Typography.link: TextStyle get() = label.copy(textDecoration = TextDecoration.Underline)

/** Titles of cells and cards. */
val Typography.title: TextStyle get() = h6

/** Section and page headings. */
val Typography.heading: TextStyle get() = h5

/** Small text under or beside the content. */
val Typography.caption: TextStyle get() = caption()
