/*
 * Ignores its UnitObject parameter and returns the result of the section source's
 * fetchSectionCount.
 */
package work.binding

import app.cv.data.CvSectionSource
import app.core.value.UnitObject
import app.profile2.FetchWorkersUseCase

class WorkerSourceFetcher(private val workerSource: CvSectionSource) : FetchWorkersUseCase {
    override fun invoke(param: UnitObject) = workerSource.fetchSectionCount()
}
