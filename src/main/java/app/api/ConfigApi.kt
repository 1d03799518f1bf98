package app.api

import com.soldania.core.network.model.IziCoreNetworkConfig
import retrofit2.http.GET
import wr.k_2

interface ConfigApi {
    @GET("config")
    fun getConfig(): k_2<IziCoreNetworkConfig>
}
