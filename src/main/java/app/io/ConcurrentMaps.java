/*
 * Creates a ConcurrentHashMap with the given initial capacity and returns it as a raw Map.
 */
package app.io;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ConcurrentMaps {
  public static final Map newConcurrentMap(final int initializingCapacity) {
    return new ConcurrentHashMap(initializingCapacity);
  }
}
