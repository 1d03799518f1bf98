/*
 * Writes each received list into the given MediatorLiveData; it serves as the observer for
 * addSource.
 */
package app.drarolix

import androidx.lifecycle.MediatorLiveData

class LiveDataForwarder(
    private val liveData: MediatorLiveData<List<Any>>
) : (List<Any>) -> Unit {

    override fun invoke(value: List<Any>) {
        liveData.value = value
    }
}
