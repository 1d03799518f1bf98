/*
 * Copies a network score and its total into a Score without computing a ratio or checking that the
 * score stays within the total.
 */
package app.mapper

import com.soldania.core.data.model.Score
import com.soldania.feature.network.data.model.ScoreOutput
import format.LoggedMapper

class ScoreMapper : LoggedMapper<ScoreOutput, Score> {

    override fun format(output: ScoreOutput): Score {
        return Score(
            score = output.score,
            total = output.total
        )
    }

}
