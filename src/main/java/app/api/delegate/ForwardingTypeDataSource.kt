package app.api.delegate

import app.repository.AssetRepository
import io.reactivex.rxjava3.core.Observable

/**
 * Forwards getMobileAsset to remoteSource unchanged, adding no behaviour of its own.
 */
class ForwardingTypeDataSource(
    private val remoteSource: AssetRepository,
) : AssetRepository {

    override fun getMobileAsset(type: String): Observable<*> {
        return remoteSource.getMobileAsset(type)
    }
}
