package app.jalvevex.events

/**
 * Posted on the app-wide relay when a contract changed (e.g. after signing), so contract lists reload.
 */
data class ContractChangedEvent(val contractId: String) : ViewEvent()
