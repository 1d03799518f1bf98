package uievent

import com.soldania.core.data.model.document.iban.WorkerIban

/**
 * What the IBAN input screen (InputIbanFragment) sends its presenter (IbanInputPresenter).
 */
sealed class IbanInputEvent {

    /** Edits applied on top of the loaded IBAN. */
    sealed class Input : IbanInputEvent() {
        data class IbanChanged(val value: String) : Input()
        data class BicChanged(val value: String) : Input()
        data class IbanParsed(val workerIban: WorkerIban) : Input()
    }

    object Submit : IbanInputEvent()

    object Retry : IbanInputEvent()

    /** Opens the choice of where to take the RIB from. */
    object PickDocument : IbanInputEvent()

    /** The keyboard action of the owner field. */
    object OwnerInputAction : IbanInputEvent()

    /** The choice made in the pick-method dialog. */
    sealed class PickMethod : IbanInputEvent() {
        object Camera : PickMethod()
        object Gallery : PickMethod()
        object File : PickMethod()
    }
}
