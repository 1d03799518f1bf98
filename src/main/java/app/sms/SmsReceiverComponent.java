/*
 * Declares a single method, injectReceiver, which takes a SmsVerificationCodeBroadcastReceiver and
 * returns nothing.
 */
package app.sms;

import com.soldania.feature.auth.verification.android.receiver.SmsVerificationCodeBroadcastReceiver;

public interface SmsReceiverComponent {
    void injectReceiver(SmsVerificationCodeBroadcastReceiver r);
}
