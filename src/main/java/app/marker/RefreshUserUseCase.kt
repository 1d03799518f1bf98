package app.marker

import app.core.rx.UseCase
import com.soldania.core.data.model.User
import io.reactivex.rxjava3.core.Observable

/**
 * Gives the signed-in user fetched again from the server.
 */
interface RefreshUserUseCase : UseCase<Unit, Observable<User>>
