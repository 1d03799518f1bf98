package app.api.delegate

import datasource.ConfigRepository
import com.soldania.core.data.model.SoldaniaConfig
import io.reactivex.rxjava3.core.Observable

class ForwardingConfigDataSource(
    private val source: ConfigRepository,
) : ConfigRepository {

    /**
     * Synchronous, unlike getConfigUpdates: source's value or exception reaches the caller
     * directly.
     */
    override fun getConfig(): SoldaniaConfig {
        return source.getConfig()
    }
    override fun getConfigUpdates(): Observable<SoldaniaConfig> {
        return source.getConfigUpdates()
    }
}
