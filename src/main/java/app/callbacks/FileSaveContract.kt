/*
 * Declares a use case that saves a file and emits Long values; by default it shows progress and a
 * completion notification.
 */
package app.callbacks

import app.core.rx.UseCase
import com.soldania.core.data.model.FileData
import io.reactivex.rxjava3.core.Observable

interface FileSaveContract : UseCase<FileSaveContract.Params, Observable<Long>> {


    data class Params(
        val file: FileData,
        val showProgress: Boolean = true,
        val showCompletedNotification: Boolean = true
    )
}
