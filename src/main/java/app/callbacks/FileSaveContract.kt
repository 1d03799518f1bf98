package app.callbacks

import app.core.rx.UseCase
import com.soldania.core.data.model.FileData

interface FileSaveContract : UseCase {


    /**
     * Progress and completion notification are shown unless a caller turns them off.
     */
    data class Params(
        val file: FileData,
        val showProgress: Boolean = true,
        val showCompletedNotification: Boolean = true
    )
}
