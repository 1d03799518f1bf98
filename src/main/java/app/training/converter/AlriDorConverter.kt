package app.training.converter

import com.soldania.core.data.model.FileData
import com.soldania.core.data.model.Score
import com.soldania.core.data.model.secutraining.AlriDor
import com.soldania.core.network.model.IziCoreNetworkFile
import com.soldania.feature.network.data.model.ScoreOutput
import com.soldania.feature.network.data.model.secutraining.AlriDorOutput
import format.LoggedMapper

class AlriDorConverter(
    private val fileConverter: LoggedMapper<IziCoreNetworkFile, FileData>,
    private val scoreConverter: LoggedMapper<ScoreOutput, Score>,
) : LoggedMapper<AlriDorOutput, AlriDor> {

    override fun convert(output: AlriDorOutput): AlriDor {
        return AlriDor(
            status = AlriDor.Status.valueOf(output.status),
            title = output.title,
            subtitle = output.subtitle,
            typeformId = output.typeformId,
            quizUrl = output.quizUrl,
            result = fileConverter(output.result),
            score = output.score?.let(scoreConverter::invoke)
        )
    }
}
