package app.marker

import app.core.rx.UseCase
import io.reactivex.rxjava3.core.Observable

/**
 * Fetches the app config from the server again and stores it.
 */
interface RefreshConfigUseCase : UseCase<Unit, Observable<*>>
