package app.feature.scope

import app.core.rx.UseCase
import com.soldania.core.data.model.system.BootTracker
import datasource.SystemDataSource
import io.reactivex.rxjava3.core.Observable

/**
 * Fetches the boot tracker: the context the usage tracker carries for the signed-in user.
 */
interface GetBootTrackerUseCase : UseCase<Unit, Observable<BootTracker>>

class SystemBootTracker(
    private val source: SystemDataSource
) : GetBootTrackerUseCase {
    override fun invoke(param: Unit): Observable<BootTracker> = source.getBootTracker()
}
