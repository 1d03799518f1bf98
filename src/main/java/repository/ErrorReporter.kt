package repository

import app.facematch.FaceMatchDataSource
import com.soldania.core.data.model.FileData
import com.soldania.core.data.model.worker.FaceMatchPage
import io.reactivex.rxjava3.core.Observable

/**
 * The face match source as the upload handlers call it (app.upload): [upload] submits a stored
 * file as the worker's face match, [show] sends a comment on a face match.
 */
interface ErrorReporter : FaceMatchDataSource {
    fun upload(file: FileData): Observable<FaceMatchPage> = submitFaceMatch(file)

    fun show(id: String, message: String): Observable<*> = updateFaceMatch(id, message)
}
