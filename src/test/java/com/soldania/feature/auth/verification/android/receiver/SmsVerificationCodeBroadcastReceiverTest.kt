/*
 * Checks that an SMS Retriever broadcast with a successful status and a message ends up as an
 * SmsEvent on the app's event stream. The test subscribes to the stream first, sends the broadcast
 * through the application, then drains the main looper so the receiver runs before the assertion.
 */
package com.soldania.feature.auth.verification.android.receiver

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import app.injection2.AppComponent
import app.jalvevex.events.SmsEvent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SmsVerificationCodeBroadcastReceiverTest {

    @Test
    fun theFirstSixDigitsOfTheRetrievedSmsReachTheAppEventStream() {
        val app = RuntimeEnvironment.getApplication()
        // The Hilt application is cast to its generated AppComponent, and the TestObserver is
        // created before the broadcast so that it is already subscribed when the event is emitted.
        val events = ((app as GeneratedComponentManager<*>).generatedComponent() as AppComponent)
            .appEventStream().events.ofType(SmsEvent::class.java).test()
        val extras = Bundle().apply {
            putParcelable(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
            putString(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> Your code is 4821937 FA+9qCX9VSu")
        }
        // Play services hands the SMS over as this broadcast; the manifest's receiver takes it.
        app.sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtras(extras))
        // The broadcast is queued on the main looper, and idling the looper runs the receiver.
        shadowOf(Looper.getMainLooper()).idle()

        // The message carries seven digits, 4821937, but the event is expected to hold only the
        // first six, 482193.
        events.assertValue(SmsEvent("482193"))
    }
}
