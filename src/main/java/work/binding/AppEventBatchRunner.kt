/*
 * Deletes the given CV sections and sends a workers-changed event through the relay once the
 * deletion stream completes or fails.
 */
package work.binding

import app.cv.data.CvSectionSource
import app.jalvevex.events.EventRelay
import app.jalvevex.events.sendWorkersChangedEvent
import app.profile2.RunBatchUseCase

class AppEventBatchRunner(
    private val appEventStream: EventRelay,
    private val workerSource: CvSectionSource
) : RunBatchUseCase {
    override fun invoke(param: List<*>) =
        workerSource.deleteSections(param)
            .doOnTerminate { appEventStream.sendWorkersChangedEvent() }
}
