package app.feature.scope

import app.core.rx.UseCase
import io.reactivex.rxjava3.core.Observable
import java.util.Locale

/**
 * Makes the locale the app's; with shouldNavigate, the shown screen is left afterwards.
 */
interface SetLocaleUseCase : UseCase<SetLocaleUseCase.LocaleParams, Observable<Unit>> {

    data class LocaleParams(val locale: Locale, val shouldNavigate: Boolean)
}
