/*
 * Adds no behaviour of its own: each of the four fetch methods passes its arguments unchanged to
 * the wrapped JobAlertDataSource and returns that source's result directly.
 */
package filtering

import alerts.JobAlertDataSource

/**
 * Delegate source that forwards every request to another backing [JobAlertDataSource].
 */
class DelegatingSource(private val source: JobAlertDataSource) : JobAlertDataSource
{
    override fun fetchAll()         = source.fetchAll()
    override fun fetchById(id: String)          = source.fetchById(id)
    override fun fetchByName(name: String?, direction: Boolean)          = source.fetchByName(name, direction)
    override fun fetchFiltered(filters: List<JobAlertFilter>)          = source.fetchFiltered(filters)
}
