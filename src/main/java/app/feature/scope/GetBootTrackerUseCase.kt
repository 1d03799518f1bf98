package app.feature.scope

import app.core.rx.UseCase
import com.soldania.core.data.model.system.BootTracker
import datasource.SystemDataSource
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

/**
 * Fetches the boot tracker: the context that the usage tracker carries for the app's user.
 */
class GetBootTrackerUseCase @Inject constructor(
    private val systemDataSource: SystemDataSource
) : UseCase<Unit, Observable<BootTracker>> {
    override fun invoke(param: Unit): Observable<BootTracker> = systemDataSource.getBootTracker()
}
