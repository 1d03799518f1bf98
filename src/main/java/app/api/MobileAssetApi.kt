/*
 * Declares a single Retrofit call that posts a MobileAssetGetRequest to functions/MobileAssetGet
 * and emits the MobileAssetOutput it returns.
 */
package app.api

import com.soldania.core.network.annotation.CloudFunction
import com.soldania.feature.network.data.model.MobileAssetOutput
import com.soldania.feature.network.service.request.asset.MobileAssetGetRequest
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface MobileAssetApi {
    @CloudFunction
    @POST("functions/MobileAssetGet")
    fun getMobileAsset(@Body body: MobileAssetGetRequest): Observable<MobileAssetOutput>
}
