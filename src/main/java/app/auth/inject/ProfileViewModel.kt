/*
 * Holds the sign-up form as bindable observable fields and status flags. The name and email fields
 * are pre-filled from the repository's current user at construction. buildFormData turns the
 * fields and flags into SignUpParams on demand. HomeViewModel also receives this class by
 * injection. Because of the scope, any holder within the same retained activity scope sees the
 * same field values.
 */
package app.auth.inject

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import com.soldania.core.data.model.User
import app.repository.UserRepository
import app.jalvevex.events.EventRelay
import feedback.message.UserMessenger
import app.usecase2.SignUpParams
import dagger.hilt.android.scopes.ActivityRetainedScoped
import javax.inject.Inject

/**
 * The sign-up form the auth steps fill in turn, one for the auth activity (its steps' view models share it).
 */
@ActivityRetainedScoped
class ProfileViewModel @Inject constructor(
    uiEventStreamFactory: EventRelay.Factory,
    userDataSource: UserRepository,
    private val headsUpStream: UserMessenger
) : ViewModel() {

    /**
     * Read once at construction: assigning a different user later leaves the pre-filled fields as
     * they are, but it does change what hasUser() and buildFormData() report.
     */
    var user: User? = userDataSource.currentUser
    /**
     * Passed unchanged as the last SignUpParams argument; it stays "email" unless a caller
     * reassigns it.
     */
    var contactMethod: String = "email"

    val emailField = ObservableField(user?.email.orEmpty())
    val passwordField = ObservableField("")
    val firstNameField = ObservableField(user?.firstname.orEmpty())
    val lastNameField = ObservableField(user?.lastname.orEmpty())

    val secondaryField = ObservableField("")

    val spinnerVisible = ObservableBoolean(false)
    val buttonEnabled = ObservableBoolean(false)
    val errorVisible = ObservableBoolean(false)
    val successVisible = ObservableBoolean(false)

    fun hasUser(): Boolean = user != null

    // Email and password are only sent when no user is signed in
    fun buildFormData(): SignUpParams {
        // takeIf yields null when its test fails, so with a signed-in user both email and password
        // are null. A null name or secondary field becomes "" instead. The two flags are copied as
        // they stand.
        return SignUpParams(
            firstNameField.get().orEmpty(),
            lastNameField.get().orEmpty(),
            secondaryField.get().orEmpty(),
            emailField.get().takeIf { !hasUser() },
            passwordField.get().takeIf { !hasUser() },
            errorVisible.get(),
            successVisible.get(),
            contactMethod
        )
    }

    private val uiEventStream = uiEventStreamFactory.create()
}
