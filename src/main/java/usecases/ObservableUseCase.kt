package usecases

import app.core.rx.UseCase
import app.core.value.UnitObject
import io.reactivex.rxjava3.core.Observable

/**
 * Checks the server's monitoring status and opens its details when the app should show them;
 * emits whether they were opened. app.status.MonitoringStatusChecker implements it.
 */
interface ObservableUseCase : UseCase<UnitObject, Observable<Boolean>>
