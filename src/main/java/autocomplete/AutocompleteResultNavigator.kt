/*
 * Returns a job tree pick to the screen that opened the autocomplete, or opens another results
 * screen when there is a list of child details. Both openJobTree overloads wrap the payload with
 * an empty string and any flow data. They then call finishWithResult, which posts a result event
 * and then a back event.
 */
package autocomplete

import androidx.core.os.bundleOf
import backnavigation.BackDestination
import com.soldania.core.data.model.mission.job.JobOfferJobDetailTree
import com.soldania.core.data.model.mission.job.JobOfferJobTree
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import com.soldania.feature.autocomplete.AutocompleteFlowData
import com.soldania.feature.autocomplete.AutocompleteResult

class AutocompleteResultNavigator(
    private val navigationStream: NavigationStream,
    private val deepLinkFactory: DeepLinkFactory
): JobTreeNavigator {

    /**
     * The request key "autocomplete" and the bundle key "result" are fixed strings, so any reader
     * of this result must use the same pair.
     */
    private fun finishWithResult(result: AutocompleteResult) {
        val updateFragmentCommand = NavigationEvent.result(
            "autocomplete",
            bundleOf("result" to result))

        navigationStream.postEvent(updateFragmentCommand)

        navigationStream.postEvent(NavigationEvent.Back(BackDestination.PREVIOUS, true))
    }

    override fun openJobTree(payload: JobOfferJobTree, data: AutocompleteFlowData?) {
        // When data is null, the flow data passed on is also null.
        val autocompleteResult = AutocompleteResult(
            "",
            payload,
            data?.flowData,
        )

        finishWithResult(autocompleteResult)
    }

    override fun openJobTree(payload: JobOfferJobDetailTree, data: AutocompleteFlowData?) {
        val autocompleteResult = AutocompleteResult(
            "",
            payload,
            data?.flowData,
        )

        finishWithResult(autocompleteResult)
    }

    override fun openJobTreeChildren(
        jobDetails: List<JobOfferJobDetailTree>,
        data: AutocompleteFlowData?
    ) {
        // Nothing is posted back here; data may be null and is forwarded unchanged.
        val autocompleteResultsDeepLink = deepLinkFactory.buildAutocompleteResults(data, jobDetails)

        navigationStream.postDeepLinkRequest(autocompleteResultsDeepLink)
    }
}
