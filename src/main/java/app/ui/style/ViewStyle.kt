package app.ui.style

/** The look of a page that createContentView builds. */
enum class ViewStyle {
    /** The review-app picker: a bottom sheet list. */
    REVIEW_APP,
}
