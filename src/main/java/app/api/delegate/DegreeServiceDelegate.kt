/*
 * Implements DegreeRepository by passing each of its three overridden calls straight to the
 * wrapped source, with no state or checks added.
 */
package app.api.delegate

import app.data.DegreeRepository

class DegreeServiceDelegate(private val source: DegreeRepository): DegreeRepository {
    override fun getDegrees(
    ) = source.getDegrees()

    override fun addDegrees(
        degrees: List<*>
    ) = source.addDegrees(degrees)

    override fun updateDegrees(
        degrees: List<*>
    ) = source.updateDegrees(degrees)

}
