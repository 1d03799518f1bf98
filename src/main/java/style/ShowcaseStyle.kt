package style

import androidx.annotation.StyleRes

/**
 * The look of a showcase page: the theme its dialog inflates its views with.
 */
enum class ShowcaseStyle(@StyleRes val theme: Int) {
    DIALOG(R.style.dialogs_showcase_dialog),
}
