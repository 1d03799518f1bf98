package domain

import app.core.rx.UseCase
import io.reactivex.rxjava3.core.Observable

/**
 * Posts the opening of an email app to the navigation stream on subscription.
 */
interface ShareEmail : UseCase<Unit, Observable<Unit>>
