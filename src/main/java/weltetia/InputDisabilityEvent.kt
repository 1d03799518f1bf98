package weltetia

/**
 * Events of the disability input (InputDisabilityFragment): the validate button's click.
 */
sealed interface InputDisabilityEvent {
    object ButtonClick : InputDisabilityEvent
}
