/*
 * Passes the string parameter straight to the asset repository and returns its result unchanged.
 */
package app.flows

import app.contracts.FeatureContract
import data.AssetRepository

class GetAssetUseCase(
    private val assetRepository: AssetRepository
): FeatureContract {

    override fun invoke(params: String) = assetRepository.getAsset(params)
}
