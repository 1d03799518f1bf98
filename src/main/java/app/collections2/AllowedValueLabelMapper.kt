/*
 * Function object that returns an allowed filter value's text field, used as its display label.
 */
package app.collections2

import com.soldania.feature.network.data.model.mission.job.JobOfferFilterAllowedValuesOutput

internal object AllowedValueLabelMapper : Function1<JobOfferFilterAllowedValuesOutput, String> {
    override fun invoke(it: JobOfferFilterAllowedValuesOutput): String {
        return it.text
    }
}
