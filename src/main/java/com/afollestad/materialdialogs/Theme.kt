package com.afollestad.materialdialogs

import android.content.Context
import styles.DialogStyles
import utils.ColorUtils

enum class Theme(
  val styleRes: Int
) {
  LIGHT(DialogStyles.light),
  DARK(DialogStyles.dark);

  companion object {

    /** Picks the theme from the context's primary text color: dark text means a light theme. */
    fun fromContext(context: Context): Theme {
      // with(ColorUtils) brings resolveColor and the isDark extension into scope for this block
      // only.
      val isPrimaryDark = with(ColorUtils) {
        resolveColor(context = context, attr = android.R.attr.textColorPrimary)
            .isDark()
      }
      return if (isPrimaryDark) LIGHT else DARK
    }
  }
}
