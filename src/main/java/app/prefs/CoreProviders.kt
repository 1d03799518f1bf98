package app.prefs

import android.content.Context
import android.content.SharedPreferences
import app.network.NetworkManager
import app.network.interceptor.MockResponseInterceptor
import com.soldania.core.network.NetworkConfig

object CoreProvider {
    /**
     * Returns an instance of [SharedPreferences] associated to the App for [context].
     *
     * @param context needed to instantiate [SharedPreferences].
     * @return [SharedPreferences] instance.
     */
    fun getAppPreferences(context: Context): SharedPreferences = context.getSharedPreferences(
        "13374242aca20d0a6b87bd93e725ff7f",
        Context.MODE_PRIVATE
    )

    /**
     * Instantiate a [MockResponseInterceptor].
     *
     * The interceptor is enabled only if none of the flags below are `true`.
     *
     * @param context needed to instantiate [MockResponseInterceptor].
     * @param useStaging needed to instantiate [MockResponseInterceptor].
     * @param useProd needed to instantiate [MockResponseInterceptor].
     * @param mockServerData needed to instantiate [MockResponseInterceptor].
     * @return a [MockResponseInterceptor] instance.
     */
    fun getAssetBundle(
        context: Context,
        useStaging: Boolean,
        useProd: Boolean,
        mockServerData: Boolean
    ): MockResponseInterceptor {
        // True only when all three flags are false; any single true flag makes it false.
        val isRealBackend = !useStaging && !useProd && !mockServerData
        return MockResponseInterceptor(context.assets, isRealBackend)
    }

    /**
     * Provides the [NetworkConfig] associated to the server used by the App.
     *
     * @return [NetworkConfig]
     */
    fun getNetworkConfig(iziCoreNetwork: NetworkManager): NetworkConfig = iziCoreNetwork.networkConfig

    /**
     * Provides the key token of the network credentials.
     * @return a [String] of the key token.
     */
    fun getNetworkKey(iziCoreNetwork: NetworkManager): String = iziCoreNetwork.serverCredentials.key
}
