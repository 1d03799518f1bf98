package app.auth

import app.functional.k_2

internal object NonBlankValueMapper : k_2<String, Boolean> {

    /**
     * Same rule as NonBlankTextMapper, applied here to the last name field.
     */
    override fun apply(it: String): Boolean = !it.isBlank()
}
