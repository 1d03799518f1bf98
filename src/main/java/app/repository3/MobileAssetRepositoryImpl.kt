/*
 * Fetches the mobile asset of a given type. The request is built from the type string and sent
 * through MobileAssetApi from serviceProvider, and each response goes through
 * mobileAssetConverter, which yields an Optional.
 */
package app.repository3

import app.api.MobileAssetApi
import app.network.ApiServiceProvider
import app.repository.AssetRepository
import com.soldania.feature.network.service.request.asset.MobileAssetGetRequest
import com.soldania.feature.network.data.model.MobileAssetOutput
import format.LoggedMapper
import java.util.Optional
import javax.inject.Inject

class MobileAssetRepositoryImpl @Inject constructor(
    private val serviceProvider: ApiServiceProvider,
    private val mobileAssetConverter: LoggedMapper<MobileAssetOutput, Optional<*>>
) : AssetRepository {

    override fun getMobileAsset(type: String) =
        serviceProvider.getService(MobileAssetApi::class.java)
            .getMobileAsset(MobileAssetGetRequest(type))
            .map(mobileAssetConverter)
}
