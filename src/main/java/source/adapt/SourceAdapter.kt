package source.adapt

import datasource.DataSource3
import result.SourceResult
import app.feature.base.SecondaryMarker

/**
 * Exposes the result of [DataSource3] as a parameterless use case.
 */
internal class SourceAdapter(
    private val source: DataSource3,
) : SecondaryMarker<Unit, SourceResult> {
    /**
     * Each call asks the source again, and nothing is cached here.
     */
    override fun invoke(param: Unit): SourceResult = source.load()
}
