package app.core.rx

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.extensions.toLiveData
import io.reactivex.rxjava3.core.Observable

/** The stream as LiveData that holds [initialValue] until the stream's first item (none when null). */
fun <T : Any> Observable<T>.toLiveData(initialValue: T?): LiveData<T> {
    val source = toLiveData()
    if (initialValue == null) return source
    return MediatorLiveData<T>().apply {
        value = initialValue
        addSource(source) { value = it }
    }
}
