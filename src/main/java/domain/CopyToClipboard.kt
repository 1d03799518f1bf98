package domain

import app.core.rx.UseCase
import io.reactivex.rxjava3.core.Observable

/**
 * Copies the given text to the clipboard on subscription; emits the message to show.
 */
interface CopyToClipboard : UseCase<String, Observable<String>>
