package app.api.delegate

import datasource.AssetRepository
import stream.Observable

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
