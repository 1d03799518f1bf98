package app.training

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.soldania.core.data.model.FileData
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
    val titleLiveData: LiveData<FileData>

    init {
        title = alriDor?.title ?: ""
        // The training's correction file; with no training it stays unset.
        titleLiveData = MutableLiveData<FileData>().apply { alriDor?.let { value = it.result } }

        // With no training the screen navigates back. The title stays empty and tracking still
        // runs with an empty id.
        if (alriDor == null) {
            navigationStream.postEvent(NavigationEvent.back())
        }

        alriDorTracker.trackCorrectionView(alriDor?.typeformId ?: "")
    }

}
