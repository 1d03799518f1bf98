/*
 * Launches document capture flows and follows how they end. The single-type launchDocCapture wraps
 * its type in a one-element set and hands off to the set-based overload, which implementers supply
 * along with launchForCapture. Each launch returns a Disposable that the caller keeps, as
 * DocCaptureViewModel does with its CompositeDisposable. observeResult and observeCancel stream
 * what happens to a given DocCaptureFlowResult, and finishFlow ends a flow, optionally with a deep
 * link.
 */
package app.melnenor

import android.os.Bundle
import androidx.navigation.NavOptions
import com.soldania.core.data.model.document.DocCapture
import com.soldania.core.data.model.document.DocCaptureFlowResult
import com.soldania.core.data.model.document.Document
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.deeplink.DeepLink
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.core.Observable

interface DocCaptureFlowHelper {

    /**
     * The parameter names differ from the overload's: formExtras is passed on as extras.
     */
    fun launchDocCapture(
        documentType: String,
        source: DocCapture.Source? = null,
        closeEvent: DocCapture.CloseEvent? = null,
        formExtras: Bundle = Bundle(),
        parentNavController: NavOptions? = null,
    ): Disposable {
        // Because of the named types argument, this call resolves to the Set overload and does not
        // recurse.
        return launchDocCapture(
            types = setOf(documentType),
            source = source,
            closeEvent = closeEvent,
            extras = formExtras,
            parentNavController = parentNavController
        )
    }

    fun observeResult(codeResult: DocCaptureFlowResult): Observable<NavigationEvent>
    fun observeCancel(codeResult: DocCaptureFlowResult): Observable<*>
    fun finishFlow(codeResult: DocCaptureFlowResult?, deepLink: DeepLink? = null)

    /**
     * @param[types] - типы документов
     * @param[closeEvent] - событие, которое произойдет при закрытии экрана
     */
    fun launchDocCapture(
        types: Set<String>,
        source: DocCapture.Source? = null,
        closeEvent: DocCapture.CloseEvent? = null,
        extras: Bundle = Bundle(),
        parentNavController: NavOptions? = null,
    ): Disposable

    fun launchForCapture(
        capture: DocCapture,
        parentNavController: NavOptions? = null,
    ): Disposable
}
