/*
 * Converts a network WorkerOutput into the Worker domain model. Scalar fields are copied as they
 * are and gender is normalised. The nested address, user, picture and onboarding objects go to the
 * four injected LoggedMapper instances, and the optional ones are converted only when present.
 * Conversion fails unless the output carries a user.
 */
package app.worker.convert

import format.LoggedMapper
import com.soldania.core.data.model.FileData
import com.soldania.core.data.model.User
import com.soldania.core.data.model.worker.Worker
import com.soldania.core.data.model.worker.WorkerOnBoarding
import com.soldania.core.data.model.worker.profile.Address
import com.soldania.core.network.model.IziCoreNetworkFile
import com.soldania.core.network.model.IziCoreNetworkUser
import com.soldania.feature.network.data.model.worker.WorkerOnBoardingOutput
import com.soldania.feature.network.data.model.worker.WorkerOutput
import com.soldania.feature.network.data.model.worker.profile.AddressOutput

/**
 * Each injected mapper handles one nested object type, and this class only routes the matching
 * fields to them.
 */
class WorkerConverter(
    private val addressConverter: LoggedMapper<AddressOutput, Address>,
    private val userConverter: LoggedMapper<IziCoreNetworkUser, User>,
    private val fileConverter: LoggedMapper<IziCoreNetworkFile, FileData>,
    private val onBoardingConverter: LoggedMapper<WorkerOnBoardingOutput, WorkerOnBoarding>
) : LoggedMapper<WorkerOutput, Worker> {
    override fun convert(t: WorkerOutput): Worker {
        // Any gender other than -1 and 1 is mapped to 2
        val gender = when (t.gender) {
            -1 -> -1
            // For example, 0 or 3 both become 2, while -1 and 1 keep their value.
            1 -> 1
            else -> 2
        }
        // A missing user throws IllegalStateException, and a data object of any type other than
        // IziCoreNetworkUser fails the cast with ClassCastException.
        val user = (t.user.data
            ?: throw IllegalStateException("User should always be included in Worker object")) as IziCoreNetworkUser
        // A blank marketing code, such as an empty or all-space string, becomes null. Any
        // exception from a nested mapper propagates out of convert.
        return Worker(
            id = t.objectId,
            firstname = t.firstname,
            lastname = t.lastname,
            gender = gender,
            nationality = t.nationality,
            birthday = t.dob,
            birthPlace = t.birthPlace,
            phone = t.phone,
            address = t.addressObject?.let { addressConverter.invoke(it) },
            user = userConverter.invoke(user),
            picture = t.picture?.let { fileConverter.invoke(it) },
            onBoarding = t.onBoarding?.let { onBoardingConverter.invoke(it) },
            marketingCode = t.marketingCode.takeUnless { it.isBlank() },
            referrerId = t.referrerId
        )
    }
}
