package appearance

import androidx.annotation.StyleRes

/**
 * Title appearances of the showcase pages, each the theme the page's views take.
 */
enum class TextAppearance(@StyleRes val style: Int) {
    SHOWCASE_TITLE(R.style.dialogs_showcase_title),
}
