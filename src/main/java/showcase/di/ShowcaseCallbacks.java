/*
 * Single callback, onLoaded, which receives an event relay.
 */
package showcase.di;

import app.jalvevex.events.EventRelay;

public interface ShowcaseCallbacks {

  void onLoaded(EventRelay eventRelayArg);
}
