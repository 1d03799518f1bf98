/*
 * Provides an OkHttp interceptor whose intercept takes the current request from the chain and
 * returns the response from proceeding with it. Instances can be created only through
 * Builder.build, because the constructor is private.
 */
package app.network.interceptor2

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response
import predicate.RegexPredicate

class HeaderInterceptor private constructor(builder: Builder) : Interceptor {

    // The request is passed on unchanged.
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return chain.proceed(request)
    }

    // The options are accepted but not used.
    class Builder(private val context: Context) {
        fun setEnabled(enabled: Boolean): Builder {
            return this
        }

        fun setPaths(paths: RegexPredicate): Builder {
            return this
        }

        fun setHeaderNames(vararg headerNames: String): Builder {
            return this
        }

        /**
         * Each setter returns the same builder, so calls can be chained before build.
         */
        fun build(): HeaderInterceptor {
            return HeaderInterceptor(this)
        }


    }
}
