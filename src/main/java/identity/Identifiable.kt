package identity

/**
 * An object with a stable id, used as its key in lists and by [fromId].
 */
interface Identifiable {
    val id: String
}
