/*
 * Serves the app configuration in two ways. getConfig converts whatever config was last saved in a
 * lazily created object store. fetchConfig downloads a fresh config on the io scheduler, saves the
 * raw response to that same store and then emits the converted result. After a fetch, later
 * getConfig calls return the fetched values.
 */
package app.repository3

import app.api.ConfigApi
import app.domain.ConfigRepository
import app.network.ApiServiceProvider
import objectstore.ObjectStore
import com.soldania.core.data.model.SoldaniaConfig
import com.soldania.core.network.model.IziCoreNetworkConfig
import format.LoggedMapper
import javax.inject.Inject
import io.reactivex.rxjava3.schedulers.Schedulers

class AppConfigRepositoryImpl @Inject constructor(
    private val configConverter: LoggedMapper<IziCoreNetworkConfig, SoldaniaConfig>,
    private val serviceProvider: ApiServiceProvider,
    storeProvider: ObjectStore.Provider
) : ConfigRepository {

    /**
     * Created on first use, so the store provider is asked for the store only once, when a config
     * is first read or saved.
     */
    private val configStore: Lazy<ObjectStore> =
        lazy { storeProvider.provide(IziCoreNetworkConfig::class.java) }

    private val store: ObjectStore
        get() = configStore.value

    override fun getConfig(): SoldaniaConfig =
        (store.load() as IziCoreNetworkConfig?
            ?: IziCoreNetworkConfig()).let {
            configConverter(
                it
            )
        }

    override fun fetchConfig() =
        serviceProvider.getService(ConfigApi::class.java).getConfig()
            .subscribeOn(Schedulers.io())
            .doOnNext {
                store.save(it)
            }.map(configConverter)
}
