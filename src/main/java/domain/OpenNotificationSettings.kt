package domain

import app.core.rx.UseCase
import com.soldania.core.navigation.NavigationEvent
import io.reactivex.rxjava3.core.Observable

/**
 * Gives the navigation event that opens the app's notification settings; the caller posts it.
 */
interface OpenNotificationSettings : UseCase<Unit, Observable<NavigationEvent>>
