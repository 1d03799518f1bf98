/*
 * Declares one Retrofit GET that fetches the network config from the config path relative to the
 * base URL.
 */
package app.api

import com.soldania.core.network.model.IziCoreNetworkConfig
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET

interface ConfigApi {
    @GET("config")
    fun getConfig(): Observable<IziCoreNetworkConfig>
}
