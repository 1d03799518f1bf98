/*
 * Builds the domain decision on whether to show a modal. It first converts the embedded
 * boot-script modal content through an injected mapper, then combines that modal's type, flow and
 * both deeplinks with the outer show flag.
 */
package app.worker.convert

import com.soldania.core.data.model.BootScriptModal
import com.soldania.core.data.model.worker.WorkerModalShouldShow
import com.soldania.feature.network.data.model.system.BootScriptModalOutput
import com.soldania.feature.network.data.model.worker.WorkerModalShouldShowOutput
import format.LoggedMapper

class WorkerModalShouldShowConverter(
    private val bootscriptModalConverter: LoggedMapper<BootScriptModalOutput, BootScriptModal>
) : LoggedMapper<WorkerModalShouldShowOutput, WorkerModalShouldShow> {

    /**
     * Only those four fields of the converted modal are kept. The show value comes straight from
     * the outer output, not from the content.
     */
    override fun convert(t: WorkerModalShouldShowOutput): WorkerModalShouldShow =
        bootscriptModalConverter.apply(t.content).let { content ->
            WorkerModalShouldShow(
                type = content.modalType,
                flow = content.modalFlow,
                show = t.show,
                deeplink = content.deeplink,
                secondaryDeeplink = content.secondaryDeeplink
            )
        }
}
