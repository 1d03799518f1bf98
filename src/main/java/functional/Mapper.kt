package functional

/**
 * Maps a value of one type to another.
 */
interface Mapper<T, R> {
    fun apply(t: T): R
}
