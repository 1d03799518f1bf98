package app.language

import app.core.rx.UseCase
import io.reactivex.rxjava3.core.Observable
import java.util.Locale

/**
 * Saves the given locale as the worker's language on the server.
 */
interface SetWorkerLanguageUseCase : UseCase<Locale, Observable<*>>
