/*
 * Glide loader that turns an IziCoreNetworkFile into a GlideUrl built from its url field. The
 * stream fetch is delegated to the GlideUrl-to-InputStream loader through BaseGlideUrlLoader.
 * Factory passes no model cache, so the url is read again on each load.
 */
package network.image

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelCache
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader
import com.soldania.core.network.model.IziCoreNetworkFile
import java.io.InputStream

/**
 * Convenience class for implementing a Glide ModelLoader
 * loading images via URL.
 */
internal class NetworkFileUrlLoader private constructor(
    loader: ModelLoader<GlideUrl, InputStream>,
    modelCache: ModelCache<IziCoreNetworkFile, GlideUrl>? = null,
) : BaseGlideUrlLoader<IziCoreNetworkFile>(loader, modelCache) {

    /**
     * width, height and options are ignored, so every requested size loads from the same URL.
     */
    override fun getUrl(
        model: IziCoreNetworkFile,
        width: Int,
        height: Int,
        options: Options,
    ): String =
        model.url

    override fun handles(model: IziCoreNetworkFile): Boolean =
        model.isImageFile()

    /**
     * A blank localPath counts as an image, and so does one starting with "image/" in any letter
     * case. "IMAGE/png" passes, while "application/pdf" is rejected so this loader skips it.
     */
    private fun IziCoreNetworkFile.isImageFile(): Boolean =
        localPath.isBlank() || localPath.startsWith("image/", ignoreCase = true)

    companion object Factory : ModelLoaderFactory<IziCoreNetworkFile, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<IziCoreNetworkFile, InputStream> =
            NetworkFileUrlLoader(
                multiFactory.build(GlideUrl::class.java, InputStream::class.java)
            )

        // Empty because nothing created by this factory needs releasing.
        override fun teardown() {
        }
    }
}
