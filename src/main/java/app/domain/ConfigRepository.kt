package app.domain

import com.soldania.core.data.model.SoldaniaConfig
import io.reactivex.rxjava3.core.Observable

/**
 * Server-backed source; [app.repository3.AppConfigRepositoryImpl] is its implementation.
 */
interface ConfigRepository {
    fun getConfig(): SoldaniaConfig

    fun fetchConfig(): Observable<*>
}

