/*
 * Maps a network user to the app's User, replacing a missing email, names and additional text with
 * empty strings while keeping worker and company ids nullable.
 */
package app.mapper

import com.soldania.core.data.model.User
import com.soldania.core.network.model.IziCoreNetworkUser
import format.LoggedMapper

class UserMapper : LoggedMapper<IziCoreNetworkUser, User> {

    override fun format(output: IziCoreNetworkUser): User {
        return User(
            id = output.objectId,
            email = output.email ?: "",
            firstname = output.firstname ?: "",
            lastname = output.lastname ?: "",
            isAuthenticated = output.isAuthenticated,
            isPhoneVerificationRequired = output.needPhoneVerification,
            isEmailVerificationRequired = output.needEmailVerification,
            additional = output.additional ?: "",
            workerId = output.worker?.objectId,
            companyId = output.company?.objectId
        )
    }

}
