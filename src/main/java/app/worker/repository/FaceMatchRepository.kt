/*
 * Sends face-match operations to the remote worker face-match API. Each call gets the service from
 * the injected provider, wraps its arguments in a request object and returns the resulting
 * Observable. A submitted file's response is turned into a FaceMatchPage by the injected mapper,
 * while an update returns the service's Unit stream unchanged. The repository holds no state
 * between calls, so the two methods can be called in any order.
 */
package app.worker.repository

import app.api.WorkerApi
import app.facematch.FaceMatchDataSource
import app.sync2.toPair
import app.network.ApiServiceProvider
import com.soldania.core.data.model.FileData
import com.soldania.core.data.model.worker.FaceMatchPage
import com.soldania.core.network.model.IziCoreNetworkFile
import com.soldania.feature.network.data.model.worker.FaceMatchPageOutput
import com.soldania.feature.network.service.request.worker.WorkerSecurityFaceMatchRequest
import com.soldania.feature.network.service.request.worker.WorkerSecurityFaceMatchUpdateRequest
import format.LoggedMapper
import io.reactivex.rxjava3.core.Observable

internal class FaceMatchRepository(
    private val serviceProvider: ApiServiceProvider,
    private val faceMatchConverter: LoggedMapper<FaceMatchPageOutput, FaceMatchPage>,
) : FaceMatchDataSource {


    override fun submitFaceMatch(
        file: FileData
    ): Observable<FaceMatchPage> {
        // The cast requires toPair() to put an IziCoreNetworkFile in the first slot; any other
        // type throws ClassCastException before a request is built.
        return serviceProvider.getService(WorkerApi.WorkerFaceMatchApi::class.java)
            .getWorkerFaceMatch(WorkerSecurityFaceMatchRequest(file.toPair().first as IziCoreNetworkFile))
            .map(faceMatchConverter)
    }

    /**
     * The id and message are passed through without checks, and the caller gets whatever the
     * service emits, with no conversion step.
     */
    override fun updateFaceMatch(id: String, message: String): Observable<Unit> {
        return serviceProvider.getService(WorkerApi.WorkerFaceMatchApi::class.java)
            .updateWorkerFaceMatch(WorkerSecurityFaceMatchUpdateRequest(id, message))
    }
}
