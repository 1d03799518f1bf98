package app.messages

import app.core.rx.UseCase
import com.soldania.core.data.model.worker.FaceMatchPage
import io.reactivex.rxjava3.core.Observable

/**
 * Uploads the picked file at the given local uri and submits it as the worker's face match,
 * giving back the resulting page (app.upload.FileUploadHandler).
 */
interface FileUploadAction : UseCase<String, Observable<FaceMatchPage>>
