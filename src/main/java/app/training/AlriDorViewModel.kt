package app.training

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.soldania.core.data.model.secutraining.AlriDor
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import common.state.reporting.StateViewModel
import tracking.SecurityTrainingTracker

class AlriDorViewModel(
        private val alriDor: AlriDor?,
        alriDorTracker: SecurityTrainingTracker,
        navigationStream: NavigationStream
): StateViewModel() {

    val title: String
    val titleLiveData: LiveData<Boolean?>

    init {
        title = alriDor?.title ?: ""
        // The value is null both when the result is unknown and when there is no training.
        titleLiveData = MutableLiveData<Boolean?>(alriDor?.result)

        // With no training the screen navigates back. The title stays empty and tracking still
        // runs with an empty id.
        if (alriDor == null) {
            navigationStream.postEvent(NavigationEvent.back())
        }

        alriDorTracker.track(alriDor?.typeformId ?: "")
    }

}
