package app.bootscript

import app.core.rx.UseCase
import com.soldania.core.data.model.BootScript
import io.reactivex.rxjava3.core.Observable

/**
 * Fetches the boot script: the link or modal to open when the app starts.
 */
interface GetBootScriptUseCase : UseCase<Unit, Observable<BootScript>>
