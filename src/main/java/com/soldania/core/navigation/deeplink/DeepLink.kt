/*
 * Describes a navigation target as a URL string plus optional Bundles, Navigation options and
 * launch flags, and can be parcelled. Builder assembles the URL from scheme, host, a first path
 * part, further segments and query parameters. builderFromUrl splits a URL back into those parts,
 * and builderFrom does the same for an existing DeepLink and copies its settings, so a link can be
 * edited and rebuilt. The Config flags are later read by DeepLinkIntentConverter to set Intent
 * flags. Parcel order is url, options, extras, navigatorOptions, navigatorExtras, config,
 * isAuthRequired, and DeepLinkCreator reads in that same order.
 */
package com.soldania.core.navigation.deeplink

import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import java.net.URLEncoder

data class DeepLink(
    val url: String,
    val options: Bundle? = null,
    val extras: Bundle? = null,
    val navigatorOptions: NavOptions? = null,
    val navigatorExtras: Navigator.Extras? = null,
    val config: Config = Config(),
    val isAuthRequired: Boolean = true,
) : Parcelable {

    companion object {
        /**
         * Creates a [Builder] configured by the [init] DSL block.
         * @see builderFromUrl
         */
        fun builder(init: Builder.() -> Unit): Builder {
            return Builder().apply(init)
        }

        fun builderFrom(deepLink: DeepLink): Builder {
            // The URL is re-parsed, so its parts can be edited. navigatorExtras is not copied
            // and is not carried over.
            return builderFromUrl(deepLink.url).apply {
                isAuthRequired = deepLink.isAuthRequired
                options = deepLink.options
                extras = deepLink.extras
                navigatorOptions = deepLink.navigatorOptions

                shouldFinishActivity = deepLink.config.shouldFinishActivity
                newTask = deepLink.config.newTask
                clearTask = deepLink.config.clearTask
                clearTop = deepLink.config.clearTop
                noAnimation = deepLink.config.noAnimation
                needToHandleClickBackOnBottomNavBar = deepLink.config.needToHandleClickBackOnBottomNavBar
                needToHandleCorrectBackOnGraph = deepLink.config.needToHandleCorrectBackOnGraph
                requestCode = deepLink.config.requestCode
            }
        }

        /**
         * Creates a [Builder] prefilled from the parts of a parsed URL. Can be later changed by
         * using the [Builder] DSL.
         */
        fun builderFromUrl(deepLink: String): Builder {
            // A URL with no scheme or host yields empty strings here instead of the Builder
            // defaults.
            val uri = Uri.parse(deepLink)
            return builder {
                scheme = uri.scheme ?: ""
                host = uri.host ?: ""

                path = uri.pathSegments.firstOrNull() ?: ""
                pathSegments.addAll(uri.pathSegments.drop(1))

                // getQueryParameter returns the decoded first value for a name, so a repeated name
                // keeps only one value. A null result is stored as "" so that buildPath still
                // emits the key.
                for (paramName in uri.queryParameterNames) {
                    queryParameters[paramName] = uri.getQueryParameter(paramName) ?: ""
                }
            }
        }

        @JvmField
        val CREATOR: Creator<DeepLink> = DeepLinkCreator()
    }

    override fun describeContents(): Int = 0

    /**
     * Parses url anew on every call; nothing is cached.
     */
    fun toUri(): Uri {
        return Uri.parse(url)
    }

    fun matchesPath(path: Uri?): Boolean {
        if (path == null) return false
        return toUri().path == path.path
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each write here must keep its place; DeepLinkCreator reads the values back purely by
        // position.
        dest.writeString(url)
        dest.writeBundle(options)
        dest.writeBundle(extras)
        dest.writeValue(navigatorOptions)
        dest.writeValue(navigatorExtras)
        config.writeToParcel(dest, flags)
        dest.writeInt(if (isAuthRequired) 1 else 0)
    }

    /**
     * All flags default to false and requestCode to -1, the same defaults as Builder, so a Builder
     * left untouched yields Config().
     */
    data class Config(
        val shouldFinishActivity: Boolean = false,
        val newTask: Boolean = false,
        val clearTask: Boolean = false,
        val clearTop: Boolean = false,
        val noAnimation: Boolean = false,
        val needToHandleClickBackOnBottomNavBar: Boolean = false,
        val needToHandleCorrectBackOnGraph: Boolean = false,
        val requestCode: Int = -1,
    ) : Parcelable {
        override fun describeContents(): Int = 0
        /**
         * Eight ints in a fixed order that ConfigCreator reads back one by one; adding a field
         * means adding it at the same position on both sides.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (shouldFinishActivity) 1 else 0)
            dest.writeInt(if (newTask) 1 else 0)
            dest.writeInt(if (clearTask) 1 else 0)
            dest.writeInt(if (clearTop) 1 else 0)
            dest.writeInt(if (noAnimation) 1 else 0)
            dest.writeInt(if (needToHandleClickBackOnBottomNavBar) 1 else 0)
            dest.writeInt(if (needToHandleCorrectBackOnGraph) 1 else 0)
            dest.writeInt(requestCode)
        }

        companion object {
            @JvmField
            val CREATOR: Creator<Config> = ConfigCreator()
        }

        private class ConfigCreator : Creator<Config> {
            override fun createFromParcel(parcel: Parcel) = Config(
                shouldFinishActivity = parcel.readInt() != 0,
                newTask = parcel.readInt() != 0,
                clearTask = parcel.readInt() != 0,
                clearTop = parcel.readInt() != 0,
                noAnimation = parcel.readInt() != 0,
                needToHandleClickBackOnBottomNavBar = parcel.readInt() != 0,
                needToHandleCorrectBackOnGraph = parcel.readInt() != 0,
                requestCode = parcel.readInt(),
            )

            override fun newArray(size: Int): Array<Config?> = arrayOfNulls(size)
        }
    }

    class Builder {
        var isFlagged: Boolean = false
        var options: Bundle? = null
        var extras: Bundle? = null
        var navigatorOptions: NavOptions? = null

        var shouldFinishActivity: Boolean = false
        var isAuthRequired: Boolean = true
        var clearTask: Boolean = false
        var clearTop: Boolean = false
        var newTask: Boolean = false
        var noAnimation: Boolean = false

        var needToHandleClickBackOnBottomNavBar: Boolean = false

        var needToHandleCorrectBackOnGraph: Boolean = false

        var requestCode: Int = -1

        /**
         * Defaults used when the builder{} DSL does not set these; builderFromUrl always
         * overwrites both.
         */
        var scheme: String = "sampleapp"
        var host: String = "www.sampleapp.example"
        var path: String = ""
        val pathSegments: MutableList<String> = ArrayList()
        /**
         * Values may be of any type. Null entries are dropped when the URL is built, and the
         * others are written through toString.
         */
        val queryParameters: MutableMap<String, Any?> = HashMap()

        private fun buildConfig() = Config(
            shouldFinishActivity = shouldFinishActivity,
            newTask = newTask,
            clearTask = clearTask,
            clearTop = clearTop,
            noAnimation = noAnimation,
            needToHandleClickBackOnBottomNavBar = needToHandleClickBackOnBottomNavBar,
            needToHandleCorrectBackOnGraph = needToHandleCorrectBackOnGraph,
            requestCode = requestCode,
        )

        /**
         * Example: path "catalog", segments ["item", "42"] and query {"q" to "a b"} give
         * "catalog/item/42?q=a+b". URLEncoder encodes only the values, with a space becoming "+",
         * and the HashMap does not fix the order of several parameters.
         */
        private fun buildPath(): String {
            return buildString {
                append(path)

                if (pathSegments.isNotEmpty()) {
                    append('/')
                    append(pathSegments.joinToString("/"))
                }

                val nonNullQueryParams = queryParameters.entries.filter { it.value != null }
                if (nonNullQueryParams.isNotEmpty()) {
                    append('?')
                    append(
                        nonNullQueryParams.joinToString("&") { (key, value) ->
                            "$key=" + URLEncoder.encode(
                                value.toString(),
                                Charsets.UTF_8.name()
                            )
                        }
                    )
                }
            }
        }

        fun buildUrl(): String {
            return "$scheme://$host/${buildPath()}"
        }

        /**
         * navigatorExtras is not passed, so a built DeepLink always has null there.
         */
        fun build(): DeepLink {
            return DeepLink(
                url = buildUrl(),
                options = options,
                extras = extras,
                navigatorOptions = navigatorOptions,
                config = buildConfig(),
                isAuthRequired = isAuthRequired
            )
        }

        /**
         * Builds the whole DeepLink just to compare paths, so only scheme-independent path
         * equality decides the result.
         */
        fun matches(uri: Uri?): Boolean {
            if (uri == null) return false
            return build().matchesPath(uri)
        }

        /**
         * When extras already exist, putAll writes into that same Bundle object, and keys from
         * bundle overwrite equal keys. After builderFrom that object is the source DeepLink's
         * extras Bundle.
         */
        fun mergeExtras(bundle: Bundle) = apply {
            val currentExtras = extras
            if (currentExtras == null) {
                replaceExtras(bundle)
            } else {
                currentExtras.putAll(bundle)
            }
        }

        /**
         * Keeps a reference to the given Bundle; later changes to it show up in this builder.
         */
        fun replaceExtras(bundle: Bundle) = apply {
            extras = bundle
        }

        fun withNavigatorOptions(options: NavOptions?) = apply {
            navigatorOptions = options
        }
    }

    private class DeepLinkCreator : Creator<DeepLink> {

        /**
         * Reads the fields in exactly the order writeToParcel wrote them; Config.CREATOR consumes
         * its eight ints before isAuthRequired is read.
         */
        override fun createFromParcel(parcel: Parcel) = DeepLink(
            url = parcel.readString()!!,
            options = parcel.readBundle(DeepLink::class.java.classLoader),
            extras = parcel.readBundle(DeepLink::class.java.classLoader),
            navigatorOptions = parcel.readValue(DeepLink::class.java.classLoader) as NavOptions?,
            navigatorExtras = parcel.readValue(DeepLink::class.java.classLoader) as Navigator.Extras?,
            config = Config.CREATOR.createFromParcel(parcel),
            isAuthRequired = parcel.readInt() != 0,
        )

        override fun newArray(size: Int): Array<DeepLink?> = arrayOfNulls(size)

    }
}
