package app.repository

import io.reactivex.rxjava3.core.Observable

/**
 * Server-backed source; [app.repository3.MobileAssetRepositoryImpl] is its implementation.
 */
interface AssetRepository {
    fun getMobileAsset(type: String): Observable<*>
}

