/*
 * Use-case contract taking certificate and file lists and emitting an Observable of untyped
 * results.
 */
package app.profile2

import app.core.rx.UseCase
import io.reactivex.rxjava3.core.Observable

interface DocumentsContract : UseCase<DocumentsContract.Params, Observable<Any>> {

    data class Params(val certificates: List<Any>, val files: List<Any>)
}
