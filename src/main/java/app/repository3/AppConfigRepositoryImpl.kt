package app.repository3

import app.api.ConfigApi
import app.domain.ConfigRepository
import app.network.ApiServiceProvider
import app.store.ObjectStore
import com.soldania.core.data.model.SoldaniaConfig
import com.soldania.core.network.model.IziCoreNetworkConfig
import format.LoggedMapper
import io.reactivex.rxjava3.schedulers.Schedulers

class AppConfigRepositoryImpl(
    private val configConverter: LoggedMapper,
    private val serviceProvider: ApiServiceProvider,
    storeProvider: ObjectStore.ObjectStoreProvider
) : ConfigRepository {

    /**
     * The store is resolved on first use rather than when the repository is built.
     */
    private val configStore: Lazy<ObjectStore> =
        lazy { storeProvider.get(IziCoreNetworkConfig::class.java) }

    private val store: ObjectStore
        get() = configStore.value

    /**
     * Falls back to a default IziCoreNetworkConfig when nothing is stored, so a config is always
     * returned.
     */
    override fun getConfig(): SoldaniaConfig =
        (store.get() as IziCoreNetworkConfig?
            ?: IziCoreNetworkConfig()).let {
            configConverter(
                it
            ) as SoldaniaConfig
        }

    override fun fetchConfig() =
        serviceProvider.getService(ConfigApi::class.java).getConfig()
            .subscribeOn(Schedulers.io())
            .doOnNext {
                // The raw response is stored before conversion. getConfig converts the stored
                // value again each time it is read.
                store.put(it)
            }.map(configConverter)
}
