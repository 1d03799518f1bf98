package domain

import app.core.rx.UseCase
import io.reactivex.rxjava3.core.Observable

/**
 * Posts a share of the given text to the navigation stream on subscription.
 */
interface ShareText : UseCase<String, Observable<Unit>>
