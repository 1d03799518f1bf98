/*
 * Maps one network quiz to the domain SecurityTraining, copying the text fields and delegating the
 * file and score to injected mappers.
 */
package app.training.converter

import com.soldania.core.data.model.FileData
import com.soldania.core.data.model.Score
import com.soldania.core.data.model.secutraining.SecurityTraining
import com.soldania.core.network.model.IziCoreNetworkFile
import com.soldania.feature.network.data.model.ScoreOutput
import com.soldania.feature.network.data.model.secutraining.SecurityTrainingOutput
import format.LoggedMapper

class SecurityTrainingConverter(
    private val fileConverter: LoggedMapper<IziCoreNetworkFile, FileData>,
    private val scoreConverter: LoggedMapper<ScoreOutput, Score>,
) : LoggedMapper<SecurityTrainingOutput, SecurityTraining> {

    override fun convert(output: SecurityTrainingOutput): SecurityTraining {
        // Enum.valueOf requires an exact, case-sensitive constant name; any other status string
        // throws and aborts the whole conversion. The result file is always converted, while a
        // null score stays null and skips scoreConverter.
        return SecurityTraining(
            status = SecurityTraining.Status.valueOf(output.status),
            title = output.title,
            subtitle = output.subtitle,
            typeformId = output.typeformId,
            quizUrl = output.quizUrl,
            result = fileConverter(output.result),
            score = output.score?.let(scoreConverter::invoke)
        )
    }
}
