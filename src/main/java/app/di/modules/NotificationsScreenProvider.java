/*
 * Passes the Optional argument unchanged to ScreenModule.INSTANCE.bindNotificationsScreen and
 * returns that binding, passed through ObjectAdapter.adapt, typed as a Pair.
 */
package app.di.modules;

import app.bridge.BridgeContract;
import app.bridge.ObjectAdapter;
import kotlin.Pair;

import java.util.Optional;

public abstract class NotificationsScreenProvider implements BridgeContract {
  public static Pair provide(Optional notificationsScreen) {
    return ObjectAdapter.<Pair>adapt(ScreenModule.INSTANCE.bindNotificationsScreen(notificationsScreen));
  }
}
