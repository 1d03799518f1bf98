package app.api.delegate

import app.domain.ConfigRepository
import com.soldania.core.data.model.SoldaniaConfig
import io.reactivex.rxjava3.core.Observable

class ForwardingConfigDataSource(
    private val source: ConfigRepository,
) : ConfigRepository {

    /**
     * Synchronous, unlike fetchConfig: source's value or exception reaches the caller
     * directly.
     */
    override fun getConfig(): SoldaniaConfig {
        return source.getConfig()
    }
    override fun fetchConfig(): Observable<*> {
        return source.fetchConfig()
    }
}
