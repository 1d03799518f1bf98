/*
 * Passes the Optional argument unchanged to ScreenModule.INSTANCE.bindProfileBridge and returns
 * the binding through ObjectAdapter.adapt, typed as a Pair.
 */
package app.di.modules;

import app.bridge.BridgeContract;
import app.bridge.ObjectAdapter;
import kotlin.Pair;

import java.util.Optional;

public abstract class ProfileBridgeProvider implements BridgeContract {
  public static Pair provide(Optional profileBridge) {
    return ObjectAdapter.<Pair>adapt(ScreenModule.INSTANCE.bindProfileBridge(profileBridge));
  }
}
