package presentation.usecase

import app.core.rx.UseCase
import com.soldania.core.data.model.worker.UserModalFlow
import com.soldania.core.data.model.worker.UserModalType

interface UserModalContract : UseCase {
   /**
    * Both fields are non-null, and as a data class, equal flow and type compare equal.
    */
   data class Params(val flow: UserModalFlow, val type: UserModalType)
}
