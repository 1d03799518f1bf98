/*
 * Builds one Retrofit instance on demand from values supplied through ValueProvider objects and
 * hands out service implementations created from it, cached per interface class. The first
 * getService call forces the lazy build, which reads credentials, client builder, Moshi and both
 * call adapter factories once. updateCredentials clears the cache under the same lock getService
 * uses and installs a copy of the lazily built Retrofit with a new base URL, so services created
 * afterward target the new server.
 */
package app.network

import app.jalvinex.helper.ValueProvider
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.ConcurrentHashMap

class ApiServiceProvider(
    serverCredentialsProvider: ValueProvider,
    moshi: ValueProvider,
    okHttpClientBuilder: ValueProvider,
    callAdapterFactory: ValueProvider,
    sseCallAdapterFactory: ValueProvider
) {

    /**
     * The credentials provider is read only on first use, so the initial base URL reflects
     * whatever it returned then.
     */
    private val retrofitLazy = lazy {
        buildRetrofit(
            this,
            serverCredentialsProvider,
            okHttpClientBuilder,
            moshi,
            sseCallAdapterFactory,
            callAdapterFactory
        )
    }

    private val serviceCache: MutableMap<Class<*>, Any> = ConcurrentHashMap()

    /**
     * Holds the instance replaced by updateCredentials; when set it takes priority over the lazily
     * built one.
     */
    private var retrofit: Retrofit? = null

    private val resolveRetrofit: Retrofit
        get() {
            return retrofit ?: getRetrofit.also { retrofit = it }
        }

    private val getRetrofit: Retrofit get() = retrofitLazy.value

    private fun buildRetrofit(
        provider: ApiServiceProvider,
        serverCredentialsProvider: ValueProvider,
        okHttpClientBuilder: ValueProvider,
        moshi: ValueProvider,
        sseCallAdapterFactory: ValueProvider,
        callAdapterFactory: ValueProvider
    ): Retrofit {
        val serverCredentials = serverCredentialsProvider.get() as ServerCredentials
        val retrofitBuilder = Retrofit.Builder()
            .baseUrl(provider.buildBaseUrl(serverCredentials))
            .client(
                (okHttpClientBuilder.get() as OkHttpClient.Builder)
                    .retryOnConnectionFailure(false)
                    .build()
            )
            .addConverterFactory(
                MoshiConverterFactory.create(moshi.get() as Moshi)
            )
            .addCallAdapterFactory(sseCallAdapterFactory.get() as CallAdapter.Factory)
            .addCallAdapterFactory(callAdapterFactory.get() as CallAdapter.Factory)
        return retrofitBuilder.build()
    }

    private fun buildBaseUrl(serverCredentials: ServerCredentials) =
        "${serverCredentials.serverUrl.removeSuffix("/")}/"

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> getService(clazz: Class<T>): T {
        // A lock-free read first, then a second check inside the lock, so concurrent callers for
        // the same class share one created instance.
        return (serviceCache[clazz] ?: synchronized(serviceCache) {
            serviceCache[clazz]
                ?: (resolveRetrofit.create(clazz) as Any).also { serviceCache[clazz] = it }
        }) as T
    }

    fun updateCredentials(serverCredentials: ServerCredentials) {
        synchronized(serviceCache) {
            serviceCache.clear()
            // Starts from the lazily built instance rather than the current one, so each update
            // keeps the original client and adapters and changes only the base URL.
            retrofit = getRetrofit.newBuilder()
                .baseUrl(buildBaseUrl(serverCredentials))
                .build()
        }
    }
}
