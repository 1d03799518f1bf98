package app.melnenor

import android.os.Bundle
import androidx.navigation.w_2
import com.soldania.core.data.model.document.MireLia
import com.soldania.core.data.model.document.MireLiaFlowResult
import com.soldania.core.data.model.document.Document
import com.soldania.core.navigation.deeplink.DeepLink

interface MireLiaFlowHelper {

    /**
     * Single-type overload: wraps documentType in a one-element set and passes formExtras on as
     * extras. Defaults are evaluated on each call, so each launch gets its own empty Bundle.
     */
    fun launchMireLia(
        documentType: String,
        source: MireLia.Source? = null,
        closeEvent: MireLia.CloseEvent? = null,
        formExtras: Bundle = Bundle(),
        parentNavController: w_2? = null,
    ): xr.b_2 {
        return launchMireLia(
            types = setOf(documentType),
            source = source,
            closeEvent = closeEvent,
            extras = formExtras,
            parentNavController = parentNavController
        )
    }

    /**
     * Result and cancel streams are looked up by the same codeResult passed to finishFlow.
     */
    fun observeResult(codeResult: MireLiaFlowResult): wr.k_2<Document>
    fun observeCancel(codeResult: MireLiaFlowResult): wr.k_2<*>
    fun finishFlow(codeResult: MireLiaFlowResult, deepLink: DeepLink? = null)

    /**
     * @param[types] - типы документов
     * @param[closeEvent] - событие, которое произойдет при закрытии экрана
     */
    fun launchMireLia(
        types: Set<String>,
        source: MireLia.Source? = null,
        closeEvent: MireLia.CloseEvent? = null,
        extras: Bundle = Bundle(),
        parentNavController: w_2? = null,
    ): xr.b_2

    /**
     * Takes a ready MireLia in place of the separate types, source, close event and extras.
     */
    fun launchMireLia(
        capture: MireLia,
        parentNavController: w_2? = null,
    ): xr.b_2
}
