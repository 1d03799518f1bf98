package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.soldania.core.data.exception.UnsupportedDeepLinkException
import com.soldania.core.data.model.system.AppFeatures
import com.soldania.core.navigation.deeplink.DeepLink
import com.soldania.core.navigation.deeplink.DeepLink.Builder
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import com.soldania.feature.analytics.feature.SystemTracker
import javax.inject.Provider
import timber.log.Timber

class DeepLinkResolver(
  private val context: Context,
  private val systemTracker: SystemTracker,
  private val deepLinkFactory: DeepLinkFactory,
  private val appFeatures: Provider<AppFeatures>
) {

  companion object {
    /**
     * Hosts must match exactly; a host not in this set makes resolve fall back to the feed link.
     */
    private val allowedHosts = setOf(
      "www.jobsapp.example",
      "jobs.jobsapp.example",
      "jobs-stg.jobsapp.example",
      "jobs-review.jobsapp.example"
    )

    private val allowedSchemes = arrayOf("https", "jba")

    // Paths that can be opened without being signed in
    private val authPaths = listOf(
      "auth",

      "auth/joboffer",

      "auth/signin/email",
      "auth/signup/email",

      "resetpassword"
    )
  }

  private fun buildDeepLink(uri: Uri, flaggedUri: Boolean, path: String): Builder? {
    val code = when {
      flaggedUri && path.isNotEmpty() -> "jobs"
      flaggedUri -> "joboffer"
      else -> path
    }

    val authority = "www.jobsapp.example"
    val scheme = "jobsapp"

    val query = when {
      flaggedUri && path.isNotEmpty() -> {
        "link=" + Uri.encode(uri.toString()
          .replace("dl/", "", ignoreCase = false))
      }

      flaggedUri -> ""

      else -> encodePlus(uri.encodedQuery.orEmpty())
    }

    // appendPath encodes its argument as one segment, so a slash inside a code such as
    // auth/signin/email is escaped rather than splitting the path.
    val intentUri = Uri.Builder()
      .scheme(scheme)
      .authority(authority)
      .appendPath(code)
      .encodedQuery(query)
      .build()
      .toString()

    return DeepLink
      .builderFrom(DeepLink(intentUri))
      .run {
        val parsedIntent = Intent.parseUri(intentUri, 0)

        // A null here, when no installed activity resolves the intent, becomes a failure in
        // resolve; auth is required unless the code is listed in authPaths.
        takeIf { parsedIntent.resolveActivity(context.packageManager) != null }
      }
      ?.apply { isAuthRequired = path !in authPaths }
  }

  /**
   * Escapes literal plus signs in the already encoded query so they are not read back as spaces by
   * form-style decoding.
   */
  private fun encodePlus(query: String): String {
    return if (query.indexOf("+") > -1) query.replace("+", "%2B", ignoreCase = false) else query
  }

  private fun defaultDeepLink(): Builder {
    return deepLinkFactory.newFeedDeepLink()
  }

  private fun resolveUri(uri: Uri): Builder? {
    Timber.d("resolve %s", uri.toString())

    // The local appFeatures below shadows the property, so the lambda reaches the injected
    // Provider through this alias.
    val resolver = this

    // Lazy, so the Provider is only queried when a feature gate is actually reached.
    val appFeatures = lazy(LazyThreadSafetyMode.NONE) {
      resolver.appFeatures.get()
    }
    val enabledFeatures = lazy(LazyThreadSafetyMode.NONE) {
      appFeatures.value.enabledFeatures
    }
    val pathSegments = uri.pathSegments
    val host = uri.host.orEmpty()
    // A bare /dl path has one segment, so the slash makes it read "dl/" and count as already
    // converted, giving an empty code.
    val slash = if (pathSegments.size == 1 && pathSegments.lastOrNull() == "dl") "/" else ""
    val path = pathSegments.joinToString("/", postfix = slash)

    val code = path.removePrefix("dl/")

    if (!path.startsWith("dl/")) {
      val dlUri = uri
        .toString()
        .replace(host, "$host/dl", ignoreCase = false)

      Timber.d("Converting to dl version $dlUri")

      return resolveUri(Uri.parse(dlUri))
    }

    // For a disabled feature, null makes resolve throw and return the feed link instead.
    if (code == "payslips" && !enabledFeatures.value.isPayroll) {
      return null
    }

    if (code == "contracts" && !enabledFeatures.value.isContract) {
      return null
    }

    if (code.startsWith("contract") && !enabledFeatures.value.isContract) {
      return null
    }

    if (
      (
        code == "cet" ||
          code.startsWith("cet/") ||
          code == "showcase/cet" ||
          code.startsWith("showcase/cet/")
        ) &&
      !enabledFeatures.value.isCet
    ) {
      return null
    }

    return when {
      // Hosts beginning with jobs (jobs., jobs-stg., jobs-review.) take the flagged route and mark
      // the builder as flagged.
      host.isNotEmpty() && host.startsWith("jobs") -> buildDeepLink(uri, flaggedUri = true, path = code)
        ?.let { link ->
          link.isFlagged = true

          link
        }
      else -> buildDeepLink(uri, flaggedUri = false, path = code)
    }
  }

  // non-null
  fun resolve(uri: Uri?): Builder {
    // A null uri, rejected scheme or host, unsupported path or any exception all land in the
    // catch, which tracks FAILURE and returns the feed link.
    return try {
      if (uri == null) throw NullPointerException("deepLink cannot be null")

      if (!allowedSchemes.contains(uri.scheme.orEmpty())) {
        throw UnsupportedDeepLinkException(uri)
      }

      if (!allowedHosts.contains(uri.host.orEmpty())) {
        throw UnsupportedDeepLinkException(uri)
      }

      val deeplink = resolveUri(uri) ?: throw UnsupportedDeepLinkException(uri)

      systemTracker.trackDeeplinkOpened(uri.toString(), SystemTracker.DeeplinkStatus.SUCCESS)

      deeplink
    } catch (x: Throwable) {
      Timber.e(x, "Failed to resolve deepLink %s", uri)

      systemTracker.trackDeeplinkOpened("$uri", SystemTracker.DeeplinkStatus.FAILURE)

      defaultDeepLink()
    }
  }
}
