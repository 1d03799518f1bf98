package app.startup

import app.domain.ConfigRepository
import app.marker.RefreshConfigUseCase
import app.marker.RefreshUserUseCase
import app.marker.RefreshWorkerUseCase
import app.repository.UserRepository
import com.soldania.core.data.model.User
import com.soldania.core.data.model.worker.Worker
import datasource.WorkerDataSource
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

/** Fetches the worker from the server; the data source stores it. */
class RefreshWorkerFromServer @Inject constructor(
	private val workerDataSource: WorkerDataSource
) : RefreshWorkerUseCase {
	override fun invoke(param: Unit): Observable<Worker> = workerDataSource.fetchWorkerRemote()
}

/** Fetches the signed-in user from the server; empty when nobody is signed in. */
class RefreshUserFromServer @Inject constructor(
	private val userRepository: UserRepository
) : RefreshUserUseCase {
	override fun invoke(param: Unit): Observable<User> = userRepository.userIfLoggedIn
}

/** Fetches the config from the server; the repository stores it. */
class RefreshConfigFromServer @Inject constructor(
	private val configRepository: ConfigRepository
) : RefreshConfigUseCase {
	override fun invoke(param: Unit): Observable<*> = configRepository.fetchConfig()
}
