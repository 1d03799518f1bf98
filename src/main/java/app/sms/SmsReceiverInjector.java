/*
 * Assigns the given EventRelay to the receiver's appEventStream field, which must be accessible
 * from this package.
 */
package app.sms;

import com.soldania.feature.auth.verification.android.receiver.SmsVerificationCodeBroadcastReceiver;

import app.jalvevex.events.EventRelay;

public abstract class SmsReceiverInjector {
    public static void injectComponent(SmsVerificationCodeBroadcastReceiver receiver, EventRelay eventStream) {
        receiver.appEventStream = eventStream;
    }
}
