/*
 * Describes the two sides of a coin info cell. Each side is either a label plus sublabel or an
 * icon plus sublabel, and text is held as string resource ids.
 */
package app.tutorial

import com.soldania.core.data.model.ImageData

data class TutorialCoinConfig(
    val leftConfig: CoinConfig,
    val rightConfig: CoinConfig,
) {
    sealed interface CoinConfig {
        data class IconConfig(
            val icon: ImageData,
            val sublabel: Int,
        ) : CoinConfig

        data class LabelConfig(
            val label: Int,
            val sublabel: Int,
        ) : CoinConfig
    }
}
