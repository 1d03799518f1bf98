/*
 * Turns a Retrofit HttpException whose error body parses as ServerError JSON into a
 * ServerException that carries the code, the error text and the original exception. Every other
 * throwable is returned unchanged, as is an HttpException whose body is missing, cannot be parsed
 * or parses to null. The lenient Moshi adapter is built lazily on the first conversion that
 * reaches it.
 */
package app.network3

import javax.inject.Provider
import com.soldania.core.network.model.ServerError
import com.soldania.core.network.model.exception.ServerException
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import io.reactivex.rxjava3.functions.Function
import javax.inject.Inject
import retrofit2.HttpException

class ServerErrorConverter @Inject constructor(
    moshi: Provider<Moshi>,
) : Function<Throwable, Throwable> {

    /**
     * The adapter is created on first use inside apply, so Moshi is not resolved when the
     * converter is injected.
     */
    private val serverErrorAdapter: JsonAdapter<ServerError> by lazy {
        createServerErrorAdapter(moshi)
    }

    private fun createServerErrorAdapter(
        moshi: Provider<Moshi>,
    ): JsonAdapter<ServerError> {
        return moshi.get()
            .adapter(ServerError::class.java)
            .lenient()
    }

    override fun apply(t: Throwable): Throwable {
        if (t is HttpException) {
            return t.response()
                ?.let { it.errorBody() }
                ?.use { errorBody ->
                    try {
                        serverErrorAdapter
                            .fromJson(errorBody.source())
                            ?.let { serverError ->
                                ServerException(
                                    serverError.code,
                                    serverError.error,
                                    t
                                )
                            }
                    } catch (e: Exception) {
                        // Couldn't parse - not a JSON error
                        null
                    }
                } ?: t
        }
        return t
    }
}
