/*
 * Converts network-layer worker code output into the core WorkerCodeCanGenerate model, passing one
 * field that says whether the code may be regenerated.
 */
package signin.mapping

import com.soldania.core.data.model.auth.WorkerCodeCanGenerate
import com.soldania.feature.network.data.model.auth.WorkerCodeCanGenerateOutput
import format.LoggedMapper

class WorkerCodeCanGenerateMapper : LoggedMapper<WorkerCodeCanGenerateOutput, WorkerCodeCanGenerate> {

    /**
     * The output's canRegenerate flag is copied unchanged into canRegenerate.
     */
    override fun map(t: WorkerCodeCanGenerateOutput) = WorkerCodeCanGenerate(
        canRegenerate = t.canRegenerate
    )

}
