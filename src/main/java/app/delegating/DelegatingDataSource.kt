package app.delegating

import db.DataSource

/**
 * Forwards every call unchanged to source and adds no behaviour of its own.
 */
internal class DelegatingDataSource<T>(private val source: DataSource<T>) : DataSource<T> {
    override fun firstStream() = source.firstStream()
    override fun secondStream() = source.secondStream()

    override fun thirdStream() = source.thirdStream()

    override fun streamAt(position: Int) = source.streamAt(position)
}
