/*
 * Implements the error reporter by passing both face match calls unchanged to the face match data
 * source and returning its observables directly.
 */
package app.errors2

import com.soldania.core.data.model.FileData
import app.facematch.FaceMatchDataSource
import com.soldania.core.data.model.worker.FaceMatchPage
import repository.ErrorReporter
import io.reactivex.rxjava3.core.Observable

class DelegatingErrorReporter(
    private val source: FaceMatchDataSource
) : ErrorReporter {
    override fun updateFaceMatch(id: String, message: String): Observable<*> = source.updateFaceMatch(id, message)

    override fun submitFaceMatch(file: FileData): Observable<FaceMatchPage> = source.submitFaceMatch(file)
}
