/*
 * Callback contract through which a VdrData value is handed to a listener.
 */
package app.callback2;

import app.vdr.VdrData;

public interface DataReceivedListener {
  public abstract void onVdrDataReceived(VdrData vdrData);
}
