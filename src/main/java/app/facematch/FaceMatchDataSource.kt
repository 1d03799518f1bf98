/*
 * Declares two face-match calls: submitting a file, which yields a typed FaceMatchPage, and
 * updating a match by id with a message, which is untyped.
 */
package app.facematch

import com.soldania.core.data.model.FileData
import com.soldania.core.data.model.worker.FaceMatchPage
import io.reactivex.rxjava3.core.Observable

/**
 * Server-backed source; [app.worker.repository.FaceMatchRepository] is its implementation.
 */
interface FaceMatchDataSource {
    fun submitFaceMatch(file: FileData): Observable<FaceMatchPage>

    fun updateFaceMatch(id: String, message: String): Observable<*>
}
