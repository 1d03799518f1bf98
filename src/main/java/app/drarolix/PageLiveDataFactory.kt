/*
 * Builds the UI LiveData from the view model's page item stream. With a null initial value it
 * returns that LiveData as is; otherwise a MediatorLiveData holds the initial list first and
 * forwards every later emission through LiveDataForwarder.
 */
package app.drarolix

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import app.extensions.toLiveData

class PageLiveDataFactory(
    private val value: List<Any>?,
    private val jobTreeViewModel: JobTreeViewModel
) : () -> LiveData<List<Any>> {

    override fun invoke(): LiveData<List<Any>> {

        val liveData = jobTreeViewModel.getPageItems().toLiveData()

        val initialValue = value
        return if (initialValue == null) {
            liveData
        } else {
            MediatorLiveData<List<Any>>().apply {
                setValue(initialValue)
                addSource(liveData, Observer(LiveDataForwarder(this)))
            }
        }
    }
}
