package assets

import app.repository.AssetRepository
import com.soldania.core.data.model.ImageData
import io.reactivex.rxjava3.core.Observable
import java.util.Optional
import javax.inject.Inject

/**
 * Reads the mobile asset of a type (a page illustration key) from the repository: its Android
 * image, or empty when the asset has none.
 */
class GetAssetByTypeFromVersionUseCase @Inject constructor(
    private val assetRepository: AssetRepository
) {
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(type: String): Observable<Optional<ImageData>> =
        assetRepository.getMobileAsset(type).map { it as Optional<ImageData> }
}
