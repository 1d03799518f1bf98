package app.text

/** The text, or an empty text for none. */
fun CharSequence?.orEmptyText(): CharSequence = this ?: ""
