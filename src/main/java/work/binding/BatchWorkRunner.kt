/*
 * Uploads the given CV sections and posts a workers-changed event through the relay once the
 * upload stream either completes or errors.
 */
package work.binding

import app.cv.data.CvSectionSource
import app.jalvevex.events.EventRelay
import app.jalvevex.events.sendWorkersChangedEvent
import app.profile2.RunWorkersUseCase

class BatchWorkRunner(
    private val workerSource: CvSectionSource,
    private val appEventStream: EventRelay
) : RunWorkersUseCase {
    override fun invoke(param: List<*>) =
        workerSource.uploadSections(param)
            .doOnTerminate { appEventStream.sendWorkersChangedEvent() }
}
