/*
 * Glide model loader that unwraps IziCoreNetworkFileData to its file and hands the load to
 * whatever loader Glide builds for IziCoreNetworkFile to InputStream.
 */
package network.image

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.soldania.core.network.model.IziCoreNetworkFile
import com.soldania.feature.network.data.model.IziCoreNetworkFileData
import java.io.InputStream

/**
 * Loads [IziCoreNetworkFileData] by delegating its wrapped [IziCoreNetworkFile]
 * to the loader registered for network files.
 */
internal class IziCoreNetworkFileLoader private constructor(
    private val loader: ModelLoader<IziCoreNetworkFile, InputStream>,
) : ModelLoader<IziCoreNetworkFileData, InputStream> {

    /**
     * Accepts every model. Whether a load can happen is left to the delegate, whose buildLoadData
     * may return null.
     */
    override fun handles(model: IziCoreNetworkFileData): Boolean = true

    override fun buildLoadData(
        model: IziCoreNetworkFileData,
        width: Int,
        height: Int,
        options: Options,
    ): ModelLoader.LoadData<InputStream>? =
        loader.buildLoadData(
            model.file,
            width,
            height,
            options,
        )

    companion object Factory : ModelLoaderFactory<IziCoreNetworkFileData, InputStream> {
        // The delegate comes from multiFactory, which resolves every loader registered for
        // IziCoreNetworkFile at build time.
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<IziCoreNetworkFileData, InputStream> =
            IziCoreNetworkFileLoader(
                multiFactory.build(IziCoreNetworkFile::class.java, InputStream::class.java)
            )

        // Left empty because the factory holds no resources to release.
        override fun teardown() {
        }
    }
}
