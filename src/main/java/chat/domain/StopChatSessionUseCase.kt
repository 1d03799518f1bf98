package chat.domain

import app.core.rx.UseCase
import io.reactivex.rxjava3.core.Observable

/** Ends the stored chat session (on the server when one is stored) and clears it locally. */
interface StopChatSessionUseCase : UseCase<Unit, Observable<Unit>>
