package app.navigation.cv

import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLinkFactory

/**
 * Navigation of the CV forms (adding a degree): leaving the form once it is saved.
 */
class WorkerCvNavigator(
    private val navigationStream: NavigationStream,
    private val deepLinkFactory: DeepLinkFactory,
) {

    /**
     * Goes back from the form, then opens the saved-degree modal (success/degrees/confirmation),
     * whose isEditing is set when the form did not start from a catalog degree.
     */
    fun navigateBack(isNewDegree: Boolean) {
        navigationStream.postEvents(
            NavigationEvent.back(),
            NavigationEvent.deepLink(deepLinkFactory.buildAddDegreeSuccessModal(isNewDegree).build()),
        )
    }
}
