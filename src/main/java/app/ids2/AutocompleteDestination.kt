package app.ids2

import android.os.Bundle
import androidx.core.os.bundleOf
import com.soldania.feature.autocomplete.AutocompleteFlowData

/**
 * The arguments of the autocomplete screen that AutocompleteNavigator opens: its config key and the
 * flow data that AutocompleteViewModel reads back ("configKey", "flowData").
 */
class AutocompleteDestination(private val configKey: String, private val flowData: AutocompleteFlowData?) {
    fun build(): Bundle = bundleOf("configKey" to configKey, "flowData" to flowData)
}
