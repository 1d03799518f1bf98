package app.profile2

import app.core.rx.UseCase

interface DocumentsContract : UseCase<DocumentsContract.Params> {

    /**
     * Both lists are typed Any, so element types aren't checked here.
     */
    data class Params(val certificates: List<Any>, val files: List<Any>)
}
