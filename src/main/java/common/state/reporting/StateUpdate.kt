package common.state.reporting

/**
 * Structured an update to be applied to existing state.
 */
data class StateUpdate(

    /**
     * The state to apply.
     */
    val newState: SubmitUiModel,

    /**
     * Set or remove the state's flags in existing state?
     */
    val enabled: Boolean,

    /**
     * Should messages replace existing ones _or_ should they be merged?
     */
    val overrideMessages: Boolean = false
) {

    /**
     * Empty; it gives StateUpdate.Companion as a receiver for extension functions.
     */
    companion object
}
