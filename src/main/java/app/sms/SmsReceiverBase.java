/*
 * A broadcast receiver whose onReceive first injects its dependencies, once per receiver object.
 * It casts the Hilt component for the context to SmsReceiverComponent and hands it this receiver
 * as SmsVerificationCodeBroadcastReceiver, so the runtime object must be that subclass.
 */
package app.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soldania.feature.auth.verification.android.receiver.SmsVerificationCodeBroadcastReceiver;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

import dagger.hilt.internal.UnsafeCasts;

public abstract class SmsReceiverBase extends BroadcastReceiver {
    /**
     * Volatile so that the unlocked first check sees a true written by another thread.
     */
    private volatile boolean injected = false;
    private final Object injectLock = new Object();

    protected void inject(Context context) {
        if (!injected) {
            synchronized (injectLock) {
                if (!injected) {
                    SmsReceiverComponent component = (SmsReceiverComponent) BroadcastReceiverComponentManager.generatedComponent(context);
                    // The cast throws ClassCastException if UnsafeCasts.unsafeCast returns any other type.
                    SmsVerificationCodeBroadcastReceiver receiver = (SmsVerificationCodeBroadcastReceiver) UnsafeCasts.unsafeCast(this);
                    component.injectReceiver(receiver);
                    // Set only after injectReceiver returns, so an exception leaves it false and
                    // the next broadcast tries again.
                    injected = true;
                }
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        inject(context);
    }
}
