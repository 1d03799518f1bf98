package app.melnenor

import android.os.Bundle
import androidx.navigation.NavOptions
import com.soldania.core.data.model.document.MireLia
import com.soldania.core.data.model.document.MireLiaFlowResult
import com.soldania.core.data.model.document.Document
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.deeplink.DeepLink
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.core.Observable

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
        parentNavController: NavOptions? = null,
    ): Disposable {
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
    fun observeResult(codeResult: MireLiaFlowResult): Observable<NavigationEvent>
    fun observeCancel(codeResult: MireLiaFlowResult): Observable<*>
    fun finishFlow(codeResult: MireLiaFlowResult?, deepLink: DeepLink? = null)

    /**
     * @param[types] - типы документов
     * @param[closeEvent] - событие, которое произойдет при закрытии экрана
     */
    fun launchMireLia(
        types: Set<String>,
        source: MireLia.Source? = null,
        closeEvent: MireLia.CloseEvent? = null,
        extras: Bundle = Bundle(),
        parentNavController: NavOptions? = null,
    ): Disposable

    /**
     * Takes a ready MireLia in place of the separate types, source, close event and extras.
     */
    fun launchForCapture(
        capture: MireLia,
        parentNavController: NavOptions? = null,
    ): Disposable
}
