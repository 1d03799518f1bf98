package app.network

/**
 * Server connection settings; equality across all five fields decides whether NetworkManager
 * applies an update.
 */
data class ServerCredentials(
    val appId: String,
    val clientKey: String,
    val serverUrl: String,
    val bffApiToken: String,
    val wafEnabled: Boolean
)
