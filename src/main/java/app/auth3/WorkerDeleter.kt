/*
 * Deletes the current worker and then runs the reset with false. This happens only when the stored
 * connexion type is a sign-up type and the current user requires verification. Otherwise it emits
 * an IllegalStateException and never touches the worker data source.
 */
package app.auth3

import app.usecase2.GdprResetRequests
import app.usecase2.DeleteUserAndSignOutUseCase
import com.soldania.preference.CommonAppPreferences
import io.reactivex.rxjava3.core.Observable
import app.repository.UserRepository
import datasource.WorkerDataSource

class WorkerDeleter(
    private val userSource: UserRepository,
    private val workerRepository: WorkerDataSource,
    private val signOutUseCase: GdprResetRequests,
    private val appPreferences: CommonAppPreferences
) : DeleteUserAndSignOutUseCase {
    /**
     * A missing current user counts as not active.
     */
    private val isActiveUser
        get() = userSource.currentUser?.isVerificationRequired ?: false

    override fun invoke(params: Unit) =
        if (appPreferences.connexionType in SIGN_UP_CONNEXION_TYPES && isActiveUser) {
            workerRepository.deleteWorker()
                .switchMap {
                    signOutUseCase.invoke(GdprResetRequests.GdprResetParams(false))
                }
        } else {
            Observable.error(IllegalStateException("Only new workers may use WorkerDelete"))
        }

    public companion object {
        /**
         * Only these two sign-up connexion types allow deletion.
         */
        private val SIGN_UP_CONNEXION_TYPES = intArrayOf(
            CommonAppPreferences.ConnexionType.SIGN_UP_EMAIL.value,
            CommonAppPreferences.ConnexionType.SIGN_UP_GOOGLE.value
        )
    }
}
