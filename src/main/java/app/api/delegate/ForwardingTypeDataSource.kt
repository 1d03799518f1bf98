package app.api.delegate

import datasource.AssetRepository
import io.reactivex.rxjava3.core.Observable

/**
 * Forwards getAssetsByType to remoteSource unchanged, adding no behaviour of its own.
 */
class ForwardingTypeDataSource(
    private val remoteSource: AssetRepository,
) : AssetRepository {

    override fun getAssetsByType(type: String): Observable<List<Asset>> {
        return remoteSource.getAssetsByType(type)
    }
}
