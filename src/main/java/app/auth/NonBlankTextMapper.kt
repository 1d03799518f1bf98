package app.auth

import app.functional.k_2

internal object NonBlankTextMapper : k_2<String, Boolean> {

    /**
     * An empty or whitespace-only first name maps to false.
     */
    override fun apply(it: String): Boolean = !it.isBlank()
}
