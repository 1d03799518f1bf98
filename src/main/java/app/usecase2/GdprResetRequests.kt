/*
 * Declares a use case that takes one flag and returns an Observable of unspecified element type.
 */
package app.usecase2

import app.core.rx.UseCase
import io.reactivex.rxjava3.core.Observable

interface GdprResetRequests : UseCase<GdprResetRequests.GdprResetParams, Observable<*>> {
    /**
     * The flag defaults to false.
     */
    data class GdprResetParams(val resetGDPR : Boolean = false) {
        override fun toString() : String {
            return "Param(resetGDPR=$resetGDPR)"
        }
    }

}
