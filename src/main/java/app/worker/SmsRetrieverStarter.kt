/*
 * Starts the Play Services SMS Retriever on the io scheduler, then emits the message text of each
 * SmsEvent that arrives on the app event relay. Events are read only after the start task has
 * completed. The stream fails with a TimeoutException if five minutes pass, either at the start or
 * between messages, without an SmsEvent.
 */
package app.worker

import android.content.Context
import app.jalvevex.events.EventRelay
import app.jalvevex.events.SmsEvent
import app.usecase2.KeyProvider
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import logging.Logger2
import io.reactivex.rxjava3.schedulers.Schedulers

@Singleton
class SmsRetrieverStarter @Inject constructor(
    @ApplicationContext private val context: Context,
    private val appEventStream: EventRelay,
) : KeyProvider {

    private fun startSmsRetriever2() {
        Logger2.i("Starting SmsRetriever client")
        val client = SmsRetriever.getClient(context)

        val task: Task<Void> = client.startSmsRetriever()
        // Blocks the calling thread until the start task has finished
        Tasks.await(task)
    }

    override operator fun invoke(param: Unit): Observable<String> {
        val startRetriever = Completable.fromAction {
            startSmsRetriever2()
        }
            .subscribeOn(Schedulers.io())
        return startRetriever.andThen(
            appEventStream.events
                .filter { it is SmsEvent }
                .map { it as SmsEvent }
                .timeout(5, TimeUnit.MINUTES)
                .map { it.message }
        )
    }
}
