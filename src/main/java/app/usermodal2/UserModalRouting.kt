package app.usermodal2

import app.core.rx.UseCase
import com.soldania.core.data.model.worker.UserModalFlow
import com.soldania.core.data.model.worker.UserModalType

interface UserModalRouting : UseCase {

    /**
     * flow is nullable and may be absent; type is always required.
     */
    data class Params(
        val flow: UserModalFlow?,
        val type: UserModalType,
    )
}
