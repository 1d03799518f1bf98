package app.codec

/**
 * Converts a value to the form it is stored in ([encode]) and back ([decode]).
 */
interface Codec<T> {
    fun encode(value: T): T
    fun decode(value: T): T
}

/**
 * A codec that stores values as they are.
 */
interface DefaultCodec<T> : Codec<T> {
    override fun encode(value: T): T = value
    override fun decode(value: T): T = value
}
