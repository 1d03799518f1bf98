/*
 * Sets three headers on every outgoing request before passing it down the chain: the app's version
 * code, its version name and the Android OS release. Package info is looked up once, on first use,
 * and reused after that. If the lookup fails, both app-version headers are sent with empty values.
 */
package app.network.interceptor

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import timber.log.Timber
import androidx.core.content.pm.PackageInfoCompat

internal class ClientInfoInterceptor(
    private val appContext: Context,
) : Interceptor {

    /**
     * Kotlin's default lazy is synchronized, so concurrent first requests run the lookup only
     * once.
     */
    private val packageInfoLazy: PackageInfo? by lazy { loadPackageInfo() }

    private val packageInfo: PackageInfo?
        get() = packageInfoLazy

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val headers = chain.request().newBuilder()
            .header(
                "X-Parse-App-Build-Version",
                packageInfo?.let { PackageInfoCompat.getLongVersionCode(it) }?.toString().orEmpty()
            )
            .header("X-Parse-App-Display-Version", packageInfo?.versionName.orEmpty())
            .header("X-Parse-OS-Version", Build.VERSION.RELEASE)
            .build()

        return chain.proceed(headers)
    }

    private fun loadPackageInfo(): PackageInfo? {
        return try {
            appContext.packageManager.getPackageInfo(appContext.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            // Returning null lets the request continue with empty version headers instead of
            // failing.
            Timber.e(e, "Failed to retrieve package info")
            null
        }
    }
}
