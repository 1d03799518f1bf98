package domain

import app.core.rx.UseCase
import io.reactivex.rxjava3.core.Observable

/**
 * Tells whether the app's notifications are enabled, read on each subscription.
 */
interface NotificationsEnabled : UseCase<Unit, Observable<Boolean>>
