package app.push;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.Set;

import app.braze.BrazeMessagingService;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoSet;
import dagger.multibindings.Multibinds;

/** The delegates that AppFirebaseMessagingService hands each push callback to. */
@Module
public abstract class PushModule {

  @Multibinds
  abstract Set<FirebaseMessagingService> messagingDelegates();

  /** Braze's push handling (it drops what arrives while BrazeStartup.isEnabled is false). */
  @Provides
  @IntoSet
  static FirebaseMessagingService brazeMessagingService(Context context) {
    return new BrazeMessagingService(context);
  }
}
