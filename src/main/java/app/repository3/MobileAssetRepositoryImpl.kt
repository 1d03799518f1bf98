package app.repository3

import app.api.MobileAssetApi
import app.network.ApiServiceProvider
import app.repository.AssetRepository
import com.soldania.feature.network.service.request.asset.MobileAssetGetRequest
import format.LoggedMapper

class MobileAssetRepositoryImpl constructor(
    private val serviceProvider: ApiServiceProvider,
    private val mobileAssetConverter: LoggedMapper<Any, *>
) : AssetRepository {

    /**
     * The type string goes straight into MobileAssetGetRequest, and the response is passed through
     * mobileAssetConverter.
     */
    override fun getMobileAsset(type: String) =
        serviceProvider.getService(MobileAssetApi::class.java)
            .getMobileAsset(MobileAssetGetRequest(type))
            .h0(mobileAssetConverter)
}
