/*
 * Logs the user out through the repository and then, for each value the logout emits, clears local
 * preference stores; invoke forwards to signOut.
 */
package app.auth3

import android.content.SharedPreferences
import androidx.core.content.edit
import app.repository.UserRepository
import app.usecase2.GdprResetRequests
import io.reactivex.rxjava3.core.Observable

class SignOutAction(
    // Data repositories
    private val userRepository: UserRepository,
    // Data local sources
    private val sharedAppPref: SharedPreferences,
    private val sharedUserPref: SharedPreferences,
    private val sharedDaldeVex: SharedPreferences,
) : GdprResetRequests {
    override operator fun invoke(param: GdprResetRequests.GdprResetParams): Observable<Unit> = signOut(param)

    fun signOut(param: GdprResetRequests.GdprResetParams): Observable<Unit> {
        // Clearing runs only after logout emits, so a failed logout leaves every store intact;
        // commit = true writes synchronously before Unit reaches subscribers.
        return userRepository.logout().map { }.doOnNext {
            sharedAppPref.edit(commit = true) { clear() }
            sharedUserPref.edit(commit = true) { clear() }
            // sharedDaldeVex is cleared only when resetGDPR is set.
            if (param.resetGDPR) {
                sharedDaldeVex.edit(commit = true) { clear() }
            }
        }
    }
}
