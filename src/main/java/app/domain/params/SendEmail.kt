package app.domain.params

import app.core.rx.UseCase

interface SendEmail : UseCase {

    /**
     * As a data class, two params are equal when email and subject match.
     */
    data class Params(
        val email: String,
        val subject: String
    )
}
