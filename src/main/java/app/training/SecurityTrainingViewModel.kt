/*
 * Exposes one security training's title and correction file to the correction screen. It posts a
 * back navigation at construction when no training was given.
 */
package app.training

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.soldania.core.data.model.FileData
import com.soldania.core.data.model.secutraining.SecurityTraining
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import common.state.reporting.StateViewModel
import tracking.SecurityTrainingTracker

class SecurityTrainingViewModel(
        private val securityTraining: SecurityTraining?,
        securityTrainingTracker: SecurityTrainingTracker,
        navigationStream: NavigationStream
): StateViewModel() {

    val title: String
    val titleLiveData: LiveData<FileData>

    init {
        // The title is an empty string for a null training.
        title = securityTraining?.title ?: ""
        // The training's correction file; with no training it stays unset.
        titleLiveData = MutableLiveData<FileData>().apply { securityTraining?.let { value = it.result } }

        if (securityTraining == null) {
            navigationStream.postEvent(NavigationEvent.back())
        }

        // The view is tracked even without a training, using an empty id.
        securityTrainingTracker.trackCorrectionView(securityTraining?.typeformId ?: "")
    }

}
